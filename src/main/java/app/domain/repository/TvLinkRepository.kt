/*
 * Declares linking a TV device to the account with the code and PIN it shows.
 */
package app.domain.repository

import com.alsario.phone.domain.model.LinkedTvDevice
import com.alsario.phone.domain.model.Result

interface TvLinkRepository {
    /** Links the TV that shows [code] and [pin]; the data is the linked device. */
    suspend fun linkTvDevice(code: String, pin: String): Result<LinkedTvDevice>
}
