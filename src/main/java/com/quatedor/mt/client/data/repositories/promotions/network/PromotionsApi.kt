/*
 * Retrofit endpoints for stories and promos, whose relative paths resolve under whatever base URL
 * the client was built with.
 */
package com.quatedor.mt.client.data.repositories.promotions.network

import com.quatedor.mt.client.data.model.response.promotions.PromosResponseDTO
import com.quatedor.mt.client.data.model.response.promotions.StoriesResponseDTO

import retrofit2.http.GET
import retrofit2.http.Query

interface PromotionsApi {

    /**
     * Retrofit appends app_version after the fixed platform parameter.
     */
    @GET("stories?app_platform=android")
    suspend fun getStories(
        @Query("app_version") version: String
    ): StoriesResponseDTO

    @GET("promos")
    suspend fun loadPromos(): PromosResponseDTO
}
