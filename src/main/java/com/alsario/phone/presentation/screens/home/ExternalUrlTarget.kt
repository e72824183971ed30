package com.alsario.phone.presentation.screens.home

import app.util.NavigationTarget

/**
 * Открытие внешней ссылки.
 */
data class ExternalUrl(val url: String) : NavigationTarget()
