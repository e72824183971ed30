/*
 * Copies a collection into an array while tolerating a change in its size during the copy. The
 * reported size only sets the first allocation; iteration decides the real count, so the array
 * grows by about 1.5x when more elements turn up and is trimmed when fewer do. a always returns a
 * fresh Object array or the shared empty one; b reuses the caller's array when the elements fit
 * and marks the end with null.
 */
package kotlin.jvm.internal

import java.util.Arrays

/**
 * Копирование элементов коллекции в массив с учётом того, что её размер может измениться во время обхода.
 */
internal object h {
    /**
     * Shared empty array returned for every empty result, so callers may all get the same
     * instance.
     */
    @JvmField
    val a = arrayOf<Any?>()

    /**
     * Copies the elements of [collection] into a new array.
     */
    @JvmStatic
    fun a(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return a
        }
        val it: Iterator<*> = collection.iterator()
        // The size can be stale, so an iterator that is already exhausted also yields the empty
        // array.
        if (!it.hasNext()) {
            return a
        }
        var result: Array<Any?> = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            // Each step writes an element first, then decides whether to grow, return or continue.
            result[i++] = it.next()
            if (i >= result.size) {
                // check if there are more elements:
                if (!it.hasNext()) return result
                // Computes (i*3+1) ushr 1, since infix ushr binds after the arithmetic; for i=10
                // this gives 31 ushr 1 = 15.
                var newCapacity = i * 3 + 1 ushr 1 // 1.5x
                // Once i*3+1 passes 32 bits the result can fall to i or below, so capacity is
                // pinned at Int.MAX_VALUE - 2, and an array already that large cannot grow.
                if (newCapacity <= i) {
                    // overflow: fall back to the largest capacity
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newCapacity = Int.MAX_VALUE - 2
                }
                result = Arrays.copyOf(result, newCapacity)
            } else {
                // check if there are no more elements:
                if (!it.hasNext()) return Arrays.copyOf(result, i)
            }
        }
    }

    /**
     * Copies the elements of [collection] into [os] if they fit, otherwise into a new array of the
     * same component type; the slot after the last element of [os] is set to null.
     */
    @JvmStatic
    fun b(collection: Collection<*>, os: Array<Any?>): Array<Any?> {
        var array = os
        val size = collection.size
        if (size == 0) {
            if (array.isNotEmpty()) {
                // Null in slot 0 marks an empty result in the caller's array.
                array[0] = null
            }
            return array
        }

        val it: Iterator<*> = collection.iterator()
        if (!it.hasNext()) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }

        // A too-small array is replaced through reflection by one of the same component type, so
        // the runtime element type is kept.
        var result = if (size <= array.size) array else java.lang.reflect.Array
                .newInstance(array.javaClass.getComponentType(), size) as Array<Any?>

        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                // check if there are more elements:
                if (!it.hasNext()) return result
                var newCapacity = i * 3 + 1 ushr 1 // 1.5x
                if (newCapacity <= i) {
                    // overflow: fall back to the largest capacity
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newCapacity = Int.MAX_VALUE - 2
                }
                result = Arrays.copyOf(result, newCapacity)
            } else {
                // check if there are no more elements:
                if (!it.hasNext()) {
                    // Still in the caller's array with room left, so a null follows the last
                    // element; an exact fit returns through the branch above with no marker.
                    if (result == array) {
                        array[i] = null
                        return array
                    }
                    return Arrays.copyOf(result, i)
                }
            }
        }
    }
}
