/*
 * Caches the radio button and the border layout of a text variant row, both looked up once at
 * creation.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

/**
 * One text variant in the combination sheet: a radio button with the value's title inside the
 * bordered container that marks the selection.
 */
public class CombinationRadioViewHolder extends RecyclerView.ViewHolder
{
    /**
     * The radio button shows the title itself, so this holder has no separate text view.
     */
    public RadioButton radioButton;
    public LinearLayout borderLayout;

    public CombinationRadioViewHolder(View itemView)
    {
        super(itemView);
        radioButton = itemView.findViewById(R.id.combination_radio_btn);
        borderLayout = itemView.findViewById(R.id.combination_radio_border_layout);
    }
}
