package com.alsario.phone.presentation.screens.home

import app.util.NavigationTarget

/**
 * Открытие внешней ссылки.
 */
data class ExternalUrlTarget(val url: String) : NavigationTarget()
