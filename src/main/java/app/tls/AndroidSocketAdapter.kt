/*
 * Reads and sets ALPN on Android platform TLS sockets, using the standard SSLParameters on API
 * level 29 and above. configureProtocols turns the protocol list into ALPN names and writes them
 * into the socket's parameters. An IllegalArgumentException raised along the way is rethrown as
 * IOException.
 */
package app.tls

import A3.SocketChecks
import C7.Platform
import android.net.ssl.SSLSockets
import java.io.IOException
import javax.net.ssl.SSLSocket

/**
 * Modern Android platform adapter using standard [javax.net.ssl.SSLParameters].
 */
class AndroidSocketAdapter : SocketAdapter {

  override fun isSupportedSocket(sslSocket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(sslSocket)

  override fun isApiSupported(): Boolean = Platform.isAndroid && android.os.Build.VERSION.SDK_INT >= 29

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // An empty negotiated protocol is reported as null, the same as none.
    return sslSocket.applicationProtocol?.takeIf { it.isNotEmpty() }
  }

  override fun configureProtocols(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<@JvmSuppressWildcards Protocol>,
  ) {
    try {
      sslSocket.configureAlpn(protocols)
    } catch (e: IllegalArgumentException) {
      // Callers of configureProtocols only have to handle IOException, with the original exception
      // kept as its cause.
      throw IOException("Android internal error", e)
    }
  }

  /**
   * Sets the ALPN protocols through the socket's [javax.net.ssl.SSLParameters].
   */
  private fun SSLSocket.configureAlpn(protocols: List<Protocol>) {
    SocketChecks.checkOpen(this)

    val sslParameters = this.sslParameters
    val protocolNames = Platform.toAlpnList(protocols).toTypedArray()

    sslParameters.applicationProtocols = protocolNames
    // The edited parameters take effect only once they are assigned back to the socket.
    this.sslParameters = sslParameters
  }
}
