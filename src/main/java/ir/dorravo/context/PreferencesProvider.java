/*
 * Creates a SharedPreferencesSource over the store named "ir.dorravo.sdk", taking the Context from
 * the injected provider at get time; each get creates a new source object.
 */
package ir.dorravo.context;

import android.content.Context;

import ir.dorravo.device.SharedPreferencesSource;

public final class PreferencesProvider implements p.a.Provider {
  public final ContextHolder contextHolder;

  public final p.a.Provider<Context> contextProvider;

  public PreferencesProvider(ContextHolder contextHolder,
      p.a.Provider<Context> contextProvider) {
    this.contextHolder = contextHolder;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    return new SharedPreferencesSource(context, "ir.dorravo.sdk");
  }
}
