/*
 * Turns Retrofit responses and Result values into plain data, throwing IllegalStateException on
 * HTTP failure or while loading.
 */
package app.data.playback

import com.alsario.phone.domain.model.Result

import retrofit2.Response

object XuiResponses {
    fun <T> requireXuiBody(response: Response<T>): T =
        if (!response.isSuccessful) {
            error("XUI request failed with HTTP ${response.code()}")
        } else {
            response.body() ?: error("Empty XUI response")
        }

    fun <T> requireXuiList(response: Response<List<T>>): List<T> =
        if (!response.isSuccessful) {
            error("XUI request failed with HTTP ${response.code()}")
        } else {
            response.body().orEmpty()
        }

    /**
     * Error results rethrow their own exception unchanged.
     */
    fun <T> unwrapResult(result: Result<T>): T =
        when (result) {
            is Result.Success -> result.data
            is Result.Error -> throw result.exception
            Result.Loading -> error("Result is still loading")
        }
}
