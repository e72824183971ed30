/*
 * Draws the search field's placeholder: the overridable search_for_content string in
 * ThemeColors.lightGray. One stateless INSTANCE is shared, and CategoryComposableSingletons wraps
 * it under the same key that this class passes to traceEventStart.
 */
package com.alsario.phone.presentation.screens.category;

public final class SearchPlaceholderLambda implements kotlin.jvm.functions.Function2 {
    public static final SearchPlaceholderLambda INSTANCE = new SearchPlaceholderLambda();

    public SearchPlaceholderLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the mask marks it unchanged and the composer allows
        // skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-403032127, intValue, -1, "com.alsario.phone.presentation.screens.category.ComposableSingletons$CategoryScreenKt.lambda-1.<anonymous> (CategoryScreen.kt:114)");
            }
            // Colour is passed as the third argument. All other styling is left at Text's
            // defaults.
            androidx.compose.material3.TextKt.Text__4IGK_g(com.alsario.phone.core.apptext.RemoteTextKt.overridableStringResource(composer, com.alsario.phone.AppResources.string.search_for_content), null, com.alsario.phone.presentation.theme.ThemeColors.lightGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
