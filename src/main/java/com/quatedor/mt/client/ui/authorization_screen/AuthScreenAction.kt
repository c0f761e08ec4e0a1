/*
 * User intents that the authorization fragment posts to the view model's uiAction. Error states
 * also carry one, so a failed request can be posted again.
 */
package com.quatedor.mt.client.ui.authorization_screen

sealed class AuthScreenAction{
    object None : AuthScreenAction()
    object SendSms : AuthScreenAction()
    object RetrySendSms : AuthScreenAction()
    object ClickBack : AuthScreenAction()
    data class OpenCustomTabs(val url : String) : AuthScreenAction()
    data class SaveNumberPhone(val numberPhone: String) : AuthScreenAction()
    data class SendCode(val codeWithSms: String, val deviceId: String?) : AuthScreenAction()
}
