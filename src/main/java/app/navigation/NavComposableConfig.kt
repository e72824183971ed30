/*
 * Supplies the enter/exit transitions and argument setups for the nav graph through one Function1
 * whose id picks the branch. Fade branches ignore the receiver. Slide branches cast it to
 * AnimatedContentTransitionScope, and argument branches cast it to NavArgumentBuilder. Passing an
 * id with the wrong receiver type throws ClassCastException, so each id must be paired with the
 * slot it was built for. Every transition lasts 300 ms. Argument branches return Unit because the
 * last statement in their run block is an assignment.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

// Each id selects one of the transitions or argument setups used by the nav graph.
internal class NavComposableConfig(private val id: Int) : Function1<Any, Any> {
    /**
     * The result is either an EnterTransition, an ExitTransition or Unit, so the caller must know
     * which kind its id yields before casting the Any back.
     */
    override operator fun invoke(receiver: Any): Any = when(id) {
        // The receiver is not read here, so any value works; id 24 builds the same transition.
        0 -> { fadeIn(animationSpec = tween(300)) }
        1 -> { fadeOut(animationSpec = tween(300)) }
        // The argument is typed as a string with no default, so the route must always supply it.
        2 -> { (receiver as NavArgumentBuilder).run { type = NavType.StringType } }
        // The content slides in moving toward the left, entering from the right edge; ids 5, 8,
        // 10, 12, 14 and 17 repeat this.
        3 -> { (receiver as AnimatedContentTransitionScope<*>).slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(300)
        ) }
        // The content slides out moving toward the right, the reverse of the enter slide; ids 9,
        // 11, 13, 15, 16 and 18 repeat this.
        4 -> { (receiver as AnimatedContentTransitionScope<*>).slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(300)
        ) }
        5 -> { (receiver as AnimatedContentTransitionScope<*>).slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(300)
        ) }
        6 -> { (receiver as NavArgumentBuilder).run { type = NavType.StringType } }
        // Setting a default lets the route omit this string argument without failing to match.
        7 -> { (receiver as NavArgumentBuilder).run {
            type = NavType.StringType
            defaultValue = ""
        } }
        8 -> { (receiver as AnimatedContentTransitionScope<*>).slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(300)
        ) }
        9 -> { (receiver as AnimatedContentTransitionScope<*>).slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(300)
        ) }
        10 -> { (receiver as AnimatedContentTransitionScope<*>).slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(300)
        ) }
        11 -> { (receiver as AnimatedContentTransitionScope<*>).slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(300)
        ) }
        12 -> { (receiver as AnimatedContentTransitionScope<*>).slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(300)
        ) }
        13 -> { (receiver as AnimatedContentTransitionScope<*>).slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(300)
        ) }
        14 -> { (receiver as AnimatedContentTransitionScope<*>).slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(300)
        ) }
        15 -> { (receiver as AnimatedContentTransitionScope<*>).slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(300)
        ) }
        // Id 16 is an exit slide like 15, so the strict in/out alternation of the ids above breaks
        // here; it cannot be used as an enter transition.
        16 -> { (receiver as AnimatedContentTransitionScope<*>).slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(300)
        ) }
        17 -> { (receiver as AnimatedContentTransitionScope<*>).slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(300)
        ) }
        18 -> { (receiver as AnimatedContentTransitionScope<*>).slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(300)
        ) }
        19 -> { (receiver as NavArgumentBuilder).run { type = NavType.StringType } }
        20 -> { (receiver as NavArgumentBuilder).run {
            type = NavType.StringType
            defaultValue = ""
        } }
        21 -> { (receiver as NavArgumentBuilder).run {
            type = NavType.StringType
            defaultValue = ""
        } }
        // Boolean arguments default to false, so a route without the flag still resolves; id 23 is
        // identical.
        22 -> { (receiver as NavArgumentBuilder).run {
            type = NavType.BoolType
            defaultValue = false
        } }
        23 -> { (receiver as NavArgumentBuilder).run {
            type = NavType.BoolType
            defaultValue = false
        } }
        24 -> { fadeIn(animationSpec = tween(300)) }
        25 -> { fadeOut(animationSpec = tween(300)) }
        26 -> { (receiver as NavArgumentBuilder).run { type = NavType.StringType } }
        27 -> { (receiver as NavArgumentBuilder).run {
            type = NavType.StringType
            defaultValue = ""
        } }
        28 -> { (receiver as NavArgumentBuilder).run {
            type = NavType.StringType
            defaultValue = ""
        } }
        else -> { (receiver as NavArgumentBuilder).run {
            // Any id above 28, or any negative id, lands here and is treated as an optional string
            // argument, so a mistyped id fails only if its receiver is not a NavArgumentBuilder.
            type = NavType.StringType
            defaultValue = ""
        } }
    }
}
