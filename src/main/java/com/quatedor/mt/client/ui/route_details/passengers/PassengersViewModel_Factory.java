/*
 * Supplies PassengersViewModel for Dagger. The view model's constructor takes no arguments, so the
 * factory holds no providers and create returns one shared instance from InstanceHolder. Each get
 * call still builds a new view model.
 */
package com.quatedor.mt.client.ui.route_details.passengers;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PassengersViewModel_Factory implements Factory<PassengersViewModel> {
  @Override
  public PassengersViewModel get() {
    return newInstance();
  }

  public static PassengersViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PassengersViewModel newInstance() {
    return new PassengersViewModel();
  }

  private static final class InstanceHolder {
    private static final PassengersViewModel_Factory INSTANCE = new PassengersViewModel_Factory();
  }
}
