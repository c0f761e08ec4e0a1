/*
 * Declares the failure kinds used as the left side of the Either results the interactors return,
 * as a sealed hierarchy of singleton objects. No case has fields, so a failure carries no message
 * or cause, and callers tell cases apart only by identity or type.
 */
package com.quatedor.mt.client.domen

/**
 * Because the class is sealed, a when expression over Failure can be exhaustive without an else
 * branch. Adding an object here makes each such expression fail to compile until it handles the
 * new case.
 */
sealed class Failure {
    //    Network
    object JsonSyntaxException: Failure()
    object NetworkConnection : Failure()
    object NetworkConnectionTimeOut : Failure()

    //    ApiRestService errors
    object ServerError : Failure()
    object NeedRefreshToken : Failure()
    object SlotsExpired : Failure()

    /**
     * This None is its own Failure case. It is unrelated to UseCase.None, which the interactors
     * use as an empty parameter type.
     */
    object None : Failure()
    object TooManyRequests : Failure()
    object PhoneBanned : Failure()
    object EmptyBaseUrl : Failure()

    //    Authorisation
    object NumberIsNotValid : Failure()
    object CodeNotValidate : Failure()
    object DataIsNotValid : Failure()
    object EmailNotValidate : Failure()
    object NameLengthLessTwoCharacters : Failure()

    //    CreateOrder use case errors
    object PaymentMethodLimitError : Failure()
    object NotEnoughTrips : Failure()
    object UserPaymentError : Failure()
    object TariffNotFound : Failure()
    object OrderNotFoundError : Failure()
    object SamePickupAndDestinationError : Failure()
    object MultipleOrdersError : Failure()
    object MultiplePrebookOrdersError : Failure()
    object TooManyPassengersError : Failure()
    object OriginStopError : Failure()
    object DestinationStopError : Failure()
    object ExceededTariffTripsLimit : Failure()
    object OrderCancelledSystem : Failure()
    object SystemDebtLimitError : Failure()
    object UserHasDebt : Failure()
    object PaymentError : Failure()
    object TripsError : Failure()
    object OrderReject : Failure()
    object FailedToBuildRoute : Failure()
    object UserReject : Failure()
    object NearestPointNotFound : Failure()
    object RoutesListIsEmpty : Failure()
    object InvalidOrderRequestParams : Failure()
    object CardRequiredError : Failure()
    object VehicleIsOverfilledError : Failure()
    object TimeExpiryEnd : Failure()

    object LocationServiceUnavailable : Failure()
    object SlotsNotFound : Failure()
    object AddressLimitExceeded : Failure()
    object SearchAddressFailure : Failure()
}
