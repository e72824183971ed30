/*
 * One entry of a panel's get_live_categories, get_vod_categories or get_series_categories list.
 */
package app.xtream

import com.google.gson.annotations.SerializedName

data class XtreamCategoryDto(
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("category_name") val categoryName: String? = null,
)
