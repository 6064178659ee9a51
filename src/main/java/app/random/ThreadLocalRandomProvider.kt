/*
 * Adapts ThreadLocalRandom to Kotlin's Random API, sending each call to the calling thread's
 * generator.
 */
package app.random

import kotlin.random.Random as a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : a_2() {
    val impl: Random get() = ThreadLocalRandom.current()

    /**
     * Keeps the top bitCount bits of a random int, so 4 gives 0..15; the mask is -1 for positive
     * counts and 0 for zero, since a 32-bit shift does nothing.
     */
    override fun nextBits(bitCount: Int): Int = impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = impl.nextInt()

    override fun nextInt(until: Int): Int = impl.nextInt(until)

    override fun nextLong(): Long = impl.nextLong()

    override fun nextBoolean(): Boolean = impl.nextBoolean()

    override fun nextDouble(): Double = impl.nextDouble()

    override fun nextFloat(): Float = impl.nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { impl.nextBytes(it) }
}
