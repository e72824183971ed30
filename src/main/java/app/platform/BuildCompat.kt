/*
 * Reports platform levels from Build.VERSION. A preview build one level below a release also
 * qualifies when its codename sorts at or after the required one.
 */
package app.platform

import android.os.Build
import android.os.ext.SdkExtensions as ExtensionVersions
import java.util.Locale

object BuildCompat {

  init {
    // Looks up the extension versions on API 30 and later.
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 30) {
      ExtensionVersions.getExtensionVersion(30)
    }
    if (sdkInt >= 30) {
      ExtensionVersions.getExtensionVersion(31)
    }
    if (sdkInt >= 30) {
      ExtensionVersions.getExtensionVersion(33)
    }
    if (sdkInt >= 30) {
      ExtensionVersions.getExtensionVersion(1000000)
    }
  }

  @JvmStatic
  fun isPreviewAtLeast(
    requiredCodename: String,
    codename: String,
  ): Boolean {
    // A release build reports REL and never counts as a preview. Otherwise codenames compare
    // case-insensitively in dictionary order, so the codename "T" fails against "Tiramisu" because
    // it sorts first, while "Tiramisu" itself passes.
    return "REL" != codename &&
      codename.uppercase(Locale.ROOT).compareTo(requiredCodename.uppercase(Locale.ROOT)) >= 0
  }

  @JvmStatic
  fun isAndroid12OrLater(): Boolean {
    return (Build.VERSION.SDK_INT >= 31) ||
      (Build.VERSION.SDK_INT >= 30 && isPreviewAtLeast("S", Build.VERSION.CODENAME))
  }

  @JvmStatic
  fun isAndroid13OrLater(): Boolean {
    return (Build.VERSION.SDK_INT >= 33) ||
      (Build.VERSION.SDK_INT >= 32 && isPreviewAtLeast("Tiramisu", Build.VERSION.CODENAME))
  }
}
