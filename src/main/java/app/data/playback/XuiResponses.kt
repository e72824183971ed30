/*
 * Turns Retrofit responses and Result values into plain data, throwing IllegalStateException on
 * HTTP failure or while loading.
 */
package app.data.playback

import com.alsario.phone.domain.model.Result

import retrofit2.Response

object XuiResponses {
    fun requireXuiBody(response: Response<*>): Any =
        if (!response.isSuccessful) {
            error("XUI request failed with HTTP ${response.code()}")
        } else {
            response.body() ?: error("Empty XUI response")
        }

    fun requireXuiList(response: Response<*>): List<*> =
        if (!response.isSuccessful) {
            error("XUI request failed with HTTP ${response.code()}")
        } else {
            (response.body() as List<*>?).orEmpty()
        }

    /**
     * Error results rethrow their own exception unchanged.
     */
    fun unwrapResult(result: Result<*>): Any? =
        when (result) {
            is Result.Success -> result.data
            is Result.Error -> throw result.exception
            Result.Loading -> error("Result is still loading")
        }
}
