/*
 * Collects small stateless top-level helpers, each bundling a short fixed run of calls: building
 * strings with StringBuilder, filling and copying maps, assembling CameraX surface combinations,
 * drawing Compose vector paths, driving the Composer, and logging an error while wrapping a
 * result. The suppressions let the file reference internal library declarations such as
 * CompositionScopedCoroutineScopeCanceller and Intrinsics. No function shares state with another,
 * so each can be changed on its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("BackHelpers")

package app.back

import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceConfig.ConfigSize
import androidx.camera.core.impl.SurfaceConfig.ConfigType
import androidx.camera.core.impl.StreamUseCase
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alsario.phone.domain.model.Result
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import java.util.Collections

fun intValueChecked(
    number: Number,
    scope: AnimatedContentScope?,
    scopeName: String,
    entry: NavBackStackEntry?,
    entryName: String,
): Int {
    // The number is converted before the null checks, truncating toward zero, so 3.9 becomes 3;
    // either check throws NullPointerException carrying the given name when its argument is null.
    val value = number.toInt()
    Intrinsics.checkNotNullParameter(scope, scopeName)
    Intrinsics.checkNotNullParameter(entry, entryName)
    return value
}

fun addAndStartCombination(
    list: ArrayList<SurfaceCombination>,
    combination: SurfaceCombination,
): SurfaceCombination {
    // The filled combination is stored as passed, not copied, and a fresh empty one is returned
    // for the caller to fill next.
    list.add(combination)
    return SurfaceCombination()
}

internal fun rememberCoroutineScopeCanceller(
    scope: CoroutineScope,
    composer: Composer,
): CompositionScopedCoroutineScopeCanceller {
    val canceller = CompositionScopedCoroutineScopeCanceller(scope)
    // Writing the canceller into the composer's current remembered slot lets later recompositions
    // read back this same instance.
    composer.updateRememberedValue(canceller)
    return canceller
}

fun Timber.Forest.logErrorResult(
    exception: Exception,
    message: String,
    args: Array<Any?>,
    error: Exception,
): Result.Error {
    // The logged exception and the one wrapped in the returned Result.Error are separate arguments
    // and may differ.
    e(exception, message, *args)
    return Result.Error(error)
}

fun stringWithInt(value: Int, prefix: String): String {
    // For example, value 7 with prefix "id=" yields "id=7".
    return StringBuilder(prefix).append(value).toString()
}

fun stringWithIntBetween(value: Int, prefix: String, suffix: String): String {
    // For example, value 3 with "[" and "]" yields "[3]".
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

fun joinFive(first: String, second: String, third: String, fourth: String, fifth: String): String {
    return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
}

fun finishWithIntAndChar(builder: StringBuilder, value: Int, last: Char): String {
    // The passed builder is mutated, so its earlier contents lead the result: "x=" with 5 and ';'
    // gives "x=5;".
    builder.append(value)
    builder.append(last)
    return builder.toString()
}

fun finishWithTwo(builder: StringBuilder, first: String, second: String): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun finishWithThree(builder: StringBuilder, first: String, second: String, third: String): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

/**
 * Returns the builder unfinished so the caller can keep appending.
 */
fun builderOfThree(first: String, second: String, third: String): StringBuilder {
    return StringBuilder(first).append(second).append(third)
}

fun builderOfFive(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
    return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
}

fun <V> singleEntryMap(type: Class<*>, value: V): HashMap<Class<*>, V> {
    val map = HashMap<Class<*>, V>()
    map[type] = value
    return map
}

fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> {
    // Copying first means later changes to the source map do not show through the unmodifiable
    // view.
    return Collections.unmodifiableMap(HashMap(map))
}

fun addSurfaceConfig(
    type: ConfigType,
    size: ConfigSize,
    streamUseCase: StreamUseCase,
    combination: SurfaceCombination,
) {
    combination.addSurfaceConfig(SurfaceConfig.create(type, size, streamUseCase))
}

fun verticalLineThenLines(builder: PathBuilder, dy: Float, x: Float, y: Float, x2: Float) {
    // Only the first step is relative: from (0,0) with dy 5 the pen reaches (0,5), then draws to
    // (x,y), then horizontally to (x2,y).
    builder.verticalLineToRelative(dy)
    builder.lineTo(x, y)
    builder.horizontalLineTo(x2)
}

fun putTwo(map: HashMap<String, Int?>, key: String, boxed: Int?, value: Int, otherKey: String) {
    // A null boxed value is stored as a null entry, and if both keys are equal the second write
    // wins.
    map[key] = boxed
    map[otherKey] = value
}

fun changedNavController(composer: Composer, key: Int, controller: NavHostController): Boolean {
    // Closes the current replace group and opens one keyed by key before asking whether the
    // controller instance differs from the one recorded last composition.
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    return composer.changedInstance(controller)
}
