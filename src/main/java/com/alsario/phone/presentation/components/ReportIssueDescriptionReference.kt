/*
 * Forwards edited description text to ReportIssueViewModel.setDescription, which caps it at 1,000
 * characters.
 */
package com.alsario.phone.presentation.components

private class ReportIssueDescriptionReference(
        private val receiver: ReportIssueViewModel,
) : (String) -> Unit {
    override fun invoke(text: String) {
        receiver.setDescription(text)
    }
}
