/*
 * Drives a two-pane filter screen: a menu of attributes, and a searchable, tickable list of values
 * for the selected attribute. All filter state lives in the static attributes list, which must be
 * set before the activity starts, and ticks change the Attribute and SubAttribute objects in it in
 * place. onCreate wires the views and listener objects, then calls selectAttribute(0), which
 * builds a value adapter for the chosen attribute. onItemClick handles taps from both adapters by
 * view id and keeps each attribute's selectedItems list in step with its items' selected flags.
 */
package ir.talneto.gajmarket.resultList.filter;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.resultList.model.Attribute;
import ir.talneto.gajmarket.resultList.model.SubAttribute;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;
import ir.talneto.gajmarket.views.adapters.FilterMenuAdapter;
import ir.talneto.gajmarket.views.adapters.FilterSubMenuAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import app.filter.FilterItemClickListener;
import app.filter.ApplyClickListener;
import app.filter.CancelClickListener;
import app.filter.ClearSearchClickListener;
import app.filter.ResetFiltersClickListener;
import app.filter.StockCheckListener;

public class FilterActivity extends BaseCompatActivity implements FilterItemClickListener {

    /**
     * Because this field is static and edited in place, values picked here stay in the caller's
     * objects after the activity closes; onCreate logs and calls finish when it is null.
     */
    public static ArrayList<Attribute> attributes;
    public RecyclerView menuRecyclerView, subMenuRecyclerView;
    public FilterMenuAdapter menuAdapter;
    public FilterSubMenuAdapter subMenuAdapter;

    /**
     * Index into attributes of the attribute whose values the sub-menu shows; only selectAttribute
     * sets it, and onCreate starts it at 0.
     */
    public int selectedMenuIndex;
    public EditText searchEditText;
    /**
     * When false, the next text change leaves the sub-menu unfiltered and sets the flag back to
     * true. selectAttribute clears it just before emptying the search box, so that clearing does
     * not run a filter.
     */
    public boolean skipFilterOnText = true;
    /**
     * Read from the boolean intent extra "stock", which defaults to false when absent, and used as
     * the switch's starting state.
     */
    public boolean stockOnly;


    public SwitchCompat stockSwitch;

    /**
     * Both adapters report taps here, and the clicked view's id picks the branch. adapterPosition
     * indexes the sub-menu's filtered list, which can be shorter than the attribute's items while
     * a search is active. For that reason, items are matched by id or indexOf, not by position.
     * Any exception is logged and the tap is dropped.
     */
    @Override
    public void onItemClick(View view, int adapterPosition) {
        try {
            if (view.getId() == R.id.relative_filter_item) {
                selectAttribute(adapterPosition);
            } else if (view.getId() == R.id.checkbox_filter_item) {
                CheckBox checkBox = view.findViewById(R.id.checkbox_filter_item);
                SubAttribute subAttribute = subMenuAdapter.getListFiltered().get(adapterPosition);
                // A checkbox allows several values: checking appends the value to selectedItems,
                // and unchecking removes every entry with the same id, so a value added twice is
                // fully cleared.
                if (checkBox.isChecked()) {
                    attributes.get(selectedMenuIndex).getSelectedItems().add(subMenuAdapter.getListFiltered().get(adapterPosition));
                } else {
                    for (Iterator<SubAttribute> iterator = attributes.get(selectedMenuIndex).getSelectedItems().iterator(); iterator.hasNext(); ) {
                        SubAttribute s = iterator.next();
                        if (s.getId() == subAttribute.getId()) {
                            iterator.remove();
                        }
                    }
                }

                // The filtered list and items may hold different objects, so the checkbox state is
                // copied onto each item whose id matches.
                for (SubAttribute subAttribute1 : attributes.get(selectedMenuIndex).getItems()) {
                    if (subAttribute1.getId() == subAttribute.getId())
                        subAttribute1.setSelected(checkBox.isChecked());
                }

                menuAdapter.notifyDataSetChanged();
                subMenuAdapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.radio_button_filter_item) {
                RadioButton radioButton = view.findViewById(R.id.radio_button_filter_item);
                // A radio button allows only one value: on check, every flag in items and
                // selectedItems is cleared, and selectedItems is reduced to the clicked value
                // alone.
                if (radioButton.isChecked()) {
                    for (SubAttribute subAttribute : attributes.get(selectedMenuIndex).getItems()) {
                        subAttribute.setSelected(false);
                    }
                    for (SubAttribute subAttribute : attributes.get(selectedMenuIndex).getSelectedItems()) {
                        subAttribute.setSelected(false);
                    }
                    attributes.get(selectedMenuIndex).getSelectedItems().clear();
                    attributes.get(selectedMenuIndex).getSelectedItems().add(subMenuAdapter.getListFiltered().get(adapterPosition));
                }
                // indexOf relies on SubAttribute equality; when nothing matches, it returns -1,
                // get(-1) throws, and the catch below logs it.
                int index = attributes.get(selectedMenuIndex).getItems().indexOf(subMenuAdapter.getListFiltered().get(adapterPosition));
                attributes.get(selectedMenuIndex).getItems().get(index).setSelected(radioButton.isChecked());
                menuAdapter.notifyDataSetChanged();
                subMenuAdapter.notifyDataSetChanged();
            }

            // Runs after every handled tap, including menu taps, and closes the soft keyboard.
            CommonUtils.hideKeyboard(this);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }


    /**
     * Switches the sub-menu to the attribute at position. A new FilterSubMenuAdapter is built from
     * that attribute's items, so no search filter from the previous adapter carries over. The
     * search box is then emptied with skipFilterOnText off, so the new adapter is not filtered.
     * menuAdapter, subMenuRecyclerView and searchEditText must already be set; a position outside
     * attributes throws and is logged.
     */
    public final void selectAttribute(int position) {
        try {

            if (attributes != null) {

                selectedMenuIndex = position;
                menuAdapter.setSelectedAttributeIndex(position);
                menuAdapter.notifyDataSetChanged();
                subMenuAdapter = new FilterSubMenuAdapter(this, attributes, attributes.get(position).getItems(), this);
                subMenuRecyclerView.setAdapter(subMenuAdapter);
                subMenuAdapter.setSelectedAttributeIndex(selectedMenuIndex);
                skipFilterOnText = false;
                searchEditText.setText("");
                searchEditText.clearFocus();
                menuAdapter.notifyDataSetChanged();
                RecyclerView recyclerView = subMenuRecyclerView;
                try {
                    // Replays the layout animation on the new list; a failure here is logged and
                    // does not undo the switch.
                    recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_animation));
                    recyclerView.getAdapter().notifyDataSetChanged();
                    recyclerView.scheduleLayoutAnimation();
                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Reports a cancel result to the caller before the dispatcher runs the default back
            // handling.
            setResult(RESULT_CANCELED);
            getOnBackPressedDispatcher().onBackPressed();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_filter);
        // Forces left-to-right layout for the whole window, whatever the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        try {

            findViewById(R.id.filter_clear_all_btn).setVisibility(View.VISIBLE);

            // setStatusBarColor exists only from API 21, so older devices keep the default status
            // bar.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = this.getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_black_color));
            }

            // finish only schedules the activity to close; the rest of onCreate still runs.
            if (attributes == null) {
                CommonUtils.log(new Exception("Can't get the attributes in FilterActivity"));
                finish();
            }
            stockOnly = getIntent().getBooleanExtra("stock", false);

            searchEditText = findViewById(R.id.filter_search_edit_txt);
            final ImageView searchButton = findViewById(R.id.filter_search_btn);
            searchButton.setOnClickListener(new ClearSearchClickListener(FilterActivity.this));
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    try {
                        // Shows a close icon while there is text and a search icon when the box is
                        // empty; the button's listener is ClearSearchClickListener.
                        if (s.length() != 0) {
                            searchButton.setImageResource(R.drawable.ic_close_dark_gray_24dp);
                        } else {
                            searchButton.setImageResource(R.drawable.ic_search_gray);
                        }

                        if (skipFilterOnText) {
                            subMenuAdapter.getFilter().filter(s);
                        }
                        skipFilterOnText = true;
                    } catch (Exception e) {
                        CommonUtils.log(e);
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            findViewById(R.id.img_back).setOnClickListener(new CancelClickListener(FilterActivity.this));

            stockSwitch = findViewById(R.id.stock_switch);
            stockSwitch.setOnCheckedChangeListener(new StockCheckListener(FilterActivity.this));
            // Set after the listener is attached, so a true extra reaches StockCheckListener as a
            // change.
            stockSwitch.setChecked(stockOnly);

            findViewById(R.id.filter_clear_all_btn).setOnClickListener(new ResetFiltersClickListener(FilterActivity.this));
            findViewById(R.id.apply_filter_button).setOnClickListener(new ApplyClickListener(FilterActivity.this));

            menuRecyclerView = findViewById(R.id.rv_menu_filter);
            menuAdapter = new FilterMenuAdapter(attributes, this);
            menuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            menuRecyclerView.setAdapter(menuAdapter);
            subMenuRecyclerView = findViewById(R.id.rv_sub_menu_filter);
            subMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Runs last because it uses menuAdapter, subMenuRecyclerView and searchEditText, which
            // are set above; with an empty attributes list it throws and is logged.
            selectAttribute(0);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
