/*
 * Why the backend refused to let playback go on: a connection limit, a notice to show, a PIN to
 * enter, a purchase to make, or a plain refusal (RefusedResult, written in Java, which is why the
 * interface is not sealed). The player and drama screens stop playback and show the matching
 * dialog for each kind.
 */
package app.player

/** A refusal of playback; its subtypes carry what the dialog for it needs. */
interface PlaybackBlock
