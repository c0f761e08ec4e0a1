/*
 * Stateless marker type: every instance equals every other, shares one hash code and prints the
 * same text.
 */
package ru.alneria.sdk

/**
 * Системный сертификат.
 */
class SystemCertificate {
    override fun equals(other: Any?): Boolean {
        return other is SystemCertificate
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "SystemCertificate()"
    }

    companion object
}
