package com.quatedor.mt.client.ui.set_email_screen

/**
 * Commands for the email screen; None means no action is pending.
 */
sealed class SetEmailScreenAction{
    object None: SetEmailScreenAction()

    //Открываем экран с методом оплаты
    data class OpenPaymentMethod(val email: String): SetEmailScreenAction()

    //Сохраняем адрес эл. почты
    data class SaveEmail(val email: String): SetEmailScreenAction()

    //Закрываем экран
    object CancelScreen: SetEmailScreenAction()
}
