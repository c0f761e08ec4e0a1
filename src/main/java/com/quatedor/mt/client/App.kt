/*
 * Serves as the Android Application class that Hilt starts and as the app-wide holder of mutable
 * state such as zones, fixed points, cities, orders, mode and stage, which other code reads and
 * writes through the static instance. On creation it publishes itself as that instance, turns on
 * Yandex Metrica analytics with crash reporting and push, initializes the DGis SDK and registers a
 * CustomLocationManager as its platform location source. The lateinit fields exist only after
 * onCreate runs, and the location source can be registered only once the SDK context is assigned.
 * It also supplies the shimmer skeleton loader through SkeletonLoaderFactory.
 */
package com.quatedor.mt.client

import androidx.lifecycle.MutableLiveData
import com.facebook.shimmer.Shimmer
import com.google.android.gms.location.LocationResult
import com.quatedor.mt.client.domen.model.AppModeButtonInfo
import com.quatedor.mt.client.domen.model.AppModeWrapper
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.model.order.CurrentOrders
import com.quatedor.mt.client.domen.model.zones_points.FixedPoint
import com.quatedor.mt.client.domen.model.zones_points.GeoZoneWrapper
import com.quatedor.mt.client.ui.main_screen.CorpFixedPoints
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.APP_STAGE
import com.quatedor.mt.client.util.CustomLocationManager
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.metrica.push.YandexMetricaPush
import dagger.hilt.android.HiltAndroidApp
import koleton.SkeletonLoader
import koleton.SkeletonLoaderFactory
import ru.alneria.sdk.Context
import ru.alneria.sdk.DGis
import ru.alneria.sdk.HttpOptions
import ru.alneria.sdk.LogLevel
import ru.alneria.sdk.LogOptions
import ru.alneria.sdk.PersonalDataCollectionConsent
import ru.alneria.sdk.positioning.registerPlatformLocationSource

val YANDEX_METRICA_API_KEY = "00000000-0000-0000-0000-000000000000" // placeholder of a local project, in the form the library checks

@HiltAndroidApp
class App : Hilt_App(), SkeletonLoaderFactory {

    companion object {
        /**
         * Stays null until onCreate assigns it, so any code that reads it earlier gets nothing.
         */
        var instance: App? = null
    }

    /**
     * Set only from the DGis.initialize result in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sdkContext: Context
    lateinit var locationSource: CustomLocationManager

    /**
     * Starts with no value, so observers receive nothing until a location result is posted.
     */
    var liveDataCurrentPosition: MutableLiveData<LocationResult> = MutableLiveData()

    var listZonesChelnokAndIntercity: GeoZoneWrapper? = null
    var listZonesCorp: GeoZoneWrapper? = null

    var listIntercityButtonInfo: List<AppModeButtonInfo> = listOf()

    var chelnokFixedPoints: List<FixedPoint> = emptyList()

    var corpFixedPoints: CorpFixedPoints? = null

    var isShowSubscribe: Boolean = true

    var isDriverCall: Boolean = false

    var debt: MutableLiveData<String> = MutableLiveData()

    var promos: String = ""

    var isConnected: Boolean = true

    var cities: List<City> = listOf()

    var appStage = APP_STAGE.STAGE_SEARCH

    /**
     * The default mode is MODE_CHELNOK, with both optional parts null until something replaces the
     * wrapper.
     */
    var appModeWrapper: AppModeWrapper = AppModeWrapper(APP_MODE.MODE_CHELNOK, null, null)

    var currentOrders: CurrentOrders? = null

    var authType = "PHONE"


    private val logOptions = LogOptions(systemLevel = LogLevel.ERROR)
    private val httpOptions = HttpOptions()
    private val dataCollectConsent = PersonalDataCollectionConsent.GRANTED

    override fun onCreate() {
        super.onCreate()
        // Assigned before the SDK setup, so code triggered during that setup already sees a
        // non-null instance.
        instance = this
        YandexMetrica.activate(
            applicationContext,
            YandexMetricaConfig.newConfigBuilder(YANDEX_METRICA_API_KEY).apply {
                withCrashReporting(true)
                withLocationTracking(true)
                withCrashReporting(true)
            }.build()
        )
        YandexMetrica.enableActivityAutoTracking(this)
        YandexMetricaPush.init(applicationContext)

        DGis.initialize(
            appContext = this,
            httpOptions = httpOptions,
            logOptions = logOptions,
            dataCollectConsent = dataCollectConsent,
        ).let {
            sdkContext = it
        }

        locationSource = CustomLocationManager(applicationContext)
        // This must run after both sdkContext and locationSource are assigned, because it reads
        // both lateinit fields.
        sdkContext.registerPlatformLocationSource(locationSource)
    }

    override fun newSkeletonLoader(): SkeletonLoader {
        val shimmer = Shimmer.AlphaHighlightBuilder()
            .setDirection(1)
            .build()
        return SkeletonLoader.Builder(this)
            .shimmer(shimmer)
            .build()
    }

}
