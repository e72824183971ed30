/*
 * Abstract root of these error types; message defaults to null for Exception.
 */
package com.alsario.phone.core.error

abstract class AlsaRioException(message: String? = null) : Exception(message)
