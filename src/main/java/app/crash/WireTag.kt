/*
 * The key of one protobuf field as ProtoReader.readTag decodes it: the field number and the wire
 * type that tells how its value is encoded.
 */
package app.crash

/**
 * One field key: [fieldNumber] (1 or more) and [wireType] (0 varint, 1 fixed 64-bit,
 * 2 length-delimited, 5 fixed 32-bit).
 */
data class WireTag(val fieldNumber: Int, val wireType: Int)
