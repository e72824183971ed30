/*
 * Value supplier whose selector, fixed at construction, picks one of several unrelated results
 * each time invoke runs. Some branches only read a static field and return Unit. Others build a
 * fresh object on every call, such as an HTTP client or a main-thread Handler. Nothing is cached
 * here.
 */
package session;

import kotlin.Unit;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.network.auth.DecryptionInterceptor;
import app.security.HttpInterceptors;

import coil.ImageLoader;

import com.alsario.phone.presentation.components.ReportIssueDialogKt;
import com.alsario.phone.presentation.screens.player.PlayerViewModel;

import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import net.zalrorix.pin.PinnedDns;

import kotlin.text.StringsKt;

import http.HttpClient;
import http.HttpClientBuilder;

public final class ProviderFactory implements Function0 {
    public final int selector;

    public ProviderFactory(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        switch (this.selector) {
            case 0:
                // Reading the static field forces PlaybackReporter's class initialization on first
                // use; the value itself is discarded.
                ScheduledExecutorService scheduler = PlaybackReporter.SCHEDULER;
                return result;
            case 1:
                return ImageLoader.Builder.a();
            case 2:
                return kotlin.collections.a_2.a();
            case 3:
                // Likewise forces ReportIssueDialogKt to initialize, then returns Unit.
                List categories = ReportIssueDialogKt.generalIssueCategories;
                return result;
            case 4:
                return result;
            case 5:
                return PlayerViewModel.onMpvCallbacksSetup();
            case 6:
                // Forces DecryptionInterceptor to initialize; unlike the other initializing
                // branches, this one returns null rather than Unit.
                AtomicLong clockOffset = DecryptionInterceptor.clockOffset;
                return null;
            case 7:
                // The trailing slash is stripped from the base before appending, so the result has
                // exactly one slash between api and playback/errors.
                return StringsKt.trimEnd("https://api.service.example/api/", '/').concat("/playback/errors");
            case 8:
                HttpClientBuilder builder = new HttpClientBuilder();
                // Interceptors and DNS are set up before the timeouts. Connect, read and write
                // each get 5 seconds, and redirects are followed, including ones that switch
                // protocol.
                HttpInterceptors.install(builder);
                PinnedDns dns = PinnedDns.INSTANCE;
                builder.configureDns();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.connectTimeout(5L, timeUnit);
                builder.readTimeout(5L, timeUnit);
                builder.writeTimeout(5L, timeUnit);
                builder.followRedirects = true;
                builder.followSslRedirects = true;
                return new HttpClient(builder);
            case 9:
                HttpClientBuilder builder2 = new HttpClientBuilder();
                HttpInterceptors.install(builder2);
                PinnedDns dns2 = PinnedDns.INSTANCE;
                builder2.configureDns();
                TimeUnit timeUnit2 = TimeUnit.SECONDS;
                // Same setup as the selector 8 client, but with 10 second connect and read
                // timeouts and no write timeout set here.
                builder2.connectTimeout(10L, timeUnit2);
                builder2.readTimeout(10L, timeUnit2);
                builder2.followRedirects = true;
                builder2.followSslRedirects = true;
                return new HttpClient(builder2);
            case 10:
                // The Handler is bound to the main looper, so work posted to it runs on the UI
                // thread.
                return new Handler(Looper.getMainLooper());
            default:
                // Any selector above 10 returns the boot-relative clock in milliseconds, boxed as
                // a Long.
                return Long.valueOf(SystemClock.elapsedRealtime());
        }
    }
}
