/*
 * Holds the title text view of one row in a state list, looked up once at creation and reused
 * whenever the row is rebound.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

public class StateListViewHolder extends RecyclerView.ViewHolder
{
    public TextView title;

    public StateListViewHolder(View itemView)
    {
        super(itemView);
        title = itemView.findViewById(R.id.item_state_title_tv);
    }
}
