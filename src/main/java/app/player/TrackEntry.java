/*
 * Immutable index and id pair with field-wise equality, a hash combining both, and a readable text
 * form.
 */
package app.player;

import app.back.BackHelpers;

/** Track index and id pair. */
public final class TrackEntry {
    public final int index;
    public final int id;

    public TrackEntry(int index, int id) {
        this.index = index;
        this.id = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrackEntry)) return false;
        TrackEntry other = (TrackEntry) o;
        int index = other.index;
        if (this.index != index) return false;
        return id == other.id;
    }

    @Override
    public final int hashCode() {
        // Hash is index * 31 + id: index 1, id 2 gives 33.
        int result = Integer.hashCode(index) * 31;
        return Integer.hashCode(id) + result;
    }

    @Override
    public final String toString() {
        return BackHelpers.finishWithIntAndChar(new StringBuilder("TrackEntry(index=").append(index).append(", id="), id, ')');
    }
}
