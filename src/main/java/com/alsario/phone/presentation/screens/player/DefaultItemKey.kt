/*
 * Key function that returns null for every track item it receives.
 */
package com.alsario.phone.presentation.screens.player

object DefaultItemKey : (TrackItem) -> Any? {
    override fun invoke(item: TrackItem): Any? { return null }
}
