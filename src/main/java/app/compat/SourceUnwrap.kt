/*
 * Walks through wrapped sources recursively to the innermost typed one and returns its type; any
 * other node gives null.
 */
package app.compat

import app.reflect.ClassRef
import app.source.SourceNode
import app.source.TypedSource
import app.source.wrapped.WrappedSource

fun SourceNode.unwrapSource(): ClassRef<*>? = when (this) {
    is TypedSource -> type
    is WrappedSource -> source.unwrapSource()
    else -> null
}
