/*
 * Reads and sets ALPN through the Conscrypt static API, but only for sockets that Conscrypt
 * recognises. Support depends on ConscryptSupport being available.
 */
package app.tls

import C7.ConscryptSupport
import C7.Platform
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {
  companion object {
    @JvmField
    val FACTORY = DramaFeedState()
  }

  override fun isSupportedSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

  override fun isApiSupported(): Boolean {
    return ConscryptSupport.available
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // A socket that is not from Conscrypt yields null instead of failing.
    return if (isSupportedSocket(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null
  }

  override fun configureProtocols(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<@JvmSuppressWildcards Protocol>,
  ) {
    if (isSupportedSocket(sslSocket)) {
      // Session tickets are turned on for the socket together with the ALPN protocol list.
      Conscrypt.setUseSessionTickets(sslSocket, true)
      Conscrypt.setApplicationProtocols(sslSocket, Platform.toAlpnList(protocols).toTypedArray())
    }
  }
}
