/*
 * Fixes the set of user roles at three enum values.
 */
package com.alsario.phone.domain.model

enum class UserRole { ADMIN, RESELLER, END_USER }
