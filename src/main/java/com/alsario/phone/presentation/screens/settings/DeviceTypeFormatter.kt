/*
 * Turns a raw device type string into a display label inside Compose, with a fallback to the raw
 * value when the type is not one of the known ones.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.runtime.Composable
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource

/**
 * Matching ignores case because the input is lowercased first, so "Android_TV" and "tv" both get
 * the TV label, and several aliases share one label.
 */
@Composable
fun formatDeviceType(deviceType: String): String = when (deviceType.lowercase()) {
    "mobile", "phone" -> overridableStringResource(AppResources.string.device_type_phone)
    "tablet" -> overridableStringResource(AppResources.string.device_type_tablet)
    "android" -> overridableStringResource(AppResources.string.profile_device_type_android)
    "tv", "android_tv" -> overridableStringResource(AppResources.string.device_type_tv)
    "ios" -> overridableStringResource(AppResources.string.profile_device_type_ios)
    "web", "browser" -> overridableStringResource(AppResources.string.device_type_web)
    "macos" -> overridableStringResource(AppResources.string.profile_device_type_macos)
    "windows" -> overridableStringResource(AppResources.string.profile_device_type_windows)
    else -> deviceType.replaceFirstChar { it.uppercase() }
}
