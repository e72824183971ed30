/*
 * A value type with no fields. equals returns Objects.equal(null, null) for any two instances, and
 * hashCode hashes a fixed array, so every instance shares one hash.
 */
package app.lifecycle.resource;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class EmptyState {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyState)) {
            return false;
        }
        return Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{0, Boolean.FALSE, null, null});
    }
}
