package com.quatedor.mt.client.data.repositories.addresses.network

import com.quatedor.mt.client.data.model.request.addresses.AddressRequestBody
import com.quatedor.mt.client.data.model.response.addresses.CreateEditAddressDTO
import com.quatedor.mt.client.data.model.response.addresses.DeleteAddressDTO
import com.quatedor.mt.client.data.model.response.addresses.GetAddressesDTO
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either

/**
 *  ПРОВАЙДЕР ДАННЫХ ДЛЯ API
 * */
interface AddressesNetworkDataSource {
    /**
     *  ПОЛУЧЕНИЕ СОХРАНЕННЫХ АДРЕСОВ
     * */
    suspend fun loadAddresses(): Either<Failure, GetAddressesDTO>

    /**
     *  СОХРАНЕНИЕ АДРЕСА
     * */
    suspend fun createAddresses(addressRequestBody: AddressRequestBody): Either<Failure, CreateEditAddressDTO>

    /**
     *  ИЗМЕНЕНИЕ АДРЕСА
     * */
    suspend fun updateAddresses(addressId: String, addressRequestBody: AddressRequestBody): Either<Failure, CreateEditAddressDTO>

    /**
     *  УДАЛЕНИЕ АДРЕСА
     * */
    suspend fun deleteAddresses(addressId: String): Either<Failure, DeleteAddressDTO>
}
