/*
 * Declares one suspending check of whether the user is authorized, returning a plain Boolean.
 */
package com.quatedor.mt.client.domen.repositories

interface SplashRepository {
    suspend fun checkUserAuthorized(): Boolean
}
