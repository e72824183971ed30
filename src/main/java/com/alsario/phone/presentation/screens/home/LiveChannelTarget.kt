package com.alsario.phone.presentation.screens.home

import app.util.NavigationTarget

/**
 * Переход к live-каналу с указанным id.
 */
data class LiveChannelTarget(val id: String) : NavigationTarget()
