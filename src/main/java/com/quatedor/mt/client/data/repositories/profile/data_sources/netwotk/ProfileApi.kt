/*
 * Declares the Retrofit profile endpoints, where each suspend method makes one HTTP call and
 * returns the parsed body.
 */
package com.quatedor.mt.client.data.repositories.profile.data_sources.netwotk

import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.data.model.response.UserProfileResponseDTO

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProfileApi {

    @POST("profile/update")
    suspend fun saveEmailAndName(
        @Body body: Any
    ): SimpleBooleanResponse

    /**
     * Uses the same GET profile/info path as getUserProfile, adding the reference as the card_id
     * query parameter.
     */
    @GET("profile/info")
    suspend fun addCardReference(
        @Query("card_id") reference: String
    ): UserProfileResponseDTO

    @GET("profile/info")
    suspend fun getUserProfile(): UserProfileResponseDTO

    @DELETE("profile/delete")
    suspend fun deleteProfile()
}
