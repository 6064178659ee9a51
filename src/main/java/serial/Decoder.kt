/*
 * Declares single-value reads, plus beginStructure, which returns the CompositeDecoder used to
 * read a nested structure's elements.
 */
package serial

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

public interface Decoder {
    public fun decodeShort(): Short
    public fun decodeFloat(): Float
    public fun decodeDouble(): Double
    public fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder
    public fun decodeBoolean(): Boolean
    public fun decodeChar(): Char
    public fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T
    public fun decodeInt(): Int
    public fun decodeNull(): Nothing?
    public fun decodeString(): String
    public fun decodeLong(): Long
    /**
     * AbstractDecoder reads this before a value with a non-nullable descriptor: true means a value
     * follows, and false leads to decodeNull.
     */
    public fun decodeNotNullMark(): Boolean
    public fun decodeIndex(descriptor: SerialDescriptor): Int
    public fun decodeByte(): Byte
}
