/*
 * Extension forms of XuiResponses for panel responses and results: a successful body, a
 * successful list (empty when the panel sends none), or the data of a successful Result. Each
 * throws on failure, for runXui to turn into Result.Error.
 */
package xui

import app.data.playback.XuiResponses
import com.alsario.phone.domain.model.Result
import retrofit2.Response

/** The body of a successful response; throws on an HTTP error or an empty body. */
fun <T> Response<T>.requireXuiBody(): T = XuiResponses.requireXuiBody(this)

/** The list of a successful response, empty when the body is; throws on an HTTP error. */
fun <T> Response<List<T>>.requireXuiList(): List<T> = XuiResponses.requireXuiList(this)

/** The data of a successful Result; rethrows an error's exception. */
fun <T> Result<T>.requireSuccess(): T = XuiResponses.unwrapResult(this)
