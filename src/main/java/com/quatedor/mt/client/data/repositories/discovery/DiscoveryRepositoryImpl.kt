/*
 * Joins the network discovery call, the Room city table and the preferences store behind
 * DiscoveryRepository. loadDiscovery fetches the city list and refreshes the table, and the other
 * methods read or write the selected city kept in preferences.
 */
package com.quatedor.mt.client.data.repositories.discovery

import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.mappers.DiscoveryResponseToListCities
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryNetwork
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.discovery.City
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository
import com.quatedor.mt.client.util.APP_MODE
import com.quatedor.mt.client.util.Constants
import javax.inject.Inject

class DiscoveryRepositoryImpl @Inject constructor(
    private val discoveryNetwork: DiscoveryNetwork,
    private val discoveryPreferences: DiscoveryPreferences,
    private val citiesDao: CitiesDao
): DiscoveryRepository {

    /**
     * Fails at once with EmptyBaseUrl when the constant is blank, and passes a network Left
     * through unchanged. On success the table is cleared before the insert, so cities absent from
     * the new response do not remain. The mapped list is also set on App.instance when that is
     * non-null. The result is the response's isOk, with null read as true.
     */
    override suspend fun loadDiscovery(): Either<Failure, Boolean> {
        val baseUrl = Constants.BASE_URL
        if (baseUrl.isEmpty()) return Either.Left(Failure.EmptyBaseUrl)
        val result = discoveryNetwork.loadDiscovery(baseUrl)
        if (result.isLeft) {
            return Either.Left((result as Either.Left).left)
        } else {
            citiesDao.clear()
            val cities = DiscoveryResponseToListCities().invoke((result as Either.Right).right)
            App.instance?.cities = cities
            citiesDao.insert(cities)
            return Either.Right((result as Either.Right).right.isOk ?: true)
        }
    }

    override suspend fun getListCities(): List<City>? {
        return citiesDao.getListCities()
    }

    override suspend fun getBaseUrl(): String {
        // Outside corporate-taxi mode this returns the saved city's apiAddress. In that mode it
        // returns the corporate address, or an empty string when none is saved.
        return if (App.instance!!.appModeWrapper.appMode != APP_MODE.MODE_CORPORATE_TAXI) {
            discoveryPreferences.getCity().apiAddress
        } else {
            getCorpUrl() ?: ""
        }
    }

    override suspend fun saveCity(city: City) {
        discoveryPreferences.saveCity(city)
    }

    override suspend fun saveUrl(url: String) {
        discoveryPreferences.saveUrl(url)
    }

    override suspend fun getCorpUrl(): String? {
        return discoveryPreferences.getCity().corpApiAddress
    }

    override suspend fun getCity(): City {
        return discoveryPreferences.getCity()
    }

    override suspend fun getOrgId(): String {
        return discoveryPreferences.getOrgId()
    }
}
