/*
 * Distinguishes billing that repeats from a single one-time charge.
 */
package com.alsario.phone.domain.model

enum class BillingMode { RECURRING, ONE_TIME }
