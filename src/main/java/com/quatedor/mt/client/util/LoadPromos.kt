package com.quatedor.mt.client.util

import com.quatedor.mt.client.App
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.interactors.promotions.LoadPromos
import com.quatedor.mt.client.usecase.UseCase

/**
 * Runs the promos use case and stores the first promo's title on the app instance, or an empty
 * string when the list is missing or empty. It returns null on success and the use case's Failure
 * otherwise.
 */
suspend fun loadPromos(loadPromosUseCase: LoadPromos): Failure? {
    val result = loadPromosUseCase.run(UseCase.None())
    return if (result.isRight) {
        val promosList = result.right.data?.item?.promos
        if (!promosList.isNullOrEmpty()) App.instance?.promos = promosList[0]?.title.toString() else App.instance?.promos = ""
        null
    } else {
        result.left
    }
}
