// Stand-in for the Yandex Metrica push SDK (not served; a push service): init registers nothing anywhere.
package com.yandex.metrica.push

import android.content.Context

object YandexMetricaPush {
    @JvmStatic
    fun init(context: Context) {
    }
}
