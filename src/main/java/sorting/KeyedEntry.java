/*
 * An entry ordered by its key: SortComparator's mode 0 sorts such entries by ascending key, nulls
 * first.
 */
package sorting;

/** Holds the comparable key an entry is sorted by. */
public final class KeyedEntry {
    /** The key SortComparator compares; may be null. */
    public final Comparable<?> key;

    public KeyedEntry(Comparable<?> key) {
        this.key = key;
    }
}
