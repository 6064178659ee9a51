/*
 * Declares element-level reads for a structure. Each decodeXElement takes the structure's
 * descriptor and the element's index, and endStructure closes the structure.
 * CompositeDecoderDefaults holds fallback bodies for decodeElementIndex, decodeSequentially and
 * decodeSerializableElement.
 */
package serial

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

public interface CompositeDecoder {
    public fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char
    public fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short
    public fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double
    public val serializersModule: SerializersModule
    public fun endStructure(descriptor: SerialDescriptor)
    public fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte
    public fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String
    /**
     * Gives the index of the next element to read. CompositeDecoderDefaults defines DECODE_DONE,
     * -1, as the value meaning there are no more elements.
     */
    public fun decodeElementIndex(descriptor: SerialDescriptor): Int
    public fun <T : Any> decodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T?>, previousValue: T?): T?
    public fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int
    public fun decodeCollectionSize(descriptor: SerialDescriptor): Int
    /**
     * previousValue carries an earlier value for this element. AbstractDecoder's default hook
     * ignores it.
     */
    public fun <T> decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>, previousValue: T?): T
    public fun decodeSequentially(): Boolean
    public fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float
    public fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean
    public fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long
}
