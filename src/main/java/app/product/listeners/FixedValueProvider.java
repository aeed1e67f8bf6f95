package app.product.listeners;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

/**
 * Shared single instance that returns 17 for any input.
 */
public final class FixedValueProvider implements IChildGravityResolver
{
  public static final FixedValueProvider INSTANCE;

  static {
    INSTANCE = new FixedValueProvider();
  }

  @Override
  public final int getItemGravity(int i) {
    int value = ProductFragment.initialZero;
    return 17;
  }
}
