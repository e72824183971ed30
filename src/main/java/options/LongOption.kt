/*
 * One choice of a list of whole-number options (a setting's duration or size, say): the value that
 * picking it stores.
 */
package options

/** An option whose pick stores [value]. */
class LongOption(val value: Long)
