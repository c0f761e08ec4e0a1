/*
 * Keeps the tokens in EncryptedSharedPreferences stored under the file name TOKENS_KEY. Key names
 * are encrypted with AES256-SIV and values with AES256-GCM, under a master key built when the
 * object is constructed. Writes use apply, which returns before the data reaches disk, except
 * clearToken, which commits synchronously. The getters return an empty string when a value is
 * missing.
 */
package com.quatedor.mt.client.data.repositories.authorization.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import javax.inject.Inject

private const val TOKENS_KEY = "com.quatedor.mt.client.TOKENS_KEY"
private const val ACCESS_TOKEN_KEY = "ACCESS_TOKEN_KEY"
private const val REFRESH_TOKEN_KEY = "REFRESH_TOKEN_KEY"
private const val REQUEST_TOKEN_KEY = "REQUEST_TOKEN_KEY"

class AuthPreferencesDataSourceImpl @Inject constructor(
    context: Context
) : AuthPreferencesDataSource {

    private val masterKey: MasterKey = MasterKey
            .Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

    private val sharedPreferences: SharedPreferences =
        EncryptedSharedPreferences.create(
            context,
            TOKENS_KEY,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    /**
     * Only the presence of the access token is checked, so a stored empty string still counts as
     * authorized.
     */
    override suspend fun checkUserIsAuthorized(): Boolean {
        val token = sharedPreferences.getString(ACCESS_TOKEN_KEY, null)

        return if (token != null) { true } else false
    }

    override fun saveTokens(accessToken: String, refreshToken: String) {
        sharedPreferences
            .edit()
            .putString(ACCESS_TOKEN_KEY, accessToken)
            .putString(REFRESH_TOKEN_KEY, refreshToken)
            .apply()
    }

    override fun getAccessToken(): String {
        return sharedPreferences.getString(ACCESS_TOKEN_KEY, "") ?: ""
    }

    override fun getRefreshToken(): String {
        return sharedPreferences.getString(REFRESH_TOKEN_KEY, "") ?: ""
    }

    override fun saveRequestToken(token: String) {
        sharedPreferences
            .edit()
            .putString(REQUEST_TOKEN_KEY, token)
            .apply()
    }

    override fun getRequestToken(): String {
        return sharedPreferences.getString(REQUEST_TOKEN_KEY, "") ?: ""
    }

    /**
     * Putting null removes the key, so getRequestToken returns "" afterwards.
     */
    override fun clearRequestToken() {
        sharedPreferences
            .edit()
            .putString(REQUEST_TOKEN_KEY, null)
            .apply()
    }

    /**
     * Removes every key in this file, including the refresh and request tokens. commit blocks
     * until the write finishes and returns whether it succeeded.
     */
    override fun clearToken(): Boolean {
        return sharedPreferences.edit().clear().commit()
    }
}
