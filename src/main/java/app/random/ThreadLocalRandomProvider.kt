package app.random

import bg.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : a_2() {
    /**
     * Returns the calling thread's generator, so don't share it across threads.
     */
    override fun c(): Random = ThreadLocalRandom.current()
}
