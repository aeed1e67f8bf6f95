/*
 * Holds the views of a detail layout under a LinearLayout root: four text views, a card and a
 * footer, each final once the constructor sets it.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class DetailBinding {
  public final LinearLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final CardView card;

  public final TextView footer;

  /**
   * Arguments are positional and several share a type, so swapping two TextView arguments still
   * compiles but binds the wrong fields.
   */
  public DetailBinding(LinearLayout rootView, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText,
      LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, CardView card, TextView header,
      TextView footer) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.card = card;
    this.footer = footer;
  }
}
