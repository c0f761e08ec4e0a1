/*
 * Contract for storing the chosen city, its API URLs and orgId as key-value settings.
 */
package com.quatedor.mt.client.data.repositories.discovery.data_source

import com.quatedor.mt.client.domen.model.discovery.City

interface DiscoveryPreferences {
    fun saveUrl(url: String)
    fun saveCity(city: City)
    fun getUrlCorp(): String?

    fun getCity(): City

    fun getOrgId(): String
}
