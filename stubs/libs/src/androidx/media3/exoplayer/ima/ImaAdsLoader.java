/*
 * Stand-in for androidx.media3.exoplayer.ima.ImaAdsLoader of Media3's IMA extension
 * (androidx.media3:media3-exoplayer-ima), which the registry reached here does not serve. The ad
 * request is real: it goes through the served IMA SDK (an AdsRequest for the ad tag of the
 * AdsMediaSource), and the SDK's ad errors reach the error listener. No ad is rendered: the ads
 * media source is told of an ad playback state with no ad groups, so the content plays.
 */
package androidx.media3.exoplayer.ima;

import android.content.Context;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import java.io.IOException;

/** Requests the ads of an ad tag through the IMA SDK for an AdsMediaSource. */
public final class ImaAdsLoader implements AdsLoader {

  /** Builds an {@link ImaAdsLoader}. */
  public static final class Builder {
    private final Context context;
    @Nullable private AdEvent.AdEventListener adEventListener;
    @Nullable private AdErrorEvent.AdErrorListener adErrorListener;

    /** A builder for loaders that use {@code context}'s application context. */
    public Builder(Context context) {
      this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Sets the listener told of the IMA ad events of the loaded ads. */
    public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
      this.adEventListener = adEventListener;
      return this;
    }

    /** Sets the listener told of the IMA SDK's ad errors, the failed requests included. */
    public Builder setAdErrorListener(AdErrorEvent.AdErrorListener adErrorListener) {
      this.adErrorListener = adErrorListener;
      return this;
    }

    /** The loader. */
    public ImaAdsLoader build() {
      return new ImaAdsLoader(context, adEventListener, adErrorListener);
    }
  }

  private final Context context;
  @Nullable private final AdEvent.AdEventListener adEventListener;
  @Nullable private final AdErrorEvent.AdErrorListener adErrorListener;
  @Nullable private Player player;
  @Nullable private com.google.ads.interactivemedia.v3.api.AdsLoader imaAdsLoader;
  @Nullable private AdsManager adsManager;
  @Nullable private AdsRequest lastAdsRequest;

  private ImaAdsLoader(
      Context context,
      @Nullable AdEvent.AdEventListener adEventListener,
      @Nullable AdErrorEvent.AdErrorListener adErrorListener) {
    this.context = context;
    this.adEventListener = adEventListener;
    this.adErrorListener = adErrorListener;
  }

  /** Sets the player that plays the content, or null to detach it. */
  @Override
  public void setPlayer(@Nullable Player player) {
    this.player = player;
  }

  /** Releases the IMA ads loader and ads manager of the last request. */
  @Override
  public void release() {
    stopRequest();
    player = null;
  }

  /** The content types of the ad media; no ad media is played, so every type is accepted. */
  @Override
  public void setSupportedContentTypes(int... contentTypes) {}

  /**
   * Requests the ads of {@code adTagDataSpec}'s URI through the IMA SDK and tells {@code
   * eventListener} of an ad playback state with no ad groups, so that the content plays.
   */
  @Override
  public void start(
      AdsMediaSource adsMediaSource,
      DataSpec adTagDataSpec,
      Object adsId,
      AdViewProvider adViewProvider,
      EventListener eventListener) {
    if (player == null) {
      throw new IllegalStateException("Set player using adsLoader.setPlayer before preparing the player.");
    }
    stopRequest();
    ImaSdkFactory factory = ImaSdkFactory.getInstance();
    ViewGroup adViewGroup = adViewProvider.getAdViewGroup();
    AdDisplayContainer container = adViewGroup != null
        ? ImaSdkFactory.createAdDisplayContainer(adViewGroup, NO_AD_PLAYER)
        : ImaSdkFactory.createAudioAdDisplayContainer(context, NO_AD_PLAYER);
    imaAdsLoader = factory.createAdsLoader(context, factory.createImaSdkSettings(), container);
    if (adErrorListener != null) {
      imaAdsLoader.addAdErrorListener(adErrorListener);
    }
    // Loaded ads keep the listeners, but their ads manager is never started: there is no ad
    // renderer, so no ad plays.
    imaAdsLoader.addAdsLoadedListener(loaded -> {
      adsManager = loaded.getAdsManager();
      if (adEventListener != null) {
        adsManager.addAdEventListener(adEventListener);
      }
      if (adErrorListener != null) {
        adsManager.addAdErrorListener(adErrorListener);
      }
    });
    AdsRequest request = factory.createAdsRequest();
    request.setAdTagUrl(adTagDataSpec.uri.toString());
    imaAdsLoader.requestAds(request);
    lastAdsRequest = request;
    eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
  }

  /**
   * The IMA SDK's request of the last start, or null before the first (the stand-in's own member:
   * nothing renders the ad, so this is where a check sees which ad tag was requested).
   */
  @Nullable
  public AdsRequest getLastAdsRequest() {
    return lastAdsRequest;
  }

  /** Ends the request of {@code adsMediaSource}. */
  @Override
  public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    stopRequest();
  }

  /** Nothing to do: the ad playback state has no ad groups. */
  @Override
  public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}

  /** Nothing to do: the ad playback state has no ad groups. */
  @Override
  public void handlePrepareError(
      AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {}

  private void stopRequest() {
    if (adsManager != null) {
      adsManager.destroy();
      adsManager = null;
    }
    if (imaAdsLoader != null) {
      imaAdsLoader.release();
      imaAdsLoader = null;
    }
  }

  /** The IMA SDK's ad player: it renders nothing, so the SDK never sees an ad play. */
  private static final VideoAdPlayer NO_AD_PLAYER = new VideoAdPlayer() {
    @Override public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {}
    @Override public void playAd(AdMediaInfo adMediaInfo) {}
    @Override public void pauseAd(AdMediaInfo adMediaInfo) {}
    @Override public void stopAd(AdMediaInfo adMediaInfo) {}
    @Override public void release() {}
    @Override public void addCallback(VideoAdPlayerCallback callback) {}
    @Override public void removeCallback(VideoAdPlayerCallback callback) {}
    @Override public VideoProgressUpdate getAdProgress() { return VideoProgressUpdate.VIDEO_TIME_NOT_READY; }
    @Override public int getVolume() { return 0; }
  };
}
