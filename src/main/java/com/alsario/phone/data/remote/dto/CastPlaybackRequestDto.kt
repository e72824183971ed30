/*
 * Gson request body that asks for a Cast-ready stream of one link, optionally narrowed to a file
 * index and tied to an IGD link.
 */
package com.alsario.phone.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CastPlaybackRequestDto(
    @SerializedName("link_id") val linkId: Long,
    @SerializedName("file_idx") val fileIdx: Long? = null,
    @SerializedName("igd_link_id") val igdLinkId: Long? = null,
)
