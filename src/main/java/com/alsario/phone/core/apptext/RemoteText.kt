/*
 * Resolves string resources in Compose, swapping in a remote text keyed by resource entry name
 * when one is provided through a composition local. The bundled string is always computed first
 * and is returned whenever no usable override exists or the override cannot be formatted like it.
 */
package com.alsario.phone.core.apptext

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

/**
 * The map is empty by default, so overrides apply only beneath a provider.
 */
val LocalStringOverrides = staticCompositionLocalOf<Map<String, String>> { emptyMap() }

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun overridableStringResource(@StringRes id: Int): String {
    val default = stringResource(id)
    val overrides = LocalStringOverrides.current
    if (overrides.isEmpty()) return default
    val key = overrideKeyFor(id) ?: return default
    val override = overrides[key]
    val normalized = if (override.isNullOrBlank()) null else override
    return when {
        normalized == null -> default
        // If the bundled text has format specifiers, the override must accept its argument types:
        // override "Hi %d" against "Hello %s" is rejected.
        !isFormatCompatible(normalized, default) -> default
        else -> normalized
    }
}

/** The same lookup written on the id, as in `R.string.retry.overridableStringResource()`. */
@Composable
@JvmName("overridableStringResourceOfId")
fun @receiver:StringRes Int.overridableStringResource(): String = overridableStringResource(this)

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun overridableStringResource(@StringRes id: Int, vararg args: Any): String {
    val default = stringResource(id, *args)
    val overrides = LocalStringOverrides.current
    if (overrides.isEmpty()) return default
    val key = overrideKeyFor(id) ?: return default
    val override = overrides[key]
    if (override.isNullOrBlank()) return default
    // Any formatting exception, such as too few arguments, returns the bundled text.
    return runCatching { override.format(*args) }.getOrElse { default }
}

@SuppressLint("DiscouragedApi")
@Composable
private fun overrideKeyFor(@StringRes id: Int): String? {
    val context = LocalContext.current
    // An id with no entry name throws, which gives null and keeps the default.
    return runCatching { context.resources.getResourceEntryName(id) }.getOrNull()
}

private val formatSpecifierRegex = Regex("%(?:(\\d+)\\$)?[-#+ 0,(]*\\d*(?:\\.\\d+)?([a-zA-Z%])")

private fun isFormatCompatible(override: String, fallback: String): Boolean {
    if ('%' !in fallback) return true
    val args = mutableMapOf<Int, Any>()
    var autoIndex = 0
    formatSpecifierRegex.findAll(fallback).forEach { match ->
        val conversion = match.groupValues[2]
        if (conversion == "%" || conversion == "n") return@forEach
        // Converts the 1-based "%2$s" index to 0, while unindexed specifiers count up separately.
        val explicitIndex = match.groupValues[1].toIntOrNull()?.minus(1)
        val index = explicitIndex ?: autoIndex++
        args[index] = when (conversion.lowercase()) {
            "d", "o", "x" -> 0
            "f", "e", "g", "a" -> 0.0
            "b" -> false
            "c" -> 'a'
            else -> ""
        }
    }
    val maxIndex = args.keys.maxOrNull() ?: -1
    val orderedArgs = Array(maxIndex + 1) { index -> args[index] }
    // Uses dummy arguments typed by conversion, so "%1$s has %2$d" gives ["", 0]. An unmapped
    // conversion such as %tY makes this fail.
    val fallbackValid = runCatching { fallback.format(*orderedArgs) }.isSuccess
    if (!fallbackValid) {
        val overrideIndices = formatSpecifierRegex.findAll(override)
            .mapNotNull { match -> match.groupValues[1].toIntOrNull() }
            .toSet()
        val fallbackIndices = formatSpecifierRegex.findAll(fallback)
            .mapNotNull { match -> match.groupValues[1].toIntOrNull() }
            .toSet()
        // When the dummies cannot format the bundled string, only the sets of explicit argument
        // numbers are compared.
        return overrideIndices == fallbackIndices
    }
    return runCatching { override.format(*orderedArgs) }.isSuccess
}
