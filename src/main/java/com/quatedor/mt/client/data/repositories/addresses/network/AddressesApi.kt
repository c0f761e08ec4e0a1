package com.quatedor.mt.client.data.repositories.addresses.network

import com.quatedor.mt.client.data.model.request.addresses.AddressRequestBody
import com.quatedor.mt.client.data.model.response.addresses.CreateEditAddressDTO
import com.quatedor.mt.client.data.model.response.addresses.DeleteAddressDTO
import com.quatedor.mt.client.data.model.response.addresses.GetAddressesDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

private const val ADDRESS_ID = "address_id"

/**
 *  ЗАПРОСЫ ДЛЯ
 *  СОХРАНЕНИЯ ИЗБРАННЫХ АДРЕСОВ
 * */
interface AddressesApi {
    /**
     *  ЗАПРОС ДЛЯ ПОЛУЧЕНИЯ СОХРАНЕННЫХ АДРЕСОВ
     * */
    @GET("/addresses")
    suspend fun getAddresses(): GetAddressesDTO

    /**
     *  ЗАПРОС ДЛЯ СОХРАНЕНИЯ АДРЕСА
     * */
    @POST("/addresses")
    suspend fun createAddresses(@Body body: AddressRequestBody): CreateEditAddressDTO

    /**
     *  ЗАПРОС ДЛЯ ИЗМЕНЕНИЯ АДРЕСА ПО ИДЕНТИФИКАТОРУ
     * */
    @PUT("/addresses/{$ADDRESS_ID}")
    suspend fun updateAddresses(@Path(ADDRESS_ID) addressId: String, @Body body: AddressRequestBody): CreateEditAddressDTO

    /**
     *  ЗАПРОС ДЛЯ УДАЛЕНИЯ АДРЕСА ПО ИДЕНТИФИКАТОРУ
     * */
    @DELETE("/addresses/{$ADDRESS_ID}")
    suspend fun deleteAddresses(@Path(ADDRESS_ID) addressId: String): DeleteAddressDTO
}
