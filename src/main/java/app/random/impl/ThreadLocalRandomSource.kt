/*
 * Backs RandomSource with the calling thread's ThreadLocalRandom. nextRandomInt returns a value
 * from 0 through 9999 inclusive.
 */
package app.random.impl

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun nextRandomInt(): Int = ThreadLocalRandom.current().nextInt(0, 10000)
    override fun current(): Random = ThreadLocalRandom.current()
}
