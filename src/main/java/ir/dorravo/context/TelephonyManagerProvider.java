/*
 * Looks up the telephony service through the application context on every get.
 */
package ir.dorravo.context;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class TelephonyManagerProvider implements p.a.Provider {
  public final ContextHolder contextHolder;

  public final p.a.Provider<Context> contextProvider;

  public TelephonyManagerProvider(ContextHolder contextHolder,
      p.a.Provider<Context> contextProvider) {
    this.contextHolder = contextHolder;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    // "phone" is the platform's telephony service key, and the lookup goes through the application
    // context rather than the provided context itself.
    Object systemService = context.getApplicationContext().getSystemService("phone");
    // Any result that is not a TelephonyManager, including a null lookup result, is returned as
    // null instead of failing the cast.
    return (TelephonyManager) (!(systemService instanceof TelephonyManager) ? null : systemService);
  }
}
