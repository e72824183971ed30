package com.alsario.phone.presentation.screens.home

import app.util.NavigationTarget

/**
 * Переход к контенту с указанным id.
 */
data class ContentTarget(val id: String) : NavigationTarget()
