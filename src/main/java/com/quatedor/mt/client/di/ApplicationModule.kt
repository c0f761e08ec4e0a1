/*
 * Builds the application-wide object graph for Hilt. Methods marked @Singleton yield one shared
 * instance, while unmarked ones run again for each injection point. Data moves upward in layers.
 * Preference stores, three databases opened in the init block and a shared refresh-token
 * interceptor feed the network data sources. Those feed singleton repositories, which feed small
 * interactor objects that the UI middlewares receive. Most network data sources share one
 * BaseNetworkDataSource, the same interceptors and the main dispatcher held here, while the
 * AuthApi gets its own client with a fixed base URL and five-second timeouts.
 */
package com.quatedor.mt.client.di

import android.content.Context
import com.quatedor.mt.client.App
import com.quatedor.mt.client.data.repositories.ResponseInterceptor
import com.quatedor.mt.client.data.repositories.SplashRepositoryImpl
import com.quatedor.mt.client.data.repositories.addresses.AddressesRepositoryImpl
import com.quatedor.mt.client.data.repositories.addresses.cache.CacheAddresses
import com.quatedor.mt.client.data.repositories.addresses.cache.CacheAddressesImpl
import com.quatedor.mt.client.data.repositories.addresses.network.AddressesNetworkDataSource
import com.quatedor.mt.client.data.repositories.addresses.network.AddressesNetworkDataSourceImpl
import com.quatedor.mt.client.data.repositories.authorization.AuthApi
import com.quatedor.mt.client.data.repositories.authorization.AuthRepositoryImpl
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken
import com.quatedor.mt.client.data.repositories.authorization.network.AuthNetworkDataSource
import com.quatedor.mt.client.data.repositories.authorization.network.AuthNetworkDataSourceImpl
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor
import com.quatedor.mt.client.data.repositories.authorization.network.RetrofitBuilder
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSource
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSourceImpl
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSourceImpl
import com.quatedor.mt.client.data.repositories.creating_order.CreatingOrderNetworkDataSource
import com.quatedor.mt.client.data.repositories.creating_order.CreatingOrderNetworkDataSourceImpl
import com.quatedor.mt.client.data.repositories.creating_order.CreatingOrderRepositoryImpl
import com.quatedor.mt.client.data.repositories.creating_order.cache.CreatingOrderCache
import com.quatedor.mt.client.data.repositories.creating_order.cache.CreatingOrderCacheImpl
import com.quatedor.mt.client.data.repositories.discovery.DiscoveryRepositoryImpl
import com.quatedor.mt.client.data.repositories.discovery.data_source.CitiesDataBase
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryNetwork
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryNetworkImpl
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferencesImpl
import com.quatedor.mt.client.data.repositories.geocoding.GeocodingRepositoryImpl
import com.quatedor.mt.client.data.repositories.geocoding.data_sourse.GeocodingDataSource
import com.quatedor.mt.client.data.repositories.geocoding.data_sourse.GeocodingDataSourceImpl
import com.quatedor.mt.client.data.repositories.geocoding.room.AddressesDataBase
import com.quatedor.mt.client.data.repositories.order.OrderNetworkDataSource
import com.quatedor.mt.client.data.repositories.order.OrderNetworkDataSourceImpl
import com.quatedor.mt.client.data.repositories.order.OrderRepositoryImpl
import com.quatedor.mt.client.data.repositories.order.preferences.OrderPreferencesDataSource
import com.quatedor.mt.client.data.repositories.order.preferences.OrderPreferencesDataSourceImpl
import com.quatedor.mt.client.data.repositories.payment.PaymentRepositoryImpl
import com.quatedor.mt.client.data.repositories.payment.network.PaymentNetworkDataSource
import com.quatedor.mt.client.data.repositories.payment.network.PaymentNetworkDataSourceImpl
import com.quatedor.mt.client.data.repositories.payment.rooms.PaymentMethodsWrapperDataBase
import com.quatedor.mt.client.data.repositories.profile.ProfileRepositoryImpl
import com.quatedor.mt.client.data.repositories.profile.data_sources.netwotk.ProfileNetworkDataSource
import com.quatedor.mt.client.data.repositories.profile.data_sources.netwotk.ProfileNetworkDataSourceImpl
import com.quatedor.mt.client.data.repositories.profile.data_sources.preferences.ProfilePreferences
import com.quatedor.mt.client.data.repositories.profile.data_sources.preferences.ProfilePreferencesImpl
import com.quatedor.mt.client.data.repositories.promotions.PromotionsRepositoryImpl
import com.quatedor.mt.client.data.repositories.promotions.network.PromotionsNetworkDataSource
import com.quatedor.mt.client.data.repositories.promotions.network.PromotionsNetworkDataSourceImpl
import com.quatedor.mt.client.data.repositories.zones.ZonesRepositoryImpl
import com.quatedor.mt.client.data.repositories.zones.data_source.network.ZonesNetworkDataSource
import com.quatedor.mt.client.data.repositories.zones.data_source.network.ZonesNetworkDataSourceImpl
import com.quatedor.mt.client.domen.interactors.CheckUserIsAuthorized
import com.quatedor.mt.client.domen.interactors.DeletePaymentMethod
import com.quatedor.mt.client.domen.interactors.DeleteProfile
import com.quatedor.mt.client.domen.interactors.GetUrlForAddNewPaymentMethod
import com.quatedor.mt.client.domen.interactors.LogOut
import com.quatedor.mt.client.domen.interactors.PostPhoneNumber
import com.quatedor.mt.client.domen.interactors.PostSmsCode
import com.quatedor.mt.client.domen.interactors.addresses.CreateAddress
import com.quatedor.mt.client.domen.interactors.addresses.DeleteAddress
import com.quatedor.mt.client.domen.interactors.addresses.GetAddresses
import com.quatedor.mt.client.domen.interactors.addresses.GetTempAddress
import com.quatedor.mt.client.domen.interactors.addresses.LoadAddresses
import com.quatedor.mt.client.domen.interactors.addresses.SaveTempAddress
import com.quatedor.mt.client.domen.interactors.addresses.UpdateAddress
import com.quatedor.mt.client.domen.interactors.creating_order.BookOrder
import com.quatedor.mt.client.domen.interactors.creating_order.ClearCache
import com.quatedor.mt.client.domen.interactors.creating_order.GetEta
import com.quatedor.mt.client.domen.interactors.creating_order.GetHikingRoutes
import com.quatedor.mt.client.domen.interactors.creating_order.GetRoutes
import com.quatedor.mt.client.domen.interactors.creating_order.GetSelectedRoute
import com.quatedor.mt.client.domen.interactors.creating_order.LoadEtaInfo
import com.quatedor.mt.client.domen.interactors.creating_order.LoadHikingRoutes
import com.quatedor.mt.client.domen.interactors.creating_order.LoadRoute
import com.quatedor.mt.client.domen.interactors.creating_order.SetSelectedRoute
import com.quatedor.mt.client.domen.interactors.discovery.GetBaseUrl
import com.quatedor.mt.client.domen.interactors.discovery.GetCity
import com.quatedor.mt.client.domen.interactors.discovery.GetListCities
import com.quatedor.mt.client.domen.interactors.discovery.GetOrgId
import com.quatedor.mt.client.domen.interactors.discovery.LoadDiscoveryCities
import com.quatedor.mt.client.domen.interactors.discovery.SaveNewBaseUrl
import com.quatedor.mt.client.domen.interactors.geocoding.GetAddressByLocation
import com.quatedor.mt.client.domen.interactors.geocoding.GetListAddressesHistory
import com.quatedor.mt.client.domen.interactors.geocoding.SaveAddressInHistory
import com.quatedor.mt.client.domen.interactors.geocoding.SaveCorpFixedPointAddressInHistory
import com.quatedor.mt.client.domen.interactors.geocoding.SaveEmailAndNameProfile
import com.quatedor.mt.client.domen.interactors.geocoding.SearchAddress
import com.quatedor.mt.client.domen.interactors.orders.CancelOrder
import com.quatedor.mt.client.domen.interactors.orders.DeleteOrderRequest
import com.quatedor.mt.client.domen.interactors.orders.FindRoute
import com.quatedor.mt.client.domen.interactors.orders.GetOrderWithHistory
import com.quatedor.mt.client.domen.interactors.orders.LoadCurrentOrders
import com.quatedor.mt.client.domen.interactors.orders.LoadEta
import com.quatedor.mt.client.domen.interactors.orders.LoadHikingRoute
import com.quatedor.mt.client.domen.interactors.orders.LoadOrderById
import com.quatedor.mt.client.domen.interactors.orders.LoadOrdersHistory
import com.quatedor.mt.client.domen.interactors.orders.MakeOrder
import com.quatedor.mt.client.domen.interactors.orders.PostFeedback
import com.quatedor.mt.client.domen.interactors.orders.PostOrderBoard
import com.quatedor.mt.client.domen.interactors.payment_methods.AddCardReference
import com.quatedor.mt.client.domen.interactors.payment_methods.BuySubscription
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.GetDebt
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadSubscriptionsForBuy
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadUserSubscriptionsList
import com.quatedor.mt.client.domen.interactors.payment_methods.PayDebt
import com.quatedor.mt.client.domen.interactors.payment_methods.SelectNewPaymentMethod
import com.quatedor.mt.client.domen.interactors.profile.GetUserProfile
import com.quatedor.mt.client.domen.interactors.profile.LoadUserProfile
import com.quatedor.mt.client.domen.interactors.promotions.GetPromos
import com.quatedor.mt.client.domen.interactors.promotions.GetStories
import com.quatedor.mt.client.domen.interactors.promotions.LoadPromos
import com.quatedor.mt.client.domen.interactors.zone.GetFixPointById
import com.quatedor.mt.client.domen.interactors.zone.GetZonesFromBd
import com.quatedor.mt.client.domen.interactors.zone.LoadChelnokZones
import com.quatedor.mt.client.domen.interactors.zone.LoadFixedPoints
import com.quatedor.mt.client.domen.interactors.zone.LoadNearestFixedPoint
import com.quatedor.mt.client.domen.repositories.AddressesRepository
import com.quatedor.mt.client.domen.repositories.AuthRepository
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository
import com.quatedor.mt.client.domen.repositories.GeocodingRepository
import com.quatedor.mt.client.domen.repositories.OrderRepository
import com.quatedor.mt.client.domen.repositories.PaymentRepository
import com.quatedor.mt.client.domen.repositories.ProfileRepository
import com.quatedor.mt.client.domen.repositories.PromotionsRepository
import com.quatedor.mt.client.domen.repositories.SplashRepository
import com.quatedor.mt.client.domen.repositories.ZonesRepository
import com.quatedor.mt.client.ui.favorite_addresses.FavoriteAddressesMiddleware
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressMiddleware
import com.quatedor.mt.client.ui.favorite_addresses.map_screen.FavoriteAddressesMapMiddleware
import com.quatedor.mt.client.ui.navigation.NavigationHelper
import com.quatedor.mt.client.ui.navigation.NavigationHelperImpl
import com.quatedor.mt.client.ui.order_creation.OrderCreationMiddleware
import com.quatedor.mt.client.ui.route_selection.RouteSelectionMiddleware
import com.quatedor.mt.client.util.Constants
import com.quatedor.mt.client.util.FetchError
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * As a Kotlin object, the module's fields and init block are created once, the first time Dagger's
 * generated code touches the object. Every provider method then shares them, and the bindings
 * belong to the application-lifetime singleton component.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApplicationModule {

    /**
     * Created with the object. Its level is set only in provideRetrofitAuth, which is also the
     * only place it is added to a client.
     */
    private val logInterceptor = HttpLoggingInterceptor()
    /**
     * Read once and passed to every network data source constructor below, so they all receive the
     * same dispatcher. Dispatchers.Main needs a main-thread implementation such as
     * kotlinx-coroutines-android at run time, otherwise dispatching to it throws.
     */
    private val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main

    /**
     * These three have no initializers, so Kotlin requires the init block to assign them. Each one
     * supplies dao properties to exactly one repository provider.
     */
    private val addressesDataBase: AddressesDataBase
    private val citiesDataBase: CitiesDataBase
    private val paymentMethodsDataBase: PaymentMethodsWrapperDataBase

    /**
     * Runs on the first provider call into this object and opens all three databases at once, even
     * if only one repository is ever requested. App.instance must already be set by then. If it is
     * null, the !! throws, object initialization fails, and later uses of this module fail as
     * well.
     */
    init {
        addressesDataBase =
            AddressesDataBase.getAddressesDatabase(App.instance!!.baseContext)
        citiesDataBase =
            CitiesDataBase.getCitiesDataBase(App.instance!!.baseContext)
        paymentMethodsDataBase =
            PaymentMethodsWrapperDataBase.getPaymentMethodsWrapperDataBase(App.instance!!.baseContext)
    }

    /**
     * Unscoped, so each injection gets a new RetrofitBuilder. The singleton refresh-token
     * interceptor below receives one when it is first built and keeps it.
     */
    @Provides
    fun provideRetrofitBuilder(
        @ApplicationContext context: Context,
        authorizationPreferencesDataSource: AuthPreferencesDataSource
    ) =
        RetrofitBuilder(
            context,
            authorizationPreferencesDataSource
        )

    /**
     * Singleton, so DiscoveryNetwork and every data source that asks for it share one interceptor,
     * and with it one RetrofitBuilder and the singleton AuthPreferencesDataSource. Building it
     * first builds those two dependencies.
     */
    @Provides
    @Singleton
    fun provideAuthenticationInterceptorRefreshToken(
        @ApplicationContext
        context: Context,
        retrofitBuilder: RetrofitBuilder,
        authPreferencesDataSource: AuthPreferencesDataSource
    ) =
        AuthenticationInterceptorRefreshToken(
            context,
            retrofitBuilder,
            authPreferencesDataSource
        )

    /**
     * Interactor providers like this one are unscoped. Dagger calls them for every injection site,
     * so two consumers get two BuySubscription objects, both wrapping the same singleton
     * PaymentRepository.
     */
    @Provides
    fun provideBuySubscription(paymentRepository: PaymentRepository) = BuySubscription(paymentRepository)

    @Provides
    fun provideLoadUserSubscriptionsList(paymentRepository: PaymentRepository) =
        LoadUserSubscriptionsList(paymentRepository)

    @Provides
    fun provideLoadSubscriptionsForBuy(paymentRepository: PaymentRepository) =
        LoadSubscriptionsForBuy(paymentRepository)

    /**
     * GetOrgId wraps the singleton DiscoveryRepository, so the first injection of it also forces
     * DiscoveryNetwork and DiscoveryPreferences to be built.
     */
    @Provides
    fun provideGetOrgId(discoveryRepository: DiscoveryRepository) = GetOrgId(discoveryRepository)

    @Provides
    fun provideGetAllLiveDataPaymentMethods(paymentRepository: PaymentRepository) =
        GetAllLiveDataPaymentMethods(paymentRepository)

    @Provides
    fun provideLoadPaymentMethods(paymentRepository: PaymentRepository) = LoadPaymentMethods(paymentRepository)

    @Provides
    fun provideDeleteOrderRequest(orderRepository: OrderRepository) = DeleteOrderRequest(orderRepository)

    @Provides
    fun provideGetFixPointById(zonesRepository: ZonesRepository) = GetFixPointById(zonesRepository)

    @Provides
    fun provideLoadFixedPoints(zonesRepository: ZonesRepository) = LoadFixedPoints(zonesRepository)

    @Provides
    fun provideLoadNearestFixedPoint(zonesRepository: ZonesRepository) = LoadNearestFixedPoint(zonesRepository)

    /**
     * SaveNewBaseUrl and GetBaseUrl below receive the same DiscoveryRepository instance, so they
     * act on one shared repository object rather than separate copies.
     */
    @Provides
    fun provideSaveNewBaseUrl(discoveryRepository: DiscoveryRepository) = SaveNewBaseUrl(discoveryRepository)

    @Provides
    fun provideGetBaseUrl(discoveryRepository: DiscoveryRepository) = GetBaseUrl(discoveryRepository)

    @Provides
    fun provideGetListCities(discoveryRepository: DiscoveryRepository) = GetListCities(discoveryRepository)

    @Provides
    fun provideLoadDiscoveryCities(discoveryRepository: DiscoveryRepository) = LoadDiscoveryCities(discoveryRepository)

    @Provides
    fun provideGetUserProfile(profileRepository: ProfileRepository) = GetUserProfile(profileRepository)

    @Provides
    fun provideGetZonesFromBd(zonesRepository: ZonesRepository) = GetZonesFromBd(zonesRepository)

    /**
     * The order interactors from here to FindRoute all wrap the single OrderRepository, which
     * itself depends on DiscoveryRepository. The first of them to be injected triggers
     * construction of that whole chain.
     */
    @Provides
    fun provideGetOrderWithHistory(orderRepository: OrderRepository) = GetOrderWithHistory(orderRepository)

    @Provides
    fun provideLoadOrdersHistory(orderRepository: OrderRepository) = LoadOrdersHistory(orderRepository)

    @Provides
    fun provideCancelOrder(orderRepository: OrderRepository) = CancelOrder(orderRepository)

    @Provides
    fun providePostOrderBoard(orderRepository: OrderRepository) = PostOrderBoard(orderRepository)

    @Provides
    fun provideLoadOrderById(orderRepository: OrderRepository) = LoadOrderById(orderRepository)

    /**
     * Dagger binds by return type, not by method name, so this method supplies LoadCurrentOrders.
     * A second provider returning LoadCurrentOrders in the same component would be a
     * duplicate-binding compile error.
     */
    @Provides
    fun provideCheckCurrentOrder(orderRepository: OrderRepository) = LoadCurrentOrders(orderRepository)

    @Provides
    fun provideMakeOrder(orderRepository: OrderRepository) = MakeOrder(orderRepository)

    @Provides
    fun provideLoadHikingRoute(orderRepository: OrderRepository) = LoadHikingRoute(orderRepository)

    @Provides
    fun providePostFeedback(orderRepository: OrderRepository) = PostFeedback(orderRepository)

    @Provides
    fun provideLoadEta(orderRepository: OrderRepository) = LoadEta(orderRepository)

    @Provides
    fun provideFindRoute(orderRepository: OrderRepository) = FindRoute(orderRepository)

    /**
     * CheckUserIsAuthorized reaches only the SplashRepository, which depends solely on
     * AuthPreferencesDataSource. Injecting it therefore builds no network data source.
     */
    @Provides
    fun provideCheckUserIsAuthorized(splashRepository: SplashRepository) = CheckUserIsAuthorized(splashRepository)

    /**
     * Returns GetAddressByLocation despite the method name. FavoriteAddressesMapMiddleware injects
     * it by that type.
     */
    @Provides
    fun provideGetAddressFromLocation(geocodingRepository: GeocodingRepository) =
        GetAddressByLocation(geocodingRepository)

    /**
     * Supplies SelectNewPaymentMethod. Like the other payment interactors, it wraps the singleton
     * PaymentRepository.
     */
    @Provides
    fun provideSelectNewCard(paymentRepository: PaymentRepository) =
        SelectNewPaymentMethod(paymentRepository)

    @Provides
    fun provideDeletePaymentMethod(paymentRepository: PaymentRepository) =
        DeletePaymentMethod(paymentRepository)

    @Provides
    fun provideAddCardReference(paymentRepository: PaymentRepository) = AddCardReference(paymentRepository)

    @Provides
    fun providePostPhoneNumber(authRepository: AuthRepository) =
        PostPhoneNumber(authRepository)

    @Provides
    fun provideLogOut(authRepository: AuthRepository) = LogOut(authRepository)

    @Provides
    fun provideDeleteProfile(profileRepository: ProfileRepository) = DeleteProfile(profileRepository)

    @Provides
    fun providePostSmsCode(authRepository: AuthRepository) = PostSmsCode(authRepository)

    @Provides
    fun provideSaveEmailAndNameProfile(profileRepository: ProfileRepository) =
        SaveEmailAndNameProfile(profileRepository)

    @Provides
    fun provideLoadUserProfile(profileRepository: ProfileRepository) =
        LoadUserProfile(profileRepository)

    @Provides
    fun provideGetChelnoksZones(zonesRepository: ZonesRepository) = LoadChelnokZones(zonesRepository)

    /**
     * Supplies GetUrlForAddNewPaymentMethod, which OrderCreationMiddleware also receives. Because
     * that middleware is a singleton, it keeps the one instance created when it was first built.
     */
    @Provides
    fun providePostNewPayment(paymentRepository: PaymentRepository) =
        GetUrlForAddNewPaymentMethod(paymentRepository)

    @Provides
    fun provideGetStories(promotionsRepository: PromotionsRepository) = GetStories(promotionsRepository)

    /**
     * GetPromos takes no constructor arguments, so it is the only interactor in this module not
     * built around a repository.
     */
    @Provides
    fun provideGetPromos() = GetPromos()

    @Provides
    fun provideLoadPromos(promotionsRepository: PromotionsRepository) = LoadPromos(promotionsRepository)

    @Provides
    fun provideGetDebt(paymentRepository: PaymentRepository) = GetDebt(paymentRepository)

    @Provides
    fun provideLoadDebt(paymentRepository: PaymentRepository) = LoadDebt(paymentRepository)

    @Provides
    fun providePayDebt(paymentRepository: PaymentRepository) = PayDebt(paymentRepository)

    /**
     * The creating-order interactors from here through ClearCache all wrap the one
     * CreatingOrderRepository, which is backed by the shared CreatingOrderCache object.
     */
    @Provides
    fun provideLoadEtaInfo(creatingOrderRepository: CreatingOrderRepository) = LoadEtaInfo(creatingOrderRepository)

    @Provides
    fun provideGetEta(creatingOrderRepository: CreatingOrderRepository) = GetEta(creatingOrderRepository)

    @Provides
    fun provideLoadRoute(creatingOrderRepository: CreatingOrderRepository) = LoadRoute(creatingOrderRepository)

    @Provides
    fun provideGetRoutes(creatingOrderRepository: CreatingOrderRepository) = GetRoutes(creatingOrderRepository)

    @Provides
    fun provideGetSelectedRoute(creatingOrderRepository: CreatingOrderRepository) =
        GetSelectedRoute(creatingOrderRepository)

    @Provides
    fun provideSetSelectedRoute(creatingOrderRepository: CreatingOrderRepository) =
        SetSelectedRoute(creatingOrderRepository)

    @Provides
    fun provideLoadHikingRoutes(creatingOrderRepository: CreatingOrderRepository) =
        LoadHikingRoutes(creatingOrderRepository)

    @Provides
    fun provideGetHikingRoutes(creatingOrderRepository: CreatingOrderRepository) =
        GetHikingRoutes(creatingOrderRepository)

    @Provides
    fun provideBookOrder(creatingOrderRepository: CreatingOrderRepository) = BookOrder(creatingOrderRepository)

    @Provides
    fun provideClearCache(creatingOrderRepository: CreatingOrderRepository) = ClearCache(creatingOrderRepository)

    /**
     * LoadAddresses and GetAddresses wrap the singleton AddressesRepository.
     * FavoriteAddressesMiddleware receives a LoadAddresses from here.
     */
    @Provides
    fun provideLoadAddresses(addressesRepository: AddressesRepository) = LoadAddresses(addressesRepository)

    @Provides
    fun provideGetAddresses(addressesRepository: AddressesRepository) = GetAddresses(addressesRepository)

    /**
     * Built from the discovery network and preferences plus the cities dao of the database opened
     * in init. Many providers below depend on it, including BaseNetworkDataSource, so it is
     * created as soon as any of them is requested.
     */
    @Provides
    @Singleton
    fun provideDiscoveryRepository(
        discoveryNetwork: DiscoveryNetwork,
        discoveryPreferences: DiscoveryPreferences
    ): DiscoveryRepository {
        return DiscoveryRepositoryImpl(
            discoveryNetwork,
            discoveryPreferences,
            citiesDataBase.citiesDao
        )
    }

    /**
     * Depends only on AuthPreferencesDataSource, the same singleton that the refresh-token
     * interceptor and AuthRepository receive.
     */
    @Provides
    @Singleton
    fun provideSplashRepository(authPreferencesDataSource: AuthPreferencesDataSource): SplashRepository {
        return SplashRepositoryImpl(authPreferencesDataSource)
    }

    /**
     * The only repository that receives two daos, both taken from the same addresses database
     * field.
     */
    @Provides
    @Singleton
    fun provideGeocodingRepository(
        geocodingDataSource: GeocodingDataSource
    ): GeocodingRepository {
        return GeocodingRepositoryImpl(
            geocodingDataSource,
            addressesDataBase.addressesDao,
            addressesDataBase.corpFixedPointAddressesDao
        )
    }

    /**
     * Combines the AuthApi-based network data source with the shared AuthPreferencesDataSource.
     */
    @Provides
    @Singleton
    fun provideAuthRepository(
        authNetworkDataSource: AuthNetworkDataSource,
        authPreferencesDataSource: AuthPreferencesDataSource
    ): AuthRepository {
        return AuthRepositoryImpl(
            authNetworkDataSource,
            authPreferencesDataSource
        )
    }

    /**
     * Despite the method name, this is the binding for ProfileRepository. The ProfilePreferences
     * it receives is unscoped, so this singleton keeps the instance created for it while other
     * injection sites get their own.
     */
    @Provides
    @Singleton
    fun provideEditProfileRepository(
        profileNetworkDataSource: ProfileNetworkDataSource,
        profilePreferences: ProfilePreferences
    ): ProfileRepository {
        return ProfileRepositoryImpl(
            profileNetworkDataSource,
            profilePreferences
        )
    }

    /**
     * Arguments are positional, and the constructor takes preferences before the discovery
     * repository, the reverse of this method's parameter list. When editing, follow the
     * constructor's order, not the parameters'.
     */
    @Provides
    @Singleton
    fun provideOrderRepository(
        orderNetworkDataSource: OrderNetworkDataSource,
        discoveryRepository: DiscoveryRepository,
        orderPreferencesDataSource: OrderPreferencesDataSource
    ): OrderRepository {
        return OrderRepositoryImpl(
            orderNetworkDataSource,
            orderPreferencesDataSource,
            discoveryRepository
        )
    }

    /**
     * Takes DiscoveryPreferences directly, while ZonesNetworkDataSource receives the
     * DiscoveryRepository. The zones layer therefore reaches discovery data through both objects.
     */
    @Provides
    @Singleton
    fun provideZonesRepository(
        zonesNetworkDataSource: ZonesNetworkDataSource,
        discoveryPreferences: DiscoveryPreferences
    ): ZonesRepository {
        return ZonesRepositoryImpl(
            zonesNetworkDataSource,
            discoveryPreferences
        )
    }

    /**
     * The cache is an object shared by reference, so this repository and anything else given
     * CreatingOrderCache see the same instance.
     */
    @Provides
    @Singleton
    fun provideCreatingOrderRepository(
        creatingOrderNetworkDataSource: CreatingOrderNetworkDataSource,
        creatingOrderCache: CreatingOrderCache
    ): CreatingOrderRepository {
        return CreatingOrderRepositoryImpl(
            creatingOrderNetworkDataSource,
            creatingOrderCache
        )
    }

    /**
     * Reads the payment method dao from the database opened in init. The network data source it
     * wraps is itself a singleton.
     */
    @Provides
    @Singleton
    fun providePaymentRepository(
        paymentNetworkDataSource: PaymentNetworkDataSource
    ): PaymentRepository {
        return PaymentRepositoryImpl(
            paymentNetworkDataSource,
            paymentMethodsDataBase.paymentMethodDao
        )
    }

    /**
     * Wraps only the promotions network data source, with no local storage passed in.
     */
    @Provides
    @Singleton
    fun providePromotionsRepository(
        promotionsNetworkDataSource: PromotionsNetworkDataSource
    ): PromotionsRepository {
        return PromotionsRepositoryImpl(
            promotionsNetworkDataSource
        )
    }

    @Provides
    @Singleton
    fun provideAddressesRepository(
        addressesNetworkDataSource: AddressesNetworkDataSource,
        cacheAddresses: CacheAddresses
    ): AddressesRepository {
        return AddressesRepositoryImpl(
            addressesNetworkDataSource,
            cacheAddresses
        )
    }

    /**
     * Singleton, so every consumer reads from one DiscoveryPreferencesImpl. Consumers include the
     * discovery and zones repositories, the geocoding, promotions and profile data sources, and
     * AddEditAddressMiddleware.
     */
    @Provides
    @Singleton
    fun provideDiscoveryPreferences(@ApplicationContext context: Context): DiscoveryPreferences =
        DiscoveryPreferencesImpl(context)

    /**
     * Unlike the data sources below, this one takes no BaseNetworkDataSource.
     * BaseNetworkDataSource depends on DiscoveryRepository, which depends on DiscoveryNetwork, so
     * adding it here would form a cycle that Dagger rejects at compile time.
     */
    @Provides
    @Singleton
    fun provideDiscoveryNetworkImpl(
        fetchError: FetchError,
        authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
        internetConnectionInterceptor: InternetConnectionInterceptor
    ): DiscoveryNetwork {
        return DiscoveryNetworkImpl(
            fetchError,
            authenticationInterceptorRefreshToken,
            internetConnectionInterceptor
        )
    }

    /**
     * Singleton bound to the application context, so the one instance outlives any activity and is
     * shared by OrderRepository.
     */
    @Provides
    @Singleton
    fun provideOrderPreferencesDataSource(@ApplicationContext context: Context): OrderPreferencesDataSource =
        OrderPreferencesDataSourceImpl(context)

    /**
     * Shared by RetrofitBuilder, the refresh-token interceptor, SplashRepository and
     * AuthRepository, so all four work with the same preferences object.
     */
    @Provides
    @Singleton
    fun provideAuthorizationPreferencesDataSource(@ApplicationContext context: Context): AuthPreferencesDataSource =
        AuthPreferencesDataSourceImpl(context)

    /**
     * Building this first builds DiscoveryRepository and the refresh-token interceptor, and the
     * FetchError it receives is a fresh unscoped instance. Every data source from
     * GeocodingDataSource onward takes this same singleton.
     */
    @Provides
    @Singleton
    fun provideBaseDataSource(
        discoveryRepository: DiscoveryRepository,
        authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
        internetConnectionInterceptor: InternetConnectionInterceptor,
        fetchError: FetchError
    ): BaseNetworkDataSource = BaseNetworkDataSourceImpl(
        discoveryRepository,
        authenticationInterceptorRefreshToken,
        internetConnectionInterceptor,
        mainDispatcher,
        fetchError
    )

    /**
     * Passes mainDispatcher fifth, after fetchError. Each Impl constructor has its own argument
     * order, so the dispatcher's position varies from one provider to the next.
     */
    @Provides
    @Singleton
    fun provideGeocodingDataSource(
        discoveryPreferences: DiscoveryPreferences,
        authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
        internetConnectionInterceptor: InternetConnectionInterceptor,
        fetchError: FetchError,
        baseNetworkDataSource: BaseNetworkDataSource,
        responseInterceptor: ResponseInterceptor
    ): GeocodingDataSource = GeocodingDataSourceImpl(
        discoveryPreferences,
        authenticationInterceptorRefreshToken,
        internetConnectionInterceptor,
        fetchError,
        mainDispatcher,
        baseNetworkDataSource,
        responseInterceptor
    )

    /**
     * Here mainDispatcher comes first and fetchError second, unlike the geocoding provider above,
     * matching this constructor's own order.
     */
    @Provides
    @Singleton
    fun providePromotionsDataSource(
        fetchError: FetchError,
        discoveryPreferences: DiscoveryPreferences,
        authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
        internetConnectionInterceptor: InternetConnectionInterceptor,
        baseNetworkDataSource: BaseNetworkDataSource,
        responseInterceptor: ResponseInterceptor
    ): PromotionsNetworkDataSource = PromotionsNetworkDataSourceImpl(
        mainDispatcher,
        fetchError,
        discoveryPreferences,
        authenticationInterceptorRefreshToken,
        internetConnectionInterceptor,
        baseNetworkDataSource,
        responseInterceptor
    )

    /**
     * The only data source given AuthApi. It receives no refresh-token or connection interceptor,
     * and the AuthApi client built below carries only the logging interceptor.
     */
    @Provides
    @Singleton
    fun provideAuthNetworkDataSource(
        authApi: AuthApi,
        fetchError: FetchError,
        baseNetworkDataSource: BaseNetworkDataSource
    ): AuthNetworkDataSource = AuthNetworkDataSourceImpl(
        authApi,
        mainDispatcher,
        fetchError,
        baseNetworkDataSource
    )

    /**
     * The only data source in this module built without a FetchError.
     */
    @Provides
    @Singleton
    fun provideProfileNetworkDataSource(
        discoveryPreferences: DiscoveryPreferences,
        authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
        internetConnectionInterceptor: InternetConnectionInterceptor,
        baseNetworkDataSource: BaseNetworkDataSource,
        responseInterceptor: ResponseInterceptor
    ): ProfileNetworkDataSource = ProfileNetworkDataSourceImpl(
        mainDispatcher,
        discoveryPreferences,
        authenticationInterceptorRefreshToken,
        internetConnectionInterceptor,
        baseNetworkDataSource,
        responseInterceptor
    )

    /**
     * Shares its dependency set and argument order with the payment, creating-order and addresses
     * providers. Those are the discovery repository, both interceptors, the dispatcher,
     * FetchError, the base data source and ResponseInterceptor.
     */
    @Provides
    @Singleton
    fun provideOrderNetworkDataSource(
        discoveryRepository: DiscoveryRepository,
        authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
        internetConnectionInterceptor: InternetConnectionInterceptor,
        fetchError: FetchError,
        baseNetworkDataSource: BaseNetworkDataSource,
        responseInterceptor: ResponseInterceptor
    ): OrderNetworkDataSource = OrderNetworkDataSourceImpl(
        discoveryRepository,
        authenticationInterceptorRefreshToken,
        internetConnectionInterceptor,
        mainDispatcher,
        fetchError,
        baseNetworkDataSource,
        responseInterceptor
    )

    /**
     * Same dependencies as the order provider, but the constructor takes the dispatcher and
     * FetchError first and the discovery repository third.
     */
    @Provides
    @Singleton
    fun provideZonesNetworkDataSource(
        fetchError: FetchError,
        authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
        internetConnectionInterceptor: InternetConnectionInterceptor,
        discoveryRepository: DiscoveryRepository,
        baseNetworkDataSource: BaseNetworkDataSource,
        responseInterceptor: ResponseInterceptor
    ): ZonesNetworkDataSource = ZonesNetworkDataSourceImpl(
        mainDispatcher,
        fetchError,
        discoveryRepository,
        authenticationInterceptorRefreshToken,
        internetConnectionInterceptor,
        baseNetworkDataSource,
        responseInterceptor
    )

    /**
     * Same argument order as the order data source. PaymentRepository wraps this single instance
     * together with the payment method dao.
     */
    @Provides
    @Singleton
    fun providePaymentNetworkDataSource(
        discoveryRepository: DiscoveryRepository,
        authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
        internetConnectionInterceptor: InternetConnectionInterceptor,
        fetchError: FetchError,
        baseNetworkDataSource: BaseNetworkDataSource,
        responseInterceptor: ResponseInterceptor
    ): PaymentNetworkDataSource = PaymentNetworkDataSourceImpl(
        discoveryRepository,
        authenticationInterceptorRefreshToken,
        internetConnectionInterceptor,
        mainDispatcher,
        fetchError,
        baseNetworkDataSource,
        responseInterceptor
    )

    /**
     * Same argument order as the order data source. Only CreatingOrderRepository consumes it here.
     */
    @Provides
    @Singleton
    fun provideCreatingOrderNetworkDataSource(
        discoveryRepository: DiscoveryRepository,
        authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
        internetConnectionInterceptor: InternetConnectionInterceptor,
        fetchError: FetchError,
        baseNetworkDataSource: BaseNetworkDataSource,
        responseInterceptor: ResponseInterceptor
    ): CreatingOrderNetworkDataSource = CreatingOrderNetworkDataSourceImpl(
        discoveryRepository,
        authenticationInterceptorRefreshToken,
        internetConnectionInterceptor,
        mainDispatcher,
        fetchError,
        baseNetworkDataSource,
        responseInterceptor
    )

    /**
     * Singleton, so one OrderCreationMiddleware and the three interactor instances it was built
     * with live for the whole application. Every screen that injects it shares them.
     */
    @Provides
    @Singleton
    fun provideOrderCreationMiddleware(
        loadRoute: LoadRoute,
        loadEtaInfo: LoadEtaInfo,
        getUrlForAddNewPaymentMethod: GetUrlForAddNewPaymentMethod
    ) = OrderCreationMiddleware(
        loadRoute,
        loadEtaInfo,
        getUrlForAddNewPaymentMethod
    )

    /**
     * Also a singleton. loadPaymentMethods is passed before loadDebt, the reverse of the parameter
     * list, because positional arguments follow the constructor's order.
     */
    @Provides
    @Singleton
    fun provideRouteSelectionMiddleware(
        bookOrder: BookOrder,
        loadHikingRoutes: LoadHikingRoutes,
        setSelectedRoute: SetSelectedRoute,
        loadDebt: LoadDebt,
        loadPaymentMethods: LoadPaymentMethods
    ) = RouteSelectionMiddleware(
        bookOrder,
        loadHikingRoutes,
        setSelectedRoute,
        loadPaymentMethods,
        loadDebt
    )

    @Provides
    @Singleton
    fun provideCacheCreatingOrder(): CreatingOrderCache = CreatingOrderCacheImpl

    /**
     * Same argument order as the order data source. AddressesRepository wraps it together with the
     * shared CacheAddresses object.
     */
    @Provides
    @Singleton
    fun provideAddressesNetworkDataSource(
        discoveryRepository: DiscoveryRepository,
        authenticationInterceptorRefreshToken: AuthenticationInterceptorRefreshToken,
        internetConnectionInterceptor: InternetConnectionInterceptor,
        fetchError: FetchError,
        baseNetworkDataSource: BaseNetworkDataSource,
        responseInterceptor: ResponseInterceptor
    ): AddressesNetworkDataSource = AddressesNetworkDataSourceImpl(
        discoveryRepository,
        authenticationInterceptorRefreshToken,
        internetConnectionInterceptor,
        mainDispatcher,
        fetchError,
        baseNetworkDataSource,
        responseInterceptor
    )

    /**
     * One NavigationHelperImpl for the whole application.
     */
    @Provides
    @Singleton
    fun provideNavigationHelper(): NavigationHelper = NavigationHelperImpl()

    /**
     * Unscoped, so every provider that asks for FetchError gets a new one, and each singleton data
     * source keeps its own.
     */
    @Provides
    fun provideFetchError(): FetchError = FetchError()

    /**
     * Unscoped, unlike the other preference providers, so each injection builds a new
     * ProfilePreferencesImpl on the application context.
     */
    @Provides
    fun provideProfilePreferencesImpl(@ApplicationContext context: Context): ProfilePreferences =
        ProfilePreferencesImpl(context)

    /**
     * SearchAddress is unscoped, while the three history interactors below are singletons, even
     * though all four wrap the same GeocodingRepository.
     */
    @Provides
    fun provideSearchAddress(geocodingRepository: GeocodingRepository) =
        SearchAddress(geocodingRepository)

    @Provides
    @Singleton
    fun provideSaveAddressInHistory(geocodingRepository: GeocodingRepository) =
        SaveAddressInHistory(geocodingRepository)

    @Provides
    @Singleton
    fun provideSaveCorpFixedPointAddressInHistory(geocodingRepository: GeocodingRepository) =
        SaveCorpFixedPointAddressInHistory(geocodingRepository)

    /**
     * Singleton, so AddEditAddressMiddleware instances share one GetListAddressesHistory.
     */
    @Provides
    @Singleton
    fun provideGetListAddressesHistory(geocodingRepository: GeocodingRepository) =
        GetListAddressesHistory(geocodingRepository)

    /**
     * Referenced without a constructor call, like the creating-order cache. AddressesRepository
     * and AddEditAddressMiddleware both receive this one object.
     */
    @Provides
    @Singleton
    fun provideCacheAddresses(): CacheAddresses = CacheAddressesImpl

    /**
     * Singleton, so this OkHttp client and Retrofit instance are built only once. The base URL is
     * read only at that moment.
     */
    @Provides
    @Singleton
    fun provideRetrofitAuth(): AuthApi {
        // Changes the shared logInterceptor. Level.NONE makes it pass requests and responses
        // through without logging anything.
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // callTimeout caps a whole call at 5 s, including connecting, writing, server processing
        // and reading. connectTimeout caps only the connection setup at 5 s. A call whose connect
        // takes 4 s therefore has about 1 s left before the call timeout cancels it.
        val client = OkHttpClient()
            .newBuilder()
            .addInterceptor(logInterceptor)
            .callTimeout(5L, TimeUnit.SECONDS)
            .connectTimeout(5L, TimeUnit.SECONDS)
            .build()

        // Retrofit's baseUrl throws IllegalArgumentException if the URL has path segments not
        // ending in a slash. Gson converts the request and response bodies for the AuthApi
        // interface, which create implements.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AuthApi::class.java)
    }

    /**
     * Unscoped, unlike the order-creation middlewares, so each injection site gets its own
     * FavoriteAddressesMiddleware with fresh interactors.
     */
    @Provides
    fun provideFavoriteAddressesMiddleware(
        loadAddresses: LoadAddresses,
        saveTempAddress: SaveTempAddress
    ): FavoriteAddressesMiddleware =
        FavoriteAddressesMiddleware(loadAddresses, saveTempAddress)

    /**
     * Receives cacheAddresses directly as well as the address interactors, so it works on the same
     * cache object that AddressesRepository holds. The ten arguments are passed in parameter
     * order.
     */
    @Provides
    fun provideAddEditAddressMiddleware(
        cacheAddresses: CacheAddresses,
        searchAddress: SearchAddress,
        discoveryPreferences: DiscoveryPreferences,
        createAddress: CreateAddress,
        updateAddress: UpdateAddress,
        deleteAddress: DeleteAddress,
        logOut: LogOut,
        getTempAddress: GetTempAddress,
        saveTempAddress: SaveTempAddress,
        getListAddressesHistory: GetListAddressesHistory
    ): AddEditAddressMiddleware =
        AddEditAddressMiddleware(
            cacheAddresses,
            searchAddress,
            discoveryPreferences,
            createAddress,
            updateAddress,
            deleteAddress,
            logOut,
            getTempAddress,
            saveTempAddress,
            getListAddressesHistory
        )

    /**
     * Unscoped. It gets GetAddressByLocation from the provider above and a LogOut built on the
     * singleton AuthRepository.
     */
    @Provides
    fun provideFavoriteAddressesMapMiddleware(
        getAddressByLocation: GetAddressByLocation,
        saveTempAddress: SaveTempAddress,
        getTempAddress: GetTempAddress,
        logOut: LogOut,
        getCity: GetCity
    ): FavoriteAddressesMapMiddleware =
        FavoriteAddressesMapMiddleware(
            getAddressByLocation,
            saveTempAddress,
            getTempAddress,
            logOut,
            getCity
        )
}
