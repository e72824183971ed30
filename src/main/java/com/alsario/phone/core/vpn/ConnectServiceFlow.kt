package com.alsario.phone.core.vpn

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

// Suspends until the OpenVPN service is bound.
internal suspend fun OpenVpnController.awaitService() =
    service.filterNotNull().first()
