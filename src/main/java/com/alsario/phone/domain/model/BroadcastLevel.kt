/*
 * Declares the three announcement severities, in order from info to critical.
 */
package com.alsario.phone.domain.model

enum class BroadcastLevel { INFO, WARNING, CRITICAL }
