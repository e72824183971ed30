/*
 * Builds MainActivity's Compose content in two layers selected by kind. The outer layer, for any
 * kind but 0, wraps everything in AppTheme and uses a kind-0 instance as its content. The inner
 * layer gets a navigation controller and three view models from the nearest ViewModelStoreOwner
 * and starts a one-time effect with the context and AppTextViewModel. It then renders
 * MainActivityContent with the remote text map supplied as LocalStringOverrides. Both layers
 * follow the Compose convention of a Composer plus boxed change flags, and both return Unit.
 */
package com.alsario.phone.presentation;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import com.alsario.phone.core.apptext.AppTextViewModel;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.AppThemeViewModel;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainActivityContent2 implements Function2 {
    /**
     * 0 selects the inner content body. Every other value selects the outer theme wrapper, which
     * itself creates a kind-0 instance.
     */
    public final int kind;
    public final MainActivity activity;

    public MainActivityContent2(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object $composer_in, Object changed) {
        switch (kind) {
            case 0:
                {
                    Composer $composer = (Composer) $composer_in;
                    int $changed = ((Number) changed).intValue();
                    Unit unit = Unit.INSTANCE;
                    // When the low two bits equal 2, nothing this lambda reads is marked changed.
                    // If the composer is also skipping, the earlier output is kept and the whole
                    // body is bypassed.
                    if (($changed & 0x3) == 0x2 && $composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                    } else {
                        // Trace start and end are both gated on isTraceInProgress so they stay
                        // paired. The key -780180140 matches the one the outer layer passes to
                        // rememberComposableLambda.
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(-780180140, $changed, -1, "com.alsario.phone.presentation.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:163)");
                        }
                        NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], $composer, 0);
                        // Each view-model lookup opens two replaceable groups with fixed keys and
                        // closes both afterwards. These groups must stay balanced and in this
                        // order, or the composer's slot table falls out of step.
                        $composer.startReplaceableGroup(1890788296);
                        ViewModelStoreOwner localContext = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.INSTANCE.getCurrent($composer, 0);
                        // Without an owner no view model can be scoped, so composition fails here
                        // rather than later.
                        if (localContext == null) throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        ViewModelProvider.Factory hiltViewModelFactory = app.util.ViewModelFactoryKt.createViewModelFactory(localContext, $composer);
                        $composer.startReplaceableGroup(1729797275);
                        // An owner that has a default factory supplies its own creation extras;
                        // any other owner gets the empty set.
                        CreationExtras extras$iv = localContext instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) localContext).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                        ViewModel mainViewModel = androidx.lifecycle.viewmodel.compose.ViewModelKt.viewModel(MainViewModel.class, localContext, null, hiltViewModelFactory, extras$iv, $composer, 0, 0);
                        $composer.endReplaceableGroup();
                        $composer.endReplaceableGroup();
                        MainViewModel mainViewModel2 = (MainViewModel) mainViewModel;
                        // mainUi is built from getUiState() and is handed to MainActivityContent
                        // without being read here.
                        State mainUi = androidx.lifecycle.compose.FlowExtKt.collectAsStateWithLifecycle(mainViewModel2.getUiState(), (androidx.lifecycle.LifecycleOwner) null, null, null, $composer, 0, 7);
                        $composer.startReplaceableGroup(1890788296);
                        ViewModelStoreOwner localContext2 = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.INSTANCE.getCurrent($composer, 0);
                        if (localContext2 == null) throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        ViewModelProvider.Factory hiltViewModelFactory2 = app.util.ViewModelFactoryKt.createViewModelFactory(localContext2, $composer);
                        $composer.startReplaceableGroup(1729797275);
                        CreationExtras extras$iv2 = localContext2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) localContext2).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                        androidx.lifecycle.viewmodel.compose.ViewModelKt.viewModel(AppThemeViewModel.class, localContext2, null, hiltViewModelFactory2, extras$iv2, $composer, 0, 0);
                        $composer.endReplaceableGroup();
                        $composer.endReplaceableGroup();
                        // The LocalContext value becomes one of the keys for the remembered effect
                        // lambda below.
                        Context appContext = $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                        $composer.startReplaceableGroup(1890788296);
                        ViewModelStoreOwner localContext3 = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.INSTANCE.getCurrent($composer, 0);
                        if (localContext3 == null) throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        ViewModelProvider.Factory hiltViewModelFactory3 = app.util.ViewModelFactoryKt.createViewModelFactory(localContext3, $composer);
                        $composer.startReplaceableGroup(1729797275);
                        CreationExtras extras$iv3 = localContext3 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) localContext3).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                        ViewModel textViewModel = androidx.lifecycle.viewmodel.compose.ViewModelKt.viewModel(AppTextViewModel.class, localContext3, null, hiltViewModelFactory3, extras$iv3, $composer, 0, 0);
                        $composer.endReplaceableGroup();
                        $composer.endReplaceableGroup();
                        AppTextViewModel appTextViewModel = (AppTextViewModel) textViewModel;
                        // localeState is built from getTexts(); its value is read below as the Map
                        // of string overrides.
                        State localeState = androidx.lifecycle.compose.FlowExtKt.collectAsStateWithLifecycle(appTextViewModel.getTexts(), (androidx.lifecycle.LifecycleOwner) null, null, null, $composer, 0, 7);
                        $composer.startReplaceGroup(112510156);
                        // The two results are combined with | rather than ||, so both
                        // changedInstance calls always run. The lambda is rebuilt only when either
                        // instance changed or nothing has been remembered yet.
                        boolean invalid$iv = $composer.changedInstance(appContext);
                        boolean invalid$iv2 = $composer.changedInstance(appTextViewModel) | invalid$iv;
                        Object it$iv;
                        Object value$iv = $composer.rememberedValue();
                        if ((invalid$iv2) || (value$iv == Composer.Companion.getEmpty())) {
                            it$iv = (Function2) new MainActivity$onCreate$3$1$1$1(appContext, appTextViewModel, null);
                            $composer.updateRememberedValue(it$iv);
                        } else {
                            it$iv = value$iv;
                        }
                        $composer.endReplaceGroup();
                        // Keyed on Unit, the effect starts once when this content enters
                        // composition. A newly remembered lambda does not restart it.
                        EffectsKt.LaunchedEffect(unit, (Function2) it$iv, $composer, 0x6);
                        // Reading localeState.getValue() here makes this scope recompose whenever
                        // the text map changes, so the new overrides reach everything inside
                        // MainActivityContent.
                        CompositionLocalKt.CompositionLocalProvider(RemoteTextKt.LocalStringOverrides.provides((Map) localeState.getValue()), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(499132948, true, new MainActivityContent(this.activity, navController, mainUi, mainViewModel2), $composer, 0x36), $composer, ProvidedValue.$stable | 0x30);
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                    return unit;
                }
            default:
                {
                    Composer $composer = (Composer) $composer_in;
                    int $changed = ((Number) changed).intValue();
                    if (($changed & 0x3) == 0x2 && $composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                    } else {
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventStart(557649351, $changed, -1, "com.alsario.phone.presentation.MainActivity.onCreate.<anonymous> (MainActivity.kt:162)");
                        }
                        // The inner layer is remembered under key -780180140 and becomes the
                        // AppTheme content. AppTheme's first argument is the constant false.
                        app.util.AppThemeKt.AppTheme(false, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-780180140, true, new MainActivityContent2(this.activity, 0), $composer, 0x36), $composer, 0x30);
                        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                            androidx.compose.runtime.ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
