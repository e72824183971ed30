/*
 * Base type of the places a home banner can lead to. The home screen maps a HeroBannerItem to one
 * of its subclasses (ContentTarget, LiveChannelTarget, CategoryTarget, ExternalUrlTarget in
 * presentation/screens/home) and turns that into a navigation call or an external link.
 */
package app.util

/**
 * Where a banner tap leads. The subclasses live in the home screen's package, so this base is
 * abstract rather than sealed.
 */
abstract class NavigationTarget
