package com.quatedor.mt.client.ui.subscription

/**
 * These are the actions the subscription screen handles. BuySubscription carries the card id,
 * subscription id and trip count together, in one action.
 */
sealed class SubscriptionAction {
    /** Стартовое действие экрана */
    object None : SubscriptionAction()

    /** Закрытие экрана подписок */
    object CloseSubscriptionScreen: SubscriptionAction()
    /** Загрузить список покупаемых подписок */
    object LoadSubscriptionsForBuy: SubscriptionAction()
    /** Загрузить список подписок пользователя */
    object LoadUserSubscriptionsList: SubscriptionAction()
    /** Покупка подписки @param cardId id кредитной карты @param subscribeId id подписки @param tripsCount кол поездок */
    data class BuySubscription(val cardId: String, val subscribeId: String, val tripsCount: Int): SubscriptionAction()
    /** Открыть экран установки электронной почты */
    object OpenSetEmailScreen : SubscriptionAction()
    /** Добавить способ оплаты */
    object AddPaymentMethod: SubscriptionAction()
}
