/*
 * Reads the platform's default trust managers and writes each accepted X.509 issuer as a PEM block
 * into one byte array. Any exception is logged and yields null instead of partial data.
 */
package ru.alneria.sdk

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal object SslCertificatesHelper {
    // Collects the system's trusted issuer certificates as concatenated PEM blocks.
    @JvmStatic
    fun getCertificates(): ByteArray? {
        val bytes = ByteArrayOutputStream()
        // The newline after BEGIN and the one before END put each base64 body on its own line, so
        // the blocks concatenate into valid PEM.
        val beginCertificateMarker = "-----BEGIN CERTIFICATE-----\n".toByteArray()
        val endCertificateMarker = "\n-----END CERTIFICATE-----\n".toByteArray()

        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory fall back to the system's default trust store.
            trustManagerFactory.init(null as KeyStore?)
            var totalCount = 0

            for (trustManager in trustManagerFactory.trustManagers) {
                if (trustManager is X509TrustManager) {
                    for (certificate in trustManager.acceptedIssuers) {
                        bytes.write(beginCertificateMarker)
                        // NO_WRAP gives one unbroken base64 line between the PEM markers.
                        val base64 = Base64.encode(certificate.encoded, Base64.NO_WRAP)
                        bytes.write(base64)
                        bytes.write(endCertificateMarker)
                        ++totalCount
                    }
                }
            }

            Logger.i("Loading $totalCount system certificates")

            // With no X509 trust managers or no issuers, the result is an empty array, not null.
            return bytes.toByteArray()
        } catch (e: Exception) {
            Logger.e("Failed to load system certificates", e)
            return null
        }
    }
}
