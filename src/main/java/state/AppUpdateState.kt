/*
 * The steps of one app-update check as the app repository's flow reports them: the check is
 * running, a newer build is described by the server's version response, or there is nothing to
 * install (also the outcome of a failed check).
 */
package state

import com.alsario.phone.data.remote.dto.VersionCheckResponseDto

sealed class AppUpdateState {
    /** The request to the server is in flight. */
    class Checking : AppUpdateState()

    /** The server answered; [info] is its version response. */
    class Available(val info: VersionCheckResponseDto) : AppUpdateState()

    /** No update to offer: the request failed or came back empty. */
    class None : AppUpdateState()
}
