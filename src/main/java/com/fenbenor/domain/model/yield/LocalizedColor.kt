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

import kotlinx.serialization.descriptors.SerialDescriptor

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer

/**
 * Both properties are non-null and required. LocalizedColorSerializer encodes them as two string
 * elements, at indexes 0 and 1.
 */
@Serializable(with = LocalizedColor.LocalizedColorSerializer::class)
public data class LocalizedColor(
    public val colorCode: String,
    public val localizedInkColour: String
) {
    /**
     * This holds the same inline checkField shape used by the other model classes. Because it is
     * an expression, it can run inside the delegating this(...) call.
     */
    public companion object {

        // Throws when the bit of a required field is missing from the decoded mask
        internal inline fun <T> checkField(
            seen: Int,
            mask: Int,
            fieldName: String,
            value: T,
        ): T {
            // Example: seen = 1 with mask = 2 gives 0, so a payload with only colorCode fails on
            // localizedInkColour.
            if (((seen and mask) == 0)){
                throw MissingFieldException(fieldName)
            }else {
               return value
            }
        }
    }


    /**
     * deserialize calls this constructor with its seen mask. colorCode, at bit 1, is checked
     * before localizedInkColour, at bit 2. A set bit means decodeStringElement stored a non-null
     * string, so !! only narrows the type. The marker is not read.
     */
    public constructor(
        seen: Int,
        colorCode: String?,
        localizedInkColour: String?,
        serializationConstructorMarker: SerializationConstructorMarker?,
    ) :
        this (checkField<String?>(seen,1,"colorCode",colorCode)!!,
        checkField<String?>(seen,2,"localizedInkColour",localizedInkColour)!!)


    public object LocalizedColorSerializer : GeneratedSerializer<LocalizedColor> {
        public override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.fenbenor.domain.model.yield.LocalizedColor", this , 2).apply{
                addElement("colorCode", false)
                addElement("localizedInkColour", false)
            }

        // Both entries are plain StringSerializer, so neither element accepts null. The indexes
        // must match the descriptor.
        public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
           StringSerializer,
               StringSerializer)

        public override fun deserialize(decoder: Decoder): LocalizedColor  {
            val descriptor = descriptor
            val input = decoder.beginStructure(descriptor)
            var seen : Int = 0
            var colorCode : String? = null
            var localizedInkColour : String? = null
            // In sequential mode both strings are read in index order without asking for indexes.
            if (input.decodeSequentially()){
                colorCode = input.decodeStringElement(descriptor,0)
                localizedInkColour = input.decodeStringElement(descriptor,1)
                // 3 = 1 | 2, so both bits are set.
                seen = 3
            }else {
                var areFieldsSet : Boolean = true
                while ((areFieldsSet)) {
                    // -1 ends the loop, and keys may come in either order.
                    val index = input.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> {
                            areFieldsSet=(false)
                        }
                        0 -> {
                            // A repeated key overwrites the earlier string. Bit 1 stays set.
                            colorCode = input.decodeStringElement(descriptor,index)
                            seen=(seen or 1)
                        }
                        1 -> {
                            localizedInkColour = input.decodeStringElement(descriptor,index)
                            seen=(seen or 2)
                        }
                        else -> {
                            // Any index other than -1, 0 or 1 throws before endStructure runs.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            input.endStructure(descriptor)
            // A payload with neither key leaves seen = 0 and fails on colorCode first, because it
            // is checked first.
            return LocalizedColor(seen,colorCode, localizedInkColour, null)
        }

        public override fun serialize(encoder: Encoder, value: LocalizedColor) {
            val descriptor  = descriptor
            val output  = encoder.beginStructure(descriptor)
            write(value,output,descriptor)
            output.endStructure(descriptor)
        }

            // This writes both strings in index order, so the shape lines up with what deserialize
            // requires.
            public fun write(instance: LocalizedColor ,
             encoder: CompositeEncoder,
            serialDesc: SerialDescriptor,){
            encoder.encodeStringElement(serialDesc , 0 ,instance.colorCode)
            encoder.encodeStringElement(serialDesc , 1 ,instance.localizedInkColour)
        }

    }
}
