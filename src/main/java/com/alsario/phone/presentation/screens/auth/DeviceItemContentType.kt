/*
 * Builds a content-type lambda that reads devices[index], always returning null.
 */
package com.alsario.phone.presentation.screens.auth

import com.alsario.phone.domain.model.Device

internal fun deviceItemContentType(devices: List<Device>): (Int) -> Any? = { index ->
    devices[index]
    null
}
