/*
 * Message-less AlsaRioException subtype whose only constructor is protected.
 */
package com.alsario.phone.core.error

class CacheException protected constructor() : AlsaRioException()
