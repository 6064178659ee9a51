/*
 * Holds default bodies that a CompositeDecoder can delegate to, together with the DECODE_DONE
 * value.
 */
package serial

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

public object CompositeDecoderDefaults {
    const val DECODE_DONE: Int = -1

    public fun <T> decodeSerializableElementDefault(
        decoder: CompositeDecoder,
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
        mask: Int,
        marker: Any?
    ): T {
        // A non-null marker always throws, so the mask alone decides what happens to
        // previousValue. For example, mask 12 gives 12 and 8 = 8, so null is passed on. Mask 7
        // gives 0, so previousValue passes through unchanged.
        if (marker != null) {
            throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decodeSerializableElement")
        }
        // Bit 8 of the mask means previousValue was left out and defaults to null
        return decoder.decodeSerializableElement(
            descriptor,
            index,
            deserializer,
            if ((mask and 8) != 0) null else previousValue
        )
    }

    public fun decodeSequentiallyDefault(decoder: CompositeDecoder): Boolean {
        return false
    }

    /**
     * This returns DECODE_DONE at once, so a decoder using this default reports no elements at
     * all.
     */
    public fun decodeElementIndexDefault(decoder: CompositeDecoder, descriptor: SerialDescriptor): Int {
        return DECODE_DONE
    }
}
