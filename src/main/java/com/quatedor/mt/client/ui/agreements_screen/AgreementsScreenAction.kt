/*
 * Actions the agreements screen sends: nothing, or open a URL.
 */
package com.quatedor.mt.client.ui.agreements_screen

sealed class AgreementsScreenAction {
    object  None: AgreementsScreenAction()
    data class GoToUrl(val url: String): AgreementsScreenAction()
}
