/*
 * Builds the domain UserProfile from a profile response, defaulting absent strings to empty and
 * absent flags to false, and mapping saved cards and app feature flags into their domain types.
 */
package com.quatedor.mt.client.data.mappers

import com.quatedor.mt.client.data.model.response.UserProfileResponseDTO
import com.quatedor.mt.client.domen.model.AppConfig
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.model.payment_methods.Card

class UserProfileDTOtoUserProfile : (UserProfileResponseDTO) -> UserProfile {
    override fun invoke(response: UserProfileResponseDTO): UserProfile {
        // A null data block still yields a profile with empty userId, no cards and both AppConfig
        // flags false, never null.
        return UserProfile(
            userId = response.data?.userId ?: "",
            name = response.data?.name ?: "",
            isBanned = response.data?.banned ?: false,
            email = response.data?.email ?: "",
            phone = response.data?.phone ?: "",
            listCards = response.data?.cardsList?.map {
                // isSelect is copied from isDefault, so any card flagged as default also starts
                // selected. Card fields pass through as they are, with no fallbacks.
                Card(
                    cardId = it.cardId,
                    pan = it.pan,
                    isDefault = it.isDefault,
                    isSelect = it.isDefault
                )
            } ?: emptyList(),
            paymentMethod = response.data?.paymentMethod ?: "",
            appConfig = AppConfig(
                isEnableIntercity = response.data?.appConfig?.isEnableIntercity ?: false,
                isEnablePrebooking = response.data?.appConfig?.isEnablePrebooking ?: false
            )
        )
    }
}
