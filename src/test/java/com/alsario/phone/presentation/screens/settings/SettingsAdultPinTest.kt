/*
 * The settings screen's profiles section in the running app, signed in against the backend
 * stand-in: it lists the account's profiles; an adult PIN set there on the active profile gates the
 * stand-in's adult category (home's "Late Night" shortcut), which refuses a wrong PIN and opens with
 * the right one; once the PIN is cleared in settings, the category opens without asking.
 */
package com.alsario.phone.presentation.screens.settings

import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.screens.category.CategoryViewModel
import com.alsario.phone.presentation.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Wide enough for home's whole row of section shortcuts, Late Night among them.
@Config(qualifiers = "w1200dp-h2400dp")
class SettingsAdultPinTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `an adult PIN set in settings gates the adult category until it is cleared there`() {
        StandInBackend.signIn(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.enterHome(activity)
        AppScreen.waitFor(activity) { "Late Night" in it }

        /** From home to the settings' profiles, then the adult-PIN dialog of the first one (Demo). */
        fun openAdultPinDialog() {
            AppScreen.tab(activity, "Profile")
            AppScreen.waitFor(activity) { "Settings" in it }
            AppScreen.click(activity, "Settings")
            AppScreen.waitFor(activity) { listOf("Profiles", "2 profiles", "Demo", "Kids").all(it::contains) }
            AppScreen.clickDescribed(activity, "Adult content PIN", 0)
            AppScreen.waitFor(activity) { "New PIN" in it }
        }

        /** Back from settings to home, then the Late Night shortcut. */
        fun openLateNight() {
            activity.onBackPressedDispatcher.onBackPressed()
            AppScreen.waitFor(activity) { "Clear cache" !in it && "Home" in it }
            AppScreen.tab(activity, "Home")
            AppScreen.waitFor(activity) { "Late Night" in it }
            AppScreen.click(activity, "Late Night")
        }

        openAdultPinDialog()
        AppScreen.type(activity, "New PIN", "4321")
        AppScreen.click(activity, "Save")
        AppScreen.waitFor(activity) { "New PIN" !in it && "Demo" in it }

        openLateNight()
        AppScreen.waitFor(activity) { "Enter adult PIN" in it }
        AppScreen.type(activity, "Adult PIN", "0000")
        AppScreen.click(activity, "Verify")
        AppScreen.waitFor(activity) { "Incorrect PIN" in it }
        AppScreen.type(activity, "Adult PIN", "4321")
        AppScreen.click(activity, "Verify")
        AppScreen.waitFor(activity) { "Velvet Static" in it && "Enter adult PIN" !in it }

        activity.onBackPressedDispatcher.onBackPressed()
        AppScreen.waitFor(activity) { "Late Night" in it }
        openAdultPinDialog()
        AppScreen.type(activity, "Current PIN", "4321")
        AppScreen.click(activity, "Remove")
        AppScreen.waitFor(activity) { "Current PIN" !in it && "Demo" in it }

        openLateNight()
        // Its titles show once the category is loaded, which is when the gate is applied.
        val category = AppScreen.waitFor(activity) {
            "Velvet Static" in it && AppScreen.viewModels(activity).any { vm -> vm is CategoryViewModel && vm.uiState.value.category?.name == "Late Night" }
        }
        assertFalse(category.toString(), "Enter adult PIN" in category)
    }
}
