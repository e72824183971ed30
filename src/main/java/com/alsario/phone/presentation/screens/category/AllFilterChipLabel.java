/*
 * Draws the text of the chip that stands for no filter choice. The label comes from
 * overridableStringResource with category_filter_all. It is semibold when the captured selected id
 * is null and normal weight otherwise.
 */
package com.alsario.phone.presentation.screens.category;

public final class AllFilterChipLabel implements kotlin.jvm.functions.Function2 {
    public final String $selectedId;

    public AllFilterChipLabel(String str) {
        this.$selectedId = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of the changed mask equal 2 and the
        // composer allows skipping. In every other case the label is drawn again.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1969688856, intValue, -1, "com.alsario.phone.presentation.screens.category.CategoryFilterChips.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CategoryScreen.kt:449)");
            }
            // Only null counts as nothing selected; an empty-string id is not null, so this chip
            // would then be drawn at normal weight.
            boolean allSelected = this.$selectedId == null;
            String label = com.alsario.phone.core.apptext.RemoteTextKt.overridableStringResource(composer, com.alsario.phone.AppResources.string.category_filter_all);
            androidx.compose.ui.text.font.FontWeight fontWeight = allSelected ? androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold() : androidx.compose.ui.text.font.FontWeight.Companion.getNormal();
            // Only the label and the font weight are given explicitly. Colour, size and the other
            // styling use Text's defaults, passed as zero or null placeholders.
            androidx.compose.material3.TextKt.Text__4IGK_g(label, null, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131038);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
