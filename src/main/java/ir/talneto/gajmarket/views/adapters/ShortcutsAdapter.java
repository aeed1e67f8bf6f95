/*
 * Shows each Shortcut's title in its own RecyclerView row, inflated from item_shortcut. A tap on a
 * row passes the tapped view and that row's current position to the FilterItemClickListener.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.home.model.Shortcut;
import ir.talneto.gajmarket.views.adapters.viewHolders.ShortcutViewHolder;

import java.util.List;

import app.filter.FilterItemClickListener;

/**
 * The row of shortcut titles on the home screen. A tap reports the row's position.
 */
public class ShortcutsAdapter extends RecyclerView.Adapter<ShortcutViewHolder> {
    private final List<Shortcut> list;
    private final FilterItemClickListener mClickListener;

    public ShortcutsAdapter(List<Shortcut> list, Context ctx, FilterItemClickListener clickListener) {
        this.list = list;
        this.mClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ShortcutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself, and the parent still supplies
        // the row's layout params.
        return new ShortcutViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shortcut, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShortcutViewHolder holder, int position) {
        holder.textView.setText(list.get(position).getTitle());
        // The position is read when the tap happens, not when the row was bound, so it stays
        // correct after rows move. RecyclerView gives NO_POSITION (-1) for a row that has been
        // removed.
        holder.itemView.setOnClickListener(v -> mClickListener.onItemClick(v, holder.getAdapterPosition()));
    }
}
