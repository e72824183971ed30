/*
 * Turns a pager-page tap into a coroutine. invoke builds a suspend block bound to the pager state
 * and target page, launches it in the captured scope and returns Unit. Variant 0 uses the block
 * defined for AdminHeroBanner and any other variant uses the one for HeroBanner, so one class
 * serves both banners.
 */
package com.alsario.phone.presentation.screens.home.components;

import kotlin.Unit;

import androidx.compose.foundation.pager.PagerState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class PagerScrollAction implements kotlin.jvm.functions.Function0 {

    public final CoroutineScope scope;
    public final PagerState pagerState;
    public final int page;
    public final int variant;

    public PagerScrollAction(CoroutineScope scope, PagerState pagerState, int page, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.pagerState = pagerState;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        PagerState pagerState = this.pagerState;
        CoroutineScope coroutineScope = this.scope;
        int i2 = this.page;
        switch (i) {
            case 0:
                AdminHeroBannerKt$AdminHeroBanner$4$2$1$1$1$1 adminHeroBannerKt$AdminHeroBanner$4$2$1$1$1$1 = new AdminHeroBannerKt$AdminHeroBanner$4$2$1$1$1$1(pagerState, i2, null);
                // Launching the block instead of calling it lets the non-suspending invoke return
                // right away from a click handler.
                BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, adminHeroBannerKt$AdminHeroBanner$4$2$1$1$1$1);
                return Unit.INSTANCE;
            default:
                HeroBannerKt$HeroBanner$3$2$1$1$1$1 heroBannerKt$HeroBanner$3$2$1$1$1$1 = new HeroBannerKt$HeroBanner$3$2$1$1$1$1(pagerState, i2, null);
                BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, heroBannerKt$HeroBanner$3$2$1$1$1$1);
                return Unit.INSTANCE;
        }
    }
}
