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

import j8.YieldItem

/**
 * The annotation sends every kotlinx.serialization lookup for Ink, including Ink.serializer(), to
 * the hand-written InkSerializer below. No property has a default value, so the serializer treats
 * all eight properties as required keys, the nullable ones included.
 */
@Serializable(with = Ink.InkSerializer::class)
public data class Ink(
    public val id: String?,
    public val typeId: String?,
    public val sku: String,
    public val name: String,
    public val color: List<String>?,
    public val productSubGroup: String,
    public val number: String?,
    public val capacity: String?
) : YieldItem() {
    /**
     * checkField is inline and returns its own argument. Because it is an expression, it can run
     * inside the this(...) argument list of the mask constructor, where no statement may run
     * before delegation.
     */
    public companion object {

        // Throws when the bit of a required field is missing from the decoded mask
        internal inline fun <T> checkField(
            seen: Int,
            mask: Int,
            fieldName: String,
            value: T,
        ): T {
            // Example: seen = 127 with mask = 128 gives 127 and 128 = 0. A payload that lacks only
            // capacity therefore fails here, even though capacity may hold null.
            if (((seen and mask) == 0)){
                throw MissingFieldException(fieldName)
            }else {
               return value
            }
        }
    }


    /**
     * InkSerializer.deserialize calls this constructor. Each argument is checked against its bit,
     * from 1 for id up to 128 for capacity, in declaration order, so the lowest missing index is
     * the one reported. For sku, name and productSubGroup, a set bit means decodeStringElement
     * already stored a non-null string, so !! only narrows the type. The marker argument is never
     * read; it only keeps this signature apart from the primary constructor.
     */
    public constructor(
        seen: Int,
        id: String?,
        typeId: String?,
        sku: String?,
        name: String?,
        color: List<String>?,
        productSubGroup: String?,
        number: String?,
        capacity: String?,
        serializationConstructorMarker: SerializationConstructorMarker?,
    ) :
        this (checkField<String?>(seen,1,"id",id),
        checkField<String?>(seen,2,"typeId",typeId),
        checkField<String?>(seen,4,"sku",sku)!!,
        checkField<String?>(seen,8,"name",name)!!,
        checkField<List<String>?>(seen,16,"color",color),
        checkField<String?>(seen,32,"productSubGroup",productSubGroup)!!,
        checkField<String?>(seen,64,"number",number),
        checkField<String?>(seen,128,"capacity",capacity))


    /**
     * The descriptor's element names, childSerializers, the index branches in deserialize and the
     * calls in write all share indexes 0 to 7. Adding or reordering a property means changing all
     * of them, together with the seen bits and checkField masks.
     */
    public object InkSerializer : GeneratedSerializer<Ink> {
        // Passing this lets the descriptor take each element's descriptor from childSerializers.
        // The count of 8 must equal the number of addElement calls.
        public override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.fenbenor.domain.model.yield.Ink", this , 8).apply{
                // Index 0. The false flag declares every element non-optional, which matches
                // checkField rejecting an absent id even though the property itself allows null.
                addElement("id", false)
                addElement("typeId", false)
                addElement("sku", false)
                addElement("name", false)
                addElement("color", false)
                addElement("productSubGroup", false)
                addElement("number", false)
                addElement("capacity", false)
            }

        // The order follows descriptor indexes 0 to 7. The nullable entries are exactly the
        // elements that accept null: id, typeId, color, number and capacity.
        public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
           StringSerializer.nullable,
               StringSerializer.nullable,
                   StringSerializer,
                       StringSerializer,
                          ArrayListSerializer(StringSerializer).nullable,
                          StringSerializer,
                           StringSerializer.nullable,
               StringSerializer.nullable)

        public override fun deserialize(decoder: Decoder): Ink  {
            val descriptor = descriptor
            // beginStructure is paired with the endStructure call that runs after all elements are
            // read.
            val input = decoder.beginStructure(descriptor)
            // seen gathers one bit per decoded element, bit value 2^i for index i. The mask
            // constructor checks it afterwards.
            var seen : Int = 0
            var id : String? = null
            var typeId : String? = null
            var sku : String? = null
            var name : String? = null
            var color : List<String>? = null
            var productSubGroup : String? = null
            var number : String? = null
            var capacity : String? = null
            // decodeSequentially is true only when the format promises every element in index
            // order. All eight elements are then read without asking for indexes.
            if (input.decodeSequentially()){
                id = input.decodeNullableSerializableElement(descriptor,0,StringSerializer,null)
                typeId = input.decodeNullableSerializableElement(descriptor,1,StringSerializer,null)
                sku = input.decodeStringElement(descriptor,2)
                name = input.decodeStringElement(descriptor,3)
                color = input.decodeNullableSerializableElement(descriptor,4,ArrayListSerializer(StringSerializer),null)
                productSubGroup = input.decodeStringElement(descriptor,5)
                number = input.decodeNullableSerializableElement(descriptor,6,StringSerializer,null)
                capacity = input.decodeNullableSerializableElement(descriptor,7,StringSerializer,null)
                // 1+2+4+8+16+32+64+128 = 255, so every bit is set, because this path read all
                // eight elements.
                seen = 255
            }else {
                var areFieldsSet : Boolean = true
                // Elements may arrive in any order or be missing. The loop runs until
                // decodeElementIndex returns -1, which means no more elements.
                while ((areFieldsSet)) {
                    val index = input.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> {
                            areFieldsSet=(false)
                        }
                        0 -> {
                            // The value already held for index 0 is passed as the previous value,
                            // so a repeated key reaches the deserializer along with the earlier
                            // result. OR-ing the same bit twice leaves seen unchanged.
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
                            // A color that arrives as null stores null but still sets bit 16, so
                            // an explicit null counts as present.
                            color = input.decodeNullableSerializableElement(descriptor,index ,
                                    ArrayListSerializer(StringSerializer),color)
                            seen=(seen or 16)
                        }
                        5 -> {
                            productSubGroup = input.decodeStringElement(descriptor,index)
                            seen=(seen or 32)
                        }
                        6 -> {
                            number = input.decodeNullableSerializableElement(descriptor,index ,
                                    StringSerializer,number)
                            seen=(seen or 64)
                        }
                        7 -> {
                            capacity =
                                    input.decodeNullableSerializableElement(descriptor,index , StringSerializer,capacity)
                            seen=(seen or 128)
                        }
                        else -> {
                            // Any other index, negative ones included, ends decoding here before
                            // endStructure runs.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            // This line is reached only after the element reads finish without throwing. Missing
            // fields are reported afterwards, by the constructor.
            input.endStructure(descriptor)
            // Required fields are validated here. For example, seen = 251 lacks bit 4, so
            // checkField throws MissingFieldException for sku.
            return Ink(seen,id, typeId, sku, name, color, productSubGroup, number,
                    capacity, null)
        }

        public override fun serialize(encoder: Encoder, value: Ink) {
            val descriptor  = descriptor
            // This uses the same beginStructure and endStructure pairing as deserialize, with
            // write filling in the elements between them.
            val output  = encoder.beginStructure(descriptor)
            write(value,output,descriptor)
            output.endStructure(descriptor)
        }

            // Every one of the eight elements is handed to the encoder in index order, with none
            // skipped, so the encoded shape lines up with deserialize's all-required check.
            public fun write(instance: Ink ,
             encoder: CompositeEncoder,
            serialDesc: SerialDescriptor,){
            encoder.encodeNullableSerializableElement(serialDesc , 0 ,StringSerializer,instance.id)
            encoder.encodeNullableSerializableElement(serialDesc , 1 ,StringSerializer,instance.typeId)
            encoder.encodeStringElement(serialDesc , 2 ,instance.sku)
            encoder.encodeStringElement(serialDesc , 3 ,instance.name)
            // This must use the same ArrayListSerializer(StringSerializer) as index 4 in
            // childSerializers and deserialize.
            encoder.encodeNullableSerializableElement(serialDesc , 4 ,ArrayListSerializer(StringSerializer),instance.color)
            encoder.encodeStringElement(serialDesc , 5 ,instance.productSubGroup)
            encoder.encodeNullableSerializableElement(serialDesc , 6 ,StringSerializer,instance.number)
            encoder.encodeNullableSerializableElement(serialDesc , 7 ,StringSerializer,instance.capacity)
        }

    }
}
