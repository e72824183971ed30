/*
 * Routes one function object either to the resume-time reload or to category selection, chosen by
 * the action fixed at construction. A wrong argument type throws a ClassCastException.
 */
package com.alsario.phone.presentation.screens.livetv

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/** Live TV screen callbacks: [action] 0 reloads the personal lists on resume, any other value selects a category. */
class LiveTVActions(private val viewModel: LiveTVViewModel, private val action: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any = when (action) {
        0 -> (arg as LifecycleResumePauseEffectScope).run {
            viewModel.loadPersonalLists()
            // The resume effect must end by returning this result. The empty block means pausing
            // does nothing.
            onPauseOrDispose { }
        }
        else -> {
            viewModel.selectCategory(arg as String)
            Unit
        }
    }
}
