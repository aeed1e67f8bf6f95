/*
 * Gravity resolver for a chips layout that returns Gravity.CENTER for any position; the single
 * instance is created during class initialisation and holds no state.
 */
package app.product.listeners;

import android.view.Gravity;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

/**
 * Shared single instance that centres every item.
 */
public final class FixedValueProvider implements IChildGravityResolver
{
  public static final FixedValueProvider INSTANCE;

  static {
    INSTANCE = new FixedValueProvider();
  }

  @Override
  public final int getItemGravity(int position) {
    return Gravity.CENTER;
  }
}
