/*
 * Stand-in for com.google.android.gms.ads.AdSize of Google Mobile Ads, which the registry reached
 * here does not serve. Only the size the app asks for: BANNER (320 x 50 dp).
 */
package com.google.android.gms.ads;

/** The size of a banner ad, in dp. */
public final class AdSize {

  /** The standard banner, 320 x 50 dp. */
  public static final AdSize BANNER = new AdSize(320, 50);

  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** Width in dp. */
  public int getWidth() {
    return width;
  }

  /** Height in dp. */
  public int getHeight() {
    return height;
  }
}
