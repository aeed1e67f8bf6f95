/*
 * Binds an Addresses container to a RecyclerView in one of two modes. In selectable (basket) mode,
 * null entries become an "add address" row and other entries become radio-button rows. In plain
 * list mode, each entry becomes a row with optional edit and delete actions. For each row,
 * Address.isForeign picks a domestic layout (right-to-left, bundled fonts, state and city) or a
 * foreign one (left-to-right, serif font, country). That choice also resets the shared label
 * fields before the HTML text is built. Selection changes and add taps go to OnItemActionListener,
 * edit and delete taps go to OnItemClickListener, and any exception during a bind is logged
 * instead of thrown.
 */
package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.addresses.model.Address;
import ir.talneto.gajmarket.addresses.model.Addresses;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.AddressBasketViewHolder;
import ir.talneto.gajmarket.views.adapters.viewHolders.AddressViewHolder;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Label texts placed before each value. changeToPersian or changeToForeign reassigns them on
     * every bind, so they hold the language of the row bound most recently.
     */
    private String mobileTitle;
    private String stateTitle;
    private String cityTitle;
    private String receiverTitle;
    private String addressTitle;
    private String postalCodeTitle;
    private String constPhoneTitle;

    /**
     * The container is used and changed in place, not copied. It is null only after the
     * two-argument constructor, and getItemCount then reports 0.
     */
    private Addresses addresses;
    /**
     * True for the first and fourth constructors, false by default for the other two. It decides
     * in onCreateViewHolder whether basket rows or plain list rows are inflated.
     */
    private boolean isSelectable;
    private Context context;
    private OnItemActionListener mListener;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onAddressClick(int pos, boolean forDelete);
    }

    public interface OnItemActionListener {
        void onAddressItemAddClick();
        void onAddressItemOptionCheckChanged(int pos, boolean checked, Address address);
    }

    /**
     * Selectable mode without addresses, so the list stays empty (count 0), and no
     * OnItemClickListener is set.
     */
    public AddressAdapter(Context context, OnItemActionListener mListener) {
        this.context = context;
        this.isSelectable = true;
        this.mListener = mListener;
    }

    public AddressAdapter(Context context, Addresses addresses, OnItemActionListener mListener) {
        this.context = context;
        this.addresses = addresses;
        this.mListener = mListener;
    }

    public AddressAdapter(Context context, Addresses addresses, OnItemClickListener listener) {
        this.context = context;
        this.addresses = addresses;
        mItemClickListener = listener;
    }

    public AddressAdapter(Context context, Addresses addresses, OnItemActionListener mListener, OnItemClickListener listener) {
        this.context = context;
        this.addresses = addresses;
        this.mListener = mListener;
        mItemClickListener = listener;
        this.isSelectable = true;
    }

    /**
     * A null entry gets type -1, the add-address row; any other entry uses its own position as its
     * type, and onCreateViewHolder separates only -1 from everything else. Example: entries [A,
     * null, B] give types 0, -1, 2.
     */
    @Override
    public int getItemViewType(int position) {
        return (addresses.getAddresses().get(position) == null) ? -1 : position;
    }

    @Override
    public int getItemCount() {
        return addresses != null ? addresses.getAddresses().size() : 0;
    }

    /**
     * Returns null when the list is null or empty; otherwise an out-of-range position throws from
     * List.get, as usual.
     */
    public Address getItemAt(int position) {
        return (addresses.getAddresses() != null && addresses.getAddresses().size() > 0) ?
                addresses.getAddresses().get(position) : null;
    }

    /**
     * Returns the first non-null entry flagged as selected, skipping null placeholders, or null
     * when none is selected.
     */
    public Address getSelectedItem() {
        for (Address mAddress : addresses.getAddresses()) {
            if (mAddress != null && mAddress.isSelected())
                return mAddress;
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is replaced with the parent's, which is the one used to inflate views and
        // load fonts and strings.
        context = parent.getContext();
        if (isSelectable) {
            if (viewType == -1) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_add_address, parent, false);
                // RecyclerView.ViewHolder is abstract, so the add-address row uses an empty
                // anonymous subclass; onBindViewHolder recognises it by falling through both class
                // checks.
                return new RecyclerView.ViewHolder(v) {
                };
            } else {
                View v = LayoutInflater.from(context).inflate(R.layout.item_basket_address, parent, false);
                return new AddressBasketViewHolder(v);
            }
        } else {
            // In non-selectable mode, every view type, -1 included, gets the plain address row.
            View v = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
            return new AddressViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Dispatch compares exact classes, so a subclass of either holder would be treated as
            // the add-address row.
            if (holder.getClass().equals(AddressBasketViewHolder.class)) {
                final Address address = addresses.getAddresses().get(position);
                AddressBasketViewHolder addressBasketViewHolder = (AddressBasketViewHolder) holder;
                addressBasketViewHolder.addressRadioButton.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileBold.ttf"));
                if (!address.isForeign()) {
                    changeDirection(false, addressBasketViewHolder);
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileMedium.ttf");
                    addressBasketViewHolder.address.setTypeface(typeface);
                    addressBasketViewHolder.addressRadioButton.setTypeface(typeface);
                    addressBasketViewHolder.postCode.setTypeface(typeface);
                    addressBasketViewHolder.mobile.setTypeface(typeface);
                    // This must run before the text below is built, because the labels are read
                    // from the fields it sets.
                    changeToPersian();

                    // Labels go inside colour spans and values are plain text, joined by " / ".
                    // Example: state Fars, city Shiraz, street X gives "[address label] [state
                    // label] Fars / [city label] Shiraz / X".
                    addressBasketViewHolder.address.setText(Html.fromHtml("<font color='#999999'>" + addressTitle + " " + stateTitle + " </font>" + address.getStateName() + " / " +
                            "<font color='#999999'>" + cityTitle + " </font>" + address.getCityName() + " / " + address.getAddress()));
                } else {
                    changeDirection(true, addressBasketViewHolder);
                    // changeToForeign leaves cityTitle untouched, and the foreign text does not
                    // use it. The next lines switch to the serif face because the bundled fonts
                    // apply only to domestic rows.
                    changeToForeign();
                    addressBasketViewHolder.address.setTypeface(Typeface.create("Droid Serif", Typeface.NORMAL));
                    addressBasketViewHolder.addressRadioButton.setTypeface(Typeface.create("Droid Serif", Typeface.NORMAL));
                    addressBasketViewHolder.postCode.setTypeface(Typeface.create("Droid Serif", Typeface.NORMAL));
                    addressBasketViewHolder.mobile.setTypeface(Typeface.create("Droid Serif", Typeface.NORMAL));
                    addressBasketViewHolder.itemContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    // Overrides the mobile label that changeToForeign just set, so foreign basket
                    // rows show the en_tel label before the cell number.
                    mobileTitle = context.getString(R.string.en_tel) + ":";
                    addressBasketViewHolder.itemContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    // In foreign mode stateTitle holds the country label, so the text reads
                    // "[address label] street / [country label] countryName".
                    addressBasketViewHolder.address.setText(Html.fromHtml("<font color='#999999'>" + addressTitle + " </font>" +
                            address.getAddress() + " / <font color='#999999'>" + stateTitle + " </font>" + address.getCountryName()));
                }

                // Missing name parts become empty strings, so an address with neither name shows a
                // single space.
                String fullName = ((address.getFirstName() != null) ? address.getFirstName() : "") + " " + (address.getLastName() != null ? address.getLastName() : "");
                addressBasketViewHolder.addressRadioButton.setText(Html.fromHtml("<font color='#999999'>" + receiverTitle + " </font>" + fullName));
                addressBasketViewHolder.postCode.setText(Html.fromHtml("<font color='#999999'>" + postalCodeTitle + " </font>" + address.getPostalCode()));

                // The listener is cleared before setChecked, so on a rebound holder the previous
                // bind's listener does not receive this change.
                addressBasketViewHolder.addressRadioButton.setOnCheckedChangeListener(null);
                addressBasketViewHolder.addressRadioButton.setChecked(address.isSelected());
                // The listener receives the position at click time along with the address captured
                // at bind. The adapter itself never updates address.isSelected; the listener owns
                // that change.
                addressBasketViewHolder.addressRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    mListener.onAddressItemOptionCheckChanged(holder.getAdapterPosition(), isChecked, address);
                });
                addressBasketViewHolder.itemView.setOnClickListener(new AddressItemClickListener(addressBasketViewHolder));

                // This is set after the language branches, because mobileTitle depends on which
                // branch ran.
                addressBasketViewHolder.mobile.setText(Html.fromHtml("<font color='#999999'>" + mobileTitle + " </font>" + address.getCellPhoneNumber()));

                if (addresses.isUserCanEditAddresses()) {
                    addressBasketViewHolder.edit.setVisibility(View.VISIBLE);
                    // The edit tap reports the position captured at this bind, with forDelete
                    // false.
                    addressBasketViewHolder.edit.setOnClickListener(v -> mItemClickListener.onAddressClick(position, false));
                } else {
                    addressBasketViewHolder.edit.setVisibility(View.GONE);
                }

            } else if (holder.getClass().equals(AddressViewHolder.class)) {
                final Address address = addresses.getAddresses().get(position);
                AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
                addressViewHolder.name.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileBold.ttf"));

                if (!address.isForeign()) {
                    // Each language branch sets the same gravity, layout direction and phone
                    // visibility as the other. A recycled holder therefore never keeps the
                    // previous row's alignment.
                    addressViewHolder.postCode.setGravity(Gravity.RIGHT);
                    addressViewHolder.address.setGravity(Gravity.RIGHT);
                    changeToPersian();

                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileMedium.ttf");
                    addressViewHolder.address.setTypeface(typeface);
                    addressViewHolder.name.setTypeface(typeface);
                    addressViewHolder.postCode.setTypeface(typeface);
                    addressViewHolder.mobile.setTypeface(typeface);

                    // The landline number, or a dash placeholder when it is missing, followed by
                    // "(code) " when a code exists. Example: number 1234567 with code 021 gives
                    // "1234567(021) ".
                    String phoneNumber = ((address.getPhoneNumber() != null) ? address.getPhoneNumber() : "   ----   ") +
                            ((address.getPhoneCode() != null) ? "(" + address.getPhoneCode() + ") " : "");
                    addressViewHolder.phone.setText(Html.fromHtml("<font color='#999999'>" + constPhoneTitle + ": </font>" +
                            phoneNumber));
                    addressViewHolder.phone.setVisibility(View.VISIBLE);

                    addressViewHolder.itemContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    addressViewHolder.phoneContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

                    addressViewHolder.address.setText(Html.fromHtml("<font color='#999999'>" + addressTitle + " " + stateTitle + " </font>" + address.getStateName() + " / " +
                            "<font color='#999999'>" + cityTitle + " </font>" + address.getCityName() + " / " +
                            address.getAddress()));
                } else {
                    addressViewHolder.postCode.setGravity(Gravity.LEFT);
                    addressViewHolder.address.setGravity(Gravity.LEFT);
                    changeToForeign();

                    // The name view is not given the serif face here, so foreign rows keep the
                    // bold font set above.
                    Typeface typeface = Typeface.create("Droid Serif", Typeface.NORMAL);
                    addressViewHolder.address.setTypeface(typeface);
                    addressViewHolder.postCode.setTypeface(typeface);
                    addressViewHolder.mobile.setTypeface(typeface);

                    // The phone line is emptied as well as hidden, because this holder may have
                    // shown a domestic number before.
                    addressViewHolder.phone.setText("");
                    addressViewHolder.phone.setVisibility(View.GONE);
                    addressViewHolder.itemContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    addressViewHolder.phoneContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

                    addressViewHolder.address.setText(Html.fromHtml("<font color='#999999'>" + addressTitle + " </font>" + address.getAddress() + "<font color='#999999'> / " + stateTitle + " </font>" + address.getCountryName()));
                }

                String fullName = ((address.getFirstName() != null) ? address.getFirstName() : "") + " " + (address.getLastName() != null ? address.getLastName() : "");
                addressViewHolder.name.setText(Html.fromHtml("<font color='#999999'>" + receiverTitle + " </font>" + fullName));
                addressViewHolder.postCode.setText(Html.fromHtml("<font color='#999999'>" + postalCodeTitle + " </font>" + address.getPostalCode()));
                addressViewHolder.mobile.setText(Html.fromHtml("<font color='#999999'>" + mobileTitle + " </font>" + address.getCellPhoneNumber()));

                if (addresses.isUserCanEditAddresses()) {
                    addressViewHolder.edit.setVisibility(View.VISIBLE);
                    addressViewHolder.delete.setVisibility(View.VISIBLE);
                    addressViewHolder.edit.setOnClickListener(v -> mItemClickListener.onAddressClick(position, false));
                    // The same bind-time position is reported as for edit, with forDelete true to
                    // mark a delete request.
                    addressViewHolder.delete.setOnClickListener(v -> mItemClickListener.onAddressClick(position, true));
                } else {
                    addressViewHolder.edit.setVisibility(View.GONE);
                    addressViewHolder.delete.setVisibility(View.GONE);
                }
            } else {
                // The add-address row carries no data and only reports the tap.
                holder.itemView.setOnClickListener(v -> {
                    mListener.onAddressItemAddClick();
                });
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Each English label gets a colon appended. stateTitle receives the country label, while
     * cityTitle and constPhoneTitle keep whatever values they had.
     */
    private void changeToForeign() {
        receiverTitle = context.getString(R.string.en_to) + ":";
        addressTitle = context.getString(R.string.en_address) + ":";
        stateTitle = context.getString(R.string.en_country) + ":";
        postalCodeTitle = context.getString(R.string.en_zip_postal_code) + ":";
        mobileTitle = context.getString(R.string.en_mobile) + ":";
    }

    /**
     * The domestic string resources are used as they are, with no colon added, and all seven
     * labels are set.
     */
    private void changeToPersian() {
        receiverTitle = context.getString(R.string.receiver);
        addressTitle = context.getString(R.string.address);
        stateTitle = context.getString(R.string.state);
        cityTitle = context.getString(R.string.city);
        postalCodeTitle = context.getString(R.string.post_code_colon);
        mobileTitle = context.getString(R.string.mobile);
        constPhoneTitle = context.getString(R.string.const_phone);
    }

    /**
     * Foreign rows get left-to-right, left gravity and a vertical bottom container that stacks its
     * children. Domestic rows get right-to-left, right gravity and a horizontal bottom container.
     */
    private void changeDirection(boolean isForeign, AddressBasketViewHolder addressBasketViewHolder) {
        int direction, orientation, gravity;
        if (isForeign) {
            direction = View.LAYOUT_DIRECTION_LTR;
            gravity = Gravity.LEFT;
            orientation = LinearLayout.VERTICAL;
        } else {
            direction = View.LAYOUT_DIRECTION_RTL;
            gravity = Gravity.RIGHT;
            orientation = LinearLayout.HORIZONTAL;
        }

        addressBasketViewHolder.bottomContiner.setOrientation(orientation);
        addressBasketViewHolder.addressRadioButton.setTextDirection(direction);
        // Horizontal gravity is combined with CENTER_VERTICAL so the radio text stays vertically
        // centred in both directions.
        addressBasketViewHolder.addressRadioButton.setGravity(gravity | Gravity.CENTER_VERTICAL);
        addressBasketViewHolder.postCode.setGravity(gravity);
        addressBasketViewHolder.mobile.setGravity(gravity);
        addressBasketViewHolder.address.setGravity(gravity);
        addressBasketViewHolder.numberContainer.setLayoutDirection(direction);

        // These are LinearLayout params, so numberContainer's parent must be a LinearLayout. They
        // are recreated on every bind so that weight 1 and the side gravity replace the recycled
        // view's params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = gravity;

        addressBasketViewHolder.numberContainer.setLayoutParams(params);
        addressBasketViewHolder.numberContainer.requestLayout();
        addressBasketViewHolder.bottomContiner.requestLayout();
    }

    /**
     * Removes the entry from the caller's container. The full refresh that follows rebinds the
     * remaining rows, so the positions captured by their edit and delete listeners match the
     * shortened list.
     */
    public void removeItem(int position) {
        addresses.getAddresses().remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Empties the caller's list in place rather than replacing it.
     */
    public void clear() {
        addresses.getAddresses().clear();
        notifyDataSetChanged();
    }

    /**
     * Null placeholders are skipped. The full refresh rebinds every radio button to its now
     * unchecked state.
     */
    public void deselectAll() {
        for (Address address : addresses.getAddresses()) {
            if (address != null)
                address.setSelected(false);
        }
        notifyDataSetChanged();
    }
}
