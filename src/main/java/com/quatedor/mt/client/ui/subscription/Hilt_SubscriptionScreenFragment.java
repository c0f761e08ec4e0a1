/*
 * Provides SubscriptionScreenFragment with its dependencies when it attaches. The sequence is
 * super.onAttach, then wrapping the host context, then a single injection. From then on getContext
 * and each layout inflater give out the wrapped, fragment-bound context. The component comes from
 * one FragmentComponentManager per instance, created lazily under a private lock.
 */
package com.quatedor.mt.client.ui.subscription;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.annotation.LayoutRes;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SubscriptionScreenFragment (written by hand in the shape Hilt 2.40.5 generates): injects in onAttach and
 * gives the fragment Hilt's view-model factory.
 */
public abstract class Hilt_SubscriptionScreenFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Lazily wraps super.getContext() and is returned by getContext from then on.
   */
  private ContextWrapper componentContext;
  /**
   * Volatile, which lets componentManager check it safely before locking.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Keeps inject to a single run per instance.
   */
  private boolean injected = false;

  /**
   * The layout id goes to Fragment(int), which inflates it as the view.
   */
  public Hilt_SubscriptionScreenFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    // The wrapper needs super.getContext(), which is only non-null after this call.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Reports null while detached instead of wrapping a missing context.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps every inflater, so inflated views see this fragment's context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: a second thread waiting on the lock finds the manager already built.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Casting the component to the subclass's injector interface fails with ClassCastException
      // if it lacks that interface.
      injected = true;
      ((SubscriptionScreenFragment_GeneratedInjector) generatedComponent()).injectSubscriptionScreenFragment(UnsafeCasts.<SubscriptionScreenFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's normal default factory is passed to Hilt's factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
