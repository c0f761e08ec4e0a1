/*
 * Keeps a connectivity flag on App.instance up to date as a side effect of each OkHttp call,
 * without changing the request or response.
 */
package com.quatedor.mt.client.data.repositories.authorization.network

import com.quatedor.mt.client.App

import java.net.HttpURLConnection
import java.net.UnknownHostException

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

/**just to check is might be connection*/
class InternetConnectionInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        try {
            val response = chain.proceed(chain.request())
            // Only a 200 response sets the flag; other codes leave it unchanged.
            if (response.code == HttpURLConnection.HTTP_OK){
                App.instance?.isConnected = true
            }
            return response
        }catch (e:Exception){
            // Only an unresolved host clears the flag, and every exception is rethrown.
            if (e is UnknownHostException) {
                App.instance?.isConnected =  false
            }
            throw e
        }
    }
}
