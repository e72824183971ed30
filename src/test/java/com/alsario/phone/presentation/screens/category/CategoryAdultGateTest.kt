/*
 * The adult-PIN gate of a category, through CategoryViewModel as the app's Hilt
 * factory builds it for the category/{categoryId} route, against the stand-in: with the adult PIN
 * set on the active profile, the stand-in's adult category (seed key adult_categories) stays
 * gated, a wrong PIN keeps it so with an error, and the right PIN opens it.
 */
package com.alsario.phone.presentation.screens.category

import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.domain.repository.ProfileRepository
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.MainActivity
import com.alsario.phone.AppScreen.pumpUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CategoryAdultGateTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `an adult category stays gated until the profile's adult PIN is given`() {
        val profiles = StandInBackend.signIn(app, register = false).profileRepositoryProvider.get() as ProfileRepository
        runBlocking {
            assertTrue(profiles.refreshProfiles() is Result.Success)
            assertTrue(profiles.setAdultPin(1, "4321", null) is Result.Success)
            profiles.setActiveProfile(1)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The route's argument, as the navigation graph hands it to the view model.
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply { set(DEFAULT_ARGS_KEY, bundleOf("categoryId" to "7")) }
        val vm = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[CategoryViewModel::class.java]

        pumpUntil { vm.uiState.value.category?.name == "Late Night" && vm.uiState.value.requiresAdultPin }
        vm.verifyAdultPin("0000")
        pumpUntil { vm.uiState.value.adultPinError != null }
        assertTrue(vm.uiState.value.requiresAdultPin)
        vm.verifyAdultPin("4321")
        pumpUntil { !vm.uiState.value.requiresAdultPin }
    }
}
