// The serializer below is written against the plugin-support classes of kotlinx.serialization,
// which the library only publishes for generated code.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package com.fenbenor.domain.model.yield

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.descriptors.SerialDescriptor

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer

/**
 * Only sizeIndicator and packageCount have defaults; siblings nest further YieldSupply entries
 * recursively.
 */
@Serializable(with = YieldSupply.YieldSupplySerializer::class)
data class YieldSupply(
    val id: String?,
    val typeId: String?,
    val sku: String,
    val name: String,
    val colour: String?,
    val supplyType: String?,
    val capacity: String?,
    val volume: String?,
    val productSubGroup: String?,
    val siblings: List<YieldSupply>?,
    val sizeIndicator: String? = null,
    val packageCount: String? = null,
) {
    public companion object {

        // Throws when the bit of a required field is missing from the decoded mask
        internal inline fun <T> checkField(
            seen: Int,
            mask: Int,
            fieldName: String,
            value: T,
        ): T {
            if (((seen and mask) == 0)){
                throw MissingFieldException(fieldName)
            }else {
               return value
            }
        }
    }


    /**
     * Only deserialize calls this. seen holds bit 1 for id up to bit 512 for siblings, all
     * required; bits 1024 (sizeIndicator) and 2048 (packageCount) are optional and an absent one
     * keeps its null default. The !! on sku and name holds because both are read with
     * decodeStringElement.
     */
    public constructor(
        seen: Int,
        id: String?,
        typeId: String?,
        sku: String?,
        name: String?,
        colour: String?,
        supplyType: String?,
        capacity: String?,
        volume: String?,
        productSubGroup: String?,
        siblings: List<YieldSupply>?,
        sizeIndicator: String?,
        packageCount: String?,
        serializationConstructorMarker: SerializationConstructorMarker?,
    ) :
        this (checkField<String?>(seen,1,"id",id),
        checkField<String?>(seen,2,"typeId",typeId),
        checkField<String?>(seen,4,"sku",sku)!!,
        checkField<String?>(seen,8,"name",name)!!,
        checkField<String?>(seen,16,"colour",colour),
        checkField<String?>(seen,32,"supplyType",supplyType),
        checkField<String?>(seen,64,"capacity",capacity),
        checkField<String?>(seen,128,"volume",volume),
        checkField<String?>(seen,256,"productSubGroup",productSubGroup),
        checkField<List<YieldSupply>?>(seen,512,"siblings",siblings),
        if ((seen and 1024) == 0) null else sizeIndicator,
        if ((seen and 2048) == 0) null else packageCount)


    public object YieldSupplySerializer : GeneratedSerializer<YieldSupply> {
        public override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.fenbenor.domain.model.yield.YieldSupply", this , 12).apply{
                // Only the two properties with a default are optional.
                addElement("id", false)
                addElement("typeId", false)
                addElement("sku", false)
                addElement("name", false)
                addElement("colour", false)
                addElement("supplyType", false)
                addElement("capacity", false)
                addElement("volume", false)
                addElement("productSubGroup", false)
                addElement("siblings", false)
                addElement("sizeIndicator", true)
                addElement("packageCount", true)
            }

        // Element 9 nests this same serializer, so siblings of siblings are read the same way.
        public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            ArrayListSerializer(YieldSupplySerializer).nullable,
            StringSerializer.nullable,
            StringSerializer.nullable)

        public override fun deserialize(decoder: Decoder): YieldSupply  {
            val descriptor = descriptor
            val input = decoder.beginStructure(descriptor)
            val siblingsSer = ArrayListSerializer<YieldSupply>(YieldSupplySerializer)
            var seen : Int = 0
            var id : String? = null
            var typeId : String? = null
            var sku : String? = null
            var name : String? = null
            var colour : String? = null
            var supplyType : String? = null
            var capacity : String? = null
            var volume : String? = null
            var productSubGroup : String? = null
            var siblings : List<YieldSupply>? = null
            var sizeIndicator : String? = null
            var packageCount : String? = null
            // In index order all twelve are read in one pass, and seen gets all twelve bits.
            if (input.decodeSequentially()){
                id = input.decodeNullableSerializableElement(descriptor,0,StringSerializer,null)
                typeId = input.decodeNullableSerializableElement(descriptor,1,StringSerializer,null)
                sku = input.decodeStringElement(descriptor,2)
                name = input.decodeStringElement(descriptor,3)
                colour = input.decodeNullableSerializableElement(descriptor,4,StringSerializer,null)
                supplyType = input.decodeNullableSerializableElement(descriptor,5,StringSerializer,null)
                capacity = input.decodeNullableSerializableElement(descriptor,6,StringSerializer,null)
                volume = input.decodeNullableSerializableElement(descriptor,7,StringSerializer,null)
                productSubGroup = input.decodeNullableSerializableElement(descriptor,8,StringSerializer,null)
                siblings = input.decodeNullableSerializableElement(descriptor,9,siblingsSer,null)
                sizeIndicator = input.decodeNullableSerializableElement(descriptor,10,StringSerializer,null)
                packageCount = input.decodeNullableSerializableElement(descriptor,11,StringSerializer,null)
                seen = 4095
            }else {
                var areFieldsSet : Boolean = true
                while ((areFieldsSet)) {
                    val index = input.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> {
                            areFieldsSet=(false)
                        }
                        0 -> {
                            id = input.decodeNullableSerializableElement(descriptor,index,StringSerializer,id)
                            seen=(seen or 1)
                        }
                        1 -> {
                            typeId = input.decodeNullableSerializableElement(descriptor,index,StringSerializer,typeId)
                            seen=(seen or 2)
                        }
                        2 -> {
                            sku = input.decodeStringElement(descriptor,index)
                            seen=(seen or 4)
                        }
                        3 -> {
                            name = input.decodeStringElement(descriptor,index)
                            seen=(seen or 8)
                        }
                        4 -> {
                            colour = input.decodeNullableSerializableElement(descriptor,index,StringSerializer,colour)
                            seen=(seen or 16)
                        }
                        5 -> {
                            supplyType = input.decodeNullableSerializableElement(descriptor,index,StringSerializer,supplyType)
                            seen=(seen or 32)
                        }
                        6 -> {
                            capacity = input.decodeNullableSerializableElement(descriptor,index,StringSerializer,capacity)
                            seen=(seen or 64)
                        }
                        7 -> {
                            volume = input.decodeNullableSerializableElement(descriptor,index,StringSerializer,volume)
                            seen=(seen or 128)
                        }
                        8 -> {
                            productSubGroup = input.decodeNullableSerializableElement(descriptor,index,StringSerializer,productSubGroup)
                            seen=(seen or 256)
                        }
                        9 -> {
                            siblings = input.decodeNullableSerializableElement(descriptor,index,siblingsSer,siblings)
                            seen=(seen or 512)
                        }
                        10 -> {
                            sizeIndicator = input.decodeNullableSerializableElement(descriptor,index,StringSerializer,sizeIndicator)
                            seen=(seen or 1024)
                        }
                        11 -> {
                            packageCount = input.decodeNullableSerializableElement(descriptor,index,StringSerializer,packageCount)
                            seen=(seen or 2048)
                        }
                        else -> {
                            // Any index outside 0 to 11 aborts decoding.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            input.endStructure(descriptor)
            return YieldSupply(seen, id, typeId, sku, name, colour, supplyType, capacity, volume,
                    productSubGroup, siblings, sizeIndicator, packageCount, null)
        }

        public override fun serialize(encoder: Encoder, value: YieldSupply) {
            val descriptor  = descriptor
            val output  = encoder.beginStructure(descriptor)
            write(value,output,descriptor)
            output.endStructure(descriptor)
        }

        public fun write(instance: YieldSupply,
            encoder: CompositeEncoder,
            serialDesc: SerialDescriptor,){
            // Required elements are always written, nulls included; the two optional ones only
            // when they differ from their null default, as generated code does.
            encoder.encodeNullableSerializableElement(serialDesc , 0 ,StringSerializer,instance.id)
            encoder.encodeNullableSerializableElement(serialDesc , 1 ,StringSerializer,instance.typeId)
            encoder.encodeStringElement(serialDesc , 2 ,instance.sku)
            encoder.encodeStringElement(serialDesc , 3 ,instance.name)
            encoder.encodeNullableSerializableElement(serialDesc , 4 ,StringSerializer,instance.colour)
            encoder.encodeNullableSerializableElement(serialDesc , 5 ,StringSerializer,instance.supplyType)
            encoder.encodeNullableSerializableElement(serialDesc , 6 ,StringSerializer,instance.capacity)
            encoder.encodeNullableSerializableElement(serialDesc , 7 ,StringSerializer,instance.volume)
            encoder.encodeNullableSerializableElement(serialDesc , 8 ,StringSerializer,instance.productSubGroup)
            encoder.encodeNullableSerializableElement(serialDesc , 9 ,
                    ArrayListSerializer<YieldSupply>(YieldSupplySerializer),instance.siblings)
            if (encoder.shouldEncodeElementDefault(serialDesc, 10) || instance.sizeIndicator != null) {
                encoder.encodeNullableSerializableElement(serialDesc , 10 ,StringSerializer,instance.sizeIndicator)
            }
            if (encoder.shouldEncodeElementDefault(serialDesc, 11) || instance.packageCount != null) {
                encoder.encodeNullableSerializableElement(serialDesc , 11 ,StringSerializer,instance.packageCount)
            }
        }

    }
}
