/*
 * Rolling-window limiter built from an injected clock and a deque of accepted timestamps;
 * tryAcquire is synchronized, so eviction, check and append happen as one step.
 */
package app.player;

import kotlin.collections.ArrayDeque;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

/**
 * Rolling-window rate limiter.
 * Maximum 2 acquisitions per 60 seconds.
 */
public final class RateLimiter {
    public final int maxRequests;
    public final long windowMillis;
    public final Function0 clock;
    public final ArrayDeque timestamps;

    public RateLimiter() {
        // The boot-relative clock in milliseconds (what the merged supplier session.ProviderFactory
        // gives for this selector), so wall-clock changes do not move the window.
        Function0<Long> clockFactory = SystemClock::elapsedRealtime;
        this.maxRequests = 2;
        this.windowMillis = 60000L;
        this.clock = clockFactory;
        this.timestamps = new ArrayDeque();
    }

    /**
     * Attempt to acquire a slot. Returns true if allowed, false if rate limited.
     */
    public final synchronized boolean tryAcquire() {
        long now = ((Number) clock.invoke()).longValue();
        // Entries exactly windowMillis old are evicted: with accepts at 0 and 10000, a call at
        // 59999 is refused, but one at 60000 drops the first entry and succeeds.
        while (!timestamps.isEmpty() && (now - ((Number) timestamps.first()).longValue()) >= windowMillis) {
            timestamps.removeFirst();
        }
        // Refused calls are never recorded, so they do not extend the window.
        if (timestamps.size() >= maxRequests) {
            return false;
        }
        timestamps.addLast(now);
        return true;
    }
}
