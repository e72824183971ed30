/*
 * Wraps an integer status code with an optional message as a AlsaRioException.
 */
package com.alsario.phone.core.error

class ApiStatusException(val statusCode: Int, message: String?) : AlsaRioException(message)
