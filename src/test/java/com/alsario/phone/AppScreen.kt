/*
 * Test helper: drives the app launched by Robolectric and reads what it shows. Runs the main
 * looper while the app's background work (DataStore, OkHttp calls to the backend stand-in)
 * proceeds, collects the texts of the Compose screen from its semantics tree, and writes a
 * screenshot PNG under target/screenshots.
 */
package com.alsario.phone

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
object AppScreen {
    /**
     * The texts shown by the activity's Compose content, in tree order. A layout pass runs first:
     * lazy lists compose their items only when measured, which the looper alone does not bring.
     */
    fun texts(activity: Activity): List<String> {
        composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            node.children.forEach { walk(it) }
        }
        composeRoots(activity.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out.filter { it.isNotBlank() }
    }

    /** Runs the main looper until [done] holds for the screen's texts, or fails after [seconds]. */
    fun waitFor(activity: Activity, seconds: Long = 30, done: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val texts = texts(activity)
            if (done(texts)) return texts
            check(System.currentTimeMillis() < end) { "screen did not change as expected; it shows $texts" }
            Thread.sleep(50)
        }
    }

    /**
     * Clicks the first node that shows [text] (or has it as content description), through its own
     * click action or that of the nearest clickable ancestor; fails when none is found.
     */
    fun click(activity: Activity, text: String) {
        checkNotNull(nodeWith(activity, text, SemanticsActions.OnClick)) { "$text is not clickable" }.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [value] into the text field that shows [text] (its label, placeholder or content). */
    fun type(activity: Activity, text: String, value: String) {
        checkNotNull(nodeWith(activity, text, SemanticsActions.SetText)) { "$text is not a text field" }
            .invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The [action] of the first node showing [text], or of its nearest ancestor that has one. */
    private fun <T : Function<Boolean>> nodeWith(activity: Activity, text: String, action: SemanticsPropertyKey<AccessibilityAction<T>>): T? {
        fun shows(node: SemanticsNode) =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                node.config.getOrNull(SemanticsProperties.EditableText)?.text == text ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        fun find(node: SemanticsNode): SemanticsNode? =
            if (shows(node)) node else node.children.firstNotNullOfOrNull { find(it) }
        composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        var node = composeRoots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        checkNotNull(node) { "no node shows $text" }
        while (node != null && node.config.getOrNull(action) == null) node = node.parent
        return node?.config?.getOrNull(action)?.action
    }

    /** Draws the activity's window into target/screenshots/[name].png and returns the file. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
