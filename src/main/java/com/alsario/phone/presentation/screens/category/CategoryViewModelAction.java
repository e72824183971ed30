/*
 * Wraps one of three CategoryViewModel actions as a no-argument callback: variant 0 clears the
 * query and searches again, 1 refreshes, and any other value calls loadCategory.
 */
package com.alsario.phone.presentation.screens.category;

public final class CategoryViewModelAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final CategoryViewModel $viewModel;

    public CategoryViewModelAction(CategoryViewModel categoryViewModel, int i) {
        this.variant = i;
        this.$viewModel = categoryViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                CategoryViewModel categoryViewModel = this.$viewModel;
                // Order matters here: the query is emptied first, so performSearch runs after the
                // reset.
                categoryViewModel.updateSearchQuery("");
                categoryViewModel.performSearch();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.$viewModel.refresh();
                return kotlin.Unit.INSTANCE;
            default:
                this.$viewModel.loadCategory();
                return kotlin.Unit.INSTANCE;
        }
    }
}
