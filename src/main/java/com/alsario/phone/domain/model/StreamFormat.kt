/*
 * Names the four stream formats a stream can be labelled with.
 */
package com.alsario.phone.domain.model

enum class StreamFormat { HLS, DASH, MP4, RTMP }
