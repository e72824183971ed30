/*
 * Serves current() by casting the value a ValueHolder(8) yields to Random.
 */
package app.random

import common.ValueHolder
import java.util.Random

class PooledRandomSource : RandomSource() {
    private val randomPool = ValueHolder(8)
    override fun current(): Random = randomPool.get() as Random
}
