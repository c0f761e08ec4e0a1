/*
 * Runs each order operation through a network data source, turns successful DTO responses into
 * domain models with mapper classes, and passes a Left failure through unchanged. Some successful
 * calls also write an order id and a base URL into order preferences: placing an order,
 * prebooking, a route search with buffer dispatch, and restoring current orders.
 * getOrderWithHistory later reads that pair to find the order in the history list, then clears it.
 * Start and finish points saved by the wrapper form of findRoutes fill in zero coordinates on
 * later hiking-route requests and loaded orders.
 */
package com.quatedor.mt.client.data.repositories.order

import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.mappers.FoundHikingRouteDTOtoFoundHikingRoute
import com.quatedor.mt.client.data.mappers.FoundRoutesModelDTOtoFoundRoutesModel
import com.quatedor.mt.client.data.mappers.ScheduleSlotsDTOToScheduleSlots
import com.quatedor.mt.client.data.mappers.order.CurrentOrderDTOtoCurrentOrder
import com.quatedor.mt.client.data.mappers.order.CurrentOrdersDTOToCurrentOrders
import com.quatedor.mt.client.data.mappers.order.EtaDTOToListEta
import com.quatedor.mt.client.data.mappers.order.OrdersHistoryListDTOtoOrdersHistoryList
import com.quatedor.mt.client.data.model.request.FeedbackRequestBody
import com.quatedor.mt.client.data.model.request.PostOrderBoardRequestBody
import com.quatedor.mt.client.data.model.request.order.CancelOrderRequestBody
import com.quatedor.mt.client.data.model.request.order.EtaRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesInTariffRequestBody
import com.quatedor.mt.client.data.model.request.order.FindRoutesWrapper
import com.quatedor.mt.client.data.model.request.order.LoadHikingRouteRequestBody
import com.quatedor.mt.client.data.model.request.order.MakeOrderRequestBody
import com.quatedor.mt.client.data.model.request.order.MakePrebookingRequestBody
import com.quatedor.mt.client.data.model.request.order.ScheduleSlotsRequestBody
import com.quatedor.mt.client.data.model.response.SimpleBooleanResponse
import com.quatedor.mt.client.data.repositories.order.preferences.OrderPreferencesDataSource
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.model.FoundHikingRoute
import com.quatedor.mt.client.domen.model.FoundRoutesModel
import com.quatedor.mt.client.domen.model.order.ActiveOrderInfo
import com.quatedor.mt.client.domen.model.order.CurrentOrder
import com.quatedor.mt.client.domen.model.order.CurrentOrders
import com.quatedor.mt.client.domen.model.order.EtaModel
import com.quatedor.mt.client.domen.model.order.OrdersHistoryList
import com.quatedor.mt.client.domen.model.order.ScheduleSlots
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository
import com.quatedor.mt.client.domen.repositories.OrderRepository
import javax.inject.Inject

/**
 * Keeps no state of its own. Persistence goes through orderPreferencesDataSource and the App
 * instance, and discoveryRepository supplies or receives the API base URL.
 */
class OrderRepositoryImpl @Inject constructor(
    private val orderNetworkDataSource: OrderNetworkDataSource,
    private val orderPreferencesDataSource: OrderPreferencesDataSource,
    private val discoveryRepository: DiscoveryRepository
) : OrderRepository {

    /**
     * Unlike the FindRoutesWrapper overload, this one writes nothing to preferences; it only maps
     * the result.
     */
    override suspend fun findRoutes(findRoutesRequestBody: FindRoutesInTariffRequestBody): Either<Failure, FoundRoutesModel> {
        val foundRoutes = orderNetworkDataSource.loadRouteList(findRoutesRequestBody)

        // A fresh mapper instance is built on every call; the Left branch forwards the data
        // source's own Failure.
        return if (foundRoutes.isRight) {
            Either.Right(
                FoundRoutesModelDTOtoFoundRoutesModel().invoke(foundRoutes.right)
            )
        } else {
            Either.Left(foundRoutes.left)
        }
    }

    override suspend fun postFeedback(feedbackRequestBody: FeedbackRequestBody): Either<Failure, Boolean> {
        val response = orderNetworkDataSource.postFeedback(feedbackRequestBody)

        return if (response.isRight) {
            // Only the isSuccess flag is returned, so a response whose flag is false still arrives
            // as Right(false), not as a Left.
            Either.Right(response.right.isSuccess)
        } else {
            Either.Left(response.left)
        }
    }

    override suspend fun loadEta(etaRequestBody: EtaRequestBody): Either<Failure, EtaModel> {
        val response = orderNetworkDataSource.loadEta(etaRequestBody)

        return if (response.isRight) {
            Either.Right(EtaDTOToListEta().invoke(response.right))
        } else {
            Either.Left(response.left)
        }
    }

    override suspend fun loadScheduleSlots(scheduleSlotsRequestBody: ScheduleSlotsRequestBody): Either<Failure, ScheduleSlots> {
        val response = orderNetworkDataSource.loadScheduleSlots(scheduleSlotsRequestBody)

        return if (response.isRight) {
            Either.Right(ScheduleSlotsDTOToScheduleSlots().invoke(response.right))
        } else {
            Either.Left(response.left)
        }
    }

    /**
     * The start and finish addresses and coordinates are saved only after the search succeeds. A
     * failed search leaves the earlier saved points in place.
     */
    override suspend fun findRoutes(findRoutesWrapper: FindRoutesWrapper): Either<Failure, FoundRoutesModel> {
        val foundRoutes =
            orderNetworkDataSource.loadRouteList(findRoutesWrapper.findRoutesRequestBody)

        return if (foundRoutes.isRight) {
            orderPreferencesDataSource.saveStartFinishPoints(
                findRoutesWrapper.startAddress,
                findRoutesWrapper.findRoutesRequestBody.start_lat,
                findRoutesWrapper.findRoutesRequestBody.start_lon,
                findRoutesWrapper.finishAddress,
                findRoutesWrapper.findRoutesRequestBody.finish_lat,
                findRoutesWrapper.findRoutesRequestBody.finish_lon
            )
            val bufferDispatchAvailable =
                foundRoutes.right.data?.bufferDispatchAvailable
            // bufferDispatchAvailable is a nullable Boolean; both null and false skip this block.
            // When it is true, the base URL is saved even if orderId is null and no id gets
            // stored.
            if (bufferDispatchAvailable != null && bufferDispatchAvailable) {
                foundRoutes.right.data?.orderId?.let {
                    orderPreferencesDataSource.saveOrderId(it)
                }
                val baseUrl = discoveryRepository.getBaseUrl()
                orderPreferencesDataSource.saveOrderUrl(baseUrl)
            }
            // The mapping runs after the preference writes, so those writes have finished before
            // the caller sees the result.
            Either.Right(FoundRoutesModelDTOtoFoundRoutesModel().invoke(foundRoutes.right))
        } else {
            Either.Left(foundRoutes.left)
        }
    }


    override suspend fun findHikingRoute(loadHikingRouteRequestBody: LoadHikingRouteRequestBody): Either<Failure, FoundHikingRoute> {
        // A location of exactly 0.0/0.0 counts as unknown and is replaced by the saved start
        // point. This mutates the caller's request object. If no points are saved, the zeros are
        // sent as they are.
        if (loadHikingRouteRequestBody.userLocation.latitude == 0.0 &&
            loadHikingRouteRequestBody.userLocation.longitude == 0.0
        ) {
            orderPreferencesDataSource.getStartFinishPoints()?.let {
                loadHikingRouteRequestBody.userLocation.latitude = it.startLat
                loadHikingRouteRequestBody.userLocation.longitude = it.startLon
            }
        }

        val foundRoutes = orderNetworkDataSource.loadHikingRoute(loadHikingRouteRequestBody)

        return if (foundRoutes.isRight) {
            Either.Right(
                FoundHikingRouteDTOtoFoundHikingRoute().invoke(foundRoutes.right)
            )
        } else {
            Either.Left(foundRoutes.left)
        }
    }

    /**
     * Stores the new order id together with the current discovery base URL, so getOrderWithHistory
     * can look the order up later. The same id is returned.
     */
    override suspend fun makeOrder(makeOrderRequestBody: MakeOrderRequestBody): Either<Failure, String> {
        val makeOrder = orderNetworkDataSource.makeOrder(makeOrderRequestBody)

        return if (makeOrder.isRight) {
            orderPreferencesDataSource.saveOrderId(makeOrder.right.data.id)
            val baseUrl = discoveryRepository.getBaseUrl()
            orderPreferencesDataSource.saveOrderUrl(baseUrl)
            Either.Right(makeOrder.right.data.id)
        } else {
            Either.Left(makeOrder.left)
        }
    }

    /**
     * Same persistence as makeOrder, using the id returned by the prebooking call.
     */
    override suspend fun makePreBooking(makePrebookingRequestBody: MakePrebookingRequestBody): Either<Failure, String> {
        val makePrebooking = orderNetworkDataSource.makePreBooking(makePrebookingRequestBody)

        return if (makePrebooking.isRight) {
            orderPreferencesDataSource.saveOrderId(makePrebooking.right.data.id)
            val baseUrl = discoveryRepository.getBaseUrl()
            orderPreferencesDataSource.saveOrderUrl(baseUrl)
            Either.Right(makePrebooking.right.data.id)
        } else {
            Either.Left(makePrebooking.left)
        }
    }

    override suspend fun getOrderById(activeOrderInfo: ActiveOrderInfo): Either<Failure, CurrentOrder> {
        val currentOrder = orderNetworkDataSource.loadOrderById(activeOrderInfo)

        return (
                if (currentOrder.isRight) {
                    val order = CurrentOrderDTOtoCurrentOrder()
                        .invoke(currentOrder.right)
                    val startFinishPoints = orderPreferencesDataSource.getStartFinishPoints()

                    // Each end needs both coordinates exactly 0.0 to be patched, so a start of
                    // (0.0, 37.6) is kept. Start and finish are patched independently: an order
                    // with a zero start and a real finish takes only the saved start lat, lon and
                    // address.
                    if (order.order.startLat == 0.0 && order.order.startLon == 0.0 &&
                        startFinishPoints != null
                    ) {
                        order.order.startLat = startFinishPoints.startLat
                        order.order.startLon = startFinishPoints.startLon
                        order.order.startAddress = startFinishPoints.startAddress
                    }
                    if (order.order.finishLat == 0.0 && order.order.finishLon == 0.0 &&
                        startFinishPoints != null
                    ) {
                        order.order.finishLat = startFinishPoints.finishLat
                        order.order.finishLon = startFinishPoints.finishLon
                        order.order.finishAddress = startFinishPoints.finishAddress
                    }
                    Either.Right(order)
                } else {
                    Either.Left(currentOrder.left)
                }
                )
    }

    /**
     * On success, returns the id of the chosen active order; it does not return the list itself.
     * The list is published through App.instance.
     */
    override suspend fun loadCurrentOrders(): Either<Failure, String> {
        val currentOrders = orderNetworkDataSource.loadCurrentOrders()

        // A failed load replaces any earlier list on App with an empty one before returning the
        // failure. If App.instance is null, the assignment is skipped.
        if (!currentOrders.isRight) {
            App.instance?.currentOrders = CurrentOrders(emptyList())
            return Either.Left(currentOrders.left)
        }

        // When data is null, curOrders is null and null is stored on App. This differs from the
        // failure branch, which stores an empty list.
        val curOrders = currentOrders.right.data?.let {
            CurrentOrdersDTOToCurrentOrders().invoke(it)
        }

        saveCurrentOrders(curOrders)
        return getActiveOrdersOrFailure(curOrders)
    }

    private fun saveCurrentOrders(currentOrders: CurrentOrders?) {
        App.instance?.currentOrders = currentOrders
    }

    /**
     * Both a null list and a list with no active entries give OrderNotFoundError.
     */
    private suspend fun getActiveOrdersOrFailure(currentOrders: CurrentOrders?): Either<Failure, String> {
        // Получаем список активных заказов
        val allActiveOrders = currentOrders?.orders?.filter { it.isActive }
        if (allActiveOrders.isNullOrEmpty()) {
            return Either.Left(Failure.OrderNotFoundError)
        }

        // Производим выборку приоритетного из активных заказов и кидаем ошибку если ничего не подошло
        val priorityActiveOrder = getActiveOrderByPriority(allActiveOrders)
            ?: return Either.Left(Failure.OrderNotFoundError)

        // Сохраняем orderId и apiUrl заказа
        setOrderIdAndDiscovery(
            priorityActiveOrder.orderId ?: "",
            priorityActiveOrder.apiUrl ?: ""
        )

        // A null orderId becomes an empty string, both in preferences and in the returned Right.
        return Either.Right(priorityActiveOrder.orderId ?: "")
    }

    // Метод для выборки приоритетного заказа
    private fun getActiveOrderByPriority(activeOrders: List<CurrentOrders.CurrentOrder>): CurrentOrders.CurrentOrder? {
        // Приоритет заказов: common -> org_taxi -> intercity, иначе common
        val orderPriority = when {
            // "common" is tested first and is also the fallback. When no active order is common,
            // org_taxi wins over intercity. Example: [intercity, org_taxi] selects the org_taxi
            // order. If none of the three types is present, firstOrNull finds nothing and the
            // caller gets OrderNotFoundError.
            hasChelnokOrder(activeOrders) -> "common"
            hasCorporateTaxi(activeOrders) -> "org_taxi"
            hasIntercityOrder(activeOrders) -> "intercity"
            else -> "common"
        }

        // Получаем первый заказ с приоритетным orderType
        return activeOrders.firstOrNull { it.orderType == orderPriority }
    }

    /**
     * Matches orderType by exact, case-sensitive string equality, as do the two checks below.
     */
    private fun hasChelnokOrder(activeOrders: List<CurrentOrders.CurrentOrder>): Boolean {
        return activeOrders.any { it.orderType == "common" }
    }

    private fun hasIntercityOrder(activeOrders: List<CurrentOrders.CurrentOrder>): Boolean {
        return activeOrders.any { it.orderType == "intercity" }
    }

    private fun hasCorporateTaxi(activeOrders: List<CurrentOrders.CurrentOrder>): Boolean {
        return activeOrders.any { it.orderType == "org_taxi" }
    }

    /**
     * The same apiUrl goes into order preferences and into discoveryRepository. An empty string is
     * written as it is when the order lacked one.
     */
    private suspend fun setOrderIdAndDiscovery(
        orderId: String,
        apiUrl: String
    ) {
        // The order id is written first, then the URL saved for that order.
        orderPreferencesDataSource.saveOrderId(orderId)
        orderPreferencesDataSource.saveOrderUrl(apiUrl)
        discoveryRepository.saveUrl(apiUrl)
    }

    /**
     * Like postFeedback, this exposes only the isSuccess flag.
     */
    override suspend fun postOrderBoard(postOrderBoardRequestBody: PostOrderBoardRequestBody): Either<Failure, Boolean> {
        val response = orderNetworkDataSource.postOrderBoard(postOrderBoardRequestBody)

        return if (response.isRight) {
            Either.Right(response.right.isSuccess)
        } else {
            Either.Left(response.left)
        }
    }

    /**
     * A cancel call that reaches the server but reports no success yields Right(false).
     */
    override suspend fun postCancelOrder(cancelOrderRequestBody: CancelOrderRequestBody): Either<Failure, Boolean> {
        val cancelOrder = orderNetworkDataSource.postCancelOrder(cancelOrderRequestBody)

        return if (cancelOrder.isRight) {
            Either.Right(cancelOrder.right.isSuccess)
        } else {
            Either.Left(cancelOrder.left)
        }
    }

    /**
     * url may be null and is passed on to the data source as it is.
     */
    override suspend fun loadOrdersHistory(url: String?): Either<Failure, OrdersHistoryList> {
        val response = orderNetworkDataSource.loadOrdersHistory(url)

        return if (response.isRight) {
            Either.Right(
                OrdersHistoryListDTOtoOrdersHistoryList()
                    .invoke(response.right)
            )
        } else {
            Either.Left(response.left)
        }
    }

    /**
     * Reads the id and URL saved by makeOrder, makePreBooking or the current-orders restore, and
     * looks that id up in the history.
     */
    override suspend fun getOrderWithHistory(): Either<Failure, OrdersHistoryList.HistoricalOrder?> {
        val orderId = orderPreferencesDataSource.getOrderId()
        val orderUrl = orderPreferencesDataSource.getOrderUrl()

        // Without a saved id, no network call is made.
        if (orderId == null) {
            return Either.Left(Failure.OrderNotFoundError)
        }

        val orders = loadOrdersHistory(orderUrl)
        return if (orders.isRight) {
            val historicalOrder = orders.right.listOrdersHistorical
            // The saved id and URL are cleared on any successful load, even when the order is not
            // in the list. A failed load leaves them in place, so a later call can try again.
            orderPreferencesDataSource.clearOrderID()
            orderPreferencesDataSource.clearOrderUrl()
            // Gives Right(null) when the history does not contain the saved order id.
            Either.Right(historicalOrder.firstOrNull { it.order.orderId == orderId })
        } else {
            // Отправляем кастомную ошибку, НЕ перебрасываем ошибку, которая пришла из репозитория
            Either.Left(Failure.OrderNotFoundError)
        }
    }

    /**
     * Returns the SimpleBooleanResponse without mapping, so callers inspect its fields themselves.
     */
    override suspend fun deleteOrderRequest(): Either<Failure, SimpleBooleanResponse> {
        val deleteOrderRequest = orderNetworkDataSource.deleteOrderRequest()

        return if (deleteOrderRequest.isRight) {
            Either.Right(deleteOrderRequest.right)
        } else {
            Either.Left(deleteOrderRequest.left)
        }
    }
}
