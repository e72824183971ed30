/*
 * Emits the profile switcher's rows into a LazyListScope: a keyed, typed items block sized to the
 * profile list, followed by an optional trailing add card. The key provider, the content-type
 * provider and the item-content object all receive the same profile list, so index i refers to the
 * same profile in each.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.presentation.screens.profile.ProfileAddCardItem

/** Builds the profile switcher's LazyRow: one card per profile, plus an add card while fewer than four profiles exist. */
class ProfileSwitcherRow(
    private val profiles: List<ManagedProfile>,
    private val selectedProfileId: Int,
    private val expandedProfileIds: Set<Int>,
    private val isCompact: Boolean,
    private val itemContent: (ManagedProfile) -> Unit,
    private val headerContent: (ManagedProfile) -> Unit,
    private val onSelectProfile: (ManagedProfile) -> Unit,
    private val onEditProfile: (ManagedProfile) -> Unit,
    private val onAddProfile: () -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        val profileKey = K6.c_2(10)
        val profileList = profiles
        val size = profileList.size
        val keyProvider = ProfileSwitcherItemsDefault1(profileKey, profileList)
        val contentTypeProvider = ProfileSwitcherItemsDefault2(profileList)
        val selectProfile = onSelectProfile
        val editProfile = onEditProfile
        val selectedId = selectedProfileId
        val expandedIds = expandedProfileIds
        val compact = isCompact
        val content = itemContent
        val header = headerContent
        // Emits size items, with the providers computing a key and a content type for each index.
        p1.items(
            size,
            keyProvider,
            contentTypeProvider,
            composableLambdaInstance(
                -1091073711,
                true,
                ProfileSwitcherItemsDefault3(profileList, selectedId, expandedIds, compact, content, header, selectProfile, editProfile)
            )
        )
        // The add card appears for 0 to 3 profiles. For example, 3 profiles give 4 items, while 4
        // or more give only the profile cards.
        if (profileList.size < 4) {
            val addProfile = onAddProfile
            // The fixed string key keeps the add card's identity stable as profile cards are added
            // or removed.
            p1.item(
                key = "add-profile",
                content = composableLambdaInstance(-844079366, true, ProfileAddCardItem(compact, addProfile))
            )
        }
    }
}
