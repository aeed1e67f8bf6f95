/*
 * Lists the gift cards applied to a basket. A card with zero remaining amount uses a single-row
 * layout, and any other card uses a double-row layout that also shows the remaining credit.
 * Amounts are formatted by StringUtils.formatNumber with the isForeign flag fixed at construction.
 * The adapter owns a private list that is changed only through addItem, setItems, removeItemAt and
 * clear, each followed by a matching range notification. Delete taps report the row's current
 * position to OnActionListener, and the delete icon is hidden when no listener is given.
 */
package ir.talneto.gajmarket.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.basket.model.GiftCard;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.StringUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.BasketGiftCardDoubleViewHolder;
import ir.talneto.gajmarket.views.adapters.viewHolders.BasketGiftCardSingleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BasketGiftCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constants are negative so they cannot clash with the non-negative positions that
     * getItemViewType returns for double-row cards.
     */
    private static final int TYPE_SINGLE_ROW = -1;
    private static final int TYPE_DOUBLE_ROW = -2;

    public interface OnActionListener {
        void onDeleteActionClicked(int pos);
    }

    private boolean isForeign;
    private OnActionListener mListener;

    private List<GiftCard> mGiftCardList = new ArrayList<>();

    public BasketGiftCardAdapter(boolean isForeign) {
        this.isForeign = isForeign;
    }

    public BasketGiftCardAdapter(boolean isForeign, OnActionListener listener) {
        this(isForeign);
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: remaining amounts [0, 5000, 0] give types -1, 1, -1; onCreateViewHolder treats
        // every type other than -1 as double-row.
        return mGiftCardList.get(position).getRemainingAmount() == 0 ? TYPE_SINGLE_ROW : position;
    }

    @Override
    public int getItemCount() {
        return mGiftCardList != null ? mGiftCardList.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SINGLE_ROW)
            return new BasketGiftCardSingleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basket_gift_card_single_row_list, parent, false));
        return new BasketGiftCardDoubleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basket_gift_card_double_row_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast follows the holder's own view type, which matches the layout inflated for
            // it. The current adapter position is used instead of the position argument.
            if (holder.getItemViewType() == TYPE_SINGLE_ROW)
                initSingleRowItem((BasketGiftCardSingleViewHolder) holder, holder.getAdapterPosition());
            else
                initDoubleRowItem((BasketGiftCardDoubleViewHolder) holder, holder.getAdapterPosition());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public GiftCard getItemAt(int position) {
        return mGiftCardList.get(position);
    }

    private void initDoubleRowItem(BasketGiftCardDoubleViewHolder holder, final int position) {
        final GiftCard giftCard = mGiftCardList.get(position);
        holder.amountTv.setText(StringUtils.formatNumber(giftCard.getAmount(), isForeign));
        holder.remainingCreditTv.setText(StringUtils.formatNumber(giftCard.getRemainingAmount(), isForeign));

        // mListener is set only in a constructor, so every row makes the same choice and a hidden
        // icon never needs to be shown again.
        if (mListener == null) {
            holder.deleteActionIv.setVisibility(View.GONE);
        } else {
            holder.deleteActionIv.setOnClickListener(v -> {
                // The position reported is the row's current adapter position at click time.
                int currentPos = holder.getAdapterPosition();
                if (currentPos != RecyclerView.NO_POSITION)
                    mListener.onDeleteActionClicked(currentPos);
            });
        }
    }

    private void initSingleRowItem(BasketGiftCardSingleViewHolder holder, final int position) {
        final GiftCard giftCard = mGiftCardList.get(position);

        holder.amountTv.setText(StringUtils.formatNumber(giftCard.getAmount(), isForeign));

        if (mListener == null) {
            holder.deleteActionIv.setVisibility(View.GONE);
        } else {
            holder.deleteActionIv.setOnClickListener(v -> {
                int currentPos = holder.getAdapterPosition();
                if (currentPos != RecyclerView.NO_POSITION)
                    mListener.onDeleteActionClicked(currentPos);
            });
        }
    }

    /**
     * The card is appended at the end, so the inserted index is the new count minus one. Example:
     * with 2 cards, adding one notifies insertion at 2.
     */
    public void addItem(GiftCard giftCard) {
        mGiftCardList.add(giftCard);
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeItemAt(int position) {
        mGiftCardList.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        // The size is read before the list is replaced, so the removed range covers every old row.
        int countOfItems = mGiftCardList.size();
        mGiftCardList = new ArrayList<>();
        notifyItemRangeRemoved(0, countOfItems);
    }

    /**
     * The input is copied, so later changes to the caller's list do not reach the adapter.
     * Observers see all old rows removed, then giftCards.size() rows inserted.
     */
    public void setItems(List<GiftCard> giftCards) {
        clear();
        mGiftCardList = new ArrayList<>(giftCards);
        notifyItemRangeInserted(0, giftCards.size());
    }

    /**
     * Linear search by exact code match. It returns the first match when codes repeat, and -1 when
     * there is none, including for a null giftCode.
     */
    public int getItemPositionByCode(String giftCode) {
        for (int i = 0; i < getItemCount(); i++) {
            if (mGiftCardList.get(i).getCode().equals(giftCode))
                return i;
        }
        return -1;
    }
}
