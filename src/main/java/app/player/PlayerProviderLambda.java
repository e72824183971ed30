/*
 * Provider for ExoPlayerManager whose result is chosen by providerIndex: 0 returns the manager's
 * current token, and any other value builds an HttpClient.
 */
package app.player;

import app.security.HttpInterceptors;

import com.alsario.phone.presentation.player.ExoPlayerManager;

import net.zalrorix.pin.PinnedDns;

import cast.callbacks.CastCallbackAdapter;

import kotlin.jvm.functions.Function0;

import http.HttpClient;
import http.HttpClientBuilder;

import java.util.concurrent.TimeUnit;

public final class PlayerProviderLambda implements Function0 {
    public final int providerIndex;
    public final ExoPlayerManager playerManager;

    public PlayerProviderLambda(ExoPlayerManager playerManager, int providerIndex) {
        this.providerIndex = providerIndex;
        this.playerManager = playerManager;
    }

    @Override
    public final Object invoke() {
        ExoPlayerManager playerManager = this.playerManager;
        // Each call to the non-zero branch creates a new builder and client; nothing is cached
        // here.
        switch (providerIndex) {
            case 0:
                return playerManager.tokenStore.getToken();
            default:
                // HttpInterceptors configures the builder before initDefaults and the manager's
                // retry interceptor is added last; connect timeout is 15 s, read, write and call
                // are 30 s each, retries and redirects are on and the cache is off.
                HttpClientBuilder builder = new HttpClientBuilder();
                HttpInterceptors.configure(builder);
                PinnedDns pinnedDns = PinnedDns.INSTANCE;
                builder.initDefaults();
                TimeUnit unit;
                builder.connectTimeout = new CastCallbackAdapter(15L, unit = TimeUnit.SECONDS);
                builder.readTimeout(30L, unit);
                builder.writeTimeout(30L, unit);
                builder.callTimeout(30L, unit);
                builder.retryOnConnectionFailure = true;
                builder.followRedirects = true;
                builder.cacheEnabled = false;
                builder.addInterceptor(playerManager.retryInterceptor);
                return new HttpClient(builder);
        }
    }
}
