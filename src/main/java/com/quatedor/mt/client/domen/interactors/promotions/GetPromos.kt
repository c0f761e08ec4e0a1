/*
 * Reads the promos string from the App singleton rather than from a repository.
 */
package com.quatedor.mt.client.domen.interactors.promotions

import com.quatedor.mt.client.App
import com.quatedor.mt.client.usecase.UseCase
import javax.inject.Inject

class GetPromos @Inject constructor() : UseCase<String, UseCase.None>() {
    override suspend fun run(params: None): String {
        // Gives an empty string when App.instance or its promos is null.
        return App.instance?.promos ?: ""
    }
}
