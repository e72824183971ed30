/*
 * Handles a granted reward for one placement of one AdsHostViewModel. It reads the reward's amount
 * and type, then launches a block built from the view model and placement in the view model's
 * scope.
 */
package com.alsario.phone.presentation.ads;

import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.alsario.phone.domain.model.AdPlacement;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RewardedAdListener implements OnUserEarnedRewardListener {

    private final AdsHostViewModel viewModel;

    private final AdPlacement placement;

    public RewardedAdListener(final AdsHostViewModel viewModel, final AdPlacement placement) {
        this.viewModel = viewModel;
        this.placement = placement;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Reads the reward amount and type; the values themselves are not used. The reward item
        // logs a failed read itself, so the launch below always runs.
        rewardItem.getAmount();
        rewardItem.getType();

        BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> viewModel.reportReward(placement, continuation)
        );
    }
}
