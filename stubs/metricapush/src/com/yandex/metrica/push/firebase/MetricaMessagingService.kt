// Stand-in for the Yandex Metrica push SDK's Firebase bridge (not served; a push service): it sends nothing, so no push is its own.
package com.yandex.metrica.push.firebase

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

class MetricaMessagingService {
    fun processToken(context: Context, token: String) {
    }

    fun processPush(context: Context, message: RemoteMessage) {
    }

    companion object {
        @JvmStatic
        fun isNotificationRelatedToSDK(message: RemoteMessage): Boolean = false
    }
}
