/*
 * The cleanup half of a Compose DisposableEffect. It keeps the activity, window and decor view
 * taken when the effect started, and the brightness read before the player changed it. dispose
 * runs when the effect leaves composition and undoes those window changes. The activity and the
 * window are each null-checked and skipped on their own, so a missing activity does not stop the
 * window from being restored.
 */
package com.alsario.phone.presentation.screens.player;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/* Restores portrait orientation, screen brightness and the system bars when the player leaves. */
public final class FullscreenEffect implements DisposableEffectResult {
    public final Activity activity;
    /**
     * Window brightness value recorded when the effect started; it is written back unchanged.
     */
    public final float originalBrightness;
    public final Window window;
    public final View decorView;

    public FullscreenEffect(Activity activity, Window window, View decorView, float originalBrightness) {
        this.activity = activity;
        this.window = window;
        this.decorView = decorView;
        this.originalBrightness = originalBrightness;
    }

    @Override
    public final void dispose() {
        Activity activity = this.activity;
        if (activity != null) {
            activity.setRequestedOrientation(1);
        }
        Window window = this.window;
        if (window != null) {
            // The attributes are read, edited and set again because changing the returned
            // LayoutParams alone does not apply them to the window.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.screenBrightness = this.originalBrightness;
            window.setAttributes(attributes);
            window.clearFlags(128);
            // With false, the content stays laid out edge to edge under the system bars after they
            // are shown again.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            View view = this.decorView;
            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, view);
            insetsController.show(WindowInsetsCompat.Type.systemBars());
            // Asks for a new inset pass so the views react to the system bars now being visible.
            view.requestApplyInsets();
        }
    }
}
