/*
 * Pairs an address id with the AddressRequestBody to send for it.
 */
package com.quatedor.mt.client.data.model.request.addresses

data class UpdateAddressRequestData(
    val addressId: String,
    val addressRequestBody: AddressRequestBody
)
