/*
 * Supplies GetPromos objects to Dagger with no dependencies: one shared factory, created lazily
 * through a holder class, returns a new GetPromos on every get call.
 */
package com.quatedor.mt.client.domen.interactors.promotions;

import dagger.internal.Factory;

public final class GetPromos_Factory implements Factory<GetPromos> {
  @Override
  public GetPromos get() {
    return newInstance();
  }

  public static GetPromos_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetPromos newInstance() {
    return new GetPromos();
  }

  private static final class InstanceHolder {
    private static final GetPromos_Factory INSTANCE = new GetPromos_Factory();
  }
}
