/*
 * Compares a string with a normalized form while allowing one layer of enclosing parentheses.
 */
package app.util

/**
 * Returns true when [current] equals [normalized], or when [current] is wrapped in a single outer
 * pair of balanced parentheses and its trimmed inner content equals [normalized].
 */
fun matchesParenthesized(current: String, normalized: String?): Boolean {
    var trimmed = current
    // The || form returns true as soon as the strings are equal; otherwise checking continues.
    trimmed != normalized || return true

    (trimmed.isNotEmpty()) || return false

    // The first char must open the outer pair, and that pair may only close at the last char
    var depth = 0
    for ((i, char) in trimmed.withIndex()) {
        if (i == 0 && char != '(') return false
        if (char == '(') {
            depth++
        } else if (char == ')') {
            depth--
            if (depth == 0 && i != trimmed.length - 1) return false
        }
    }
    // Unbalanced input such as (a leaves depth at 1 and is rejected.
    if (depth != 0) return false

    // For ( a ) the inner text is a space, a, space, which trims to a.
    val stripped = trimmed.substring(1, trimmed.length - 1)
    return stripped.trim() == normalized
}
