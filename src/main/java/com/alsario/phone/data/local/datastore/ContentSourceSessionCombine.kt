/*
 * Builds the session value that pairs the selected content source with its XUI config.
 */
package com.alsario.phone.data.local.datastore

import com.alsario.phone.domain.model.ContentSource
import com.alsario.phone.domain.model.XuiConfig
import app.datastore.ContentSourceSession

// The XUI config only counts while XUI is the selected source.
internal fun combineContentSourceSession(source: ContentSource, config: XuiConfig?): ContentSourceSession {
    return ContentSourceSession(
        source,
        config.takeIf { source == ContentSource.XUI },
    )
}
