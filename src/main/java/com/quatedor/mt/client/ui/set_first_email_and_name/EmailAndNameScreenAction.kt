/*
 * Actions the email-and-name screen posts to its view model: raw per-keystroke email and name, a
 * save request where null marks an unchanged field, or skipping ahead.
 */
package com.quatedor.mt.client.ui.set_first_email_and_name

sealed class EmailAndNameScreenAction {

    object None: EmailAndNameScreenAction()

    data class SaveUserData(val email: String?, val name: String?): EmailAndNameScreenAction()

    object GoToNextStep: EmailAndNameScreenAction()
    data class SaveUserEmail(val email: String): EmailAndNameScreenAction()
    data class SaveUserName(val name: String): EmailAndNameScreenAction()

}
