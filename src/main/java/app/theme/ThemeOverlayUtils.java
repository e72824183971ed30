/*
 * Wraps a Context in a ContextThemeWrapper when the view's attributes name an overlay theme, then
 * layers the view's own theme attribute onto that wrapper.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Utility class for applying theme overlays to a Context.
 */
public abstract class ThemeOverlayUtils {
    public static final int[] themeAttrs = {android.R.attr.theme, 2130969909};
    public static final int[] overlayAttrs = {2130969447};

    /**
     * Applies a theme overlay to the supplied Context.
     *
     * @param context      The source Context.
     * @param attrs        The attribute set from the view being inflated.
     * @param defStyleAttr Default style attribute.
     * @param defStyleRes  Default style resource.
     * @return A new Context with the overlay theme applied, or the original Context if no overlay.
     */
    public static Context applyThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The overlay id comes from attrs, then the default style attribute and resource; 0 means
        // no overlay.
        TypedArray obtain = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeId = obtain.getResourceId(0, 0);
        obtain.recycle();
        // A context that already wraps the same theme id is returned as is, so repeated calls on
        // one context never stack wrappers.
        boolean isOverlay = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeId;
        if (themeId == 0 || isOverlay) {
            return context;
        }
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeId);
        obtain = context.obtainStyledAttributes(attrs, themeAttrs);
        int rawTheme = obtain.getResourceId(0, 0);
        int rawOverlay = obtain.getResourceId(1, 0);
        obtain.recycle();
        // android:theme (index 0) wins; the second attribute is used only when the first is
        // absent, and the chosen style is applied with force set to true on top of the overlay.
        if (rawTheme == 0) {
            rawTheme = rawOverlay;
        }
        if (rawTheme != 0) {
            wrapper.getTheme().applyStyle(rawTheme, true);
        }
        return wrapper;
    }
}
