/*
 * Turns a phone-number response into the domain PhoneNumberResponse, replacing each missing field
 * with a fallback so callers never get nulls.
 */
package com.quatedor.mt.client.data.mappers

import com.quatedor.mt.client.data.model.response.PostPhoneNumberResponseDTO
import com.quatedor.mt.client.domen.model.PhoneNumberResponse

class PhoneNumberResponseDTOtoPhoneNumberResponse :
    (PostPhoneNumberResponseDTO) -> PhoneNumberResponse {
    override fun invoke(response: PostPhoneNumberResponseDTO): PhoneNumberResponse {
        // A null data block gives empty code and phone, isNewUser false and verificationType
        // "SMS".
        return PhoneNumberResponse(
            code = response.data?.code ?: "",
            phone = response.data?.phone ?: "",
            isNewUser = response.data?.isNewUser ?: false,
            verificationType = response.data?.verificationType ?: "SMS"
        )
    }
}
