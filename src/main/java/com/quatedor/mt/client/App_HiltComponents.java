/*
 * Declares the Dagger component tree that Hilt uses to inject dependencies across this Android
 * app, rooted at SingletonC. Each child component is attached by a small builder module: its
 * @Module(subcomponents = ...) names the child, and its @Binds exposes the child's builder under
 * Hilt's generic builder type. A parent picks up the child by including that module. The chain
 * runs from SingletonC to ActivityRetainedC and ServiceC, from ActivityRetainedC to ActivityC and
 * ViewModelC, from ActivityC to FragmentC and ViewC, and from FragmentC to ViewWithFragmentC. The
 * components also implement entry-point and injector interfaces, through which Hilt's component
 * managers fetch builders and inject App, MainActivity and the fragments.
 */
package com.quatedor.mt.client;

import com.quatedor.mt.client.di.ApplicationModule;
import com.quatedor.mt.client.ui.add_payment_method.AddNewPaymentWebView_GeneratedInjector;
import com.quatedor.mt.client.ui.add_payment_method.AddPaymentMethodScreenViewModel_HiltModules;
import com.quatedor.mt.client.ui.agreements_screen.AgreementsScreenFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.agreements_screen.AgreementsScreenViewModel_HiltModules;
import com.quatedor.mt.client.ui.authorization_screen.AuthScreenFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.authorization_screen.AuthScreenViewModel_HiltModules;
import com.quatedor.mt.client.ui.cancel_order_screen.CancelOrderBottomFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.cancel_order_screen.CancelOrderViewModel_HiltModules;
import com.quatedor.mt.client.ui.corp_cargo_details.CorpCargoDetailsBottomFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.corp_cargo_details.CorpCargoDetailsViewModel_HiltModules;
import com.quatedor.mt.client.ui.corp_cargo_select_route.CorpCargoSelectRouteFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.corp_cargo_select_route.CorpCargoSelectRouteViewModel_HiltModules;
import com.quatedor.mt.client.ui.corporate_rate.NewCorporateRateDialogFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.corporate_rate.NewCorporateRateDialogViewModel_HiltModules;
import com.quatedor.mt.client.ui.debt_screen.DebtScreenFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.debt_screen.DebtViewModel_HiltModules;
import com.quatedor.mt.client.ui.favorite_addresses.FavoriteAddressesScreen_GeneratedInjector;
import com.quatedor.mt.client.ui.favorite_addresses.FavoriteAddressesViewModel_HiltModules;
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressBottomSheetDialog_GeneratedInjector;
import com.quatedor.mt.client.ui.favorite_addresses.add_edit_address.AddEditAddressViewModel_HiltModules;
import com.quatedor.mt.client.ui.favorite_addresses.map_screen.FavoriteAddressesMapScreen_GeneratedInjector;
import com.quatedor.mt.client.ui.favorite_addresses.map_screen.FavoriteAddressesMapViewModel_HiltModules;
import com.quatedor.mt.client.ui.history_screen.OrderHistoryFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.history_screen.OrdersHistoryViewModel_HiltModules;
import com.quatedor.mt.client.ui.history_screen.list_orders_screen.OrdersListFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.main.MainActivity_GeneratedInjector;
import com.quatedor.mt.client.ui.main.MainViewModel_HiltModules;
import com.quatedor.mt.client.ui.main_screen.MainScreenFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.main_screen.MainScreenViewModel_HiltModules;
import com.quatedor.mt.client.ui.main_screen.enter_route_bottom.EnterRouteBottomFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.order_creation.OrderCreationScreen_GeneratedInjector;
import com.quatedor.mt.client.ui.order_creation.OrderCreationViewModel_HiltModules;
import com.quatedor.mt.client.ui.order_screen.OrderScreenFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.order_screen.OrderViewModel_HiltModules;
import com.quatedor.mt.client.ui.payment_screens.PaymentMethodScreenFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.payment_screens.PaymentMethodScreenViewModel_HiltModules;
import com.quatedor.mt.client.ui.prebooking.PreBookingScreenFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.prebooking.PreBookingViewModel_HiltModules;
import com.quatedor.mt.client.ui.prebooking.PrebookingScreenDialogFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.prebooking.time_slot_picker.PrebookingTimeSlotPickerDialogFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.prebooking.time_slot_picker.PrebookingTimeSlotPickerViewModel_HiltModules;
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.profile_screen.ProfileScreenViewModel_HiltModules;
import com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.route_details.chelnok.RouteDetailsViewModel_HiltModules;
import com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.route_details.intercity.IntercityRouteDetailsViewModel_HiltModules;
import com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.IntercityDateTimeSlotsFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.IntercityDateTimeSlotsViewModel_HiltModules;
import com.quatedor.mt.client.ui.route_details.intercity.date_time_slots.TimeAvailableInOtherTariffDialog_GeneratedInjector;
import com.quatedor.mt.client.ui.route_details.passengers.PassengersBottomFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.route_details.passengers.PassengersViewModel_HiltModules;
import com.quatedor.mt.client.ui.route_selection.RouteSelectionScreen_GeneratedInjector;
import com.quatedor.mt.client.ui.route_selection.RouteSelectionViewModel_HiltModules;
import com.quatedor.mt.client.ui.scan_qr_code.ScanQrCodeFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.scan_qr_code.ScanQrCodeViewModel_HiltModules;
import com.quatedor.mt.client.ui.search_address.SearchBottomSheetFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.set_email_screen.SetEmailScreenFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.set_email_screen.SetEmailScreenViewModel_HiltModules;
import com.quatedor.mt.client.ui.set_first_email_and_name.EmailAndNameScreenFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.set_first_email_and_name.EmailAndNameScreenViewModel_HiltModules;
import com.quatedor.mt.client.ui.splash_screen.SplashScreenFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.splash_screen.SplashScreenViewModel_HiltModules;
import com.quatedor.mt.client.ui.subscription.SubscriptionScreenFragment_GeneratedInjector;
import com.quatedor.mt.client.ui.subscription.SubscriptionViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holder for the whole tree with no state of its own; every component and builder module is a
 * nested type here, so the hierarchy is declared in one place.
 */
public final class App_HiltComponents {
  /**
   * Private and empty so the holder is never instantiated; only its nested types are used.
   */
  private App_HiltComponents() {
  }

  /**
   * Names ActivityRetainedC as a subcomponent, so whatever component includes this module becomes
   * its parent and can build it. SingletonC includes it, and dropping it from SingletonC's module
   * list would leave ActivityRetainedC with no parent and its builder unbound.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Makes ActivityC a child of the component that includes this module, which is
   * ActivityRetainedC, so activity components sit under the retained level.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Lets the activity component manager ask for the generic ActivityComponentBuilder and receive
     * ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Attaches FragmentC below ActivityC, the only component here that includes this module, so
   * fragment bindings can also draw on activity ones.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Aliases the generic FragmentComponentBuilder to FragmentC.Builder for the fragment component
     * manager.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Attaches ViewC below ActivityC, which includes this module, so views built this way see
   * activity-level bindings but nothing from a fragment.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Aliases the generic ViewComponentBuilder to ViewC.Builder, which ActivityC hands out through
     * its view builder entry point.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Attaches ViewWithFragmentC below FragmentC, the one component that includes it, so these views
   * can use fragment bindings as well as activity ones.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases the generic ViewWithFragmentComponentBuilder to ViewWithFragmentC.Builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Attaches ViewModelC below ActivityRetainedC rather than ActivityC, so ViewModel dependencies
   * come from the retained level and cannot reach bindings that belong to an activity instance.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Aliases the generic ViewModelComponentBuilder to ViewModelC.Builder so Hilt's ViewModel
     * factory can build ViewModelC without knowing its concrete type.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Component(modules = {
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      ApplicationContextModule.class,
      ApplicationModule.class
  })
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Attaches ServiceC directly under SingletonC, which includes this module, so services see only
   * application-level bindings.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Aliases the generic ServiceComponentBuilder to ServiceC.Builder, which SingletonC exposes
     * through its service builder entry point.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Retained-level component and parent of ActivityC and ViewModelC, through the two builder
   * modules in its list. Each KeyModule entry stands for one ViewModel and tells Hilt's ViewModel
   * factory that the class is to be created through ViewModelC. Their BindsModule counterparts sit
   * in ViewModelC, and the two lists name the same thirty ViewModels, so they are kept in step.
   * The lifecycle module and the lifecycle entry point expose the retained lifecycle this
   * component follows.
   */
  @Subcomponent(
      modules = {
        AddEditAddressViewModel_HiltModules.KeyModule.class,
        AddPaymentMethodScreenViewModel_HiltModules.KeyModule.class,
        AgreementsScreenViewModel_HiltModules.KeyModule.class,
        ActivityCBuilderModule.class,
        ViewModelCBuilderModule.class,
        AuthScreenViewModel_HiltModules.KeyModule.class,
        CancelOrderViewModel_HiltModules.KeyModule.class,
        CorpCargoDetailsViewModel_HiltModules.KeyModule.class,
        CorpCargoSelectRouteViewModel_HiltModules.KeyModule.class,
        DebtViewModel_HiltModules.KeyModule.class,
        EmailAndNameScreenViewModel_HiltModules.KeyModule.class,
        FavoriteAddressesMapViewModel_HiltModules.KeyModule.class,
        FavoriteAddressesViewModel_HiltModules.KeyModule.class,
        HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        IntercityDateTimeSlotsViewModel_HiltModules.KeyModule.class,
        IntercityRouteDetailsViewModel_HiltModules.KeyModule.class,
        MainScreenViewModel_HiltModules.KeyModule.class,
        MainViewModel_HiltModules.KeyModule.class,
        NewCorporateRateDialogViewModel_HiltModules.KeyModule.class,
        OrderCreationViewModel_HiltModules.KeyModule.class,
        OrderViewModel_HiltModules.KeyModule.class,
        OrdersHistoryViewModel_HiltModules.KeyModule.class,
        PassengersViewModel_HiltModules.KeyModule.class,
        PaymentMethodScreenViewModel_HiltModules.KeyModule.class,
        PreBookingViewModel_HiltModules.KeyModule.class,
        PrebookingTimeSlotPickerViewModel_HiltModules.KeyModule.class,
        ProfileScreenViewModel_HiltModules.KeyModule.class,
        RouteDetailsViewModel_HiltModules.KeyModule.class,
        RouteSelectionViewModel_HiltModules.KeyModule.class,
        ScanQrCodeViewModel_HiltModules.KeyModule.class,
        SetEmailScreenViewModel_HiltModules.KeyModule.class,
        SplashScreenViewModel_HiltModules.KeyModule.class,
        SubscriptionViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Declares nothing beyond the generic interface, which is why the @Binds alias can stand in
    // for it. The retained-component manager reaches it through SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Activity-level component. MainActivity_GeneratedInjector is the single activity injector it
   * implements, so MainActivity is the activity whose fields this tree injects. Its modules attach
   * ViewC and FragmentC and bring in the default ViewModel factory module for activities. Its
   * entry points hand the activity's ViewModel factory, and the fragment and view builders, to
   * Hilt's managers.
   */
  @Subcomponent(modules = {ViewCBuilderModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class, HiltWrapper_ActivityModule.class, FragmentCBuilderModule.class})
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Reached through ActivityRetainedC, which implements the activity builder entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Service-level component with no modules and no service injector interface, so it exposes only
   * what SingletonC provides.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Obtained through SingletonC's ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Fragment-level component and child of ActivityC. Each *_GeneratedInjector interface it
   * implements adds the injection method for one fragment or dialog, so an injected fragment must
   * have its interface listed here. FragmentEntryPoint hands a fragment its ViewModel factory. The
   * view-with-fragment builder entry point, together with the single module, lets views tied to a
   * fragment build ViewWithFragmentC.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements AddNewPaymentWebView_GeneratedInjector,
      AgreementsScreenFragment_GeneratedInjector,
      AuthScreenFragment_GeneratedInjector,
      CancelOrderBottomFragment_GeneratedInjector,
      CorpCargoDetailsBottomFragment_GeneratedInjector,
      CorpCargoSelectRouteFragment_GeneratedInjector,
      NewCorporateRateDialogFragment_GeneratedInjector,
      DebtScreenFragment_GeneratedInjector,
      FavoriteAddressesScreen_GeneratedInjector,
      AddEditAddressBottomSheetDialog_GeneratedInjector,
      FavoriteAddressesMapScreen_GeneratedInjector,
      OrderHistoryFragment_GeneratedInjector,
      OrdersListFragment_GeneratedInjector,
      MainScreenFragment_GeneratedInjector,
      EnterRouteBottomFragment_GeneratedInjector,
      OrderCreationScreen_GeneratedInjector,
      OrderScreenFragment_GeneratedInjector,
      PaymentMethodScreenFragment_GeneratedInjector,
      PreBookingScreenFragment_GeneratedInjector,
      PrebookingScreenDialogFragment_GeneratedInjector,
      PrebookingTimeSlotPickerDialogFragment_GeneratedInjector,
      ProfileScreenFragment_GeneratedInjector,
      RouteDetailsFragment_GeneratedInjector,
      IntercityRouteDetailsFragment_GeneratedInjector,
      IntercityDateTimeSlotsFragment_GeneratedInjector,
      TimeAvailableInOtherTariffDialog_GeneratedInjector,
      PassengersBottomFragment_GeneratedInjector,
      RouteSelectionScreen_GeneratedInjector,
      ScanQrCodeFragment_GeneratedInjector,
      SearchBottomSheetFragment_GeneratedInjector,
      SetEmailScreenFragment_GeneratedInjector,
      EmailAndNameScreenFragment_GeneratedInjector,
      SplashScreenFragment_GeneratedInjector,
      SubscriptionScreenFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Reached through ActivityC's FragmentComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component with no modules or injector interfaces; it sees only what ActivityC and its
   * ancestors bind.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Obtained through ActivityC's ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Like ViewC but parented by FragmentC, so it also sees fragment bindings; it has no modules or
   * injectors of its own.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Obtained through FragmentC's ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC in which the ViewModels themselves are built. Each BindsModule
   * contributes one ViewModel's binding. The factory module and ViewModelFactoriesEntryPoint
   * expose those bindings to Hilt's ViewModel factory, which looks up the requested class among
   * them. Each entry here matches a KeyModule listed in ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
        AddEditAddressViewModel_HiltModules.BindsModule.class,
        AddPaymentMethodScreenViewModel_HiltModules.BindsModule.class,
        AgreementsScreenViewModel_HiltModules.BindsModule.class,
        AuthScreenViewModel_HiltModules.BindsModule.class,
        CancelOrderViewModel_HiltModules.BindsModule.class,
        CorpCargoDetailsViewModel_HiltModules.BindsModule.class,
        CorpCargoSelectRouteViewModel_HiltModules.BindsModule.class,
        DebtViewModel_HiltModules.BindsModule.class,
        EmailAndNameScreenViewModel_HiltModules.BindsModule.class,
        FavoriteAddressesMapViewModel_HiltModules.BindsModule.class,
        FavoriteAddressesViewModel_HiltModules.BindsModule.class,
        HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
        IntercityDateTimeSlotsViewModel_HiltModules.BindsModule.class,
        IntercityRouteDetailsViewModel_HiltModules.BindsModule.class,
        MainScreenViewModel_HiltModules.BindsModule.class,
        MainViewModel_HiltModules.BindsModule.class,
        NewCorporateRateDialogViewModel_HiltModules.BindsModule.class,
        OrderCreationViewModel_HiltModules.BindsModule.class,
        OrderViewModel_HiltModules.BindsModule.class,
        OrdersHistoryViewModel_HiltModules.BindsModule.class,
        PassengersViewModel_HiltModules.BindsModule.class,
        PaymentMethodScreenViewModel_HiltModules.BindsModule.class,
        PreBookingViewModel_HiltModules.BindsModule.class,
        PrebookingTimeSlotPickerViewModel_HiltModules.BindsModule.class,
        ProfileScreenViewModel_HiltModules.BindsModule.class,
        RouteDetailsViewModel_HiltModules.BindsModule.class,
        RouteSelectionViewModel_HiltModules.BindsModule.class,
        ScanQrCodeViewModel_HiltModules.BindsModule.class,
        SetEmailScreenViewModel_HiltModules.BindsModule.class,
        SplashScreenViewModel_HiltModules.BindsModule.class,
        SubscriptionViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Used by the ViewModel factory; the alias in ViewModelCBuilderModule exposes it under the
    // generic ViewModelComponentBuilder type.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }
}
