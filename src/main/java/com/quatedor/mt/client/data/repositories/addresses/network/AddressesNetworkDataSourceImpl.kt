/*
 * Loads, creates, updates and deletes addresses over HTTP, wrapping each outcome in Either. Each
 * public method switches to the injected IO dispatcher and resolves the base URL from the
 * discovery repository. It then builds a fresh Retrofit client and calls one AddressesApi method.
 * A response whose isSuccess is false becomes a Left through fetchError.detectErrorInSuccess. A
 * thrown exception is first reported through sendPostParseError, along with the body captured by
 * responseInterceptor, and is then mapped by fetchError.detectError.
 */
package com.quatedor.mt.client.data.repositories.addresses.network

import com.quatedor.mt.client.data.model.request.addresses.AddressRequestBody
import com.quatedor.mt.client.data.model.response.addresses.CreateEditAddressDTO
import com.quatedor.mt.client.data.model.response.addresses.DeleteAddressDTO
import com.quatedor.mt.client.data.model.response.addresses.GetAddressesDTO
import com.quatedor.mt.client.data.repositories.ResponseInterceptor
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource
import com.quatedor.mt.client.domen.Failure
import com.quatedor.mt.client.domen.model.Either
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository
import com.quatedor.mt.client.util.Constants
import com.quatedor.mt.client.util.FetchError
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * These labels only identify the failing call in sendPostParseError reports.
 */
private const val ENDPOINT_GET = "get/addresses"
private const val ENDPOINT_POST = "post/addresses"
private const val ENDPOINT_PUT = "put/addresses"
private const val ENDPOINT_DELETE = "delete/addresses"

class AddressesNetworkDataSourceImpl @Inject constructor(
    private val discoveryRepository: DiscoveryRepository,
    private val authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
    private val internetConnectionInterceptor: InternetConnectionInterceptor,
    private val ioDispatcher: CoroutineDispatcher,
    private val fetchError: FetchError,
    private val baseNetworkDataSource: BaseNetworkDataSource,
    private val responseInterceptor: ResponseInterceptor
) : AddressesNetworkDataSource {

    /**
     * A single logging interceptor is shared by every client that provideRetrofitAddresses builds,
     * and its level is reset to NONE on each build, so it logs nothing.
     */
    private val logInterceptor = HttpLoggingInterceptor()

    override suspend fun loadAddresses(): Either<Failure, GetAddressesDTO> = withContext(ioDispatcher) {
            try {
                // The base URL is looked up on every call, so a changed discovery result applies
                // to the next request. An empty string falls back to Constants.BASE_URL.
                val url = discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                val addressesApi = provideRetrofitAddresses(url)
                val response = addressesApi.getAddresses()
                // A parsed body with isSuccess false means the server answered but reported a
                // failure. A null errorReason is turned into "" before mapping.
                if (response.isSuccess)
                    Either.Right(response)
                else Either.Left(fetchError.detectErrorInSuccess(response.errorReason ?: ""))

            } catch (e: Exception) {
                // The error is reported before it is mapped, and the Left is still returned
                // whatever the report does.
                sendPostParseError(e, e.message ?: "", ENDPOINT_GET)
                Either.Left(fetchError.detectError(e))
            }
        }



    override suspend fun createAddresses(addressRequestBody: AddressRequestBody): Either<Failure, CreateEditAddressDTO> =
        withContext(ioDispatcher) {
            try {
                val url = discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                val addressesApi = provideRetrofitAddresses(url)
                val response = addressesApi.createAddresses(addressRequestBody)
                if (response.isSuccess)
                    Either.Right(response)
                else Either.Left(fetchError.detectErrorInSuccess(response.errorReason ?: ""))

            } catch (e: Exception) {
                // The create report carries the request body's toString as the request text.
                sendPostParseError(e, e.message ?: "", ENDPOINT_POST, addressRequestBody.toString())
                Either.Left(fetchError.detectError(e))
            }
        }

    override suspend fun updateAddresses(addressId: String, addressRequestBody: AddressRequestBody): Either<Failure, CreateEditAddressDTO> =
        withContext(ioDispatcher) {
            try {
                val url = discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                val addressesApi = provideRetrofitAddresses(url)
                val response = addressesApi.updateAddresses(addressId, addressRequestBody)
                if (response.isSuccess)
                    Either.Right(response)
                else Either.Left(fetchError.detectErrorInSuccess(response.errorReason ?: ""))

            } catch (e: Exception) {
                // The update report joins the id and the body with a newline, so id "42" gives
                // "42", a line break, then the body text.
                sendPostParseError(e, e.message ?: "", ENDPOINT_PUT, "$addressId\n${addressRequestBody}")
                Either.Left(fetchError.detectError(e))
            }
        }

    override suspend fun deleteAddresses(addressId: String): Either<Failure, DeleteAddressDTO> =
        withContext(ioDispatcher) {
            try {
                val url = discoveryRepository.getBaseUrl().ifEmpty { Constants.BASE_URL }
                val addressesApi = provideRetrofitAddresses(url)
                val response = addressesApi.deleteAddresses(addressId)
                if (response.isSuccess)
                    Either.Right(response)
                else Either.Left(fetchError.detectErrorInSuccess(""))

            } catch (e: Exception) {
                sendPostParseError(e, e.message ?: "", ENDPOINT_DELETE, addressId)
                Either.Left(fetchError.detectError(e))
            }
        }


    private suspend fun sendPostParseError(exception: Exception, exceptionMessage: String, endPoint: String, requestBody: String? = null) {
        // This reads the body held by the same responseInterceptor instance that is added to each
        // client's chain.
        val responseBody = responseInterceptor.getResponseBody()
        baseNetworkDataSource.postParsingError(exception, exceptionMessage, endPoint, requestBody, responseBody)
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit instance. Interceptors run in the order
     * added: token refresh, logging, connectivity check, then response capture. The whole call,
     * the connect and each read are each bounded to 60 seconds.
     */
    private fun provideRetrofitAddresses(url: String): AddressesApi {
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
        val client = OkHttpClient().newBuilder()
            .addInterceptor(authenticationInterceptorRefreshToken)
            .addInterceptor(logInterceptor)
            .addInterceptor(internetConnectionInterceptor)
            .addInterceptor(responseInterceptor)
            .callTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        // Retrofit's baseUrl throws IllegalArgumentException when the URL's path does not end in
        // "/". That exception is raised inside the callers' try blocks, so it is reported and
        // returned as a Left.
        val retrofit =
            Retrofit.Builder()
                .client(client)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        // The interface proxy is created per call and is not cached.
        return retrofit.create(AddressesApi::class.java)
    }
}
