/*
 * Deferred playback start for MpvPlayerManager that does nothing if a newer request has replaced
 * the one it was built for, or if observing is off. With a url, it starts playback with the given
 * headers minus any Authorization entry. Without one, it starts the fallback url with headers from
 * withAuthHeader and authToken.
 */
package app.player;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

public final class HeaderUpdateTask implements Runnable {
    public final int expectedGeneration;
    public final MpvPlayerManager player;
    public final String url;
    public final Map headers;
    public final String fallbackUrl;
    public final String authToken;

    public HeaderUpdateTask(int expectedGeneration, MpvPlayerManager player, String url, Map headers, String fallbackUrl, String authToken) {
        this.expectedGeneration = expectedGeneration;
        this.player = player;
        this.url = url;
        this.headers = headers;
        this.fallbackUrl = fallbackUrl;
        this.authToken = authToken;
    }

    @Override
    public final void run() {
        MpvPlayerManager player = this.player;
        int currentRequestId = player.requestId;
        // Generation guard: if requestId moved from 5 to 6 after scheduling, a task built with 5
        // becomes a no-op.
        if (expectedGeneration == currentRequestId && player.observing) {
            String url = this.url;
            Map headers = this.headers;
            if (url != null) {
                AbstractMap finalHeaders = new LinkedHashMap();
                // Keys are matched with StringsKt.equals with its flag set to true;
                // the LinkedHashMap keeps the remaining entries in iteration order.
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    if (!StringsKt.equals((String) entry.getKey(), "Authorization", true)) {
                        finalHeaders.put(entry.getKey(), entry.getValue());
                    }
                }
                player.startPlayback(url, finalHeaders);
                return;
            }
            // Without a url the fallback is used, with headers built from authToken and the
            // original map.
            Map finalHeaders = MpvPlayerManager.withAuthHeader(authToken, headers);
            player.startPlayback(fallbackUrl, finalHeaders);
        }
    }
}
