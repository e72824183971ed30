/*
 * Where the plain search screen stands: no query yet, a search running, results found, nothing
 * found, or a failed search.
 */
package state

enum class SearchState {
    IDLE,
    SEARCHING,
    SUCCESS,
    EMPTY,
    ERROR,
}
