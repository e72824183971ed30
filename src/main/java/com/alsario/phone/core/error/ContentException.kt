/*
 * Content error type: a AlsaRioException carrying no message text.
 */
package com.alsario.phone.core.error

class ContentException protected constructor() : AlsaRioException()
