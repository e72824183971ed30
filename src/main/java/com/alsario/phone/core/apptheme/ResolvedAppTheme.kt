/*
 * The theme entries the theme manager publishes are the CMS themes of the user as the repository
 * maps them (key, label, tier, enabled, order); the theme list UI reads them as AppTheme.
 */
package com.alsario.phone.core.apptheme

import com.alsario.phone.domain.model.AppTheme

/** A theme of the user's theme list, as CmsRepository.getMyThemes returns it. */
typealias ResolvedAppTheme = AppTheme
