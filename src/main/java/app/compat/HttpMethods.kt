/*
 * Every method except GET and HEAD counts as having a body; matching is case-sensitive.
 */
package app.compat

fun hasRequestBody(method: String): Boolean {
    return method != "GET" && method != "HEAD"
}
