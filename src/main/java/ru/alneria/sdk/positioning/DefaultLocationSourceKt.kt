/*
 * Decides whether location can be used at all: only with fine or coarse permission granted and
 * either the network or GPS provider enabled. JvmName fixes the class name Java callers see.
 */
@file:JvmName("DefaultLocationSourceKt")

package ru.alneria.sdk.positioning

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.app.ActivityCompat

/**
 * Example: coarse granted, GPS off, network on gives true; with neither permission it returns
 * false before LocationManager is queried.
 */
internal fun isLocationAvailable(context: Context): Boolean {
    fun permission(permission: String): Boolean =
        ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    val hasPermission =
        permission(Manifest.permission.ACCESS_FINE_LOCATION) ||
            permission(Manifest.permission.ACCESS_COARSE_LOCATION)

    // If we don't have permission, provider will be unavailable.
    if (!hasPermission) return false

    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}
