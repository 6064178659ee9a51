/*
 * Declares single-value writes and the calls that open structures and elements. beginStructure and
 * beginElement each return the CompositeEncoder used for the nested values.
 */
package serial

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

public interface Encoder {
    public fun encodeLong(value: Long)
    /**
     * EncoderDefaults.beginElementDefault implements this by calling beginStructure with the same
     * descriptor and dropping the index.
     */
    public fun beginElement(descriptor: SerialDescriptor, index: Int): CompositeEncoder
    public fun encodeString(value: String)
    public fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder
    public fun encodeNull()
    public fun encodeDouble(value: Double)
    public val serializersModule: SerializersModule
    public fun encodeShort(value: Short)
    public fun encodeByte(value: Byte)
    public fun encodeBoolean(value: Boolean)
    public fun encodeFloat(value: Float)
    public fun encodeChar(value: Char)
    public fun endElement(descriptor: SerialDescriptor, index: Int)
    /**
     * EncoderDefaults.encodeNullableSerializableValue calls this before a non-null value whose
     * serializer's descriptor is not nullable.
     */
    public fun encodeNotNullMark()
    public fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)
    public fun encodeInt(value: Int)
}
