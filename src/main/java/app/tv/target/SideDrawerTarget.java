/*
 * Image-loading target bound to an ImageView inside a SideDrawerFragment. The request is kept on
 * the view's tag, and size queries go through c, which answers at once or defers to a pre-draw
 * listener held in viewTarget. A delivered drawable arrives through b and the other outcome
 * through d; each records an event through the fragment's logger and updates the fragment's views.
 * e drops pending size waits before setting the given drawable.
 */
package app.tv.target;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.request.a_2;
import com.google.android.gms.internal.atv_ads_framework.X_2;
import com.google.android.gms.internal.atv_ads_framework.m0_2;
import com.google.android.gms.internal.atv_ads_framework.n0_2;
import com.google.android.tv.ads.controls.SideDrawerFragment;

import Q3.Q6_2;
import l2.d_2;

public final class SideDrawerTarget implements d_2 {
    public final SideDrawerFragment fragment;
    public final ImageView imageView;
    public final l2.b_2 viewTarget;

    public SideDrawerTarget(SideDrawerFragment sideDrawerFragment, ImageView imageView) {
        this.fragment = sideDrawerFragment;
        Q6_2.c(imageView, "Argument must not be null");
        this.imageView = imageView;
        this.viewTarget = new l2.b_2(imageView);
    }

    @Override
    public final k2.b_2 getRequest() {
        // The request lives in a view tag under a fixed id, so it stays with the ImageView. Any
        // non-request object found there throws.
        Object tag = this.imageView.getTag(2131362107);
        if (tag == null) {
            return null;
        }
        if (tag instanceof k2.b_2) {
            return (k2.b_2) tag;
        }
        throw new IllegalArgumentException("You must not pass non-R.id ids to setTag(id)");
    }

    @Override
    public final void c(a_2 callback) {
        l2.b_2 sizeDeterminer = this.viewTarget;
        int width = sizeDeterminer.a(sizeDeterminer.a.getWidth(), sizeDeterminer.a.getLayoutParams() != null ? sizeDeterminer.a.getLayoutParams().width : 0, sizeDeterminer.a.getPaddingRight() + sizeDeterminer.a.getPaddingLeft());
        int height = sizeDeterminer.a(sizeDeterminer.a.getHeight(), sizeDeterminer.a.getLayoutParams() != null ? sizeDeterminer.a.getLayoutParams().height : 0, sizeDeterminer.a.getPaddingBottom() + sizeDeterminer.a.getPaddingTop());
        // Integer.MIN_VALUE counts as a usable dimension, while any other zero or negative width
        // or height defers the callback. Example: width 0 and height 300 defers, while width 200
        // and height 300 calls k(200, 300) at once.
        if ((width <= 0 && width != Integer.MIN_VALUE) || (height <= 0 && height != Integer.MIN_VALUE)) {
            // Size not known yet: remember the callback and wait for the next pre-draw pass
            if (!sizeDeterminer.b.contains(callback)) {
                sizeDeterminer.b.add(callback);
            }
            // Only one pre-draw listener is registered at a time, so repeated calls made while
            // waiting just queue more callbacks.
            if (sizeDeterminer.c == null) {
                ViewTreeObserver viewTreeObserver = sizeDeterminer.a.getViewTreeObserver();
                l2.a_2 preDrawListener = new l2.a_2(sizeDeterminer);
                sizeDeterminer.c = preDrawListener;
                viewTreeObserver.addOnPreDrawListener(preDrawListener);
                return;
            }
            return;
        }
        callback.k(width, height);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void g() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void a(a_2 callback) {
        // Removes a callback that is still waiting for a size. It has no effect on a callback that
        // was already answered.
        this.viewTarget.b.remove(callback);
    }

    @Override
    public final void f(a_2 request) {
        this.imageView.setTag(2131362107, request);
    }

    @Override
    public final String toString() {
        return "Target for: " + this.imageView;
    }

    @Override
    public final void e(Drawable drawable) {
        l2.b_2 sizeDeterminer = this.viewTarget;
        ViewTreeObserver viewTreeObserver = sizeDeterminer.a.getViewTreeObserver();
        // A dead observer cannot remove listeners, so removal is tried only while it is alive. c
        // and the queue are reset either way.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(sizeDeterminer.c);
        }
        sizeDeterminer.c = null;
        sizeDeterminer.b.clear();
        this.fragment.S0.setImageDrawable(drawable);
    }

    @Override
    public final void d() {
        SideDrawerFragment sideDrawerFragment = this.fragment;
        X_2 eventLogger = X_2.k(sideDrawerFragment.B());
        m0_2 eventBuilder = n0_2.l();
        eventBuilder.e();
        eventBuilder.g(2);
        // d logs g(2) plus f(4), while b logs only g(2), so the two outcomes produce different
        // events.
        eventBuilder.f(4);
        eventLogger.n((n0_2) eventBuilder.a());
        // Hides R0 (View.GONE is 8), shows U0 (View.VISIBLE is 0) and moves focus to V0.
        sideDrawerFragment.R0.setVisibility(8);
        sideDrawerFragment.U0.setVisibility(0);
        sideDrawerFragment.V0.requestFocus();
    }

    @Override
    public final void b(Object obj) {
        // The delivered resource must be a Drawable, because any other type fails this cast.
        Drawable drawable = (Drawable) obj;
        SideDrawerFragment sideDrawerFragment = this.fragment;
        X_2 eventLogger = X_2.k(sideDrawerFragment.B());
        m0_2 eventBuilder = n0_2.l();
        eventBuilder.e();
        eventBuilder.g(2);
        eventLogger.n((n0_2) eventBuilder.a());
        this.fragment.S0.setImageDrawable(drawable);
    }
}
