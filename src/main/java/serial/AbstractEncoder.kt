/*
 * Gives a base encoder that is both an Encoder and a CompositeEncoder. Every element write first
 * asks shouldEncodeElement and forwards the value to the matching single-value encode call only
 * when that returns true. A false answer writes nothing for that element, not even a null. The
 * descriptor and index reach only shouldEncodeElement; the single-value writers never see them.
 */
package serial

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

public abstract class AbstractEncoder : Encoder, CompositeEncoder {
    /**
     * Every primitive element writer below follows this same gate-then-write pattern, so a
     * subclass's shouldEncodeElement governs all of them.
     */
    final override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        if (shouldEncodeElement(descriptor, index)) encodeBoolean(value)
    }

    final override fun <T> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        // Values that may be null go to encodeNullableSerializableValue rather than
        // encodeSerializableValue, so null marking is decided there.
        if (shouldEncodeElement(descriptor, index)) encodeNullableSerializableValue(serializer, value)
    }

    public final override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        // This path writes the value straight through encodeSerializableValue, with no null
        // marking.
        if (shouldEncodeElement(descriptor, index)) encodeSerializableValue(serializer, value)
    }

    public final override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        if (shouldEncodeElement(descriptor, index)) encodeByte(value)
    }

    /**
     * Called by encodeNullableSerializableElement for each element that passes shouldEncodeElement.
     * EncoderDefaults.encodeNullableSerializableValue is an implementation that takes this
     * encoder.
     */
    public abstract fun <T> encodeNullableSerializableValue(serializer: SerializationStrategy<T>, value: T)
    final override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        if (shouldEncodeElement(descriptor, index)) encodeFloat(value)
    }

    // Decides whether the element at the given index gets written at all
    public abstract fun shouldEncodeElement(descriptor: SerialDescriptor, index: Int): Boolean

    final override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        if (shouldEncodeElement(descriptor, index)) encodeShort(value)
    }

    final override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        if (shouldEncodeElement(descriptor, index)) encodeInt(value)
    }

    final override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        if (shouldEncodeElement(descriptor, index)) encodeString(value)
    }

    final override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        if (shouldEncodeElement(descriptor, index)) encodeDouble(value)
    }

    final override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        if (shouldEncodeElement(descriptor, index)) encodeChar(value)
    }

    final override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        if (shouldEncodeElement(descriptor, index)) encodeLong(value)
    }

}
