/*
 * Immutable user profile combining identity, ban flag, saved cards, chosen payment method and app
 * configuration.
 */
package com.quatedor.mt.client.domen.model

import com.quatedor.mt.client.domen.model.payment_methods.Card

data class UserProfile(
    val userId: String,
    val name: String,
    val email: String,
    val phone: String,
    val isBanned: Boolean,
    val listCards: List<Card>,
    val paymentMethod: String,
    val appConfig: AppConfig,
)
