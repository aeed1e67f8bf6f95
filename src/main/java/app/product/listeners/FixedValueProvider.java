package app.product.listeners;

import l.b.a.a.m.m_2;

/**
 * Shared single instance that returns 17 for any input.
 */
public final class FixedValueProvider implements m_2
{
  public static final FixedValueProvider INSTANCE;

  static {
    INSTANCE = new FixedValueProvider();
  }

  @Override
  public final int a(int i) {
    int value = ProductFragment.initialZero;
    return 17;
  }
}
