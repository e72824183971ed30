/*
 * Mutable start and end millisecond pair; the no-argument constructor sets both fields to one
 * sentinel value.
 */
package sorting;

public final class TimestampPair {
    public long endMs;
    public long startMs;

    public TimestampPair() {
        this.startMs = -9223372036854775807L;
        this.endMs = -9223372036854775807L;
    }

    public TimestampPair(long startMs, long endMs, int mask) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
