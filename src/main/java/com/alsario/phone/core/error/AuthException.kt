/*
 * A AlsaRioException with no message, behind a protected constructor.
 */
package com.alsario.phone.core.error

class AuthException protected constructor() : AlsaRioException()
