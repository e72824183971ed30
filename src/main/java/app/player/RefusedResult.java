/*
 * PlaybackBlock holding the ApiStatusException that refused playback; equality, hash and text are
 * all derived from that one error.
 */
package app.player;

import com.alsario.phone.core.error.ApiStatusException;

public final class RefusedResult implements PlaybackBlock {
    public final ApiStatusException error;

    public RefusedResult(ApiStatusException error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RefusedResult)) {
            return false;
        }
        RefusedResult other = (RefusedResult) o;
        // Two results are equal exactly when their errors are equal by the exception's own equals.
        if (!error.equals(other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return error.hashCode();
    }

    @Override
    public final String toString() {
        return "Refused(error=" + error + ")";
    }
}
