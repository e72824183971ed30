/*
 * Re-invokes CategoryScreenKt.CategoryFilterChips with the captured filters, query, selection
 * callback and changed mask whenever Compose runs this block again. Both switch branches make the
 * same call, so the variant value does not change behaviour. The Integer argument is unboxed but
 * ignored.
 */
package com.alsario.phone.presentation.screens.category;

import com.alsario.phone.domain.model.CatalogFilters;

public final class CategoryContentLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int $$changed;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final CatalogFilters $filters;
    public final String $query;

    /**
     * The constructor order differs from the field order: i is the changed mask and i2 is the
     * variant.
     */
    public CategoryContentLambda(CatalogFilters catalogFilters, String str, kotlin.jvm.functions.Function1 function1, int i, int i2) {
        this.variant = i2;
        this.$filters = catalogFilters;
        this.$query = str;
        this.$onSelect = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit of the saved mask and passes it through updateChangedFlags,
                // so the repeated call gets the forced flag rather than the caller's original
                // flags.
                CategoryScreenKt.CategoryFilterChips(this.$filters, this.$query, this.$onSelect, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                CategoryScreenKt.CategoryFilterChips(this.$filters, this.$query, this.$onSelect, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
