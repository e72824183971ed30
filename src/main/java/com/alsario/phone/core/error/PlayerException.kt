/*
 * Player error type: a message-less AlsaRioException with a protected constructor.
 */
package com.alsario.phone.core.error

class PlayerException protected constructor() : AlsaRioException()
