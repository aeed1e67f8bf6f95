/*
 * Holds the views of a card item: the root layout, the card, its icon and its label.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardItemBinding {
  public final RelativeLayout rootView;

  public final CardView card;

  public final ImageView icon;

  public final TextView label;

  /**
   * Stores each given view as is, with no lookup or null check.
   */
  public CardItemBinding(RelativeLayout rootView, CardView card,
      ImageView icon, TextView label) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.label = label;
  }
}
