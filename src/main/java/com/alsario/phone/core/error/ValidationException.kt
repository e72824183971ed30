/*
 * Validation error type: a AlsaRioException that never carries a message.
 */
package com.alsario.phone.core.error

class ValidationException protected constructor() : AlsaRioException()
