/*
 * User error type: message-less AlsaRioException with a protected constructor.
 */
package com.alsario.phone.core.error

class UserException protected constructor() : AlsaRioException()
