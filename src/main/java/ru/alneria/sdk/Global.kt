/*
 * Declares native entry points that build a Context from application, HTTP, logging, vendor, key
 * and consent settings, and that fetch the memory, locale and HTTP-cache managers tied to a given
 * Context.
 */
package ru.alneria.sdk

internal object Global {
    @JvmStatic
    external fun `$createContext`(
        applicationContext: Any,
        appInfo: VendorAppInfo,
        httpOptions: HttpOptions,
        logOptions: LogOptions,
        vendorConfig: VendorConfig,
        keySource: KeySource?,
        dataCollectionConsent: PersonalDataCollectionConsent?,
    ): Context

    @JvmStatic
    external fun getSystemMemoryManager(context: Context): SystemMemoryManager

    @JvmStatic
    external fun getLocaleManager(context: Context): LocaleManager

    @JvmStatic
    external fun getHttpCacheManager(context: Context): HttpCacheManager
}
