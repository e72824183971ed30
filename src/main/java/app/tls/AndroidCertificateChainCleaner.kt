/*
 * Turns a server certificate chain into the chain that the platform trust manager extensions
 * validate for a hostname. A CertificateException from validation becomes an
 * SSLPeerUnverifiedException. Two cleaners are equal only when they share the same trust manager
 * instance.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import app.util.DeviceCardClickHandler
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class AndroidCertificateChainCleaner(
  val trustManager: X509TrustManager,
  val trustManagerExtensions: X509TrustManagerExtensions,
) : DeviceCardClickHandler() {
  override fun clean(
    hostname: String,
    chain: List<Certificate>,
  ): List<Certificate> {
    // The cast is unchecked, so the chain is expected to hold only X509Certificate entries.
    @Suppress("UNCHECKED_CAST")
    val certificates = (chain as List<X509Certificate>).toTypedArray()
    try {
      // The auth type is always passed as "RSA", and the result is the validated chain.
      return trustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
    } catch (ce: CertificateException) {
      val peerUnverifiedException = SSLPeerUnverifiedException(ce.message)
      // initCause keeps the original CertificateException for diagnosis.
      peerUnverifiedException.initCause(ce)
      throw peerUnverifiedException
    }
  }

  /**
   * This compares by identity, and hashCode uses identityHashCode of the same trust manager, so
   * the two stay consistent.
   */
  override fun equals(other: Any?): Boolean = other is AndroidCertificateChainCleaner && other.trustManager === trustManager

  override fun hashCode(): Int = System.identityHashCode(trustManager)
}
