/*
 * Connects payment use cases to a network data source and to a local DAO that stores one
 * payment-methods wrapper entity. Each network call returns an Either. A transport Left is passed
 * on as its Failure. A Right whose isOk or isSuccess flag is false becomes Failure.ServerError.
 * Loading payment methods maps the DTO to an entity, may clear the subscription, and then hands it
 * to syncPaymentMethod. That step may ask the server to select a default method, stores the
 * entity, and returns a domain wrapper. Observers read the stored entity through the LiveData
 * accessor. Deleting a method or adding a card reference triggers a reload, so the stored entity
 * follows those changes.
 */
package com.quatedor.mt.client.data.repositories.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.mappers.PaymentMethodsDTOtoPaymentMethods
import com.quatedor.mt.client.data.mappers.UserProfileDTOtoUserProfile
import com.quatedor.mt.client.data.mappers.payment_methods.SubscriptionsListForBuyDTOtoSubscriptionsListForBuy
import com.quatedor.mt.client.data.mappers.payment_methods.UserSubscriptionsListDTOtoUserSubscription
import com.quatedor.mt.client.data.model.request.PostSetNewPaymentMethod
import com.quatedor.mt.client.data.model.request.payment_method.BuySubscriptionRequestBody
import com.quatedor.mt.client.data.model.request.payment_method.LoadPaymentMethodRequestBody
import com.quatedor.mt.client.data.model.response.PayDebtDTO
import com.quatedor.mt.client.data.model.response.payment_methods.SelectNewPaymentMethodsResponse
import com.quatedor.mt.client.data.repositories.payment.network.PaymentNetworkDataSource
import com.quatedor.mt.client.data.repositories.payment.rooms.PaymentMethodsWrapperDao
import com.quatedor.mt.client.data.repositories.payment.rooms.PaymentMethodsWrapperEntity
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.UserProfile
import com.quatedor.mt.client.domen.model.interfaces_markers.PaymentMethodItem
import com.quatedor.mt.client.domen.model.payment_methods.Card
import com.quatedor.mt.client.domen.model.payment_methods.CorporateRate
import com.quatedor.mt.client.domen.model.payment_methods.PaymentMethodsWrapper
import com.quatedor.mt.client.domen.model.payment_methods.SubscribeForBuy
import com.quatedor.mt.client.domen.model.payment_methods.UserSubscriptionsList
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import javax.inject.Inject

class PaymentRepositoryImpl @Inject constructor(
    private val paymentNetworkDataSource: PaymentNetworkDataSource,
    private val paymentMethodsWrapperDao: PaymentMethodsWrapperDao
) : PaymentRepository {

    /**
     * A Right is returned unchanged only when its isOk flag is true. A Right with isOk false
     * becomes ServerError, and a Left passes through as it is.
     */
    override suspend fun payDebt(cardId: String): Either<Failure, PayDebtDTO> {
        val response = paymentNetworkDataSource.payDebt(cardId)

        return if (response.isRight)
            if ((response as Either.Right).right.isOk)
                response
            else
                Either.Left(Failure.ServerError)
        else response
    }

    override suspend fun getDebt(): Either<Failure, String> {
        // Returns the constant "0.0" without any network or DAO access. The server value comes
        // only from loadDebt.
        return Either.Right("0.0")
    }

    override suspend fun loadDebt(): Either<Failure, String> {
        val response = paymentNetworkDataSource.loadDebt()

        return if (response.isRight)
            if ((response as Either.Right).right.isOk) {
                // A missing data or item falls back to "0". For example, a response with isOk true
                // but a null item yields Right("0"), and "0" is also posted as the app-wide debt.
                val debtSum = response.right.data?.item?.let {
                    it.debtSum
                } ?: "0"
                // postValue allows this suspend function to update the LiveData from a non-main
                // thread. The !! throws if App.instance is null, so this needs the application
                // instance to exist.
                App.instance!!.debt.postValue(debtSum)

                Either.Right(debtSum)
            } else
                Either.Left(Failure.ServerError)
        else
            Either.Left((response as Either.Left).left)
    }

    override suspend fun getUrlForNewPaymentMethod(): Either<Failure, String> {

        // Unlike the debt and select calls, this checks the isSuccess flag rather than isOk. On
        // success it returns the URL from the response data.
        val response = paymentNetworkDataSource.postNewPaymentMethod(true)

        return if (response.isRight)
            if ((response as Either.Right).right.isSuccess)
                Either.Right(response.right.data.url)
            else
                Either.Left(Failure.ServerError)
        else
            Either.Left((response as Either.Left).left)
    }

    override suspend fun deletePaymentMethod(cardId: String): Either<Failure, Boolean> {
        val response = paymentNetworkDataSource.deletePaymentMethod(cardId)
        if (!response.isRight)
            return Either.Left((response as Either.Left).left)
        // Past this point the response is a Right with isSuccess true, so the Right(true) returned
        // below is its only successful outcome.
        if (!(response as Either.Right).right.isSuccess)
            return Either.Left(Failure.ServerError)

        // Reloads payment methods from the server so the selection logic runs again without the
        // deleted card. The reload's own result is ignored, so a reload failure does not affect
        // the returned value.
        loadPaymentMethods(LoadPaymentMethodRequestBody(null, null, null))

        return Either.Right(response.right.isSuccess)
    }

    override suspend fun setDefaultPaymentMethod(postSetNewPaymentMethod: PostSetNewPaymentMethod): Either<Failure, Boolean> {
        val response = paymentNetworkDataSource.selectNewPaymentMethods(postSetNewPaymentMethod)

        return if (response.isRight)
            // The success result is always Right(true), because a false isOk has already been
            // turned into ServerError.
            if ((response as Either.Right).right.isOk)
                Either.Right(response.right.isOk)
            else
                Either.Left(Failure.ServerError)
        else
            Either.Left((response as Either.Left).left)
    }

    override suspend fun loadPaymentMethods(paymentMethodRequestBody: LoadPaymentMethodRequestBody?): Either<Failure, PaymentMethodsWrapper> {

        val response = paymentNetworkDataSource.loadPaymentMethod(paymentMethodRequestBody)
        if (response.isRight) {
            // Maps the DTO to the DAO entity type. syncPaymentMethod mutates and stores this
            // entity.
            val paymentMethods = PaymentMethodsDTOtoPaymentMethods().invoke((response as Either.Right).right)

            // Drop the subscription when the app is configured not to show subscriptions
            if (App.instance?.isShowSubscribe == false) paymentMethods.subscription = null

            // isSavePaymentMethod controls storage only when nothing needs selecting. The
            // selection branches store the entity regardless of this flag.
            return syncPaymentMethod(paymentMethods, paymentMethodRequestBody?.isSavePaymentMethod)
        } else return Either.Left((response as Either.Left).left)
    }

    override suspend fun getAllLiveDataPaymentMethods(): LiveData<PaymentMethodsWrapper> {

        // The mapping runs on every DAO emission, and a null entity produces a wrapper of empty
        // lists. Items are ordered as cards, then the subscription if present, then corporate
        // rates.
        return paymentMethodsWrapperDao.getPaymentMethodsWrapperLiveData().map { paymentMethods ->
            val listPaymentMethod = ArrayList<PaymentMethodItem>()

            listPaymentMethod.addAll(paymentMethods?.listCards ?: emptyList())
            paymentMethods?.subscription?.let { listPaymentMethod.add(it) }
            listPaymentMethod.addAll(paymentMethods?.listCorporateRate ?: emptyList())


            PaymentMethodsWrapper(
                paymentMethods?.allowedPaymentMethods ?: emptyList(),
                listPaymentMethod,
                paymentMethods?.tariffs ?: emptyList(),
                paymentMethods?.defaultTariff
            )
        }
    }

    override suspend fun getAllPaymentMethods(): PaymentMethodsWrapper {

        // Reads the stored entity directly, once. Unlike the LiveData variant, the subscription is
        // left out of the item list.
        val paymentMethods = paymentMethodsWrapperDao.getPaymentMethodsWrapper()

        val listPaymentMethod = ArrayList<PaymentMethodItem>()

        listPaymentMethod.addAll(paymentMethods?.listCards ?: emptyList())
        listPaymentMethod.addAll(paymentMethods?.listCorporateRate ?: emptyList())


        return PaymentMethodsWrapper(
            paymentMethods?.allowedPaymentMethods ?: emptyList(),
            listPaymentMethod,
            paymentMethods?.tariffs ?: emptyList(),
            paymentMethods?.defaultTariff
        )
    }

    override suspend fun addCardReference(cardReference: String): Either<Failure, UserProfile> {
        // No isOk or isSuccess check is made here, so any Right is mapped to a UserProfile after
        // the payment methods are reloaded. The reload result is ignored.
        val response = paymentNetworkDataSource.addCardReference(cardReference)
        if (!response.isRight)
            return Either.Left((response as Either.Left).left)

        loadPaymentMethods(LoadPaymentMethodRequestBody(null, null, null))

        return Either.Right(
            UserProfileDTOtoUserProfile().invoke((response as Either.Right).right)
        )
    }

    override suspend fun loadSubscribesListForBuy(): Either<Failure, List<SubscribeForBuy>> {
        val response = paymentNetworkDataSource.loadSubscriptionsForBuy()
        return if (response.isRight)
            // A Right is mapped straight to domain items with no success-flag check. The same
            // holds for the two subscription methods below.
            Either.Right(
                SubscriptionsListForBuyDTOtoSubscriptionsListForBuy().invoke((response as Either.Right).right)
            )
        else
            Either.Left((response as Either.Left).left)
    }

    override suspend fun loadUserSubscriptionsList(): Either<Failure, UserSubscriptionsList> {

        val response = paymentNetworkDataSource.loadUserSubscriptions()

        return if (response.isRight)
            Either.Right(
                UserSubscriptionsListDTOtoUserSubscription().invoke((response as Either.Right).right)
            )
        else
            Either.Left((response as Either.Left).left)
    }

    override suspend fun buySubscription(buySubscriptionRequestBody: BuySubscriptionRequestBody): Either<Failure, UserSubscriptionsList> {
        val response = paymentNetworkDataSource.buySubscription(buySubscriptionRequestBody)
        return if (response.isRight)
            Either.Right(
                UserSubscriptionsListDTOtoUserSubscription().invoke((response as Either.Right).right)
            )
        else
            Either.Left((response as Either.Left).left)
    }

    /**
     * When something is already selected, it stores the entity only if isSavePaymentMethod is true
     * and returns cards then rates. Otherwise it picks a method and asks the server to select it.
     * The default card is tried first, then the first corporate rate. For example, with cards A
     * (isDefault true) and B, none selected, and no subscription, it posts CARD with A's id and
     * returns the list recomputed from the server's reply. When there is neither a default card
     * nor a rate, it falls back to saving only if requested and returning the lists unchanged.
     */
    private suspend fun syncPaymentMethod(
        paymentMethods: PaymentMethodsWrapperEntity,
        isSavePaymentMethod: Boolean?
    ): Either<Failure, PaymentMethodsWrapper> {

        if (!isNeededChangePaymentMethod(paymentMethods)) {
            savePaymentMethodsIfNeeded(paymentMethods, isSavePaymentMethod)

            val listPaymentMethod = arrayListOf<PaymentMethodItem>()
            listPaymentMethod.addAll(paymentMethods.listCards)
            listPaymentMethod.addAll(paymentMethods.listCorporateRate)

            return Either.Right(
                PaymentMethodsWrapper(
                    paymentMethods.allowedPaymentMethods,
                    listPaymentMethod,
                    paymentMethods.tariffs,
                    paymentMethods.defaultTariff
                )
            )
        }

        val selectCard = paymentMethods.listCards.find { it.isDefault }
        return if (selectCard != null) {
            Either.Right(
                PaymentMethodsWrapper(
                    paymentMethods.allowedPaymentMethods,
                    selectPaymentMethodCard(
                        selectCard,
                        paymentMethods
                    ),
                    paymentMethods.tariffs,
                    paymentMethods.defaultTariff
                )
            )
        } else {
            if (paymentMethods.listCorporateRate.isNotEmpty()) {
                Either.Right(
                    PaymentMethodsWrapper(
                        paymentMethods.allowedPaymentMethods,
                        selectPaymentMethodCorporateRate(
                            paymentMethods.listCorporateRate.first(),
                            paymentMethods
                        ),
                        paymentMethods.tariffs,
                        paymentMethods.defaultTariff
                    )
                )
            } else {
                savePaymentMethodsIfNeeded(paymentMethods, isSavePaymentMethod)

                val listPaymentMethod = arrayListOf<PaymentMethodItem>()

                listPaymentMethod.addAll(paymentMethods.listCards)
                paymentMethods.subscription?.let { listPaymentMethod.add(it) }
                listPaymentMethod.addAll(paymentMethods.listCorporateRate)

                Either.Right(
                    PaymentMethodsWrapper(
                        paymentMethods.allowedPaymentMethods,
                        listPaymentMethod,
                        paymentMethods.tariffs,
                        paymentMethods.defaultTariff
                    )
                )
            }
        }
    }

    private fun savePaymentMethodsIfNeeded(
        paymentMethods: PaymentMethodsWrapperEntity,
        isSavePaymentMethod: Boolean?
    ) {
        // Only an explicit true saves. Both null and false skip storage.
        if (isSavePaymentMethod == true) {
            savePaymentMethods(paymentMethods)
        }
    }

    private suspend fun selectPaymentMethodCard(
        card: Card,
        paymentMethods: PaymentMethodsWrapperEntity
    ): List<PaymentMethodItem> {
        // The "CARD" type string must match the one that updatedPaymentList compares against when
        // marking the selected card.
        val result = paymentNetworkDataSource.selectNewPaymentMethods(
            PostSetNewPaymentMethod("CARD", card.cardId)
        )
        return updatedPaymentList(result, paymentMethods)
    }

    private suspend fun selectPaymentMethodCorporateRate(
        tariffItem: CorporateRate,
        paymentMethods: PaymentMethodsWrapperEntity
    ): List<PaymentMethodItem> {

        // Corporate rates are selected with type "CONTRACT" and their tariffId as the identifier.
        val result = paymentNetworkDataSource.selectNewPaymentMethods(
            PostSetNewPaymentMethod("CONTRACT", tariffItem.tariffId)
        )
        return updatedPaymentList(result, paymentMethods)
    }

    /**
     * Rebuilds every card and corporate rate with isSelect recomputed from the server's reply,
     * then writes the lists back into the passed entity and stores it. An item becomes selected
     * only when both the returned id and the returned type match. For example, a reply item with
     * id "42" and type "CARD" selects card 42 only, and a rate whose tariffId is also "42" stays
     * false. If the reply's data or item is null, every item becomes false. If the call returned a
     * Left, each item keeps its previous isSelect.
     */
    private fun updatedPaymentList(
        result: Either<Failure, SelectNewPaymentMethodsResponse>,
        paymentMethods: PaymentMethodsWrapperEntity
    ): List<PaymentMethodItem> {
        val listPaymentMethod = arrayListOf<PaymentMethodItem>()


        listPaymentMethod.addAll(paymentMethods.listCards.map {
            Card(
                it.cardId,
                it.pan,
                it.isDefault,
                if (result.isRight) (result as Either.Right).right.data?.let { responseData ->
                    if (responseData.item?.paymentMethodId == it.cardId)
                        responseData.item?.paymentMethod == "CARD"
                    else
                        false
                } ?: false
                else it.isSelect
            )
        })

        listPaymentMethod.addAll(paymentMethods.listCorporateRate.map {
            CorporateRate(
                it.tariffId,
                it.name,
                it.cost,
                it.maxPassengers,
                it.tripsPerDay,
                it.isAvailable,
                it.remainingTrips,
                it.msgUnavailableTariff,
                it.balance,
                if (result.isRight) (result as Either.Right).right.data?.let { responseData ->
                    if (responseData.item?.paymentMethodId == it.tariffId)
                        responseData.item?.paymentMethod == "CONTRACT"
                    else
                        false
                } ?: false
                else it.isSelect
            )
        })


        // Splits the combined list back into typed lists, replacing the entity's own lists. This
        // mutates the caller's entity before it is saved. The subscription is not part of the
        // returned list.
        paymentMethods.listCards = (listPaymentMethod.filterIsInstance<Card>()).toMutableList()
        paymentMethods.listCorporateRate = (listPaymentMethod.filterIsInstance<CorporateRate>()).toMutableList()
        savePaymentMethods(paymentMethods)

        return listPaymentMethod
    }


    // True when nothing is selected: no card, no corporate rate and no subscription
    private fun isNeededChangePaymentMethod(paymentMethods: PaymentMethodsWrapperEntity): Boolean {
        // indexOfFirst returns -1 when no element matches, so each check means that no item in
        // that list is selected.
        return (paymentMethods.listCards.indexOfFirst { it.isSelect } == -1 &&
                paymentMethods.listCorporateRate.indexOfFirst { it.isSelect } == -1) &&
                paymentMethods.subscription == null
    }

    private fun savePaymentMethods(paymentMethodsWrapper: PaymentMethodsWrapperEntity) {
        paymentMethodsWrapperDao.insert(paymentMethodsWrapper)
    }

}
