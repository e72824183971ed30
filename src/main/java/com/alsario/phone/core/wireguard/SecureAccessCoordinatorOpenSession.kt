/*
 * Passes the policy's heartbeat interval and grace period, both in seconds, to tunnelController.c
 * and returns whatever it returns.
 */
package com.alsario.phone.core.wireguard

import com.alsario.phone.data.remote.dto.SecureSessionPolicyDto

internal suspend fun SecureAccessCoordinator.openSession(dto: SecureSessionPolicyDto) =
    tunnelController.c(
        heartbeatIntervalSeconds = dto.heartbeatIntervalSeconds,
        graceSeconds = dto.graceSeconds,
    )
