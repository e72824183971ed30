/*
 * Test helper: drives the app launched by Robolectric and reads what it shows. Runs the main
 * looper while the app's background work (DataStore, OkHttp calls to the backend stand-in)
 * proceeds, collects the texts of the Compose screen (and of its dialogs' windows) from its
 * semantics tree, types into its fields and clicks its buttons through their semantics actions,
 * and writes a screenshot PNG under target/screenshots.
 */
package com.alsario.phone

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import java.io.File
import java.time.Duration
import kotlin.coroutines.cancellation.CancellationException
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

object AppScreen {
    /** The texts shown by the activity's Compose content and its dialogs, in tree order. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            node.children.forEach { walk(it) }
        }
        windowRoots(activity).flatMap { composeRoots(it) }.forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out.filter { it.isNotBlank() }
    }

    /** Runs the main looper until [done] holds for the screen's texts, or fails after [seconds]. */
    fun waitFor(activity: Activity, seconds: Long = 30, done: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            draw(activity)
            val texts = texts(activity)
            if (done(texts)) return texts
            check(System.currentTimeMillis() < end) { "screen did not change as expected; it shows $texts" }
            Thread.sleep(50)
        }
    }

    /**
     * Draws the activity's window into a bitmap, as a frame on a device would: Robolectric has no
     * surface to draw to, and Compose lays out lazy lists' items when it draws.
     */
    private fun draw(activity: Activity): Bitmap {
        val root = activity.window.decorView
        return Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    }

    /**
     * The activity's view models and those of its navigation back stack's entries (which
     * NavControllerViewModel keeps), to wait on state that a screen does not show.
     */
    fun viewModels(activity: Activity): List<ViewModel> {
        fun ViewModelStore.all() = keys().mapNotNull { get(it) }
        val own = (activity as ComponentActivity).viewModelStore.all()
        return own + own.filter { it.javaClass.name == "androidx.navigation.NavControllerViewModel" }
            .flatMap { ReflectionHelpers.getField<Map<String, ViewModelStore>>(it, "viewModelStores").values.flatMap { store -> store.all() } }
    }

    /** Runs the main looper (the view models' coroutines) until [done] holds, or fails after [seconds]. */
    fun pumpUntil(what: String = "the state", seconds: Long = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Signed in, picks [profile] on the profile gate (none for an account that the gate lets through)
     * and passes the first-run setup wizard, up to home's [home] tab; returns the screen's texts.
     */
    fun enterHome(activity: Activity, profile: String? = "Demo", home: String = "Live TV"): List<String> {
        if (profile != null) {
            waitFor(activity) { profile in it }
            click(activity, profile)
        }
        waitFor(activity) { "Skip" in it }
        click(activity, "Skip")
        waitFor(activity) { "Finish" in it }
        click(activity, "Finish")
        return waitFor(activity) { home in it }
    }

    /**
     * Ends infinite animations (an open popup polls its position on every frame, a text cursor
     * blinks) in the windows created after this call, as Compose's own test rule does: under
     * Robolectric each vsync advances the clock at once, so a frame loop keeps the main looper
     * busy and its idle() never returns. Call it before building the activity.
     */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    fun endInfiniteAnimations() {
        val policy = object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("infinite animation ended for the test")
        }
        WindowRecomposerPolicy.setFactory { view -> view.createLifecycleAwareWindowRecomposer(policy) }
    }

    /** Draws the activity's window into target/screenshots/[name].png and returns the file. */
    fun screenshot(activity: Activity, name: String): File {
        val bitmap = draw(activity)
        val file = File("target/screenshots/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Types [value] into the enabled text field labelled (or holding) [label], then runs the looper. */
    fun type(activity: Activity, label: String, value: String) {
        val field = innermost(activity, label) { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the innermost enabled clickable node showing [text], then runs the looper. */
    fun click(activity: Activity, text: String) {
        val node = innermost(activity, text) { SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Clicks an innermost enabled clickable node holding an icon described as [description]: the
     * [index]th of them in screen order, or the last.
     */
    fun clickDescribed(activity: Activity, description: String, index: Int = -1) {
        fun described(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true || node.children.any { described(it) }
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (SemanticsActions.OnClick in node.config && SemanticsProperties.Disabled !in node.config && described(node)) found += node
            node.children.forEach { walk(it) }
        }
        windowRoots(activity).flatMap { composeRoots(it) }.forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        val innermost = found.filter { node -> found.none { other -> generateSequence(other.parent) { it.parent }.any { it.id == node.id } } }
        check(innermost.isNotEmpty()) { "nothing enabled is described as \"$description\"" }
        innermost[if (index < 0) innermost.size - 1 else index].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the bottom bar's tab labelled [label]: the bar comes last in the screen's tree. */
    fun tab(activity: Activity, label: String) {
        val bar = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (SemanticsActions.OnClick in node.config && node.children.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }) bar += node
            node.children.forEach { walk(it) }
        }
        composeRoots(activity.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        checkNotNull(bar.lastOrNull()) { "no tab \"$label\"; the screen shows ${texts(activity)}" }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The enabled node passing [has] whose own subtree shows [text], the one with the fewest descendants. */
    private fun innermost(activity: Activity, text: String, has: (SemanticsNode) -> Boolean): SemanticsNode {
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                node.config.getOrNull(SemanticsProperties.EditableText)?.text == text ||
                node.children.any { shows(it) }
        fun size(node: SemanticsNode): Int = 1 + node.children.sumOf { size(it) }
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (has(node) && SemanticsProperties.Disabled !in node.config && shows(node)) found += node
            node.children.forEach { walk(it) }
        }
        // Dialogs first: an open dialog is modal, so on a tie its node is the one a user can reach.
        windowRoots(activity).reversed().flatMap { composeRoots(it) }.forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return checkNotNull(found.minByOrNull { size(it) }) { "nothing enabled shows \"$text\"; the screen shows ${texts(activity)}" }
    }

    /** The activity's window and the windows it opened (dialogs), as the window manager holds them. */
    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(activity: Activity): List<View> {
        val views = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        return listOf(activity.window.decorView) + views.filter { it !== activity.window.decorView }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
