/*
 * A click action that forwards a fixed string to ReportIssueViewModel.select when invoked.
 */
package com.alsario.phone.presentation.components;

public final class SelectAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ReportIssueViewModel viewModel;
    public final String value;

    public SelectAction(ReportIssueViewModel viewModel, String value, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Both kinds make the same call, so kind does not change the result.
        switch (kind) {
            case 0:
                viewModel.select(value);
                return kotlin.Unit.INSTANCE;
            default:
                viewModel.select(value);
                return kotlin.Unit.INSTANCE;
        }
    }
}
