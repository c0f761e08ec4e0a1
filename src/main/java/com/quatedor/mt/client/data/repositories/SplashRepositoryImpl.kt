/*
 * Answers whether the user is authorized by delegating straight to the authorization preferences
 * data source, adding no logic or caching of its own.
 */
package com.quatedor.mt.client.data.repositories

import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSource
import com.quatedor.mt.client.domen.repositories.SplashRepository
import javax.inject.Inject

class SplashRepositoryImpl @Inject constructor(
    private val authPreferencesDataSource: AuthPreferencesDataSource
) : SplashRepository {

    override suspend fun checkUserAuthorized(): Boolean {
        return authPreferencesDataSource.checkUserIsAuthorized()
    }

}
