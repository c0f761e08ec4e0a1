/*
 * Builds a Retrofit instance for Constants.BASE_URL that decodes JSON with Gson. Its OkHttp client
 * runs a logging interceptor set to log nothing, followed by an
 * AuthenticationInterceptorRefreshToken. That interceptor receives this builder along with the
 * context and the token store.
 */
package com.quatedor.mt.client.data.repositories.authorization.network

import android.content.Context
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSource
import com.quatedor.mt.client.util.Constants
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitBuilder @Inject constructor(
    private val context: Context,
    private val authPreferencesDataSource: AuthPreferencesDataSource,
 ) {

    /**
     * Each call builds a new client and a new Retrofit instance, and nothing is cached between
     * calls.
     */
    fun retrofitAuth(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(Constants.BASE_URL)
            .client(createClientAuth())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun createClientAuth(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val logInterceptor = HttpLoggingInterceptor()
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(logInterceptor)
        builder.addInterceptor(AuthenticationInterceptorRefreshToken(context, this, authPreferencesDataSource))
        return builder.build()
    }
}
