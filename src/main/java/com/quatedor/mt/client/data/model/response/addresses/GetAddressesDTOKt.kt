/*
 * Holds a top-level default address limit, which Java code reaches through the class
 * GetAddressesDTOKt.
 */
@file:JvmName("GetAddressesDTOKt")

package com.quatedor.mt.client.data.model.response.addresses

const val DEFAULT_ADDRESSES_LIMIT = 20
