/*
 * Restarts either HomeScreen or profileScreen when Compose recomposes their scope. Each
 * constructor fixes kind and packs its arguments into shared generic fields. invoke unpacks them
 * back into the right argument positions with casts. The field names follow the home path, so in
 * the profile path they hold other callbacks, and the mapping in the second constructor must stay
 * in step with the default branch of invoke.
 */
package com.alsario.phone.presentation.screens.home;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModel;

import com.alsario.phone.presentation.branding.BrandingViewModel;
import com.alsario.phone.presentation.screens.profile.ProfileComponentsKt;
import com.alsario.phone.presentation.screens.profile.ProfileViewModel;

/**
 * Recompose-scope update lambda for the home and profile screens.
 * {@code kind} selects which screen composable is re-invoked.
 */
public final class HomeScreenContent2 implements Function2 {
	public final int kind;
	public final Function0 onOpen;
	public final Function0 onRetry;
	public final Function0 onSettings;
	public final Function1 onItemClick;
	public final Function onSearch;
	public final Function onFavorite;
	/**
	 * Holds the HomeViewModel for kind 0, but a Function0 for kind 1, which becomes
	 * profileScreen's seventh argument.
	 */
	public final Object viewModel;
	public final ViewModel screenModel;
	/**
	 * Changed flags from the original call, reused on every restart.
	 */
	public final int changed;

	// HomeScreen recomposition path.
	public HomeScreenContent2(Function1 onItemClick, Function2 onPlayItem, Function1 onOpenDetail, Function0 onOpen, Function0 onRetry, Function0 onSettings, HomeViewModel homeViewModel, BrandingViewModel brandingViewModel, int changed) {
		this.kind = 0;
		this.onItemClick = onItemClick;
		this.onFavorite = onPlayItem;
		this.onSearch = onOpenDetail;
		this.onOpen = onOpen;
		this.onRetry = onRetry;
		this.onSettings = onSettings;
		this.viewModel = homeViewModel;
		this.screenModel = brandingViewModel;
		this.changed = changed;
	}

	// ProfileScreen recomposition path.
	public HomeScreenContent2(Function0 onBack, Function0 onLogin, Function0 onLogout, Function1 onFeatureClick, Function0 onManageDevicesClick, Function0 onUndoDeviceRemoval, Function0 viewModel, ProfileViewModel screenModel, int changed) {
		// The profile mapping stores onBack in onOpen, onLogin in onRetry, onLogout in onSettings
		// and onFeatureClick in onItemClick. The manage-devices callback goes in onSearch and
		// undo-device-removal in onFavorite.
		this.kind = 1;
		this.onOpen = onBack;
		this.onRetry = onLogin;
		this.onSettings = onLogout;
		this.onItemClick = onFeatureClick;
		this.onSearch = onManageDevicesClick;
		this.onFavorite = onUndoDeviceRemoval;
		this.viewModel = viewModel;
		this.screenModel = screenModel;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object o, Object o2) {
		switch (kind) {
			case 0 -> {
				Composer composer = (Composer) o;
				((Integer) o2).getClass();
				// changed | 1 sets the low force bit, so the restarted HomeScreen runs rather than
				// skips.
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
				HomeViewModel homeViewModel = (HomeViewModel) viewModel;
				BrandingViewModel brandingViewModel = (BrandingViewModel) screenModel;
				// Argument order is item click, then play (held in onFavorite), then open detail
				// (held in onSearch), then the three no-argument callbacks, then both view models.
				HomeScreenComponents.HomeScreen(onItemClick, (Function2) onFavorite, (Function1) onSearch, onOpen, onRetry, onSettings, homeViewModel, brandingViewModel, composer, updateChangedFlags);
				return Unit.INSTANCE;
			}
			default -> {
				Composer composer2 = (Composer) o;
				((Integer) o2).getClass();
				int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
				Function0 factory = (Function0) viewModel;
				Function0 factory2 = onRetry;
				Function0 factory3 = onSettings;
				Function1 function1 = onItemClick;
				ProfileViewModel viewModel2 = (ProfileViewModel) screenModel;
				Function0 factory4 = (Function0) onSearch;
				Function0 factory5 = (Function0) onFavorite;
				// The stored fields go back out in profile order: back, login, logout, feature
				// click, manage devices, undo removal, the Function0, then the view model.
				ProfileComponentsKt.profileScreen(onOpen, factory2, factory3, function1, factory4, factory5, factory, viewModel2, composer2, updateChangedFlags2);
				return Unit.INSTANCE;
			}
		}
	}
}
