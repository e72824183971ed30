/*
 * Draws the label of one filter-option chip: the option's name, a middle dot, then its count. The
 * text is semibold when the captured selected flag is true. Unlike the chip with no filter choice,
 * this class does not decide selection itself; the caller passes it in as a boolean.
 */
package com.alsario.phone.presentation.screens.category;

import com.alsario.phone.domain.model.CatalogFilterOption;

public final class FilterOptionChipLabel implements kotlin.jvm.functions.Function2 {
    public final CatalogFilterOption $option;
    public final boolean $selected;

    public FilterOptionChipLabel(CatalogFilterOption catalogFilterOption, boolean z) {
        this.$option = catalogFilterOption;
        this.$selected = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the mask says nothing changed and the composer permits it.
        // Otherwise the text is rebuilt from the captured option.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1091114463, intValue, -1, "com.alsario.phone.presentation.screens.category.CategoryFilterChips.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CategoryScreen.kt:470)");
            }
            CatalogFilterOption catalogFilterOption = this.$option;
            // Example: an option named Action with count 12 shows "Action · 12". The count is
            // joined to the name by plain string concatenation, with no formatting.
            androidx.compose.material3.TextKt.Text__4IGK_g(catalogFilterOption.getName() + " \u00b7 " + catalogFilterOption.getCount(), null, 0L, 0L, null, this.$selected ? androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold() : androidx.compose.ui.text.font.FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131038);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
