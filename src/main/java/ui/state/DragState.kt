/*
 * Each drag value is its own Compose state, so readers recompose only for the values they read.
 */
package ui.state

import androidx.compose.runtime.mutableStateOf

class DragState {
    val pointerCount = mutableStateOf(0)
    val offsetX = mutableStateOf(0f)
    val offsetY = mutableStateOf(0f)
    val velocityX = mutableStateOf(0f)
    val velocityY = mutableStateOf(0f)
}
