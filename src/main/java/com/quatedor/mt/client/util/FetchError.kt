/*
 * Maps exceptions from network calls, and error codes carried in response bodies, to Failure
 * values. detectError dispatches on exception type and sends HttpException to detectHttpError for
 * status-code mapping. detectErrorInSuccess maps an error string found in an otherwise successful
 * response. No state is held, so one instance can serve any number of calls.
 */
package com.quatedor.mt.client.util

import com.google.gson.JsonSyntaxException
import com.quatedor.mt.client.domen.Failure
import retrofit2.HttpException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class FetchError {
    fun detectError(exception: Exception): Failure {
        var result: Failure = Failure.None
        // The branches are checked top-down. UnknownHostException and InterruptedIOException are
        // both IOException subclasses and would otherwise get the generic IOException result.
        when (exception) {
            is HttpException -> {
                result = detectHttpError(exception)
            }
            is CancellationException -> {
                // Cancellation yields None, the same as the starting value, so a cancelled request
                // gets no failure kind.
                result = Failure.None
            }
            is UnknownHostException -> {
                result = Failure.NetworkConnection
            }
            is InterruptedIOException -> {
                // Only an interruption whose cause has the message exactly "Canceled" counts as a
                // timeout. Any other interruption, including one with no cause, yields
                // ServerError.
                result = if (exception.cause?.message == "Canceled") {
                    Failure.NetworkConnectionTimeOut
                } else {
                    Failure.ServerError
                }
            }
            is IOException -> {
                result = Failure.NetworkConnectionTimeOut
            }
            is JsonSyntaxException -> {
                result = Failure.JsonSyntaxException
            }
            else -> {
                // Any exception not matched above, such as an IllegalStateException, yields
                // ServerError.
                result = Failure.ServerError
            }
        }
        return result
    }

    /**
     * errorString defaults to null, and detectError passes none. So a 400 reached through
     * detectError matches no named case and gives DataIsNotValid.
     */
    private fun detectHttpError(error: HttpException, errorString: String? = null): Failure {

        return when (error.code()) {
            400 -> {
                when (errorString) {
                    "UserPaymentError" -> {
                        Failure.UserPaymentError
                    }
                    "InvalidRefreshToken" -> {
                        Failure.NeedRefreshToken
                    }
                    "PaymentError" -> {
                        Failure.PaymentError
                    }
                    "SystemDebtLimitError" -> {
                        Failure.SystemDebtLimitError
                    }
                    "TariffNotFound" -> {
                        Failure.TariffNotFound
                    }
                    else -> {
                        Failure.DataIsNotValid
                    }
                }
            }
            // Any code other than 400, 401 or 422, for example 404 or 500, gives ServerError.
            401 -> Failure.NeedRefreshToken
            422 -> Failure.DataIsNotValid
            else -> Failure.ServerError
        }
    }

    fun detectErrorInSuccess(
        errorString: String
    ): Failure {
        // Matching is exact and case-sensitive. "PaymentError" and "payment_error" are separate
        // entries that both give PaymentError, and four status strings collapse to OrderReject. An
        // unknown string gives None, the same result as no error.
        return when (errorString) {
            "UserPaymentError" -> {
                Failure.UserPaymentError
            }
            "InvalidRefreshToken" -> {
                Failure.NeedRefreshToken
            }
            "CardsPerUserLimitError" -> {
                Failure.PaymentMethodLimitError
            }
            "TooManyRequests" -> {
                Failure.TooManyRequests
            }
            "MultipleOrdersError" -> {
                Failure.MultipleOrdersError
            }
            "NotEnoughTrips" -> {
                Failure.NotEnoughTrips
            }
            "TooManyPassengersError" -> {
                Failure.TooManyPassengersError
            }
            "SamePickupAndDestinationError" -> {
                Failure.SamePickupAndDestinationError
            }
            "MultiplePrebookOrdersError" -> {
                Failure.MultiplePrebookOrdersError
            }
            "TariffNotFound" -> {
                Failure.TariffNotFound
            }
            "SlotExpired" -> {
                Failure.SlotsExpired
            }
            "VehicleIsOverfilledError" -> {
                Failure.VehicleIsOverfilledError
            }
            "DestinationStopError" -> {
                Failure.DestinationStopError
            }
            "confirmation_expired" -> {
                Failure.OrderReject
            }
            "accepted_expired" -> {
                Failure.OrderReject
            }
            "AddressLimitExceeded" -> {
                Failure.AddressLimitExceeded
            }
            "PaymentError" -> {
                Failure.PaymentError
            }
            "boarded_expired" -> {
                Failure.OrderReject
            }
            "smart_reject" -> {
                Failure.OrderReject
            }
            "SystemDebtLimitError" -> {
                Failure.SystemDebtLimitError
            }
            "payment_error" -> {
                Failure.PaymentError
            }
            "InvalidOrderRequestParams" -> {
                Failure.InvalidOrderRequestParams
            }
            "user_cancelled" -> {
                // A user cancellation maps to UserReject, kept apart from the OrderReject
                // statuses.
                Failure.UserReject
            }
            "no_trips_found" -> {
                Failure.TripsError
            }
            "PhoneBanned" -> {
                Failure.PhoneBanned
            }
            "ExceededTariffTripsLimit" -> {
                Failure.ExceededTariffTripsLimit
            }
            "OriginStopError" -> {
                Failure.OriginStopError
            }
            "OrderNotFoundError" -> {
                Failure.OrderNotFoundError
            }
            "UserHasDebtError" -> {
                Failure.UserHasDebt
            }
            "CardRequiredError" -> {
                Failure.CardRequiredError
            }
            "NoFixedPointError" -> {
                Failure.NearestPointNotFound
            }
            else -> {
                Failure.None
            }
        }
    }


}
