/*
 * Sealed set of user intents from the profile screen; singleton objects mark plain clicks, while
 * data classes carry the values the handler needs, such as name and email, a FAQ URL or a trip
 * count.
 */
package com.quatedor.mt.client.ui.profile_screen

import android.widget.TextView

sealed class ProfileScreenAction {
    object None : ProfileScreenAction()
    object ClickBack : ProfileScreenAction()
    data class ClickPaymentMethod(val textView: TextView) : ProfileScreenAction()
    object ClickLogOut : ProfileScreenAction()
    object ClickSupport : ProfileScreenAction()
    object ClickDeleteProfile : ProfileScreenAction()
    object ClickAgreements : ProfileScreenAction()
    object ClickOrdersHistory : ProfileScreenAction()
    object OpenFavoriteAddresses : ProfileScreenAction()
    data class ClickNameAndEmail(val name: String, val email: String) : ProfileScreenAction()
    data class OpenFaqUrl(val url: String) : ProfileScreenAction()
    data class ClickSubscriptionItem(val tripsCount: Int) : ProfileScreenAction()
}
