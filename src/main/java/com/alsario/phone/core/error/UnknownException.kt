/*
 * Catch-all AlsaRioException subtype without a message, protected constructor.
 */
package com.alsario.phone.core.error

class UnknownException protected constructor() : AlsaRioException()
