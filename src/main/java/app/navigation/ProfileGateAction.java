/*
 * Callback bound to a ProfileGateViewModel that either marks a selection or requests one,
 * depending on its index.
 */
package app.navigation;

import com.alsario.phone.presentation.screens.profile.ProfileGateViewModel;

public final class ProfileGateAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final ProfileGateViewModel viewModel;

    public ProfileGateAction(ProfileGateViewModel profileGateViewModel, int i) {
        this.index = i;
        this.viewModel = profileGateViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.viewModel.markSelected();
                return kotlin.Unit.INSTANCE;
            // Every index other than 0, negatives included, calls requestSelection.
            default:
                this.viewModel.requestSelection();
                return kotlin.Unit.INSTANCE;
        }
    }
}
