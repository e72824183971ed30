/*
 * Holds the remote UI configuration as Gson reads it from JSON: player strategies, security check
 * switches, branding and phone-specific branding, VPN settings, stream URL rewrite rules and DNS
 * pin rules. Every parameter has a default, so Kotlin emits a no-argument constructor and keys
 * missing from the JSON keep these defaults.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * For branding fields, Gson accepts the snake_case key or any listed alternate key, such as
 * "phone_logo_url", on read, and writes only the first name. Security blocks default to on, except
 * unofficial installation. Branding defaults to null when absent. vpnConfigs defaults to an empty
 * list, while streamUrlRewrites and dnsPinRules stay null unless sent, so absent and empty can be
 * told apart for those two.
 */
data class UiConfigDto(
    @SerializedName("live_tv_player_strategy")
    val liveTvPlayerStrategy: String = "media3_with_mpv_fallback",
    @SerializedName("vod_player_strategy")
    val vodPlayerStrategy: String = "media3_with_mpv_fallback",
    @SerializedName("app_security_block_root")
    val appSecurityBlockRoot: Boolean = true,
    @SerializedName("app_security_block_hooking")
    val appSecurityBlockHooking: Boolean = true,
    @SerializedName("app_security_block_tamper")
    val appSecurityBlockTamper: Boolean = true,
    @SerializedName("app_security_block_debugger")
    val appSecurityBlockDebugger: Boolean = true,
    @SerializedName("app_security_block_unofficial_installation")
    val appSecurityBlockUnofficialInstallation: Boolean = false,
    @SerializedName(value = "brand_name", alternate = ["brandName"])
    val brandName: String? = null,
    @SerializedName(value = "android_phone_app_name", alternate = ["androidPhoneAppName", "phone_app_name"])
    val androidPhoneAppName: String? = null,
    @SerializedName(value = "brand_logo_url", alternate = ["brandLogoUrl"])
    val brandLogoUrl: String? = null,
    @SerializedName(value = "brand_splash_logo_url", alternate = ["brandSplashLogoUrl"])
    val brandSplashLogoUrl: String? = null,
    @SerializedName(value = "brand_splash_background", alternate = ["brandSplashBackground"])
    val brandSplashBackground: String? = null,
    @SerializedName(value = "android_phone_logo_url", alternate = ["androidPhoneLogoUrl", "phone_logo_url"])
    val androidPhoneLogoUrl: String? = null,
    @SerializedName(value = "android_phone_splash_logo_url", alternate = ["androidPhoneSplashLogoUrl", "phone_splash_logo_url"])
    val androidPhoneSplashLogoUrl: String? = null,
    @SerializedName(value = "android_phone_splash_background", alternate = ["androidPhoneSplashBackground", "phone_splash_background"])
    val androidPhoneSplashBackground: String? = null,
    @SerializedName("vpn_enabled")
    val vpnEnabled: Boolean = false,
    @SerializedName("wireguard_enabled")
    val wireguardEnabled: Boolean = false,
    @SerializedName("vpn_enforcement")
    val vpnEnforcement: String? = "optional",
    @SerializedName("vpn_configs")
    val vpnConfigs: List<VpnConfigDto> = emptyList(),
    @SerializedName("stream_url_rewrites")
    val streamUrlRewrites: List<StreamUrlRewriteRuleDto>? = null,
    @SerializedName("dns_pin_rules")
    val dnsPinRules: List<DnsPinRuleDto>? = null,
)
