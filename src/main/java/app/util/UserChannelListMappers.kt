/*
 * Maps the personal channel-list DTOs of the API into domain lists: a list keeps its id, name,
 * position and channel count, and a list's detail also carries its channels in their saved order.
 */
package app.util

import com.alsario.phone.data.remote.dto.UserChannelListDetailDto
import com.alsario.phone.data.remote.dto.UserChannelListDto
import com.alsario.phone.domain.model.UserChannelList
import com.alsario.phone.domain.model.UserChannelListDetail
import com.alsario.phone.domain.model.UserChannelListEntry

/** One channel list, field for field. */
fun UserChannelListDto.toDomain(): UserChannelList =
    UserChannelList(id = id, name = name, sortOrder = sortOrder, channelCount = channelCount)

/** One channel list with its channels, ordered by ascending sortOrder; a null list is empty. */
fun UserChannelListDetailDto.toDomain(): UserChannelListDetail =
    UserChannelListDetail(
        list = UserChannelList(id = id, name = name, sortOrder = sortOrder, channelCount = channelCount),
        channels = channels.orEmpty()
            .map { UserChannelListEntry(it.mediaContentId, it.title, it.imageUrl, it.sortOrder) }
            .sortedBy { it.sortOrder },
    )
