/*
 * Bundles profiles, the active profile id and the unlocked ids into one Triple.
 */
package com.alsario.phone.presentation.screens.profile

private fun combineProfileState(
    profiles: List<AppProfile>,
    activeId: Int,
    unlocked: Set<Int>,
) = Triple(profiles, activeId, unlocked)
