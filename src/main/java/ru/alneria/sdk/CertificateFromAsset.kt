/*
 * Certificate source given as a path to an app asset.
 */
package ru.alneria.sdk

public data class CertificateFromAsset(
    public val path: String,
) {
    public companion object
}
