package com.quatedor.mt.client.domen.model.discovery

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only the name and centre coordinates are required; the other fields default to empty strings or
 * null.
 */
@Entity(tableName = "cities")
data class City(
    @PrimaryKey
    val cityName: String,
    // Адрес API для выбранного города
    val apiAddress: String = "",

    // Координаты центра города
    val cityCenterLatitude: Double,
    val cityCenterLongitude: Double,

    // Адрес корпоративного API
    val corpApiAddress: String? = null,
    // Идентификатор организации
    val orgId: String = ""
)
