/*
 * Default list: system certificates first, then one bundled PEM asset.
 */
package ru.alneria.sdk

public val Certificate.Companion.default: List<Certificate> get() = listOf(Certificate(SystemCertificate()), Certificate(CertificateFromAsset("ru.alneria.sdk/cert-ru.pem")))
