/*
 * Holds the single text view of a shortcut item, found once when the row is created so binding
 * only sets its text.
 */
package ir.talneto.gajmarket.views.adapters.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;

public class ShortcutViewHolder extends RecyclerView.ViewHolder
{
    public TextView textView;

    public ShortcutViewHolder(View itemView)
    {
        super(itemView);
        textView = itemView.findViewById(R.id.shortcut_txt_view);
    }
}
