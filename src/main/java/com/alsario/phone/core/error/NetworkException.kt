/*
 * Network error type: a AlsaRioException created without any message.
 */
package com.alsario.phone.core.error

class NetworkException protected constructor() : AlsaRioException()
