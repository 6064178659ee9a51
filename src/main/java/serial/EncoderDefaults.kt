/*
 * Holds default bodies that an Encoder can delegate to, including the null-marking logic for
 * values that may be null.
 */
package serial

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

public object EncoderDefaults {
    public fun beginElementDefault(encoder: Encoder, descriptor: SerialDescriptor, index: Int): CompositeEncoder {
        return encoder.beginStructure(descriptor)
    }

    /**
     * Writes nothing, so an encoder using this default puts no marker before non-null values.
     */
    public fun encodeNotNullMarkDefault(encoder: Encoder) = Unit

    public fun <T> encodeNullableSerializableValue(encoder: Encoder, serializer: SerializationStrategy<T>, value: T) {
        // With a non-nullable descriptor, null leads to encodeNull alone, while "x" leads to
        // encodeNotNullMark and then the value. With a nullable descriptor, either value goes
        // straight to encodeSerializableValue, mirroring AbstractDecoder's read side.
        if (serializer.descriptor.isNullable) {
            encoder.encodeSerializableValue(serializer, value)
            return
        }
        if (value == null) {
            encoder.encodeNull()
        } else {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        }
    }
}
