/*
 * Forwards ALPN calls to a SocketAdapter that adapterFactory builds lazily from the first matching
 * socket. The built adapter is then reused for every later socket.
 */
package app.tls

import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(
  val adapterFactory: ClearSearchAction,
) : SocketAdapter {
  private var delegate: SocketAdapter? = null

  override fun isSupportedSocket(sslSocket: SSLSocket): Boolean = adapterFactory.matchesSocket(sslSocket)

  override fun isApiSupported() = true

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
    getDelegate(
      sslSocket,
    )?.getSelectedProtocol(sslSocket)

  override fun configureProtocols(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<@JvmSuppressWildcards Protocol>,
  ) {
    getDelegate(sslSocket)?.configureProtocols(sslSocket, hostname, protocols)
  }

  /**
   * The lock keeps concurrent first calls from creating more than one delegate.
   */
  @Synchronized
  private fun getDelegate(sslSocket: SSLSocket): SocketAdapter? {
    // A socket the factory does not match gets null, so both forwarding calls do nothing for it.
    if (delegate == null && adapterFactory.matchesSocket(sslSocket)) {
      delegate = adapterFactory.create(sslSocket)
    }
    return delegate
  }
}
