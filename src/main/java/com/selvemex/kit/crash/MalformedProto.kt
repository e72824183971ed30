package com.selvemex.kit.crash

/** Thrown when wire bytes are inconsistent: a varint or length runs past the region, or a tag or wire type is invalid. */
internal class MalformedProto : Exception()
