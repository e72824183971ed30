package com.alsario.phone.presentation.screens.home

import app.util.NavigationTarget

/**
 * Переход в категорию с указанным id.
 */
data class CategoryTarget(val id: String) : NavigationTarget()
