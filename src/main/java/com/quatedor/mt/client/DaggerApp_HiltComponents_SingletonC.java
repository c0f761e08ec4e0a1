/*
 * Builds and wires the app's object graph with Dagger Hilt. The outer class is the
 * application-wide component, and its nested classes are the activity-retained, activity,
 * fragment, view, view-with-fragment, ViewModel and service components, together with their
 * builders. Thirty-five application-wide objects (repositories, data sources, caches, two
 * middlewares and the navigation helper) are each created lazily, once, through id-switched
 * providers wrapped in DoubleCheck. Use-case objects are instead built fresh by small private
 * factory methods that pull those shared instances. Every child component keeps a reference to
 * this singleton component and calls its providers and factory methods directly. The ViewModel
 * component maps thirty ViewModel class names to unscoped providers, and Builder must supply an
 * ApplicationContextModule before any of this can run.
 */
package com.quatedor.mt.client;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.quatedor.mt.client.data.repositories.ResponseInterceptor;
import com.quatedor.mt.client.data.repositories.addresses.cache.CacheAddresses;
import com.quatedor.mt.client.data.repositories.addresses.network.AddressesNetworkDataSource;
import com.quatedor.mt.client.data.repositories.authorization.AuthApi;
import com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken;
import com.quatedor.mt.client.data.repositories.authorization.network.AuthNetworkDataSource;
import com.quatedor.mt.client.data.repositories.authorization.network.InternetConnectionInterceptor;
import com.quatedor.mt.client.data.repositories.authorization.network.RetrofitBuilder;
import com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSource;
import com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource;
import com.quatedor.mt.client.data.repositories.creating_order.CreatingOrderNetworkDataSource;
import com.quatedor.mt.client.data.repositories.creating_order.cache.CreatingOrderCache;
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryNetwork;
import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences;
import com.quatedor.mt.client.data.repositories.geocoding.data_sourse.GeocodingDataSource;
import com.quatedor.mt.client.data.repositories.order.OrderNetworkDataSource;
import com.quatedor.mt.client.data.repositories.order.preferences.OrderPreferencesDataSource;
import com.quatedor.mt.client.data.repositories.payment.network.PaymentNetworkDataSource;
import com.quatedor.mt.client.data.repositories.profile.data_sources.netwotk.ProfileNetworkDataSource;
import com.quatedor.mt.client.data.repositories.profile.data_sources.preferences.ProfilePreferences;
import com.quatedor.mt.client.data.repositories.promotions.network.PromotionsNetworkDataSource;
import com.quatedor.mt.client.data.repositories.zones.data_source.network.ZonesNetworkDataSource;
import com.quatedor.mt.client.di.ApplicationModule;
import com.quatedor.mt.client.di.ApplicationModule_ProvideAddCardReferenceFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideAddEditAddressMiddlewareFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideAddressesNetworkDataSourceFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideAddressesRepositoryFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideAuthNetworkDataSourceFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideAuthRepositoryFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideAuthenticationInterceptorRefreshTokenFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideAuthorizationPreferencesDataSourceFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideBaseDataSourceFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideBookOrderFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideBuySubscriptionFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideCacheAddressesFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideCacheCreatingOrderFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideCancelOrderFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideCheckCurrentOrderFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideCheckUserIsAuthorizedFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideClearCacheFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideCreatingOrderNetworkDataSourceFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideCreatingOrderRepositoryFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideDeleteOrderRequestFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideDeletePaymentMethodFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideDeleteProfileFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideDiscoveryNetworkImplFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideDiscoveryPreferencesFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideDiscoveryRepositoryFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideEditProfileRepositoryFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideFavoriteAddressesMapMiddlewareFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideFavoriteAddressesMiddlewareFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideFetchErrorFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideFindRouteFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGeocodingDataSourceFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGeocodingRepositoryFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGetAddressFromLocationFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGetAddressesFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGetAllLiveDataPaymentMethodsFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGetBaseUrlFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGetChelnoksZonesFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGetEtaFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGetFixPointByIdFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGetHikingRoutesFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGetListAddressesHistoryFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGetListCitiesFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGetOrderWithHistoryFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGetOrgIdFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGetRoutesFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideGetSelectedRouteFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadAddressesFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadDebtFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadDiscoveryCitiesFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadEtaFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadEtaInfoFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadHikingRouteFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadHikingRoutesFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadNearestFixedPointFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadOrderByIdFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadOrdersHistoryFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadPaymentMethodsFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadPromosFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadRouteFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadSubscriptionsForBuyFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadUserProfileFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLoadUserSubscriptionsListFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideLogOutFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideMakeOrderFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideNavigationHelperFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideOrderCreationMiddlewareFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideOrderNetworkDataSourceFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideOrderPreferencesDataSourceFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideOrderRepositoryFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvidePayDebtFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvidePaymentNetworkDataSourceFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvidePaymentRepositoryFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvidePostFeedbackFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvidePostNewPaymentFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvidePostOrderBoardFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvidePostPhoneNumberFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvidePostSmsCodeFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideProfileNetworkDataSourceFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideProfilePreferencesImplFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvidePromotionsDataSourceFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvidePromotionsRepositoryFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideRetrofitAuthFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideRetrofitBuilderFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideRouteSelectionMiddlewareFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideSaveAddressInHistoryFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideSaveCorpFixedPointAddressInHistoryFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideSaveEmailAndNameProfileFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideSaveNewBaseUrlFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideSearchAddressFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideSelectNewCardFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideSetSelectedRouteFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideSplashRepositoryFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideZonesNetworkDataSourceFactory;
import com.quatedor.mt.client.di.ApplicationModule_ProvideZonesRepositoryFactory;
import com.quatedor.mt.client.domen.interactors.CheckUserIsAuthorized;
import com.quatedor.mt.client.domen.interactors.DeletePaymentMethod;
import com.quatedor.mt.client.domen.interactors.DeleteProfile;
import com.quatedor.mt.client.domen.interactors.GetDocsAndCargoTypes;
import com.quatedor.mt.client.domen.interactors.GetUrlForAddNewPaymentMethod;
import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.PostPhoneNumber;
import com.quatedor.mt.client.domen.interactors.PostSmsCode;
import com.quatedor.mt.client.domen.interactors.addresses.CreateAddress;
import com.quatedor.mt.client.domen.interactors.addresses.DeleteAddress;
import com.quatedor.mt.client.domen.interactors.addresses.GetAddresses;
import com.quatedor.mt.client.domen.interactors.addresses.GetTempAddress;
import com.quatedor.mt.client.domen.interactors.addresses.LoadAddresses;
import com.quatedor.mt.client.domen.interactors.addresses.SaveTempAddress;
import com.quatedor.mt.client.domen.interactors.addresses.UpdateAddress;
import com.quatedor.mt.client.domen.interactors.creating_order.BookOrder;
import com.quatedor.mt.client.domen.interactors.creating_order.ClearCache;
import com.quatedor.mt.client.domen.interactors.creating_order.GetEta;
import com.quatedor.mt.client.domen.interactors.creating_order.GetHikingRoutes;
import com.quatedor.mt.client.domen.interactors.creating_order.GetRoutes;
import com.quatedor.mt.client.domen.interactors.creating_order.GetSelectedRoute;
import com.quatedor.mt.client.domen.interactors.creating_order.LoadEtaInfo;
import com.quatedor.mt.client.domen.interactors.creating_order.LoadHikingRoutes;
import com.quatedor.mt.client.domen.interactors.creating_order.LoadRoute;
import com.quatedor.mt.client.domen.interactors.creating_order.SetSelectedRoute;
import com.quatedor.mt.client.domen.interactors.discovery.GetBaseUrl;
import com.quatedor.mt.client.domen.interactors.discovery.GetCity;
import com.quatedor.mt.client.domen.interactors.discovery.GetListCities;
import com.quatedor.mt.client.domen.interactors.discovery.GetOrgId;
import com.quatedor.mt.client.domen.interactors.discovery.LoadDiscoveryCities;
import com.quatedor.mt.client.domen.interactors.discovery.SaveNewBaseUrl;
import com.quatedor.mt.client.domen.interactors.geocoding.GetAddressByLocation;
import com.quatedor.mt.client.domen.interactors.geocoding.GetCorpFixedPointAddressesFromHistory;
import com.quatedor.mt.client.domen.interactors.geocoding.GetListAddressesHistory;
import com.quatedor.mt.client.domen.interactors.geocoding.SaveAddressInHistory;
import com.quatedor.mt.client.domen.interactors.geocoding.SaveCorpFixedPointAddressInHistory;
import com.quatedor.mt.client.domen.interactors.geocoding.SaveEmailAndNameProfile;
import com.quatedor.mt.client.domen.interactors.geocoding.SearchAddress;
import com.quatedor.mt.client.domen.interactors.orders.CancelOrder;
import com.quatedor.mt.client.domen.interactors.orders.DeleteOrderRequest;
import com.quatedor.mt.client.domen.interactors.orders.FindRoute;
import com.quatedor.mt.client.domen.interactors.orders.GetOrderWithHistory;
import com.quatedor.mt.client.domen.interactors.orders.LoadCurrentOrders;
import com.quatedor.mt.client.domen.interactors.orders.LoadEta;
import com.quatedor.mt.client.domen.interactors.orders.LoadHikingRoute;
import com.quatedor.mt.client.domen.interactors.orders.LoadOrderById;
import com.quatedor.mt.client.domen.interactors.orders.LoadOrdersHistory;
import com.quatedor.mt.client.domen.interactors.orders.LoadScheduleSlots;
import com.quatedor.mt.client.domen.interactors.orders.MakeOrder;
import com.quatedor.mt.client.domen.interactors.orders.MakePreBooking;
import com.quatedor.mt.client.domen.interactors.orders.PostFeedback;
import com.quatedor.mt.client.domen.interactors.orders.PostOrderBoard;
import com.quatedor.mt.client.domen.interactors.payment_methods.AddCardReference;
import com.quatedor.mt.client.domen.interactors.payment_methods.BuySubscription;
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadSubscriptionsForBuy;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadUserSubscriptionsList;
import com.quatedor.mt.client.domen.interactors.payment_methods.PayDebt;
import com.quatedor.mt.client.domen.interactors.payment_methods.SelectNewPaymentMethod;
import com.quatedor.mt.client.domen.interactors.profile.LoadUserProfile;
import com.quatedor.mt.client.domen.interactors.promotions.LoadPromos;
import com.quatedor.mt.client.domen.interactors.zone.GetFixPointById;
import com.quatedor.mt.client.domen.interactors.zone.LoadChelnokZones;
import com.quatedor.mt.client.domen.interactors.zone.LoadCorpZones;
import com.quatedor.mt.client.domen.interactors.zone.LoadFixedPointsForCorp;
import com.quatedor.mt.client.domen.interactors.zone.LoadNearestFixedPoint;
import com.quatedor.mt.client.domen.repositories.AddressesRepository;
import com.quatedor.mt.client.domen.repositories.AuthRepository;
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;
import com.quatedor.mt.client.domen.repositories.GeocodingRepository;
import com.quatedor.mt.client.domen.repositories.OrderRepository;
import com.quatedor.mt.client.domen.repositories.PaymentRepository;
import com.quatedor.mt.client.domen.repositories.ProfileRepository;
import com.quatedor.mt.client.domen.repositories.PromotionsRepository;
import com.quatedor.mt.client.domen.repositories.SplashRepository;
import com.quatedor.mt.client.domen.repositories.ZonesRepository;
import com.quatedor.mt.client.ui.add_payment_method.AddNewPaymentWebView;
import com.quatedor.mt.client.ui.add_payment_method.AddPaymentMethodScreenViewModel;
import com.quatedor.mt.client.ui.add_payment_method.AddPaymentMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.agreements_screen.AgreementsScreenFragment;
import com.quatedor.mt.client.ui.agreements_screen.AgreementsScreenViewModel;
import com.quatedor.mt.client.ui.agreements_screen.AgreementsScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.authorization_screen.AuthScreenFragment;
import com.quatedor.mt.client.ui.authorization_screen.AuthScreenViewModel;
import com.quatedor.mt.client.ui.authorization_screen.AuthScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.cancel_order_screen.CancelOrderBottomFragment;
import com.quatedor.mt.client.ui.cancel_order_screen.CancelOrderViewModel;
import com.quatedor.mt.client.ui.cancel_order_screen.CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.corp_cargo_details.CorpCargoDetailsBottomFragment;
import com.quatedor.mt.client.ui.corp_cargo_details.CorpCargoDetailsViewModel;
import com.quatedor.mt.client.ui.corp_cargo_details.CorpCargoDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.corp_cargo_select_route.CorpCargoSelectRouteFragment;
import com.quatedor.mt.client.ui.corp_cargo_select_route.CorpCargoSelectRouteViewModel;
import com.quatedor.mt.client.ui.corp_cargo_select_route.CorpCargoSelectRouteViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.corporate_rate.NewCorporateRateDialogFragment;
import com.quatedor.mt.client.ui.corporate_rate.NewCorporateRateDialogViewModel;
import com.quatedor.mt.client.ui.corporate_rate.NewCorporateRateDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.debt_screen.DebtScreenFragment;
import com.quatedor.mt.client.ui.debt_screen.DebtViewModel;
import com.quatedor.mt.client.ui.debt_screen.DebtViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.favorite_addresses.FavoriteAddressesMiddleware;
import com.quatedor.mt.client.ui.favorite_addresses.FavoriteAddressesScreen;
import com.quatedor.mt.client.ui.favorite_addresses.FavoriteAddressesViewModel;
import com.quatedor.mt.client.ui.favorite_addresses.FavoriteAddressesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressBottomSheetDialog;
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressMiddleware;
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressViewModel;
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.favorite_addresses.map_screen.FavoriteAddressesMapMiddleware;
import com.quatedor.mt.client.ui.favorite_addresses.map_screen.FavoriteAddressesMapScreen;
import com.quatedor.mt.client.ui.favorite_addresses.map_screen.FavoriteAddressesMapViewModel;
import com.quatedor.mt.client.ui.favorite_addresses.map_screen.FavoriteAddressesMapViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.history_screen.OrderHistoryFragment;
import com.quatedor.mt.client.ui.history_screen.OrdersHistoryViewModel;
import com.quatedor.mt.client.ui.history_screen.OrdersHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.history_screen.list_orders_screen.OrdersListFragment;
import com.quatedor.mt.client.ui.main.InternetConnectionBroadcastReceiver;
import com.quatedor.mt.client.ui.main.MainActivity;
import com.quatedor.mt.client.ui.main.MainViewModel;
import com.quatedor.mt.client.ui.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.main_screen.MainScreenFragment;
import com.quatedor.mt.client.ui.main_screen.MainScreenFragment_MembersInjector;
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel;
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.EnterRouteBottomFragment;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;
import com.quatedor.mt.client.ui.order_creation.OrderCreationMiddleware;
import com.quatedor.mt.client.ui.order_creation.OrderCreationScreen;
import com.quatedor.mt.client.ui.order_creation.OrderCreationViewModel;
import com.quatedor.mt.client.ui.order_creation.OrderCreationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.order_screen.OrderScreenFragment;
import com.quatedor.mt.client.ui.order_screen.OrderViewModel;
import com.quatedor.mt.client.ui.order_screen.OrderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.payment_screens.PaymentMethodScreenFragment;
import com.quatedor.mt.client.ui.payment_screens.PaymentMethodScreenViewModel;
import com.quatedor.mt.client.ui.payment_screens.PaymentMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.prebooking.PreBookingScreenFragment;
import com.quatedor.mt.client.ui.prebooking.PreBookingViewModel;
import com.quatedor.mt.client.ui.prebooking.PreBookingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.prebooking.PrebookingScreenDialogFragment;
import com.quatedor.mt.client.ui.prebooking.time_slot_picker.PrebookingTimeSlotPickerDialogFragment;
import com.quatedor.mt.client.ui.prebooking.time_slot_picker.PrebookingTimeSlotPickerViewModel;
import com.quatedor.mt.client.ui.prebooking.time_slot_picker.PrebookingTimeSlotPickerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenFragment;
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenViewModel;
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsFragment;
import com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsViewModel;
import com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsFragment;
import com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsViewModel;
import com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.IntercityDateTimeSlotsFragment;
import com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.IntercityDateTimeSlotsViewModel;
import com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.IntercityDateTimeSlotsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.TimeAvailableInOtherTariffDialog;
import com.quatedor.mt.client.ui.route_details.passengers.PassengersBottomFragment;
import com.quatedor.mt.client.ui.route_details.passengers.PassengersViewModel;
import com.quatedor.mt.client.ui.route_details.passengers.PassengersViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.route_selection.RouteSelectionMiddleware;
import com.quatedor.mt.client.ui.route_selection.RouteSelectionScreen;
import com.quatedor.mt.client.ui.route_selection.RouteSelectionViewModel;
import com.quatedor.mt.client.ui.route_selection.RouteSelectionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.scan_qr_code.ScanQrCodeFragment;
import com.quatedor.mt.client.ui.scan_qr_code.ScanQrCodeViewModel;
import com.quatedor.mt.client.ui.scan_qr_code.ScanQrCodeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.search_address.SearchBottomSheetFragment;
import com.quatedor.mt.client.ui.set_email_screen.SetEmailScreenFragment;
import com.quatedor.mt.client.ui.set_email_screen.SetEmailScreenViewModel;
import com.quatedor.mt.client.ui.set_email_screen.SetEmailScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.set_first_email_and_name.EmailAndNameScreenFragment;
import com.quatedor.mt.client.ui.set_first_email_and_name.EmailAndNameScreenViewModel;
import com.quatedor.mt.client.ui.set_first_email_and_name.EmailAndNameScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.splash_screen.SplashScreenFragment;
import com.quatedor.mt.client.ui.splash_screen.SplashScreenViewModel;
import com.quatedor.mt.client.ui.splash_screen.SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatedor.mt.client.ui.subscription.SubscriptionScreenFragment;
import com.quatedor.mt.client.ui.subscription.SubscriptionViewModel;
import com.quatedor.mt.client.ui.subscription.SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The unchecked and rawtypes suppressions cover the (T) casts inside each SwitchingProvider.get
 * and the raw Provider casts used when filling the ViewModel map; the two Kotlin entries silence
 * inspections about Kotlin internal declarations reached from Java. The class extends the abstract
 * SingletonC declared in App_HiltComponents and is only reachable through builder(), because its
 * constructor is private.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerApp_HiltComponents_SingletonC extends App_HiltComponents.SingletonC {
  // Source of the application Context. Every binding that needs a Context (the preference data
  // sources, the refresh-token interceptor, the RetrofitBuilder and ProfilePreferences) calls the
  // static provideContext with this module at build time instead of caching a Context field.
  // ActivityCImpl also reads the Application from it when it creates the ViewModel factory, so the
  // module must be set before any provider is used.
  private final ApplicationContextModule applicationContextModule;

  // Self reference handed to every nested builder, component and SwitchingProvider. The nested
  // classes are static and have no implicit outer instance, so this field is how they read the
  // provider fields and call the private factory methods of the one application component.
  private final DaggerApp_HiltComponents_SingletonC singletonC = this;

  // Each Provider field from here down holds one application-wide binding. initialize wraps each
  // in DoubleCheck, so the object is built on the first get() and that same instance is returned
  // on every later call. The number passed to SwitchingProvider in initialize selects the case in
  // SwitchingProvider.get that builds the object; this field uses case 0.
  private Provider<CacheAddresses> provideCacheAddressesProvider;

  private Provider<DiscoveryPreferences> provideDiscoveryPreferencesProvider;

  private Provider<AuthPreferencesDataSource> provideAuthorizationPreferencesDataSourceProvider;

  // One shared refresh-token interceptor. It is passed into every network data source built here
  // except AuthNetworkDataSource and the AuthApi, so any state it keeps is common to all of those
  // sources. It is built in case 4 from the auth preferences and a RetrofitBuilder.
  private Provider<AuthenticationInterceptorRefreshToken> provideAuthenticationInterceptorRefreshTokenProvider;

  private Provider<DiscoveryNetwork> provideDiscoveryNetworkImplProvider;

  // The most widely read binding. BaseNetworkDataSource, most network data sources,
  // OrderRepository and the discovery use cases all take this instance. Its single object is
  // created the first time any of them is built, and it in turn pulls DiscoveryNetwork and
  // DiscoveryPreferences.
  private Provider<DiscoveryRepository> provideDiscoveryRepositoryProvider;

  private Provider<BaseNetworkDataSource> provideBaseDataSourceProvider;

  private Provider<GeocodingDataSource> provideGeocodingDataSourceProvider;

  private Provider<GeocodingRepository> provideGeocodingRepositoryProvider;

  private Provider<AddressesNetworkDataSource> provideAddressesNetworkDataSourceProvider;

  private Provider<AddressesRepository> provideAddressesRepositoryProvider;

  // Built in case 13 with no arguments. Unlike the other network objects, it receives no
  // interceptor, preferences or discovery data from this component, and AuthNetworkDataSource is
  // its only consumer here.
  private Provider<AuthApi> provideRetrofitAuthProvider;

  private Provider<AuthNetworkDataSource> provideAuthNetworkDataSourceProvider;

  private Provider<AuthRepository> provideAuthRepositoryProvider;

  private Provider<GetListAddressesHistory> provideGetListAddressesHistoryProvider;

  // One NavigationHelper instance for the whole app. Every ViewModel built in ViewModelCImpl
  // except PassengersViewModel receives this same object.
  private Provider<NavigationHelper> provideNavigationHelperProvider;

  private Provider<PaymentNetworkDataSource> providePaymentNetworkDataSourceProvider;

  private Provider<PaymentRepository> providePaymentRepositoryProvider;

  private Provider<OrderNetworkDataSource> provideOrderNetworkDataSourceProvider;

  private Provider<OrderPreferencesDataSource> provideOrderPreferencesDataSourceProvider;

  private Provider<OrderRepository> provideOrderRepositoryProvider;

  private Provider<ProfileNetworkDataSource> provideProfileNetworkDataSourceProvider;

  private Provider<ProfileRepository> provideEditProfileRepositoryProvider;

  // SaveAddressInHistory and SaveCorpFixedPointAddressInHistory, like GetListAddressesHistory
  // above, are use cases held as singletons (cases 23, 24 and 14). Every other use case in this
  // component is rebuilt on each request by a factory method.
  private Provider<SaveAddressInHistory> provideSaveAddressInHistoryProvider;

  private Provider<SaveCorpFixedPointAddressInHistory> provideSaveCorpFixedPointAddressInHistoryProvider;

  private Provider<ZonesNetworkDataSource> provideZonesNetworkDataSourceProvider;

  private Provider<ZonesRepository> provideZonesRepositoryProvider;

  private Provider<PromotionsNetworkDataSource> providePromotionsDataSourceProvider;

  private Provider<PromotionsRepository> providePromotionsRepositoryProvider;

  private Provider<CreatingOrderNetworkDataSource> provideCreatingOrderNetworkDataSourceProvider;

  private Provider<CreatingOrderCache> provideCacheCreatingOrderProvider;

  private Provider<CreatingOrderRepository> provideCreatingOrderRepositoryProvider;

  // The two middleware singletons capture the use cases built at their first creation (cases 32
  // and 33). Every OrderCreationViewModel or RouteSelectionViewModel therefore receives the same
  // middleware instance and the same use-case objects inside it. By contrast, the address
  // middlewares are built fresh on each call by their factory methods.
  private Provider<OrderCreationMiddleware> provideOrderCreationMiddlewareProvider;

  private Provider<RouteSelectionMiddleware> provideRouteSelectionMiddlewareProvider;

  private Provider<SplashRepository> provideSplashRepositoryProvider;

  // Reached only from Builder.build. The module is stored before initialize runs, and initialize
  // assigns every provider field before the constructor returns. No SwitchingProvider can run
  // get() before then, so none of them can read a null sibling field.
  private DaggerApp_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    initialize(applicationContextModuleParam);

  }

  // Entry point for creating the component; build() on the returned Builder fails unless
  // applicationContextModule() was called first.
  public static Builder builder() {
    return new Builder();
  }

  // Not scoped: each call builds a new RetrofitBuilder from the Context and the shared
  // AuthPreferencesDataSource. It is called only from SwitchingProvider case 4, and because that
  // case sits behind DoubleCheck, in practice the builder is created once, when the refresh-token
  // interceptor is first needed.
  private RetrofitBuilder retrofitBuilder() {
    return ApplicationModule_ProvideRetrofitBuilderFactory.provideRetrofitBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideAuthorizationPreferencesDataSourceProvider.get());
  }

  // Use-case factory methods such as this one create a new object on every call, wrapping the
  // single AddressesRepository. Two ViewModels built from here get distinct GetTempAddress objects
  // but act on one shared repository. Calling this for the first time also triggers construction
  // of the repository and its network source.
  private GetTempAddress getTempAddress() {
    return new GetTempAddress(provideAddressesRepositoryProvider.get());
  }

  private SaveTempAddress saveTempAddress() {
    return new SaveTempAddress(provideAddressesRepositoryProvider.get());
  }

  // Returns a new SearchAddress each call, built by the module's static factory around the shared
  // GeocodingRepository. Its first call builds the whole geocoding chain traced at
  // SwitchingProvider case 1.
  private SearchAddress searchAddress() {
    return ApplicationModule_ProvideSearchAddressFactory.provideSearchAddress(provideGeocodingRepositoryProvider.get());
  }

  // CreateAddress, UpdateAddress and DeleteAddress are constructed directly rather than through a
  // module method. Their only consumer here is addEditAddressMiddleware, so each middleware build
  // gets its own three objects over the same AddressesRepository.
  private CreateAddress createAddress() {
    return new CreateAddress(provideAddressesRepositoryProvider.get());
  }

  private UpdateAddress updateAddress() {
    return new UpdateAddress(provideAddressesRepositoryProvider.get());
  }

  private DeleteAddress deleteAddress() {
    return new DeleteAddress(provideAddressesRepositoryProvider.get());
  }

  // Most ViewModels request LogOut. Each call returns a new LogOut built around the one
  // AuthRepository, so CancelOrderViewModel and OrderViewModel, for example, hold two different
  // LogOut objects that act on the same repository and auth preferences.
  private LogOut logOut() {
    return ApplicationModule_ProvideLogOutFactory.provideLogOut(provideAuthRepositoryProvider.get());
  }

  // Builds a new middleware on each call from ten positional arguments. The shared CacheAddresses,
  // DiscoveryPreferences and GetListAddressesHistory come from singleton providers. SearchAddress,
  // CreateAddress, UpdateAddress, DeleteAddress, LogOut, GetTempAddress and SaveTempAddress are
  // fresh objects from the methods above. Reordering parameters of the module method requires the
  // same reordering here.
  private AddEditAddressMiddleware addEditAddressMiddleware() {
    return ApplicationModule_ProvideAddEditAddressMiddlewareFactory.provideAddEditAddressMiddleware(provideCacheAddressesProvider.get(), searchAddress(), provideDiscoveryPreferencesProvider.get(), createAddress(), updateAddress(), deleteAddress(), logOut(), getTempAddress(), saveTempAddress(), provideGetListAddressesHistoryProvider.get());
  }

  // AddCardReference is one of many payment use cases; all wrap the single PaymentRepository from
  // case 16, whose only input is the payment network data source.
  private AddCardReference addCardReference() {
    return ApplicationModule_ProvideAddCardReferenceFactory.provideAddCardReference(providePaymentRepositoryProvider.get());
  }

  // LoadPaymentMethods is requested by more ViewModels than any other payment use case and also
  // goes into RouteSelectionMiddleware. Each caller gets its own instance over the shared
  // PaymentRepository.
  private LoadPaymentMethods loadPaymentMethods() {
    return ApplicationModule_ProvideLoadPaymentMethodsFactory.provideLoadPaymentMethods(providePaymentRepositoryProvider.get());
  }

  // PostPhoneNumber and PostSmsCode both wrap the single AuthRepository; AuthScreenViewModel is
  // their only consumer here.
  private PostPhoneNumber postPhoneNumber() {
    return ApplicationModule_ProvidePostPhoneNumberFactory.providePostPhoneNumber(provideAuthRepositoryProvider.get());
  }

  private PostSmsCode postSmsCode() {
    return ApplicationModule_ProvidePostSmsCodeFactory.providePostSmsCode(provideAuthRepositoryProvider.get());
  }

  // Order use cases from here down wrap the single OrderRepository from case 18. That repository
  // combines the order network source, the DiscoveryRepository and the order preferences.
  private CancelOrder cancelOrder() {
    return ApplicationModule_ProvideCancelOrderFactory.provideCancelOrder(provideOrderRepositoryProvider.get());
  }

  private LoadEta loadEta() {
    return ApplicationModule_ProvideLoadEtaFactory.provideLoadEta(provideOrderRepositoryProvider.get());
  }

  private FindRoute findRoute() {
    return ApplicationModule_ProvideFindRouteFactory.provideFindRoute(provideOrderRepositoryProvider.get());
  }

  private MakeOrder makeOrder() {
    return ApplicationModule_ProvideMakeOrderFactory.provideMakeOrder(provideOrderRepositoryProvider.get());
  }

  // LoadDebt goes to many ViewModels and to RouteSelectionMiddleware; each caller gets a new
  // instance over one PaymentRepository.
  private LoadDebt loadDebt() {
    return ApplicationModule_ProvideLoadDebtFactory.provideLoadDebt(providePaymentRepositoryProvider.get());
  }

  private PayDebt payDebt() {
    return ApplicationModule_ProvidePayDebtFactory.providePayDebt(providePaymentRepositoryProvider.get());
  }

  // The module method named providePostNewPayment returns a GetUrlForAddNewPaymentMethod; Dagger
  // matches bindings by the return type. Consumers are DebtViewModel,
  // PaymentMethodScreenViewModel, SetEmailScreenViewModel, SubscriptionViewModel and the
  // OrderCreationMiddleware.
  private GetUrlForAddNewPaymentMethod getUrlForAddNewPaymentMethod() {
    return ApplicationModule_ProvidePostNewPaymentFactory.providePostNewPayment(providePaymentRepositoryProvider.get());
  }

  // GetAllLiveDataPaymentMethods is handed to most ViewModels. The LiveData it exposes is obtained
  // through the shared PaymentRepository, while the wrapper object itself is new on each call.
  private GetAllLiveDataPaymentMethods getAllLiveDataPaymentMethods() {
    return ApplicationModule_ProvideGetAllLiveDataPaymentMethodsFactory.provideGetAllLiveDataPaymentMethods(providePaymentRepositoryProvider.get());
  }

  // Unscoped, and only case 21 calls it. The resulting ProfilePreferences object therefore lives
  // inside the single ProfileRepository, and no other binding here receives a ProfilePreferences
  // directly.
  private ProfilePreferences profilePreferences() {
    return ApplicationModule_ProvideProfilePreferencesImplFactory.provideProfilePreferencesImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  // Profile use cases wrap the single ProfileRepository from case 21, which is built from the
  // profile network source and ProfilePreferences.
  private SaveEmailAndNameProfile saveEmailAndNameProfile() {
    return ApplicationModule_ProvideSaveEmailAndNameProfileFactory.provideSaveEmailAndNameProfile(provideEditProfileRepositoryProvider.get());
  }

  private LoadUserProfile loadUserProfile() {
    return ApplicationModule_ProvideLoadUserProfileFactory.provideLoadUserProfile(provideEditProfileRepositoryProvider.get());
  }

  // GetAddressByLocation wraps the shared GeocodingRepository; it is used by MainScreenViewModel
  // and by each FavoriteAddressesMapMiddleware.
  private GetAddressByLocation getAddressByLocation() {
    return ApplicationModule_ProvideGetAddressFromLocationFactory.provideGetAddressFromLocation(provideGeocodingRepositoryProvider.get());
  }

  // New GetCity over the shared DiscoveryRepository. ViewModelCImpl has its own getCity that
  // builds the same thing; this one serves favoriteAddressesMapMiddleware.
  private GetCity getCity() {
    return new GetCity(provideDiscoveryRepositoryProvider.get());
  }

  // Builds a new map middleware on each call. Its SaveTempAddress and GetTempAddress are fresh
  // objects, but both reach the same AddressesRepository that addEditAddressMiddleware uses, so
  // both middlewares work against that one repository instance.
  private FavoriteAddressesMapMiddleware favoriteAddressesMapMiddleware() {
    return ApplicationModule_ProvideFavoriteAddressesMapMiddlewareFactory.provideFavoriteAddressesMapMiddleware(getAddressByLocation(), saveTempAddress(), getTempAddress(), logOut(), getCity());
  }

  // LoadAddresses goes to favoriteAddressesMiddleware and SplashScreenViewModel; each call wraps
  // the one AddressesRepository.
  private LoadAddresses loadAddresses() {
    return ApplicationModule_ProvideLoadAddressesFactory.provideLoadAddresses(provideAddressesRepositoryProvider.get());
  }

  // A new middleware per call, with its own LoadAddresses and SaveTempAddress;
  // FavoriteAddressesViewModel is its only consumer.
  private FavoriteAddressesMiddleware favoriteAddressesMiddleware() {
    return ApplicationModule_ProvideFavoriteAddressesMiddlewareFactory.provideFavoriteAddressesMiddleware(loadAddresses(), saveTempAddress());
  }

  private GetAddresses getAddresses() {
    return ApplicationModule_ProvideGetAddressesFactory.provideGetAddresses(provideAddressesRepositoryProvider.get());
  }

  // Built by the module method named provideSelectNewCard; the returned type,
  // SelectNewPaymentMethod, is what ties it to its consumers.
  private SelectNewPaymentMethod selectNewPaymentMethod() {
    return ApplicationModule_ProvideSelectNewCardFactory.provideSelectNewCard(providePaymentRepositoryProvider.get());
  }

  private GetOrderWithHistory getOrderWithHistory() {
    return ApplicationModule_ProvideGetOrderWithHistoryFactory.provideGetOrderWithHistory(provideOrderRepositoryProvider.get());
  }

  private DeleteOrderRequest deleteOrderRequest() {
    return ApplicationModule_ProvideDeleteOrderRequestFactory.provideDeleteOrderRequest(provideOrderRepositoryProvider.get());
  }

  // Built by the module method named provideCheckCurrentOrder, which returns a LoadCurrentOrders
  // over the shared OrderRepository.
  private LoadCurrentOrders loadCurrentOrders() {
    return ApplicationModule_ProvideCheckCurrentOrderFactory.provideCheckCurrentOrder(provideOrderRepositoryProvider.get());
  }

  // Zone use cases wrap the single ZonesRepository from case 25, which is built from the zones
  // network source and DiscoveryPreferences.
  private GetFixPointById getFixPointById() {
    return ApplicationModule_ProvideGetFixPointByIdFactory.provideGetFixPointById(provideZonesRepositoryProvider.get());
  }

  private LoadNearestFixedPoint loadNearestFixedPoint() {
    return ApplicationModule_ProvideLoadNearestFixedPointFactory.provideLoadNearestFixedPoint(provideZonesRepositoryProvider.get());
  }

  // Discovery use cases wrap the single DiscoveryRepository. Since the network data sources also
  // take that repository, or DiscoveryPreferences, whatever base URL or city it stores is read
  // from that one shared object.
  private SaveNewBaseUrl saveNewBaseUrl() {
    return ApplicationModule_ProvideSaveNewBaseUrlFactory.provideSaveNewBaseUrl(provideDiscoveryRepositoryProvider.get());
  }

  private GetListCities getListCities() {
    return ApplicationModule_ProvideGetListCitiesFactory.provideGetListCities(provideDiscoveryRepositoryProvider.get());
  }

  private GetBaseUrl getBaseUrl() {
    return ApplicationModule_ProvideGetBaseUrlFactory.provideGetBaseUrl(provideDiscoveryRepositoryProvider.get());
  }

  // Built by the module method named provideGetChelnoksZones; the returned type is
  // LoadChelnokZones, consumed by MainScreenViewModel.
  private LoadChelnokZones loadChelnokZones() {
    return ApplicationModule_ProvideGetChelnoksZonesFactory.provideGetChelnoksZones(provideZonesRepositoryProvider.get());
  }

  // LoadPromos wraps the single PromotionsRepository from case 27; MainScreenViewModel,
  // OrderViewModel and SplashScreenViewModel each get their own instance.
  private LoadPromos loadPromos() {
    return ApplicationModule_ProvideLoadPromosFactory.provideLoadPromos(providePromotionsRepositoryProvider.get());
  }

  // The creating-order use cases from here down wrap the single CreatingOrderRepository (case 29),
  // whose network source and cache are singletons too. Use cases handed to different consumers,
  // such as GetSelectedRoute in MainScreenViewModel and SetSelectedRoute inside
  // RouteSelectionMiddleware, therefore act on the same repository and cache instances.
  private GetSelectedRoute getSelectedRoute() {
    return ApplicationModule_ProvideGetSelectedRouteFactory.provideGetSelectedRoute(provideCreatingOrderRepositoryProvider.get());
  }

  private GetHikingRoutes getHikingRoutes() {
    return ApplicationModule_ProvideGetHikingRoutesFactory.provideGetHikingRoutes(provideCreatingOrderRepositoryProvider.get());
  }

  private ClearCache clearCache() {
    return ApplicationModule_ProvideClearCacheFactory.provideClearCache(provideCreatingOrderRepositoryProvider.get());
  }

  // LoadRoute and LoadEtaInfo are consumed only by case 32. Because that middleware is cached by
  // DoubleCheck, each is in practice built once.
  private LoadRoute loadRoute() {
    return ApplicationModule_ProvideLoadRouteFactory.provideLoadRoute(provideCreatingOrderRepositoryProvider.get());
  }

  private LoadEtaInfo loadEtaInfo() {
    return ApplicationModule_ProvideLoadEtaInfoFactory.provideLoadEtaInfo(provideCreatingOrderRepositoryProvider.get());
  }

  private GetEta getEta() {
    return ApplicationModule_ProvideGetEtaFactory.provideGetEta(provideCreatingOrderRepositoryProvider.get());
  }

  // LoadOrderById, LoadHikingRoute and PostFeedback wrap the shared OrderRepository;
  // OrderViewModel and PreBookingViewModel are the consumers of LoadOrderById.
  private LoadOrderById loadOrderById() {
    return ApplicationModule_ProvideLoadOrderByIdFactory.provideLoadOrderById(provideOrderRepositoryProvider.get());
  }

  private LoadHikingRoute loadHikingRoute() {
    return ApplicationModule_ProvideLoadHikingRouteFactory.provideLoadHikingRoute(provideOrderRepositoryProvider.get());
  }

  private PostFeedback postFeedback() {
    return ApplicationModule_ProvidePostFeedbackFactory.providePostFeedback(provideOrderRepositoryProvider.get());
  }

  private LoadOrdersHistory loadOrdersHistory() {
    return ApplicationModule_ProvideLoadOrdersHistoryFactory.provideLoadOrdersHistory(provideOrderRepositoryProvider.get());
  }

  // DeletePaymentMethod and DeleteProfile go only to PaymentMethodScreenViewModel and
  // ProfileScreenViewModel respectively.
  private DeletePaymentMethod deletePaymentMethod() {
    return ApplicationModule_ProvideDeletePaymentMethodFactory.provideDeletePaymentMethod(providePaymentRepositoryProvider.get());
  }

  private DeleteProfile deleteProfile() {
    return ApplicationModule_ProvideDeleteProfileFactory.provideDeleteProfile(provideEditProfileRepositoryProvider.get());
  }

  // GetOrgId reads from the shared DiscoveryRepository; RouteDetailsViewModel is its only consumer
  // here.
  private GetOrgId getOrgId() {
    return ApplicationModule_ProvideGetOrgIdFactory.provideGetOrgId(provideDiscoveryRepositoryProvider.get());
  }

  // BookOrder, LoadHikingRoutes and SetSelectedRoute are consumed only by case 33. Since that
  // middleware is cached, each is built once in practice, and its instances live for as long as
  // the component does.
  private BookOrder bookOrder() {
    return ApplicationModule_ProvideBookOrderFactory.provideBookOrder(provideCreatingOrderRepositoryProvider.get());
  }

  private LoadHikingRoutes loadHikingRoutes() {
    return ApplicationModule_ProvideLoadHikingRoutesFactory.provideLoadHikingRoutes(provideCreatingOrderRepositoryProvider.get());
  }

  private SetSelectedRoute setSelectedRoute() {
    return ApplicationModule_ProvideSetSelectedRouteFactory.provideSetSelectedRoute(provideCreatingOrderRepositoryProvider.get());
  }

  // GetRoutes goes directly to RouteSelectionViewModel, outside the middleware, but wraps the same
  // CreatingOrderRepository as the middleware's SetSelectedRoute.
  private GetRoutes getRoutes() {
    return ApplicationModule_ProvideGetRoutesFactory.provideGetRoutes(provideCreatingOrderRepositoryProvider.get());
  }

  private PostOrderBoard postOrderBoard() {
    return ApplicationModule_ProvidePostOrderBoardFactory.providePostOrderBoard(provideOrderRepositoryProvider.get());
  }

  // Wraps the SplashRepository from case 34, which is built from the auth preferences alone;
  // SplashScreenViewModel is the only consumer.
  private CheckUserIsAuthorized checkUserIsAuthorized() {
    return ApplicationModule_ProvideCheckUserIsAuthorizedFactory.provideCheckUserIsAuthorized(provideSplashRepositoryProvider.get());
  }

  private LoadDiscoveryCities loadDiscoveryCities() {
    return ApplicationModule_ProvideLoadDiscoveryCitiesFactory.provideLoadDiscoveryCities(provideDiscoveryRepositoryProvider.get());
  }

  // BuySubscription, LoadUserSubscriptionsList and LoadSubscriptionsForBuy are used only by
  // SubscriptionViewModel, each over the shared PaymentRepository.
  private BuySubscription buySubscription() {
    return ApplicationModule_ProvideBuySubscriptionFactory.provideBuySubscription(providePaymentRepositoryProvider.get());
  }

  private LoadUserSubscriptionsList loadUserSubscriptionsList() {
    return ApplicationModule_ProvideLoadUserSubscriptionsListFactory.provideLoadUserSubscriptionsList(providePaymentRepositoryProvider.get());
  }

  private LoadSubscriptionsForBuy loadSubscriptionsForBuy() {
    return ApplicationModule_ProvideLoadSubscriptionsForBuyFactory.provideLoadSubscriptionsForBuy(providePaymentRepositoryProvider.get());
  }

  // Assigns all thirty-five singleton providers. The statements run in neither id order nor
  // dependency order, which works because each SwitchingProvider reads sibling fields only when
  // get() runs, after the constructor has finished. Adding a binding takes three matching edits: a
  // field, a line here with an unused id, and a case with that id in SwitchingProvider.get. An id
  // with no case reaches the default branch and throws AssertionError.
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    // DoubleCheck caches the first result under double-checked locking, so concurrent first calls
    // from several threads still yield one instance. Without the wrapper, every get() would
    // rebuild the object and its whole dependency chain.
    this.provideCacheAddressesProvider = DoubleCheck.provider(new SwitchingProvider<CacheAddresses>(singletonC, 0));
    this.provideDiscoveryPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<DiscoveryPreferences>(singletonC, 3));
    this.provideAuthorizationPreferencesDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AuthPreferencesDataSource>(singletonC, 5));
    this.provideAuthenticationInterceptorRefreshTokenProvider = DoubleCheck.provider(new SwitchingProvider<AuthenticationInterceptorRefreshToken>(singletonC, 4));
    this.provideDiscoveryNetworkImplProvider = DoubleCheck.provider(new SwitchingProvider<DiscoveryNetwork>(singletonC, 8));
    this.provideDiscoveryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DiscoveryRepository>(singletonC, 7));
    this.provideBaseDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<BaseNetworkDataSource>(singletonC, 6));
    this.provideGeocodingDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<GeocodingDataSource>(singletonC, 2));
    this.provideGeocodingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GeocodingRepository>(singletonC, 1));
    this.provideAddressesNetworkDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AddressesNetworkDataSource>(singletonC, 10));
    this.provideAddressesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AddressesRepository>(singletonC, 9));
    this.provideRetrofitAuthProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(singletonC, 13));
    this.provideAuthNetworkDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AuthNetworkDataSource>(singletonC, 12));
    this.provideAuthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonC, 11));
    this.provideGetListAddressesHistoryProvider = DoubleCheck.provider(new SwitchingProvider<GetListAddressesHistory>(singletonC, 14));
    this.provideNavigationHelperProvider = DoubleCheck.provider(new SwitchingProvider<NavigationHelper>(singletonC, 15));
    this.providePaymentNetworkDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PaymentNetworkDataSource>(singletonC, 17));
    this.providePaymentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PaymentRepository>(singletonC, 16));
    this.provideOrderNetworkDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<OrderNetworkDataSource>(singletonC, 19));
    this.provideOrderPreferencesDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<OrderPreferencesDataSource>(singletonC, 20));
    this.provideOrderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OrderRepository>(singletonC, 18));
    this.provideProfileNetworkDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ProfileNetworkDataSource>(singletonC, 22));
    this.provideEditProfileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProfileRepository>(singletonC, 21));
    this.provideSaveAddressInHistoryProvider = DoubleCheck.provider(new SwitchingProvider<SaveAddressInHistory>(singletonC, 23));
    this.provideSaveCorpFixedPointAddressInHistoryProvider = DoubleCheck.provider(new SwitchingProvider<SaveCorpFixedPointAddressInHistory>(singletonC, 24));
    this.provideZonesNetworkDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ZonesNetworkDataSource>(singletonC, 26));
    this.provideZonesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ZonesRepository>(singletonC, 25));
    this.providePromotionsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PromotionsNetworkDataSource>(singletonC, 28));
    this.providePromotionsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PromotionsRepository>(singletonC, 27));
    this.provideCreatingOrderNetworkDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<CreatingOrderNetworkDataSource>(singletonC, 30));
    this.provideCacheCreatingOrderProvider = DoubleCheck.provider(new SwitchingProvider<CreatingOrderCache>(singletonC, 31));
    this.provideCreatingOrderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CreatingOrderRepository>(singletonC, 29));
    this.provideOrderCreationMiddlewareProvider = DoubleCheck.provider(new SwitchingProvider<OrderCreationMiddleware>(singletonC, 32));
    this.provideRouteSelectionMiddlewareProvider = DoubleCheck.provider(new SwitchingProvider<RouteSelectionMiddleware>(singletonC, 33));
    this.provideSplashRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SplashRepository>(singletonC, 34));
  }

  // App has no members for this component to fill, so the call does nothing. The component is
  // still used for its child builders and singleton providers.
  @Override
  public void injectApp(App app) {
  }

  // Returns a new builder on each call. It needs no arguments, and each build() creates an
  // independent ActivityRetainedCImpl with its own lifecycle provider.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  // Returns a new builder on each call; its service(...) must be called before build().
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  // One class serves all thirty-five singleton bindings, with the id choosing which object get()
  // builds. It holds the component rather than the dependencies, so dependencies are resolved at
  // get() time through the component's fields and factory methods.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final int id;

    SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each case builds one binding by calling the static module factory with its dependencies.
      // Dependencies that are singletons come from the component's DoubleCheck providers, so a
      // case never rebuilds another singleton that already exists.
      switch (id) {
        case 0: // com.quatedor.mt.client.data.repositories.addresses.cache.CacheAddresses 
        return (T) ApplicationModule_ProvideCacheAddressesFactory.provideCacheAddresses();

        // Example of a first request: provideGeocodingRepositoryProvider.get() reaches case 1,
        // which asks for case 2. Case 2 needs case 3, case 4 (which first builds case 5 and a
        // RetrofitBuilder) and case 6. Case 6 needs case 7, which needs case 8 and the cached case
        // 3. The singletons with ids 1 to 8 are each built once, and a later get() returns the
        // cached repository without entering this switch.
        case 1: // com.quatedor.mt.client.domen.repositories.GeocodingRepository 
        return (T) ApplicationModule_ProvideGeocodingRepositoryFactory.provideGeocodingRepository(singletonC.provideGeocodingDataSourceProvider.get());

        // Receives DiscoveryPreferences rather than the DiscoveryRepository that most data sources
        // take. Each build gets a new InternetConnectionInterceptor and ResponseInterceptor and
        // makes its own provideFetchError() call, while the refresh-token interceptor and
        // BaseNetworkDataSource are the shared instances.
        case 2: // com.quatedor.mt.client.data.repositories.geocoding.data_sourse.GeocodingDataSource 
        return (T) ApplicationModule_ProvideGeocodingDataSourceFactory.provideGeocodingDataSource(singletonC.provideDiscoveryPreferencesProvider.get(), singletonC.provideAuthenticationInterceptorRefreshTokenProvider.get(), new InternetConnectionInterceptor(), ApplicationModule_ProvideFetchErrorFactory.provideFetchError(), singletonC.provideBaseDataSourceProvider.get(), new ResponseInterceptor());

        // DiscoveryPreferences is built from the Context alone and is shared by cases 2, 7, 22, 25
        // and 28 and by addEditAddressMiddleware.
        case 3: // com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences 
        return (T) ApplicationModule_ProvideDiscoveryPreferencesFactory.provideDiscoveryPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        // The interceptor depends on the auth preferences twice: directly, and through the
        // RetrofitBuilder made by retrofitBuilder(). Both receive the same instance from provider
        // 5. Case 4 depends on no network data source, so the graph has no cycle even though
        // almost every data source depends on this interceptor.
        case 4: // com.quatedor.mt.client.data.repositories.authorization.AuthenticationInterceptorRefreshToken 
        return (T) ApplicationModule_ProvideAuthenticationInterceptorRefreshTokenFactory.provideAuthenticationInterceptorRefreshToken(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.retrofitBuilder(), singletonC.provideAuthorizationPreferencesDataSourceProvider.get());

        // AuthPreferencesDataSource, built from the Context, is shared by the interceptor, the
        // RetrofitBuilder, AuthRepository and SplashRepository.
        case 5: // com.quatedor.mt.client.data.repositories.authorization.preferences.AuthPreferencesDataSource 
        return (T) ApplicationModule_ProvideAuthorizationPreferencesDataSourceFactory.provideAuthorizationPreferencesDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        // BaseNetworkDataSource is built from the discovery repository and the shared interceptor.
        // It is then passed into cases 2, 10, 12, 17, 19, 22, 26, 28 and 30. DiscoveryNetwork
        // (case 8) does not take it and could not without a cycle, because this case needs case 7,
        // which needs case 8.
        case 6: // com.quatedor.mt.client.data.repositories.base.BaseNetworkDataSource 
        return (T) ApplicationModule_ProvideBaseDataSourceFactory.provideBaseDataSource(singletonC.provideDiscoveryRepositoryProvider.get(), singletonC.provideAuthenticationInterceptorRefreshTokenProvider.get(), new InternetConnectionInterceptor(), ApplicationModule_ProvideFetchErrorFactory.provideFetchError());

        // DiscoveryRepository combines the discovery network source and DiscoveryPreferences; both
        // are singletons, so this repository and case 2 share the same preferences object.
        case 7: // com.quatedor.mt.client.domen.repositories.DiscoveryRepository 
        return (T) ApplicationModule_ProvideDiscoveryRepositoryFactory.provideDiscoveryRepository(singletonC.provideDiscoveryNetworkImplProvider.get(), singletonC.provideDiscoveryPreferencesProvider.get());

        // DiscoveryNetwork takes only the fetch-error value, the shared interceptor and a new
        // connection interceptor; it has no base data source or response interceptor.
        case 8: // com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryNetwork 
        return (T) ApplicationModule_ProvideDiscoveryNetworkImplFactory.provideDiscoveryNetworkImpl(ApplicationModule_ProvideFetchErrorFactory.provideFetchError(), singletonC.provideAuthenticationInterceptorRefreshTokenProvider.get(), new InternetConnectionInterceptor());

        // Combines the addresses network source with the CacheAddresses singleton from case 0.
        // addEditAddressMiddleware also receives that cache directly, so the repository and the
        // middleware see one cache object.
        case 9: // com.quatedor.mt.client.domen.repositories.AddressesRepository 
        return (T) ApplicationModule_ProvideAddressesRepositoryFactory.provideAddressesRepository(singletonC.provideAddressesNetworkDataSourceProvider.get(), singletonC.provideCacheAddressesProvider.get());

        // Like the other order, payment and creating-order data sources, this one gets a new
        // connection interceptor and response interceptor per build, but it is itself built once.
        case 10: // com.quatedor.mt.client.data.repositories.addresses.network.AddressesNetworkDataSource 
        return (T) ApplicationModule_ProvideAddressesNetworkDataSourceFactory.provideAddressesNetworkDataSource(singletonC.provideDiscoveryRepositoryProvider.get(), singletonC.provideAuthenticationInterceptorRefreshTokenProvider.get(), new InternetConnectionInterceptor(), ApplicationModule_ProvideFetchErrorFactory.provideFetchError(), singletonC.provideBaseDataSourceProvider.get(), new ResponseInterceptor());

        // AuthRepository combines the auth network source with the shared auth preferences;
        // SplashRepository in case 34 reads the same preferences instance.
        case 11: // com.quatedor.mt.client.domen.repositories.AuthRepository 
        return (T) ApplicationModule_ProvideAuthRepositoryFactory.provideAuthRepository(singletonC.provideAuthNetworkDataSourceProvider.get(), singletonC.provideAuthorizationPreferencesDataSourceProvider.get());

        // The only network data source built without the refresh-token interceptor or a connection
        // interceptor. It gets the AuthApi, a fetch-error value and the shared
        // BaseNetworkDataSource.
        case 12: // com.quatedor.mt.client.data.repositories.authorization.network.AuthNetworkDataSource 
        return (T) ApplicationModule_ProvideAuthNetworkDataSourceFactory.provideAuthNetworkDataSource(singletonC.provideRetrofitAuthProvider.get(), ApplicationModule_ProvideFetchErrorFactory.provideFetchError(), singletonC.provideBaseDataSourceProvider.get());

        case 13: // com.quatedor.mt.client.data.repositories.authorization.AuthApi 
        return (T) ApplicationModule_ProvideRetrofitAuthFactory.provideRetrofitAuth();

        // Held as a singleton so the same GetListAddressesHistory instance goes into each
        // AddEditAddressMiddleware built by addEditAddressMiddleware().
        case 14: // com.quatedor.mt.client.domen.interactors.geocoding.GetListAddressesHistory 
        return (T) ApplicationModule_ProvideGetListAddressesHistoryFactory.provideGetListAddressesHistory(singletonC.provideGeocodingRepositoryProvider.get());

        // Built with no arguments and cached, so every ViewModel that takes a NavigationHelper
        // gets this one object.
        case 15: // com.quatedor.mt.client.ui.navigation.NavigationHelper 
        return (T) ApplicationModule_ProvideNavigationHelperFactory.provideNavigationHelper();

        // PaymentRepository is built from its network source alone.
        case 16: // com.quatedor.mt.client.domen.repositories.PaymentRepository 
        return (T) ApplicationModule_ProvidePaymentRepositoryFactory.providePaymentRepository(singletonC.providePaymentNetworkDataSourceProvider.get());

        // The payment network source takes the same six kinds of input as the order and
        // creating-order sources, in the same positional order.
        case 17: // com.quatedor.mt.client.data.repositories.payment.network.PaymentNetworkDataSource 
        return (T) ApplicationModule_ProvidePaymentNetworkDataSourceFactory.providePaymentNetworkDataSource(singletonC.provideDiscoveryRepositoryProvider.get(), singletonC.provideAuthenticationInterceptorRefreshTokenProvider.get(), new InternetConnectionInterceptor(), ApplicationModule_ProvideFetchErrorFactory.provideFetchError(), singletonC.provideBaseDataSourceProvider.get(), new ResponseInterceptor());

        // OrderRepository takes three singletons: the order network source, the
        // DiscoveryRepository and the order preferences.
        case 18: // com.quatedor.mt.client.domen.repositories.OrderRepository 
        return (T) ApplicationModule_ProvideOrderRepositoryFactory.provideOrderRepository(singletonC.provideOrderNetworkDataSourceProvider.get(), singletonC.provideDiscoveryRepositoryProvider.get(), singletonC.provideOrderPreferencesDataSourceProvider.get());

        case 19: // com.quatedor.mt.client.data.repositories.order.OrderNetworkDataSource 
        return (T) ApplicationModule_ProvideOrderNetworkDataSourceFactory.provideOrderNetworkDataSource(singletonC.provideDiscoveryRepositoryProvider.get(), singletonC.provideAuthenticationInterceptorRefreshTokenProvider.get(), new InternetConnectionInterceptor(), ApplicationModule_ProvideFetchErrorFactory.provideFetchError(), singletonC.provideBaseDataSourceProvider.get(), new ResponseInterceptor());

        // OrderPreferencesDataSource is built from the Context and used only by OrderRepository.
        case 20: // com.quatedor.mt.client.data.repositories.order.preferences.OrderPreferencesDataSource 
        return (T) ApplicationModule_ProvideOrderPreferencesDataSourceFactory.provideOrderPreferencesDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        // The ProfilePreferences argument is built on the spot by profilePreferences(); since this
        // case runs once, the repository holds the only ProfilePreferences this component creates.
        case 21: // com.quatedor.mt.client.domen.repositories.ProfileRepository 
        return (T) ApplicationModule_ProvideEditProfileRepositoryFactory.provideEditProfileRepository(singletonC.provideProfileNetworkDataSourceProvider.get(), singletonC.profilePreferences());

        // Takes DiscoveryPreferences rather than DiscoveryRepository, and no provideFetchError()
        // value, unlike most other network data sources here.
        case 22: // com.quatedor.mt.client.data.repositories.profile.data_sources.netwotk.ProfileNetworkDataSource 
        return (T) ApplicationModule_ProvideProfileNetworkDataSourceFactory.provideProfileNetworkDataSource(singletonC.provideDiscoveryPreferencesProvider.get(), singletonC.provideAuthenticationInterceptorRefreshTokenProvider.get(), new InternetConnectionInterceptor(), singletonC.provideBaseDataSourceProvider.get(), new ResponseInterceptor());

        // Cases 23 and 24 are geocoding use cases kept as singletons; MainScreenViewModel receives
        // these exact instances straight from their providers.
        case 23: // com.quatedor.mt.client.domen.interactors.geocoding.SaveAddressInHistory 
        return (T) ApplicationModule_ProvideSaveAddressInHistoryFactory.provideSaveAddressInHistory(singletonC.provideGeocodingRepositoryProvider.get());

        case 24: // com.quatedor.mt.client.domen.interactors.geocoding.SaveCorpFixedPointAddressInHistory 
        return (T) ApplicationModule_ProvideSaveCorpFixedPointAddressInHistoryFactory.provideSaveCorpFixedPointAddressInHistory(singletonC.provideGeocodingRepositoryProvider.get());

        // ZonesRepository takes the zones network source and DiscoveryPreferences.
        case 25: // com.quatedor.mt.client.domen.repositories.ZonesRepository 
        return (T) ApplicationModule_ProvideZonesRepositoryFactory.provideZonesRepository(singletonC.provideZonesNetworkDataSourceProvider.get(), singletonC.provideDiscoveryPreferencesProvider.get());

        // The argument order differs from the other data sources, with fetch error first and
        // DiscoveryRepository fourth; it must follow the module method's parameter order.
        case 26: // com.quatedor.mt.client.data.repositories.zones.data_source.network.ZonesNetworkDataSource 
        return (T) ApplicationModule_ProvideZonesNetworkDataSourceFactory.provideZonesNetworkDataSource(ApplicationModule_ProvideFetchErrorFactory.provideFetchError(), singletonC.provideAuthenticationInterceptorRefreshTokenProvider.get(), new InternetConnectionInterceptor(), singletonC.provideDiscoveryRepositoryProvider.get(), singletonC.provideBaseDataSourceProvider.get(), new ResponseInterceptor());

        // PromotionsRepository is built from its network source alone.
        case 27: // com.quatedor.mt.client.domen.repositories.PromotionsRepository 
        return (T) ApplicationModule_ProvidePromotionsRepositoryFactory.providePromotionsRepository(singletonC.providePromotionsDataSourceProvider.get());

        // Receives DiscoveryPreferences as its second argument, after the fetch-error value.
        case 28: // com.quatedor.mt.client.data.repositories.promotions.network.PromotionsNetworkDataSource 
        return (T) ApplicationModule_ProvidePromotionsDataSourceFactory.providePromotionsDataSource(ApplicationModule_ProvideFetchErrorFactory.provideFetchError(), singletonC.provideDiscoveryPreferencesProvider.get(), singletonC.provideAuthenticationInterceptorRefreshTokenProvider.get(), new InternetConnectionInterceptor(), singletonC.provideBaseDataSourceProvider.get(), new ResponseInterceptor());

        // Combines the creating-order network source with the CreatingOrderCache from case 31;
        // both are singletons shared by every creating-order use case.
        case 29: // com.quatedor.mt.client.domen.repositories.CreatingOrderRepository 
        return (T) ApplicationModule_ProvideCreatingOrderRepositoryFactory.provideCreatingOrderRepository(singletonC.provideCreatingOrderNetworkDataSourceProvider.get(), singletonC.provideCacheCreatingOrderProvider.get());

        case 30: // com.quatedor.mt.client.data.repositories.creating_order.CreatingOrderNetworkDataSource 
        return (T) ApplicationModule_ProvideCreatingOrderNetworkDataSourceFactory.provideCreatingOrderNetworkDataSource(singletonC.provideDiscoveryRepositoryProvider.get(), singletonC.provideAuthenticationInterceptorRefreshTokenProvider.get(), new InternetConnectionInterceptor(), ApplicationModule_ProvideFetchErrorFactory.provideFetchError(), singletonC.provideBaseDataSourceProvider.get(), new ResponseInterceptor());

        // Built with no arguments and cached, so all creating-order use cases reach one cache
        // through the repository.
        case 31: // com.quatedor.mt.client.data.repositories.creating_order.cache.CreatingOrderCache 
        return (T) ApplicationModule_ProvideCacheCreatingOrderFactory.provideCacheCreatingOrder();

        // The middleware keeps the LoadRoute, LoadEtaInfo and GetUrlForAddNewPaymentMethod objects
        // created during this single run. Every OrderCreationViewModel then shares those
        // instances.
        case 32: // com.quatedor.mt.client.ui.order_creation.OrderCreationMiddleware 
        return (T) ApplicationModule_ProvideOrderCreationMiddlewareFactory.provideOrderCreationMiddleware(singletonC.loadRoute(), singletonC.loadEtaInfo(), singletonC.getUrlForAddNewPaymentMethod());

        // Built once with five use cases. BookOrder, LoadHikingRoutes and SetSelectedRoute reach
        // the creating-order repository, while LoadDebt and LoadPaymentMethods reach the payment
        // repository.
        case 33: // com.quatedor.mt.client.ui.route_selection.RouteSelectionMiddleware 
        return (T) ApplicationModule_ProvideRouteSelectionMiddlewareFactory.provideRouteSelectionMiddleware(singletonC.bookOrder(), singletonC.loadHikingRoutes(), singletonC.setSelectedRoute(), singletonC.loadDebt(), singletonC.loadPaymentMethods());

        // SplashRepository takes only the auth preferences, the same instance AuthRepository uses.
        case 34: // com.quatedor.mt.client.domen.repositories.SplashRepository 
        return (T) ApplicationModule_ProvideSplashRepositoryFactory.provideSplashRepository(singletonC.provideAuthorizationPreferencesDataSourceProvider.get());

        // Reached only if an id without a matching case is passed to the constructor; initialize
        // uses only ids 0 to 34.
        default: throw new AssertionError(id);
      }
    }
  }

  // Needs nothing from the caller. Each build() returns a new retained component tied to this
  // singleton component.
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // Requires service() before build(). A null service is rejected at once, and a builder whose
  // service was never set fails in build().
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  // Carries all four enclosing components so the view component can reach bindings of any outer
  // scope. The view must be supplied through view() before build(), or build() fails.
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Like ViewWithFragmentCBuilder but without a fragment, for views attached directly to an
  // activity; view() is mandatory.
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Each build() creates a new ViewModelCImpl with its own thirty providers. The SavedStateHandle
  // is mandatory: a null handle is rejected, and build() fails if none was set.
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  // Builds a FragmentCImpl under a given activity and retained component; fragment() must be
  // called first.
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds an ActivityCImpl under a given retained component; activity() must be called first.
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  // A view component with no bindings of its own; it keeps references to its enclosing components.
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // A fragment component. Only MainScreenFragment receives members here; every other inject method
  // is empty, since those fragments have no fields for this component to fill.
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectOrdersListFragment(OrdersListFragment ordersListFragment) {
    }

    @Override
    public void injectPaymentMethodScreenFragment(PaymentMethodScreenFragment paymentMethodScreenFragment) {
    }

    @Override
    public void injectDebtScreenFragment(DebtScreenFragment debtScreenFragment) {
    }

    @Override
    public void injectAddNewPaymentWebView(AddNewPaymentWebView addNewPaymentWebView) {
    }

    @Override
    public void injectOrderHistoryFragment(OrderHistoryFragment orderHistoryFragment) {
    }

    @Override
    public void injectAgreementsScreenFragment(AgreementsScreenFragment agreementsScreenFragment) {
    }

    @Override
    public void injectSubscriptionScreenFragment(SubscriptionScreenFragment subscriptionScreenFragment) {
    }

    @Override
    public void injectRouteSelectionScreen(RouteSelectionScreen routeSelectionScreen) {
    }

    @Override
    public void injectProfileScreenFragment(ProfileScreenFragment profileScreenFragment) {
    }

    @Override
    public void injectOrderCreationScreen(OrderCreationScreen orderCreationScreen) {
    }

    @Override
    public void injectCorpCargoDetailsBottomFragment(CorpCargoDetailsBottomFragment corpCargoDetailsBottomFragment) {
    }

    /**
     * Delegates to the private helper that sets the fragment's broadcast receiver field.
     */
    @Override
    public void injectMainScreenFragment(MainScreenFragment mainScreenFragment) {
      injectMainScreenFragment2(mainScreenFragment);
    }

    @Override
    public void injectOrderScreenFragment(OrderScreenFragment orderScreenFragment) {
    }

    @Override
    public void injectFavoriteAddressesScreen(FavoriteAddressesScreen favoriteAddressesScreen) {
    }

    @Override
    public void injectFavoriteAddressesMapScreen(FavoriteAddressesMapScreen favoriteAddressesMapScreen) {
    }

    @Override
    public void injectNewCorporateRateDialogFragment(NewCorporateRateDialogFragment newCorporateRateDialogFragment) {
    }

    @Override
    public void injectSearchBottomSheetFragment(SearchBottomSheetFragment searchBottomSheetFragment) {
    }

    @Override
    public void injectRouteDetailsFragment(RouteDetailsFragment routeDetailsFragment) {
    }

    @Override
    public void injectPreBookingScreenFragment(PreBookingScreenFragment preBookingScreenFragment) {
    }

    @Override
    public void injectPrebookingScreenDialogFragment(PrebookingScreenDialogFragment prebookingScreenDialogFragment) {
    }

    @Override
    public void injectPrebookingTimeSlotPickerDialogFragment(PrebookingTimeSlotPickerDialogFragment prebookingTimeSlotPickerDialogFragment) {
    }

    @Override
    public void injectScanQrCodeFragment(ScanQrCodeFragment scanQrCodeFragment) {
    }

    @Override
    public void injectIntercityRouteDetailsFragment(IntercityRouteDetailsFragment intercityRouteDetailsFragment) {
    }

    @Override
    public void injectIntercityDateTimeSlotsFragment(IntercityDateTimeSlotsFragment intercityDateTimeSlotsFragment) {
    }

    @Override
    public void injectAddEditAddressBottomSheetDialog(AddEditAddressBottomSheetDialog addEditAddressBottomSheetDialog) {
    }

    @Override
    public void injectEnterRouteBottomFragment(EnterRouteBottomFragment enterRouteBottomFragment) {
    }

    @Override
    public void injectTimeAvailableInOtherTariffDialog(TimeAvailableInOtherTariffDialog timeAvailableInOtherTariffDialog) {
    }

    @Override
    public void injectSplashScreenFragment(SplashScreenFragment splashScreenFragment) {
    }

    @Override
    public void injectEmailAndNameScreenFragment(EmailAndNameScreenFragment emailAndNameScreenFragment) {
    }

    @Override
    public void injectCorpCargoSelectRouteFragment(CorpCargoSelectRouteFragment corpCargoSelectRouteFragment) {
    }

    @Override
    public void injectSetEmailScreenFragment(SetEmailScreenFragment setEmailScreenFragment) {
    }

    @Override
    public void injectAuthScreenFragment(AuthScreenFragment authScreenFragment) {
    }

    @Override
    public void injectPassengersBottomFragment(PassengersBottomFragment passengersBottomFragment) {
    }

    @Override
    public void injectCancelOrderBottomFragment(CancelOrderBottomFragment cancelOrderBottomFragment) {
    }

    /**
     * Delegates to the host activity, so fragment-scoped ViewModels use the same key set and the
     * same retained component as the activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component along, so a view created inside the fragment can reach
     * fragment, activity, retained and singleton scopes.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each injection creates a new InternetConnectionBroadcastReceiver rather than sharing one. A
     * fragment instance that is created again therefore gets a different receiver object.
     */
    private MainScreenFragment injectMainScreenFragment2(MainScreenFragment instance) {
      MainScreenFragment_MembersInjector.injectInternetConnectionBroadcastReceiver(instance, new InternetConnectionBroadcastReceiver());
      return instance;
    }
  }

  // A view component inside a fragment; it has no bindings of its own and only keeps its four
  // enclosing components.
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // An activity component. It creates the ViewModel factory for its activity and hands out
  // fragment and view builders tied to itself and its retained component.
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * MainActivity has no members for this component to fill, so injection does nothing.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Builds a new InternalFactoryFactory on each call from the Application, the ViewModel key set
     * and a fresh ViewModelCBuilder bound to this activity's retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    /**
     * Lists the thirty ViewModels handled by Hilt here; the size hint 30 matches the number of add
     * calls. This set and the map in ViewModelCImpl.getHiltViewModelMap must name the same
     * classes, because Hilt uses the set to decide which ViewModels its factory handles and the
     * map to construct them.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(30).add(AddEditAddressViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AddPaymentMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AgreementsScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AuthScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CorpCargoDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CorpCargoSelectRouteViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DebtViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EmailAndNameScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FavoriteAddressesMapViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FavoriteAddressesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(IntercityDateTimeSlotsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(IntercityRouteDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NewCorporateRateDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OrderCreationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OrderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OrdersHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PassengersViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PaymentMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PreBookingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PrebookingTimeSlotPickerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RouteDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RouteSelectionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ScanQrCodeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SetEmailScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    /**
     * A new ViewModelCBuilder per call, tied to the same retained component as the factory above.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }
  }

  // One instance per ViewModelCBuilder.build(). It holds thirty providers keyed in
  // getHiltViewModelMap, plus factory methods for use cases that only ViewModels need.
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AddEditAddressViewModel> addEditAddressViewModelProvider;

    private Provider<AddPaymentMethodScreenViewModel> addPaymentMethodScreenViewModelProvider;

    private Provider<AgreementsScreenViewModel> agreementsScreenViewModelProvider;

    private Provider<AuthScreenViewModel> authScreenViewModelProvider;

    private Provider<CancelOrderViewModel> cancelOrderViewModelProvider;

    private Provider<CorpCargoDetailsViewModel> corpCargoDetailsViewModelProvider;

    private Provider<CorpCargoSelectRouteViewModel> corpCargoSelectRouteViewModelProvider;

    private Provider<DebtViewModel> debtViewModelProvider;

    private Provider<EmailAndNameScreenViewModel> emailAndNameScreenViewModelProvider;

    private Provider<FavoriteAddressesMapViewModel> favoriteAddressesMapViewModelProvider;

    private Provider<FavoriteAddressesViewModel> favoriteAddressesViewModelProvider;

    private Provider<IntercityDateTimeSlotsViewModel> intercityDateTimeSlotsViewModelProvider;

    private Provider<IntercityRouteDetailsViewModel> intercityRouteDetailsViewModelProvider;

    private Provider<MainScreenViewModel> mainScreenViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<NewCorporateRateDialogViewModel> newCorporateRateDialogViewModelProvider;

    private Provider<OrderCreationViewModel> orderCreationViewModelProvider;

    private Provider<OrderViewModel> orderViewModelProvider;

    private Provider<OrdersHistoryViewModel> ordersHistoryViewModelProvider;

    private Provider<PassengersViewModel> passengersViewModelProvider;

    private Provider<PaymentMethodScreenViewModel> paymentMethodScreenViewModelProvider;

    private Provider<PreBookingViewModel> preBookingViewModelProvider;

    private Provider<PrebookingTimeSlotPickerViewModel> prebookingTimeSlotPickerViewModelProvider;

    private Provider<ProfileScreenViewModel> profileScreenViewModelProvider;

    private Provider<RouteDetailsViewModel> routeDetailsViewModelProvider;

    private Provider<RouteSelectionViewModel> routeSelectionViewModelProvider;

    private Provider<ScanQrCodeViewModel> scanQrCodeViewModelProvider;

    private Provider<SetEmailScreenViewModel> setEmailScreenViewModelProvider;

    private Provider<SplashScreenViewModel> splashScreenViewModelProvider;

    private Provider<SubscriptionViewModel> subscriptionViewModelProvider;

    private ViewModelCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    /**
     * These seven use cases are built only for ViewModels, so their factory methods live here
     * rather than in the singleton component. Each call still wraps a singleton repository reached
     * through singletonC.
     */
    private GetCity getCity() {
      return new GetCity(singletonC.provideDiscoveryRepositoryProvider.get());
    }

    /**
     * MakePreBooking is used by IntercityDateTimeSlotsViewModel and RouteDetailsViewModel, each
     * getting its own instance over one OrderRepository.
     */
    private MakePreBooking makePreBooking() {
      return new MakePreBooking(singletonC.provideOrderRepositoryProvider.get());
    }

    /**
     * LoadScheduleSlots is used by IntercityRouteDetailsViewModel and
     * PrebookingTimeSlotPickerViewModel.
     */
    private LoadScheduleSlots loadScheduleSlots() {
      return new LoadScheduleSlots(singletonC.provideOrderRepositoryProvider.get());
    }

    private GetCorpFixedPointAddressesFromHistory getCorpFixedPointAddressesFromHistory() {
      return new GetCorpFixedPointAddressesFromHistory(singletonC.provideGeocodingRepositoryProvider.get());
    }

    /**
     * LoadFixedPointsForCorp and LoadCorpZones both wrap the single ZonesRepository, the same one
     * the singleton-level zone use cases use.
     */
    private LoadFixedPointsForCorp loadFixedPointsForCorp() {
      return new LoadFixedPointsForCorp(singletonC.provideZonesRepositoryProvider.get());
    }

    private LoadCorpZones loadCorpZones() {
      return new LoadCorpZones(singletonC.provideZonesRepositoryProvider.get());
    }

    /**
     * GetAllPaymentMethods goes to NewCorporateRateDialogViewModel and SplashScreenViewModel over
     * the shared PaymentRepository.
     */
    private GetAllPaymentMethods getAllPaymentMethods() {
      return new GetAllPaymentMethods(singletonC.providePaymentRepositoryProvider.get());
    }

    /**
     * These providers are not wrapped in DoubleCheck, so each get() builds a new ViewModel; reuse
     * is left to the ViewModelStore of whoever asks. The ids 0 to 29 follow the order of the
     * ViewModels' simple class names and must match the cases in the nested SwitchingProvider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.addEditAddressViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.addPaymentMethodScreenViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.agreementsScreenViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.authScreenViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.cancelOrderViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.corpCargoDetailsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.corpCargoSelectRouteViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.debtViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.emailAndNameScreenViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.favoriteAddressesMapViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.favoriteAddressesViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.intercityDateTimeSlotsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.intercityRouteDetailsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.mainScreenViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.newCorporateRateDialogViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.orderCreationViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.orderViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
      this.ordersHistoryViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
      this.passengersViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
      this.paymentMethodScreenViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
      this.preBookingViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
      this.prebookingTimeSlotPickerViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 22);
      this.profileScreenViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 23);
      this.routeDetailsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 24);
      this.routeSelectionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 25);
      this.scanQrCodeViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 26);
      this.setEmailScreenViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 27);
      this.splashScreenViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 28);
      this.subscriptionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 29);
    }

    /**
     * Builds a new map on each call, keyed by each ViewModel's fully qualified class name. The raw
     * Provider casts are needed because Provider<AddEditAddressViewModel> is not a subtype of
     * Provider<ViewModel> in Java generics. A key that does not equal the real class name would
     * leave that ViewModel without a provider.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(30).put("com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressViewModel", ((Provider) addEditAddressViewModelProvider)).put("com.quatedor.mt.client.ui.add_payment_method.AddPaymentMethodScreenViewModel", ((Provider) addPaymentMethodScreenViewModelProvider)).put("com.quatedor.mt.client.ui.agreements_screen.AgreementsScreenViewModel", ((Provider) agreementsScreenViewModelProvider)).put("com.quatedor.mt.client.ui.authorization_screen.AuthScreenViewModel", ((Provider) authScreenViewModelProvider)).put("com.quatedor.mt.client.ui.cancel_order_screen.CancelOrderViewModel", ((Provider) cancelOrderViewModelProvider)).put("com.quatedor.mt.client.ui.corp_cargo_details.CorpCargoDetailsViewModel", ((Provider) corpCargoDetailsViewModelProvider)).put("com.quatedor.mt.client.ui.corp_cargo_select_route.CorpCargoSelectRouteViewModel", ((Provider) corpCargoSelectRouteViewModelProvider)).put("com.quatedor.mt.client.ui.debt_screen.DebtViewModel", ((Provider) debtViewModelProvider)).put("com.quatedor.mt.client.ui.set_first_email_and_name.EmailAndNameScreenViewModel", ((Provider) emailAndNameScreenViewModelProvider)).put("com.quatedor.mt.client.ui.favorite_addresses.map_screen.FavoriteAddressesMapViewModel", ((Provider) favoriteAddressesMapViewModelProvider)).put("com.quatedor.mt.client.ui.favorite_addresses.FavoriteAddressesViewModel", ((Provider) favoriteAddressesViewModelProvider)).put("com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.IntercityDateTimeSlotsViewModel", ((Provider) intercityDateTimeSlotsViewModelProvider)).put("com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsViewModel", ((Provider) intercityRouteDetailsViewModelProvider)).put("com.quatedor.mt.client.ui.main_screen.MainScreenViewModel", ((Provider) mainScreenViewModelProvider)).put("com.quatedor.mt.client.ui.main.MainViewModel", ((Provider) mainViewModelProvider)).put("com.quatedor.mt.client.ui.corporate_rate.NewCorporateRateDialogViewModel", ((Provider) newCorporateRateDialogViewModelProvider)).put("com.quatedor.mt.client.ui.order_creation.OrderCreationViewModel", ((Provider) orderCreationViewModelProvider)).put("com.quatedor.mt.client.ui.order_screen.OrderViewModel", ((Provider) orderViewModelProvider)).put("com.quatedor.mt.client.ui.history_screen.OrdersHistoryViewModel", ((Provider) ordersHistoryViewModelProvider)).put("com.quatedor.mt.client.ui.route_details.passengers.PassengersViewModel", ((Provider) passengersViewModelProvider)).put("com.quatedor.mt.client.ui.payment_screens.PaymentMethodScreenViewModel", ((Provider) paymentMethodScreenViewModelProvider)).put("com.quatedor.mt.client.ui.prebooking.PreBookingViewModel", ((Provider) preBookingViewModelProvider)).put("com.quatedor.mt.client.ui.prebooking.time_slot_picker.PrebookingTimeSlotPickerViewModel", ((Provider) prebookingTimeSlotPickerViewModelProvider)).put("com.quatedor.mt.client.ui.profile_screen.ProfileScreenViewModel", ((Provider) profileScreenViewModelProvider)).put("com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsViewModel", ((Provider) routeDetailsViewModelProvider)).put("com.quatedor.mt.client.ui.route_selection.RouteSelectionViewModel", ((Provider) routeSelectionViewModelProvider)).put("com.quatedor.mt.client.ui.scan_qr_code.ScanQrCodeViewModel", ((Provider) scanQrCodeViewModelProvider)).put("com.quatedor.mt.client.ui.set_email_screen.SetEmailScreenViewModel", ((Provider) setEmailScreenViewModelProvider)).put("com.quatedor.mt.client.ui.splash_screen.SplashScreenViewModel", ((Provider) splashScreenViewModelProvider)).put("com.quatedor.mt.client.ui.subscription.SubscriptionViewModel", ((Provider) subscriptionViewModelProvider)).build();
    }

    /**
     * Same id-switch scheme as the singleton SwitchingProvider, but it also holds this ViewModel
     * component so cases can call its local use-case factories.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case calls the ViewModel constructor directly with positional arguments. Adding or
        // reordering a constructor parameter requires the matching change in that case.
        switch (id) {
          // Receives a freshly built AddEditAddressMiddleware, so two AddEditAddressViewModels
          // never share a middleware object, though both reach the same CacheAddresses and
          // AddressesRepository.
          case 0: // com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressViewModel 
          return (T) new AddEditAddressViewModel(singletonC.addEditAddressMiddleware(), singletonC.provideNavigationHelperProvider.get());

          case 1: // com.quatedor.mt.client.ui.add_payment_method.AddPaymentMethodScreenViewModel 
          return (T) new AddPaymentMethodScreenViewModel(singletonC.addCardReference(), singletonC.logOut(), singletonC.loadPaymentMethods(), singletonC.provideNavigationHelperProvider.get());

          case 2: // com.quatedor.mt.client.ui.agreements_screen.AgreementsScreenViewModel 
          return (T) new AgreementsScreenViewModel(singletonC.provideNavigationHelperProvider.get());

          case 3: // com.quatedor.mt.client.ui.authorization_screen.AuthScreenViewModel 
          return (T) new AuthScreenViewModel(singletonC.postPhoneNumber(), singletonC.postSmsCode(), singletonC.provideNavigationHelperProvider.get());

          case 4: // com.quatedor.mt.client.ui.cancel_order_screen.CancelOrderViewModel 
          return (T) new CancelOrderViewModel(singletonC.cancelOrder(), singletonC.provideNavigationHelperProvider.get(), singletonC.logOut());

          // GetDocsAndCargoTypes is constructed with no dependencies, and GetCity comes from this
          // component's own factory rather than the singleton one.
          case 5: // com.quatedor.mt.client.ui.corp_cargo_details.CorpCargoDetailsViewModel 
          return (T) new CorpCargoDetailsViewModel(singletonC.provideNavigationHelperProvider.get(), singletonC.loadEta(), singletonC.logOut(), viewModelCImpl.getCity(), new GetDocsAndCargoTypes(), singletonC.findRoute());

          case 6: // com.quatedor.mt.client.ui.corp_cargo_select_route.CorpCargoSelectRouteViewModel 
          return (T) new CorpCargoSelectRouteViewModel(singletonC.makeOrder(), singletonC.provideNavigationHelperProvider.get(), singletonC.logOut());

          // DebtViewModel combines two payment use cases with the add-payment URL use case; all
          // three reach the one PaymentRepository.
          case 7: // com.quatedor.mt.client.ui.debt_screen.DebtViewModel 
          return (T) new DebtViewModel(singletonC.loadDebt(), singletonC.payDebt(), singletonC.getUrlForAddNewPaymentMethod(), singletonC.provideNavigationHelperProvider.get(), singletonC.getAllLiveDataPaymentMethods());

          case 8: // com.quatedor.mt.client.ui.set_first_email_and_name.EmailAndNameScreenViewModel 
          return (T) new EmailAndNameScreenViewModel(singletonC.saveEmailAndNameProfile(), singletonC.loadUserProfile(), singletonC.logOut(), singletonC.provideNavigationHelperProvider.get());

          case 9: // com.quatedor.mt.client.ui.favorite_addresses.map_screen.FavoriteAddressesMapViewModel 
          return (T) new FavoriteAddressesMapViewModel(singletonC.favoriteAddressesMapMiddleware(), singletonC.provideNavigationHelperProvider.get());

          case 10: // com.quatedor.mt.client.ui.favorite_addresses.FavoriteAddressesViewModel 
          return (T) new FavoriteAddressesViewModel(singletonC.favoriteAddressesMiddleware(), singletonC.getAddresses(), singletonC.provideNavigationHelperProvider.get());

          case 11: // com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.IntercityDateTimeSlotsViewModel 
          return (T) new IntercityDateTimeSlotsViewModel(singletonC.loadDebt(), viewModelCImpl.makePreBooking(), singletonC.provideNavigationHelperProvider.get());

          case 12: // com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsViewModel 
          return (T) new IntercityRouteDetailsViewModel(singletonC.loadEta(), singletonC.provideNavigationHelperProvider.get(), singletonC.loadPaymentMethods(), singletonC.getAllLiveDataPaymentMethods(), viewModelCImpl.loadScheduleSlots(), singletonC.logOut());

          // The widest ViewModel, with twenty-nine arguments. Three come straight from singleton
          // providers (SaveAddressInHistory, SaveCorpFixedPointAddressInHistory,
          // NavigationHelper), and four from this component's factories
          // (getCorpFixedPointAddressesFromHistory, loadFixedPointsForCorp, getCity,
          // loadCorpZones). The remaining twenty-two are new objects from singleton-level factory
          // methods.
          case 13: // com.quatedor.mt.client.ui.main_screen.MainScreenViewModel 
          return (T) new MainScreenViewModel(singletonC.selectNewPaymentMethod(), singletonC.getAddressByLocation(), singletonC.provideSaveAddressInHistoryProvider.get(), singletonC.provideSaveCorpFixedPointAddressInHistoryProvider.get(), viewModelCImpl.getCorpFixedPointAddressesFromHistory(), singletonC.getOrderWithHistory(), singletonC.deleteOrderRequest(), singletonC.loadPaymentMethods(), singletonC.loadCurrentOrders(), singletonC.provideNavigationHelperProvider.get(), singletonC.getFixPointById(), viewModelCImpl.loadFixedPointsForCorp(), singletonC.loadNearestFixedPoint(), singletonC.loadUserProfile(), singletonC.saveNewBaseUrl(), singletonC.searchAddress(), singletonC.getListCities(), singletonC.getBaseUrl(), viewModelCImpl.getCity(), singletonC.loadChelnokZones(), viewModelCImpl.loadCorpZones(), singletonC.loadDebt(), singletonC.logOut(), singletonC.getAllLiveDataPaymentMethods(), singletonC.loadPromos(), singletonC.getSelectedRoute(), singletonC.getHikingRoutes(), singletonC.clearCache(), singletonC.getAddresses());

          case 14: // com.quatedor.mt.client.ui.main.MainViewModel 
          return (T) new MainViewModel(singletonC.provideNavigationHelperProvider.get(), singletonC.getAllLiveDataPaymentMethods());

          case 15: // com.quatedor.mt.client.ui.corporate_rate.NewCorporateRateDialogViewModel 
          return (T) new NewCorporateRateDialogViewModel(singletonC.provideNavigationHelperProvider.get(), singletonC.loadPaymentMethods(), singletonC.selectNewPaymentMethod(), viewModelCImpl.getAllPaymentMethods());

          // Receives the cached OrderCreationMiddleware, so every OrderCreationViewModel shares
          // the one middleware object and the use cases inside it.
          case 16: // com.quatedor.mt.client.ui.order_creation.OrderCreationViewModel 
          return (T) new OrderCreationViewModel(singletonC.provideOrderCreationMiddlewareProvider.get(), singletonC.getEta(), singletonC.getAllLiveDataPaymentMethods(), singletonC.provideNavigationHelperProvider.get());

          case 17: // com.quatedor.mt.client.ui.order_screen.OrderViewModel 
          return (T) new OrderViewModel(singletonC.loadOrderById(), singletonC.provideNavigationHelperProvider.get(), singletonC.loadCurrentOrders(), singletonC.loadHikingRoute(), singletonC.postFeedback(), singletonC.loadPaymentMethods(), singletonC.logOut(), singletonC.loadPromos(), singletonC.getAllLiveDataPaymentMethods(), singletonC.loadDebt());

          case 18: // com.quatedor.mt.client.ui.history_screen.OrdersHistoryViewModel 
          return (T) new OrdersHistoryViewModel(singletonC.loadOrdersHistory(), singletonC.logOut(), singletonC.provideNavigationHelperProvider.get());

          // The only ViewModel here built with no arguments and no NavigationHelper.
          case 19: // com.quatedor.mt.client.ui.route_details.passengers.PassengersViewModel 
          return (T) new PassengersViewModel();

          case 20: // com.quatedor.mt.client.ui.payment_screens.PaymentMethodScreenViewModel 
          return (T) new PaymentMethodScreenViewModel(singletonC.getUrlForAddNewPaymentMethod(), singletonC.deletePaymentMethod(), singletonC.provideNavigationHelperProvider.get(), singletonC.selectNewPaymentMethod(), singletonC.loadUserProfile(), singletonC.getAllLiveDataPaymentMethods(), singletonC.logOut(), singletonC.loadPaymentMethods(), singletonC.loadDebt());

          case 21: // com.quatedor.mt.client.ui.prebooking.PreBookingViewModel 
          return (T) new PreBookingViewModel(singletonC.loadDebt(), singletonC.loadPaymentMethods(), singletonC.loadCurrentOrders(), singletonC.loadOrderById(), singletonC.provideNavigationHelperProvider.get(), singletonC.cancelOrder(), singletonC.logOut(), singletonC.getAllLiveDataPaymentMethods());

          // Uses this component's loadScheduleSlots, together with the shared NavigationHelper and
          // a new LogOut.
          case 22: // com.quatedor.mt.client.ui.prebooking.time_slot_picker.PrebookingTimeSlotPickerViewModel 
          return (T) new PrebookingTimeSlotPickerViewModel(viewModelCImpl.loadScheduleSlots(), singletonC.provideNavigationHelperProvider.get(), singletonC.logOut());

          case 23: // com.quatedor.mt.client.ui.profile_screen.ProfileScreenViewModel 
          return (T) new ProfileScreenViewModel(singletonC.getAllLiveDataPaymentMethods(), singletonC.provideNavigationHelperProvider.get(), singletonC.deleteProfile(), singletonC.logOut());

          // Takes ten arguments, including makePreBooking from this component and getOrgId from
          // the singleton one.
          case 24: // com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsViewModel 
          return (T) new RouteDetailsViewModel(singletonC.loadEta(), singletonC.findRoute(), singletonC.loadHikingRoute(), singletonC.makeOrder(), singletonC.provideNavigationHelperProvider.get(), singletonC.loadPaymentMethods(), singletonC.getOrgId(), singletonC.getAllLiveDataPaymentMethods(), singletonC.logOut(), viewModelCImpl.makePreBooking());

          // Receives the cached RouteSelectionMiddleware; GetRoutes passed alongside it wraps the
          // same CreatingOrderRepository as the middleware's SetSelectedRoute.
          case 25: // com.quatedor.mt.client.ui.route_selection.RouteSelectionViewModel 
          return (T) new RouteSelectionViewModel(singletonC.provideRouteSelectionMiddlewareProvider.get(), singletonC.getRoutes(), singletonC.getAllLiveDataPaymentMethods(), singletonC.provideNavigationHelperProvider.get());

          case 26: // com.quatedor.mt.client.ui.scan_qr_code.ScanQrCodeViewModel 
          return (T) new ScanQrCodeViewModel(singletonC.postOrderBoard(), singletonC.logOut(), singletonC.provideNavigationHelperProvider.get());

          case 27: // com.quatedor.mt.client.ui.set_email_screen.SetEmailScreenViewModel 
          return (T) new SetEmailScreenViewModel(singletonC.getUrlForAddNewPaymentMethod(), singletonC.saveEmailAndNameProfile(), singletonC.provideNavigationHelperProvider.get(), singletonC.loadUserProfile(), singletonC.logOut());

          // Gets both LoadPaymentMethods from the singleton factories and GetAllPaymentMethods
          // from this component, each over the one PaymentRepository.
          case 28: // com.quatedor.mt.client.ui.splash_screen.SplashScreenViewModel 
          return (T) new SplashScreenViewModel(singletonC.checkUserIsAuthorized(), singletonC.loadUserProfile(), singletonC.provideNavigationHelperProvider.get(), singletonC.loadDiscoveryCities(), singletonC.loadPaymentMethods(), viewModelCImpl.getAllPaymentMethods(), singletonC.logOut(), singletonC.loadDebt(), singletonC.loadPromos(), singletonC.loadAddresses());

          case 29: // com.quatedor.mt.client.ui.subscription.SubscriptionViewModel 
          return (T) new SubscriptionViewModel(singletonC.provideNavigationHelperProvider.get(), singletonC.buySubscription(), singletonC.loadPaymentMethods(), singletonC.getUrlForAddNewPaymentMethod(), singletonC.getAllLiveDataPaymentMethods(), singletonC.loadUserSubscriptionsList(), singletonC.loadSubscriptionsForBuy(), singletonC.selectNewPaymentMethod());

          // Reached only for ids outside 0 to 29, which initialize never passes.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // The activity-retained component. It owns one lifecycle object and hands out activity builders
  // bound to itself.
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wrapped in DoubleCheck, so each retained component returns the same
      // ActivityRetainedLifecycle on every call to getActivityRetainedLifecycle.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * Builds the lifecycle object on first call and returns the cached one afterwards.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * A single-case switch provider for the lifecycle binding, following the same scheme as the
     * other SwitchingProvider classes.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // A service component with no bindings of its own; it keeps only the singleton component
  // reference.
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerApp_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;


    }
  }

  // Collects the one required module before construction; nothing else needs to be set.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null at once; the last non-null value given is the one build() uses.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Accepts and null-checks an ApplicationModule but does not keep it. Every ApplicationModule
     * binding here is reached through static factory calls, so no module instance is needed, and
     * passing null still throws.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Fails if applicationContextModule() was never called. Otherwise it constructs the component,
     * whose constructor runs initialize before returning, and each call returns a separate
     * component with its own singletons.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }
}
