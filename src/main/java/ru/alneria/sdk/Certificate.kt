/*
 * Tagged union over three certificate sources: the system store, a file, or an asset. Each public
 * constructor pairs the wrapped value with a fixed index (0, 1 or 2), and match, the is- and
 * getAs- accessors, equals and hashCode all branch on that index. Callers either pass three
 * handlers to match or test a variant and then read it.
 */
package ru.alneria.sdk

/**
 * Универсальный способ получения сертификата.
 */
public class Certificate private constructor(
    public val `value`: Any?,
    private val index: Byte,
) {
    public constructor(system: SystemCertificate) : this(system, 0)

    public constructor(fromFile: CertificateFromFile) : this(fromFile, 1)

    public constructor(fromAsset: CertificateFromAsset) : this(fromAsset, 2)

    /**
     * Calls exactly one handler, picked by index, and returns its result; the public constructors
     * only set 0, 1 or 2, so the else branch cannot be reached through them.
     */
    public fun <T> match(
        system: (SystemCertificate) -> T,
        fromFile: (CertificateFromFile) -> T,
        fromAsset: (CertificateFromAsset) -> T,
    ): T = when (this.index) {
        (0).toByte() -> system(this.value as SystemCertificate)
        (1).toByte() -> fromFile(this.value as CertificateFromFile)
        (2).toByte() -> fromAsset(this.value as CertificateFromAsset)
        else -> throw RuntimeException("Invalid variant index")
    }

    public fun isSystem(): Boolean = this.index == (0).toByte()

    /**
     * Returns null for any other variant instead of throwing, unlike match.
     */
    public fun getAsSystem(): SystemCertificate? = if (this.index == (0).toByte()) this.value as SystemCertificate? else null

    public fun isFromFile(): Boolean = this.index == (1).toByte()

    public fun getAsFromFile(): CertificateFromFile? = if (this.index == (1).toByte()) this.value as CertificateFromFile? else null

    public fun isFromAsset(): Boolean = this.index == (2).toByte()

    public fun getAsFromAsset(): CertificateFromAsset? = if (this.index == (2).toByte()) this.value as CertificateFromAsset? else null

    override fun toString(): String = "Certificate($value)"

    override fun hashCode(): Int {
        // Index is hashed first, so different variants holding equal values usually hash apart.
        var result = index.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Certificate) return false
        // Equal only when both the variant and the wrapped value match.
        return this.index == other.index &&
            this.value == other.value
    }

    public companion object
}
