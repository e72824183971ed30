/*
 * Defines the shared compile-time constant MAX_PROFILE_ID, fixed at 4.
 */
package com.alsario.phone.domain.model

const val MAX_PROFILE_ID = 4
