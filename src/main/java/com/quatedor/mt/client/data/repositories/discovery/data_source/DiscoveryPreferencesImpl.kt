/*
 * Stores the selected City field by field in a private SharedPreferences file and rebuilds a City
 * from those keys on read. saveUrl overwrites only the API address, so a later getCity returns
 * that address together with the older name, coordinates and ids.
 */
package com.quatedor.mt.client.data.repositories.discovery.data_source

import android.content.Context
import com.quatedor.mt.client.domen.model.discovery.City
import javax.inject.Inject

class DiscoveryPreferencesImpl @Inject constructor(
    context: Context
) : DiscoveryPreferences {

    private val sharedPreferences = context.getSharedPreferences("CITY_URL_FILE", Context.MODE_PRIVATE)
    /**
     * apply writes to disk asynchronously after updating the in-memory map, so a getCity right
     * afterwards already sees the new values. Coordinates are stored as Float, so a Double such as
     * 55.7558261 comes back with only about seven significant digits.
     */
    override fun saveCity(city: City) {
        val editor = sharedPreferences.edit()
        editor.putString(CITY_API_URL_KEY, city.apiAddress)
        editor.putString(CORP_API_URL_KEY, city.corpApiAddress)
        editor.putString(CITY_NAME_URL_KEY, city.cityName)
        editor.putString(ORG_ID_KEY, city.orgId)
        editor.putFloat(CITY_CENTER_LATITUDE_URL_KEY, city.cityCenterLatitude.toFloat())
        editor.putFloat(CITY_CENTER_LONGITUDE_URL_KEY, city.cityCenterLongitude.toFloat())
        editor.apply()
    }

    override fun saveUrl(url: String) {
        val editor = sharedPreferences.edit()
        editor.putString(CITY_API_URL_KEY, url)
        editor.apply()
    }

    override fun getUrlCorp(): String? {
        return sharedPreferences.getString(CORP_API_URL_KEY, null)
    }
    /**
     * Missing keys fall back to empty strings and 0.0 coordinates, so a city that was never saved
     * yields a City with an empty name and address rather than null; only the corporate address
     * stays null when absent. The arguments are positional, so their order must match City's
     * constructor.
     */
    override fun getCity(): City {
        return City(
            sharedPreferences.getString(CITY_NAME_URL_KEY, "") ?: "",
            sharedPreferences.getString(CITY_API_URL_KEY, "") ?: "",
            sharedPreferences.getFloat(CITY_CENTER_LATITUDE_URL_KEY, 0f).toDouble(),
            sharedPreferences.getFloat(CITY_CENTER_LONGITUDE_URL_KEY, 0f).toDouble(),
            sharedPreferences.getString(CORP_API_URL_KEY, null),
            sharedPreferences.getString(ORG_ID_KEY, "") ?: ""
        )
    }

    override fun getOrgId(): String {
        return sharedPreferences.getString(ORG_ID_KEY, "") ?: ""
    }

    companion object {
        private const val CITY_API_URL_KEY = "CITY_API_URL_KEY"
        private const val CORP_API_URL_KEY = "CORP_API_URL_KEY"
        private const val CITY_NAME_URL_KEY = "CITY_NAME_URL_KEY"
        private const val ORG_ID_KEY = "ORG_ID_KEY"
        private const val CITY_CENTER_LATITUDE_URL_KEY = "CITY_CENTER_LATITUDE_URL_KEY"
        private const val CITY_CENTER_LONGITUDE_URL_KEY = "CITY_CENTER_LONGITUDE_URL_KEY"
    }
}

private const val CORP_API_URL_KEY = "CORP_API_URL_KEY"
private const val CITY_API_URL_KEY = "CITY_API_URL_KEY"
private const val CITY_NAME_KEY = "CITY_NAME_URL_KEY"
private const val CITY_CENTER_LATITUDE_KEY = "CITY_CENTER_LATITUDE_URL_KEY"
private const val CITY_CENTER_LONGITUDE_KEY = "CITY_CENTER_LONGITUDE_URL_KEY"
private const val ORG_ID_KEY = "ORG_ID_KEY"
private const val PREFERENCE_FILE_KEY = "CITY_URL_FILE"
