/*
 * Provides shared empty arrays, throw helpers typed Nothing so callers can use them as
 * expressions, and binary searches over a sorted prefix of an array.
 */
package app.util.arrays

import java.util.NoSuchElementException

object ArrayUtils {
    val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)
    val EMPTY_LONGS: LongArray = LongArray(0)
    val EMPTY_INTS: IntArray = IntArray(0)

    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)

    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    fun throwNoSuchElement(message: String): Nothing = throw NoSuchElementException(message)

    // Searches the first count values; returns the index, or the inverted insertion point.
    fun binarySearchInts(count: Int, key: Int, values: IntArray): Int {
        var low = 0
        var high = count - 1
        while (low <= high) {
            // Using ushr keeps mid correct even when low + high overflows Int.
            val mid = (low + high) ushr 1
            when {
                values[mid] < key -> low = mid + 1
                values[mid] > key -> high = mid - 1
                else -> return mid
            }
        }
        // Example: values 2, 5, 9 and key 6 end with low 2 and return -3, and inv() turns that
        // back into insertion point 2; a count of 0 returns -1.
        return low.inv()
    }

    // Searches the first count values; returns the index, or the inverted insertion point.
    fun binarySearchLongs(array: LongArray, count: Int, value: Long): Int {
        var low = 0
        var high = count - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            when {
                array[mid] < value -> low = mid + 1
                array[mid] > value -> high = mid - 1
                else -> return mid
            }
        }
        // Same contract as binarySearchInts: only the first count entries must be sorted
        // ascending.
        return low.inv()
    }
}
