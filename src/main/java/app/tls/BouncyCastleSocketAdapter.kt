/*
 * Reads and sets ALPN on BouncyCastle JSSE sockets through BCSSLSocket parameters. The API counts
 * as supported only when BouncyCastleSupport reports it available.
 */
package app.tls

import C7.BouncyCastleSupport
import C7.Platform
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
  companion object {
    @JvmField
    val FACTORY = ApplicationComponent()
  }

  override fun isSupportedSocket(sslSocket: SSLSocket) = false

  override fun isApiSupported(): Boolean = BouncyCastleSupport.available

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // This cast assumes a BCSSLSocket, and an empty protocol is reported as null.
    return (sslSocket as BCSSLSocket).applicationProtocol?.takeIf { it.isNotEmpty() }
  }

  override fun configureProtocols(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<@JvmSuppressWildcards Protocol>,
  ) {
    if (isSupportedSocket(sslSocket)) {
      val bcSocket = sslSocket as BCSSLSocket
      val sslParameters = bcSocket.parameters
      sslParameters.applicationProtocols = Platform.toAlpnList(protocols).toTypedArray()
      // The edited parameters are assigned back so that they apply to the socket.
      bcSocket.parameters = sslParameters
    }
  }
}
