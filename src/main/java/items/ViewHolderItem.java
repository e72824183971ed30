/*
 * An item of a list by its position: SortComparator's mode 17 orders such items by ascending
 * index.
 */
package items;

/** One list item with its position. */
public final class ViewHolderItem {
    /** The item's position in its list. */
    public final int index;

    public ViewHolderItem(int index) {
        this.index = index;
    }
}
