/*
 * Produces DiscoveryPreferences from an Android Context. get() takes the Context from its provider
 * and hands it to ApplicationModule.INSTANCE.provideDiscoveryPreferences, which throws if the
 * result is null.
 */
package com.quatedor.mt.client.di;

import android.content.Context;

import com.quatedor.mt.client.data.repositories.discovery.data_source.DiscoveryPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDiscoveryPreferencesFactory implements Factory<DiscoveryPreferences> {
  /**
   * The factory does not store the Context itself. A Context is obtained from this provider on
   * each get() and used only for that one construction.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideDiscoveryPreferencesFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DiscoveryPreferences get() {
    return provideDiscoveryPreferences(contextProvider.get());
  }

  public static ApplicationModule_ProvideDiscoveryPreferencesFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDiscoveryPreferencesFactory(contextProvider);
  }
  
  public static DiscoveryPreferences provideDiscoveryPreferences(Context context){
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDiscoveryPreferences(context));
  }
}
