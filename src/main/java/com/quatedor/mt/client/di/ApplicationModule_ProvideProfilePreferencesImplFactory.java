/*
 * Produces ProfilePreferences from an Android Context by calling
 * ApplicationModule.INSTANCE.provideProfilePreferencesImpl. The Context is resolved again on every
 * get() call.
 */
package com.quatedor.mt.client.di;

import android.content.Context;
import com.quatedor.mt.client.data.repositories.profile.data_sources.preferences.ProfilePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProfilePreferencesImplFactory implements Factory<ProfilePreferences> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideProfilePreferencesImplFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfilePreferences get() {
    // The Context is read from its provider at call time. This factory keeps no ProfilePreferences
    // between calls.
    return provideProfilePreferencesImpl(contextProvider.get());
  }

  public static ApplicationModule_ProvideProfilePreferencesImplFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideProfilePreferencesImplFactory(contextProvider);
  }

  /**
   * Direct path for a caller holding a Context. It throws a NullPointerException if the module
   * returns null.
   */
  public static ProfilePreferences provideProfilePreferencesImpl(Context context) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideProfilePreferencesImpl(context));
  }
}
