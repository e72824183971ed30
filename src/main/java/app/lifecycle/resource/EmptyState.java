/*
 * A value type with no fields. equals returns u_2.l(null, null) for any two instances, and
 * hashCode hashes a fixed array, so every instance shares one hash.
 */
package app.lifecycle.resource;

import com.google.android.gms.common.internal.u_2;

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
        return u_2.l(null, null) && u_2.l(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{0, Boolean.FALSE, null, null});
    }
}
