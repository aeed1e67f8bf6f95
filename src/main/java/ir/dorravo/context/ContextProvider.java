/*
 * Hands out the Context held by a ContextHolder after checking it for null; the holder's field is
 * read on every get, not captured at construction.
 */
package ir.dorravo.context;

import android.content.Context;

public final class ContextProvider implements p.a.Provider {
  public final ContextHolder contextHolder;

  public ContextProvider(ContextHolder contextHolder) {
    this.contextHolder = contextHolder;
  }

  @Override
  public Object get() {
    Context context = contextHolder.context;
    l.i.a.Preconditions.checkNotNull(
        context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
