/*
 * Hook through which the root component injects the App instance's fields.
 */
package com.quatedor.mt.client;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
