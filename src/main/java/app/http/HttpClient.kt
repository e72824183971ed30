/*
 * The app's small JSON POST transport: the process-wide client held by HttpGateway and injected
 * into the application as kitHttpTransport (JsonPoster over OkHttp, HttpUrlClient as the default).
 */
package app.http

/** Posts a JSON body to a full URL, with an optional bearer token. */
interface HttpClient {
    /** Posts [jsonBody] to [path]; the status (-1 on transport failure) and the capped body. */
    fun post(path: String, jsonBody: String, bearerToken: String?): HttpResult

    /** Posts [jsonBody] to [path] and returns only the status, -1 on transport failure. */
    fun postStatus(path: String, jsonBody: String, bearerToken: String?): Int
}
