/*
 * Keeps at most one location provider alive for a single listener and rebuilds it whenever an
 * input changes. Activation, accuracy changes, permission or provider changes and isGMSAllowed
 * toggles all lead to updateSource. updateSource closes the current provider and creates a new one
 * only when a listener, an accuracy and availability are all present. It picks the fused client
 * when allowed and Play services report success, otherwise SystemLocationSource, and both deliver
 * on a shared HandlerThread. Availability reaches the listener only when it changes.
 */
package ru.alneria.sdk.positioning

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.HandlerThread
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import ru.alneria.sdk.Logger

internal class DefaultLocationSource(private val context: Context) : LocationSource {
    /**
     * Current provider; null while inactive, before an accuracy is set, while location is
     * unavailable, or after construction failed.
     */
    private var impl: LocationProvider? = null
    private var listener: LocationChangeListener? = null
    private var accuracy: DesiredAccuracy? = null
    /**
     * Its looper delivers provider callbacks; it is reused across rebuilds and quit once no
     * provider exists.
     */
    private var thread: HandlerThread? = null
    /**
     * Last result of isLocationAvailable, refreshed on activate and on provider or permission
     * changes.
     */
    private var isAvailable = false

    fun getLastLocation() = impl?.lastLocation

    /**
     * Assigning the current value does nothing; a real change rebuilds the provider under the
     * lock.
     */
    var isGMSAllowed: Boolean = true
        @Synchronized
        set(value) {
            if (field != value) {
                field = value
                updateSource()
            }
        }

    private val providersStateReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                onProvidersChanged()
            }
        }

    /**
     * A second activate without deactivate throws; no provider starts until setDesiredAccuracy
     * supplies an accuracy.
     */
    @Synchronized
    override fun activate(listener: LocationChangeListener) {
        if (this.listener != null) {
            throw IllegalStateException("This source is already activated")
        }
        isAvailable = isLocationAvailable(context)
        context.registerReceiver(
            providersStateReceiver,
            IntentFilter().also {
                it.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            }
        )

        this.listener = listener
        updateSource()
    }

    /**
     * Last availability sent to the listener; null means nothing sent yet, so the next
     * sendAvailability always notifies.
     */
    private var sentAvailability: Boolean? = null

    /**
     * false is sent while the listener is still set, because clearing the listener first would
     * drop that notice; updateSource then closes the provider and quits the thread.
     */
    @Synchronized
    override fun deactivate() {
        sendAvailability(false)
        listener = null
        sentAvailability = null
        accuracy = null
        updateSource()
        context.unregisterReceiver(providersStateReceiver)
    }

    @Synchronized
    override fun setDesiredAccuracy(accuracy: DesiredAccuracy) {
        // Equal accuracy returns early so a working provider is not torn down and rebuilt.
        if (this.accuracy == accuracy) {
            return
        }
        this.accuracy = accuracy
        updateSource()
    }

    fun onPermissionGranted() {
        onProvidersChanged()
    }

    @Synchronized
    fun onProvidersChanged() {
        // The provider is rebuilt only when availability actually flips.
        val newIsAvailable = isLocationAvailable(context)
        if (isAvailable != newIsAvailable) {
            isAvailable = newIsAvailable
            updateSource()
        }
    }

    /**
     * Every caller holds this object's lock, so the close, rebuild and thread handling never
     * interleave.
     */
    private fun updateSource() {
        impl?.close()
        impl = null

        // Local copies allow smart casts and keep the values fixed for this pass.
        val listener = listener
        val accuracy = accuracy
        if (listener != null && accuracy != null && isAvailable) {
            try {
                val thread = thread ?: HandlerThread("DgisLocation").also {
                    it.start()
                    thread = it
                }

                impl =
                    if (isGMSAllowed && GoogleApiAvailability.getInstance()
                            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
                    ) {
                        GMSLocationSource(
                            accuracy,
                            context,
                            listener,
                            thread.looper
                        )
                    } else {
                        SystemLocationSource(
                            accuracy,
                            context,
                            listener,
                            thread.looper
                        )
                    }
            } catch (e: Exception) {
                // On failure impl stays null, so the listener is told location is unavailable.
                Logger.e("Failed to create location source", e)
            }
        }

        // Reports whether a provider exists, not just isAvailable: with permission granted but no
        // accuracy set, false is sent.
        sendAvailability(isAvailable = impl != null)

        // Without a provider the thread is stopped so no idle looper is left running.
        if (impl == null) {
            thread?.quitSafely()
            thread = null
        }
    }

    private fun sendAvailability(isAvailable: Boolean) {
        // Repeated equal values are dropped, so the listener sees only changes.
        if (sentAvailability != isAvailable) {
            sentAvailability = isAvailable
            listener?.onAvailabilityChanged(isAvailable)
        }
    }
}
