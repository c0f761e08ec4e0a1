/*
 * Certificate source given as a file-system path.
 */
package ru.alneria.sdk

public data class CertificateFromFile(
    public val path: String,
) {
    public companion object
}
