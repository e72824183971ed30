/*
 * Why the backend refused to let playback go on: a connection limit, a notice to show, a PIN to
 * enter or a purchase to make. The player and drama screens stop playback and show the matching
 * dialog for each kind.
 */
package app.player

/** A refusal of playback; its subtypes carry what the dialog for it needs. */
internal sealed interface PlaybackBlock
