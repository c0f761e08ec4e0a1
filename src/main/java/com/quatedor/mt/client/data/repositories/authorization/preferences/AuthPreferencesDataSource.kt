/*
 * Contract for storing, reading and clearing the access, refresh and request tokens, plus a check
 * of whether the user is authorized.
 */
package com.quatedor.mt.client.data.repositories.authorization.preferences

interface AuthPreferencesDataSource {
    suspend fun checkUserIsAuthorized(): Boolean
    fun saveTokens(accessToken: String, refreshToken: String)
    fun getAccessToken(): String
    fun getRefreshToken(): String
    fun saveRequestToken(token: String)
    fun getRequestToken(): String
    fun clearRequestToken()
    fun clearToken(): Boolean
}
