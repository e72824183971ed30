/*
 * Enumerates the two sources content can come from: INTERNAL and XUI.
 */
package com.alsario.phone.domain.model

enum class ContentSource { INTERNAL, XUI }
