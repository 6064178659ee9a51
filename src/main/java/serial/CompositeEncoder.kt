/*
 * Declares element-level writes for a structure. Each one takes the structure's descriptor and the
 * element's index, and endStructure closes the structure. AbstractEncoder implements every element
 * writer and gates each on its own shouldEncodeElement.
 */
package serial

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

public interface CompositeEncoder {
    public fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)
    public fun endStructure(descriptor: SerialDescriptor)
    public fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte)
    public fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)
    /**
     * Unlike encodeSerializableElement, this takes a value that may be null. AbstractEncoder sends
     * it on to encodeNullableSerializableValue.
     */
    public fun <T> encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T)
    public fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)
    public fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short)
    public fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T)
    public fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean
    public fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int)
    public fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)
    public fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)
    public fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
}
