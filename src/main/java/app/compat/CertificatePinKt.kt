/*
 * Produces a pin string from the SHA-256 hash of a certificate's encoded public key.
 */
package app.compat

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.security.cert.X509Certificate

fun toPin(certificate: X509Certificate): String = "sha256/${certificate.publicKeySha256().base64()}"

fun X509Certificate.publicKeySha256(): ByteString =
    publicKey.encoded.toByteString().sha256()
