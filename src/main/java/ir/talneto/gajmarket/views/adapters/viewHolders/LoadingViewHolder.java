/*
 * Wraps the view of the loading row and keeps no fields, so there is nothing to fill when it is
 * bound.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The loading row a list shows for a null entry; its layout is only a progress spinner.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder
{
    public LoadingViewHolder(View itemView)
    {
        super(itemView);
    }
}
