/*
 * A view's offset as SortComparator's mode 2 reads it, ordering entries by descending offset.
 */
package offsets;

/** One offset value, in pixels. */
public final class ViewOffset {
    private final int offset;

    public ViewOffset(int offset) {
        this.offset = offset;
    }

    /** The offset this entry is ordered by. */
    public int getOffset() {
        return offset;
    }
}
