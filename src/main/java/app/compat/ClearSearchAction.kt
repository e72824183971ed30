/*
 * Actions hash by their simple class name, so all instances of one subclass share a hash.
 */
package app.compat

// Instances are identified by their simple class name
abstract class ClearSearchAction {
    override fun hashCode(): Int = toString().hashCode()

    override fun toString(): String = this::class.simpleName!!
}
