/*
 * The common type of the session outcomes that ApiErrorParser reads from an error response:
 * session.AuthLost, session.Suspended, session.ConnectionLimit and session.Revoked. They live in
 * package session, so the type is abstract rather than sealed.
 */
package app.util

/** A typed session outcome parsed from a non-2xx response. */
abstract class SessionResult
