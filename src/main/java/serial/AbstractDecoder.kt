/*
 * Gives a base decoder that is both a single-value Decoder and a CompositeDecoder, turning every
 * element read into the matching plain read. The descriptor and index arguments are ignored, so
 * values come back in exactly the order the subclass's plain decode methods yield them. Subclasses
 * supply those plain reads together with structure and index handling.
 */
package serial

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

public abstract class AbstractDecoder : Decoder, CompositeDecoder {
    final override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char {
        return decodeChar()
    }

    final override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short {
        return decodeShort()
    }

    final override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        return decodeDouble()
    }

    /**
     * Both element paths for serializable values pass through this open hook. The default ignores
     * previousValue and decodes a fresh value.
     */
    open fun <T> decodeNullableSerializableValue(deserializer: DeserializationStrategy<T>, previousValue: T?): T {
        return decodeSerializableValue(deserializer)
    }

    public final override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte {
        return decodeByte()
    }

    final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return decodeString()
    }

    final override fun <T : Any> decodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T?>, previousValue: T?): T? {
        // A nullable descriptor lets the deserializer deal with null itself, so no mark is read.
        // Otherwise decodeNotNullMark decides: false returns decodeNull(), and true decodes the
        // value.
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) decodeNullableSerializableValue(
            deserializer,
            previousValue
        ) else decodeNull()
    }

    final override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return decodeFloat()
    }

    public final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        return decodeInt()
    }

    final override fun <T> decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>, previousValue: T?): T {
        // This routes through the same hook as the nullable path, so overriding
        // decodeNullableSerializableValue changes both paths at once.
        return decodeNullableSerializableValue(deserializer, previousValue)
    }

    final override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return decodeBoolean()
    }

    final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return decodeLong()
    }

}
