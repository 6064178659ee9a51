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

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer

import j8.YieldItem

/**
 * Only id may be null. typeId, sku, name and number are required non-null strings, and all five
 * keys are required.
 */
@Serializable(with = Paper.PaperSerializer::class)
public data class Paper(
    public val id: String?,
    public val typeId: String,
    public val sku: String,
    public val name: String,
    public val number: String
) : YieldItem() {
    /**
     * checkField is inline and returns its argument, so the mask constructor can call it inside
     * this(...) before the object exists.
     */
    public companion object {

        // Throws when the bit of a required field is missing from the decoded mask
        internal inline fun <T> checkField(
            seen: Int,
            mask: Int,
            fieldName: String,
            value: T,
        ): T {
            // Example: seen = 15 lacks bit 16, and 15 and 16 = 0, so a payload without number
            // fails here.
            if (((seen and mask) == 0)){
                throw MissingFieldException(fieldName)
            }else {
               return value
            }
        }
    }


    /**
     * PaperSerializer.deserialize calls this constructor. id is checked but not unwrapped, so an
     * id that is present but null is kept as null. The other four are set only by
     * decodeStringElement, so once their bit passes, !! only narrows the type. Bits run 1, 2, 4,
     * 8, 16 in declaration order, so the lowest missing index is the one reported. The marker is
     * not read.
     */
    public constructor(
        seen: Int,
        id: String?,
        typeId: String?,
        sku: String?,
        name: String?,
        number: String?,
        serializationConstructorMarker: SerializationConstructorMarker?,
    ) :
        this (checkField<String?>(seen,1,"id",id),
        checkField<String?>(seen,2,"typeId",typeId)!!,
        checkField<String?>(seen,4,"sku",sku)!!,
        checkField<String?>(seen,8,"name",name)!!,
        checkField<String?>(seen,16,"number",number)!!)


    public object PaperSerializer : GeneratedSerializer<Paper> {
        // Passing this lets the descriptor take element descriptors from childSerializers. The
        // count of 5 must equal the addElement calls.
        public override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.fenbenor.domain.model.yield.Paper", this , 5).apply{
                // Index 0 is the only element with a nullable childSerializers entry. The false
                // flag still makes its key required.
                addElement("id", false)
                addElement("typeId", false)
                addElement("sku", false)
                addElement("name", false)
                addElement("number", false)
            }

        // The order must match descriptor indexes 0 to 4, and only index 0 is wrapped with
        // nullable.
        public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
           StringSerializer.nullable,
               StringSerializer,
                   StringSerializer,
                       StringSerializer,
                      StringSerializer)

        public override fun deserialize(decoder: Decoder): Paper  {
            val descriptor = descriptor
            val input = decoder.beginStructure(descriptor)
            var seen : Int = 0
            var id : String? = null
            var typeId : String? = null
            var sku : String? = null
            var name : String? = null
            var number : String? = null
            // In sequential mode the format promises all five elements in index order.
            if (input.decodeSequentially()){
                id = input.decodeNullableSerializableElement(descriptor,0,StringSerializer,null)
                typeId = input.decodeStringElement(descriptor,1)
                sku = input.decodeStringElement(descriptor,2)
                name = input.decodeStringElement(descriptor,3)
                number = input.decodeStringElement(descriptor,4)
                // 31 = 1+2+4+8+16, so all five bits are set.
                seen = 31
            }else {
                var areFieldsSet : Boolean = true
                while ((areFieldsSet)) {
                    // -1 ends the loop, and elements may arrive in any order or be absent.
                    val index = input.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> {
                            areFieldsSet=(false)
                        }
                        0 -> {
                            // The id already held is passed as the previous value for a repeated
                            // key. The bit is OR-ed in, so repeats leave seen unchanged.
                            id = input.decodeNullableSerializableElement(descriptor,index,StringSerializer,id)
                            seen=(seen or 1)
                        }
                        1 -> {
                            // typeId is read with decodeStringElement, so unlike Ink's nullable
                            // typeId there is no null path here.
                            typeId = input.decodeStringElement(descriptor,index)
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
                            number = input.decodeStringElement(descriptor,index)
                            seen=(seen or 16)
                        }
                        else -> {
                            // Unrecognised indexes, negative ones other than -1 included, throw
                            // before endStructure.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            // Missing fields are not detected until the constructor call below.
            input.endStructure(descriptor)
            // Example: seen = 29 lacks bit 2, so checkField throws MissingFieldException for
            // typeId.
            return Paper(seen,id, typeId, sku, name, number, null)
        }

        public override fun serialize(encoder: Encoder, value: Paper) {
            val descriptor  = descriptor
            // beginStructure and endStructure bracket write, just as they bracket the reads in
            // deserialize.
            val output  = encoder.beginStructure(descriptor)
            write(value,output,descriptor)
            output.endStructure(descriptor)
        }

            // This writes all five elements in index order with none skipped. Only id goes through
            // the nullable path.
            public fun write(instance: Paper ,
             encoder: CompositeEncoder,
            serialDesc: SerialDescriptor,){
            encoder.encodeNullableSerializableElement(serialDesc , 0 ,StringSerializer,instance.id)
            encoder.encodeStringElement(serialDesc , 1 ,instance.typeId)
            encoder.encodeStringElement(serialDesc , 2 ,instance.sku)
            encoder.encodeStringElement(serialDesc , 3 ,instance.name)
            encoder.encodeStringElement(serialDesc , 4 ,instance.number)
        }

    }
}
