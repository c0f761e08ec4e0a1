/*
 * Holds the process-wide SDK context: initialize builds it once, setting up logging, the UI-thread
 * default executor, the native library, the low-memory handler and an update check, while context
 * returns it or throws if initialize never ran.
 */
package ru.alneria.sdk

import kotlin.jvm.JvmStatic
import ru.alneria.sdk.platform.LowMemoryHandler
import ru.alneria.sdk.platform.UiThreadExecutor
import ru.alneria.sdk.update.UpdateGlobal

object DGis {
  private var sdkContext: Context? = null
  private val lowMemoryHandler = LowMemoryHandler()

  /// Infrastructure
  @JvmStatic
  @JvmOverloads
  fun initialize(appContext: android.content.Context,
                 httpOptions: HttpOptions = HttpOptions(),
                 logOptions: LogOptions = LogOptions(LogLevel.WARNING),
                 vendorConfig: VendorConfig = VendorConfig(),
                 keySource: KeySource = KeySource(KeyFromAsset("dgissdk.key")),
                 dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED): Context {
    // Later calls skip all setup and return the first context, ignoring their arguments.
    if (sdkContext == null) {
      Logger.init(logOptions)
      ru.alneria.sdk.defaultExecutor = UiThreadExecutor
      globalApplicationContext = appContext
      // Loaded before the context is created and before any update check runs.
      System.loadLibrary("dgisfull-5.2.1")

      sdkContext = Global.`$createContext`(appContext, getAppInfo(appContext), httpOptions, logOptions, vendorConfig, keySource, dataCollectConsent)

      lowMemoryHandler.register(appContext)
      // Uses the context just created, so it must follow the assignment above.
      UpdateGlobal.getPackageManager(sdkContext!!).checkForUpdates()
    }

    return sdkContext!!
  }

  @JvmStatic
  fun context() : Context {
    return sdkContext ?: throw RuntimeException(
        "you need initialize DGis SDK first")
  }

  private fun getAppInfo(context: android.content.Context): VendorAppInfo {
    // Flags 0 requests no extra package details, only the name and version fields read below.
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    // Version reads as name(code), e.g. 1.2(12); a null versionName yields (12).
    return VendorAppInfo(
        context.packageName,
        "${packageInfo.versionName ?: ""}(${packageInfo.versionCode})"
    )
  }
}
