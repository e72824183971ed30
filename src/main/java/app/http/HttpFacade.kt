/*
 * Forwards both POST calls to the current HttpGateway.client on every call, so holders of one
 * facade keep working after the client is swapped.
 */
package app.http

/**
 * [HttpClient] that forwards every call to [HttpGateway.client] at invocation time, so it
 * picks up a replaced client.
 */
class HttpFacade : HttpClient {
    override fun post(path: String, jsonBody: String, bearerToken: String?): HttpResult =
        HttpGateway.client.post(path, jsonBody, bearerToken)

    override fun postStatus(path: String, jsonBody: String, bearerToken: String?): Int =
        HttpGateway.client.postStatus(path, jsonBody, bearerToken)
}
