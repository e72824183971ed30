/*
 * Ties each cast failure kind to one string resource, so showing its error needs only messageRes
 * and no lookup of its own.
 */
package com.alsario.phone.domain.model

import com.alsario.phone.R

/**
 * Reason a cast request failed; [messageRes] is the string resource describing it.
 */
enum class CastFailure(val messageRes: Int) {
    SERVER_UNSUPPORTED(R.string.cast_error_server_unsupported),
    DRM(R.string.cast_error_drm),
    STREAM_UNCASTABLE(R.string.cast_error_stream_uncastable),
    GENERIC(R.string.cast_error_generic),
}
