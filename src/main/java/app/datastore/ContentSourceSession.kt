/*
 * Pairs a ContentSource with an optional XuiConfig, which may be null.
 */
package app.datastore

import com.alsario.phone.domain.model.ContentSource
import com.alsario.phone.domain.model.XuiConfig

data class ContentSourceSession(
    val source: ContentSource,
    val xuiConfig: XuiConfig?,
)
