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

import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer

/**
 * sku and name are required strings. supplies is a required list whose items go through
 * YieldSupply.serializer().
 */
@Serializable(with = Printer.PrinterSerializer::class)
public data class Printer(
    public val sku: String,
    public val name: String,
    public val supplies: List<YieldSupply>
) {
    /**
     * checkField is inline and returns its argument, so the mask constructor can use it inside
     * this(...).
     */
    public companion object {

        // Throws when the bit of a required field is missing from the decoded mask
        internal inline fun <T> checkField(
            seen: Int,
            mask: Int,
            fieldName: String,
            value: T,
        ): T {
            // Example: seen = 3 with mask = 4 gives 0, so a payload without supplies fails here.
            if (((seen and mask) == 0)){
                throw MissingFieldException(fieldName)
            }else {
               return value
            }
        }
    }


    /**
     * deserialize calls this constructor. Bits 1, 2 and 4 are checked in declaration order. An
     * empty supplies list still counts as present, because only the bit is tested. Every value
     * that passes was decoded as non-null, so !! only narrows the type. The marker is not read.
     */
    public constructor(
        seen: Int,
        sku: String?,
        name: String?,
        supplies: List<YieldSupply>?,
        serializationConstructorMarker: SerializationConstructorMarker?,
    ) :
        this (checkField<String?>(seen,1,"sku",sku)!!,
        checkField<String?>(seen,2,"name",name)!!,
        checkField<List<YieldSupply>?>(seen,4,"supplies",supplies)!!)


    public object PrinterSerializer : GeneratedSerializer<Printer> {
        // The element count of 3 must equal the addElement calls, and passing this lets the
        // descriptor read element descriptors from childSerializers.
        public override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.fenbenor.domain.model.yield.Printer", this , 3).apply{
                addElement("sku", false)
                addElement("name", false)
                // Index 2 is the list. Its false flag makes the key required even when it would be
                // empty.
                addElement("supplies", false)
            }

        // Element 2 uses YieldSupply.serializer() for each list item. The same serializer is rebuilt
        // in both read paths and in write, and all of them must stay in step with this entry.
        public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
           StringSerializer,
               StringSerializer,
                   ArrayListSerializer(YieldSupply.serializer()))

        public override fun deserialize(decoder: Decoder): Printer  {
            val descriptor = descriptor
            val input = decoder.beginStructure(descriptor)
            var seen : Int = 0
            var sku : String? = null
            var name : String? = null
            var supplies : List<YieldSupply>? = null
            // In sequential mode the format promises sku, name and supplies in index order.
            if (input.decodeSequentially()){
                sku = input.decodeStringElement(descriptor,0)
                name = input.decodeStringElement(descriptor,1)
                // A fresh list serializer is built on each call. It has to wrap the same
                // YieldSupply.serializer() as childSerializers.
                val suppliesSer
                        = ArrayListSerializer<YieldSupply>(YieldSupply.serializer())
                // null is passed as the previous value because nothing has been decoded yet on
                // this path.
                supplies = input.decodeSerializableElement(descriptor,2,suppliesSer,null)
                // 7 = 1+2+4, so all three bits are set.
                seen = 7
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
                            sku = input.decodeStringElement(descriptor,index)
                            seen=(seen or 1)
                        }
                        1 -> {
                            name = input.decodeStringElement(descriptor,index)
                            seen=(seen or 2)
                        }
                        2 -> {
                            val suppliesSer
                                    = ArrayListSerializer<YieldSupply>(YieldSupply.serializer())
                            // The supplies already decoded are passed as the previous value, so a
                            // repeated supplies key reaches the list serializer together with the
                            // earlier list.
                            supplies =
                                    input.decodeSerializableElement(descriptor,index , suppliesSer, supplies)
                            seen=(seen or 4)
                        }
                        else -> {
                            // Any unrecognised index throws before endStructure runs.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            input.endStructure(descriptor)
            // Example: seen = 5 lacks bit 2, so checkField throws MissingFieldException for name.
            return Printer(seen,sku, name, supplies, null)
        }

        public override fun serialize(encoder: Encoder, value: Printer) {
            val descriptor  = descriptor
            val output  = encoder.beginStructure(descriptor)
            // write sits between beginStructure and endStructure, which must stay paired.
            write(value,output,descriptor)
            output.endStructure(descriptor)
        }

            public fun write(instance: Printer ,
             encoder: CompositeEncoder,
            serialDesc: SerialDescriptor,){
            encoder.encodeStringElement(serialDesc , 0 ,instance.sku)
            encoder.encodeStringElement(serialDesc , 1 ,instance.name)
            // This rebuilds the list serializer used by deserialize and childSerializers. It must
            // stay the same so that written output reads back.
            val supplySer  = ArrayListSerializer<YieldSupply>(YieldSupply.serializer())
            // supplies is written as a non-null element, and all three elements are written in
            // index order.
            encoder.encodeSerializableElement(serialDesc , 2 ,supplySer,instance.supplies)
        }

    }
}
