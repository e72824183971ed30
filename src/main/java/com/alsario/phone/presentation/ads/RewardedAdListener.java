/*
 * Handles a granted reward for one placement of one AdsHostViewModel. It reads the reward's amount
 * and type through the Eb object held by the reward item, then passes a block built from the view
 * model and placement to A_2.n.
 */
package com.alsario.phone.presentation.ads;

import android.os.RemoteException;

import androidx.lifecycle.v_2;

import com.google.android.gms.internal.ads.Eb;
import com.google.android.gms.internal.ads.r4_2;
import com.alsario.phone.domain.model.AdPlacement;

import e7.A_2;

public final class RewardedAdListener implements J2.l_2 {

    private final AdsHostViewModel viewModel;

    private final AdPlacement placement;

    public RewardedAdListener(final AdsHostViewModel viewModel, final AdPlacement placement) {
        this.viewModel = viewModel;
        this.placement = placement;
    }

    @Override
    public final void a(r4_2 rewardItem) {
        // Reads the reward amount and type; the values themselves are not used.
        Eb reward = (Eb) rewardItem.y;
        // A null Eb skips both reads, and a RemoteException from either read is only logged, so
        // the call to A_2.n below always runs.
        if (reward != null) {
            try {
                reward.zze();
            } catch (RemoteException e) {
                T2.i_2.i("Could not forward getAmount to RewardItem", e);
            }
        }
        if (reward != null) {
            try {
                reward.zzf();
            } catch (RemoteException e) {
                T2.i_2.i("Could not forward getType to RewardItem", e);
            }
        }

        A_2.n(
                v_2.j(viewModel),
                null,
                null,
                new AdsHostViewModel$showGoogleAd$1$onAdLoaded$1$1(viewModel, placement, null),
                3
        );
    }
}
