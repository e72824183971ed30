/*
 * Forwards a chosen personal list id, which may be null, to the view model.
 */
package com.alsario.phone.presentation.screens.livetv

internal class PersonalListSelector(
    private  val viewModel: LiveTVViewModel): ((Long?) -> Unit) {
    override fun invoke(listId: Long?) {
        viewModel.selectPersonalList(listId) } }
