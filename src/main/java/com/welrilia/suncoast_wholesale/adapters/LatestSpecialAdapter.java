/*
 * Binds a list of special-offer products into RecyclerView rows, each showing name, description,
 * code, tag, unit price, stock state and a quantity control, with a loader row at the end while
 * more items load. Feature settings read from shared preferences in the constructor decide which
 * widgets appear and whether quantity is entered through a popup or an editable field. Swipes,
 * taps and the keyboard Done action are forwarded to the LatestSpecialView with the product,
 * quantity and selected unit id, price, special flag and unit name, which the getSelected helpers
 * resolve from the unit spinner. Name search swaps in a filtered list, and drag reordering swaps
 * items and then sends the new product-id order to the view. The productDateNotShown flag starts
 * true and is cleared by notifyQuantityChanged, notifyCartIconChanged or productDateNoShow, after
 * which taps and Done skip the date picker.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.fragment.PantryListFragment;
import com.welrilia.suncoast_wholesale.interfaces.ItemTouchHelperAdapter;
import com.welrilia.suncoast_wholesale.interfaces.OnStartDragListener;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.InputFilterDecimal;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.LatestSpecialView;
import com.squareup.picasso.Picasso;
import com.vatsal.imagezoomer.ImageZoomButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements Filterable for the name search and ItemTouchHelperAdapter so drag callbacks reach
 * onItemMove; the Holder's onItemSelected and onItemClear provide the drag highlight.
 */
public class LatestSpecialAdapter extends RecyclerView.Adapter<LatestSpecialAdapter.Holder> implements Filterable, ItemTouchHelperAdapter {
    /**
     * Full unfiltered product list, used as the search source. The constructor points
     * mFilteredPrductList at this same list object, so until a search publishes a new list, footer
     * changes, addItem, removeItem, clearData and drag swaps edit this list too.
     */
    private List<LatestSpecialResponse.LatestSpecial> mProductList;
    /**
     * Rows the RecyclerView shows; every adapter position indexes this list. While more items
     * load, its last entry is null, which getItemViewType reports as the loader row.
     */
    private List<LatestSpecialResponse.LatestSpecial> mFilteredPrductList;
    /**
     * Receives every user action from the rows (cart, favourites, popups, date picker, deletion,
     * sorting) and the search-result callbacks.
     */
    private LatestSpecialView mProductView;
    private boolean isLoading;
    /**
     * Activity used for resources, colours, preferences, Picasso and the fragment manager lookup
     * in isSortingEnabled.
     */
    private FragmentActivity mContext;
    /**
     * Loaded once and reused as the spinner background and as the drop-down arrow on the unit
     * label in setDynamicUomList.
     */
    private Drawable spinnerDropDownDrawable;
    private boolean isShowDatePicker;
    /**
     * Time stored in preferences under KEY_SAVE_CURRENT_TIME, read on each bind and before
     * quantity actions; the Done handler compares the time elapsed since it against
     * Constants.KEY_CUT_OFF_TIME.
     */
    private long mSavedTime;
    /**
     * Row most recently opened by a swipe, so swipeClose can close it from outside the row.
     */
    private SwipeLayout mSwipeLayout;
    /**
     * A positive value shows the delete icon on every row; see deleteItemFromFavPantry.
     */
    private int favId;
    /**
     * Read on each bind; when it equals Constants.KEY_ROLE the price colour is left unchanged.
     */
    private String userType;
    /**
     * Customer and global feature settings read once in the constructor; either may be null when
     * nothing is stored, which is why most uses check for null first.
     */
    private GetCustomerFeatureResponse customerFeatures;
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * May be null; the sort handle then sends no drag start.
     */
    private OnStartDragListener onStartDragListener;
    /**
     * Starts true. While true, the first tap on the quantity label and the Done action (when the
     * date picker feature is on) can open the date picker; once cleared, taps add one and Done
     * goes straight to the cart path.
     */
    private boolean productDateNotShown = true;
    /**
     * Time of the last accepted swipe-open, used to ignore a repeat open within one second.
     */
    private long lastClicked = 0;
    /**
     * Selects the barcode-scan row layout and enables its increase and decrease buttons.
     */
    boolean isBarcodeScan;

    /**
     * Feature settings are read only here, so later changes in preferences reach only a new
     * adapter. The displayed list starts as the very list passed in, not a copy.
     */
    public LatestSpecialAdapter(FragmentActivity context, RecyclerView recyclerView, List<LatestSpecialResponse.LatestSpecial> productList, LatestSpecialView productView, OnStartDragListener onStartDragListener, int favId, boolean isBarcodeScan) {
        mProductList = productList;
        mContext = context;
        mProductView = productView;
        mFilteredPrductList = mProductList;
        this.onStartDragListener = onStartDragListener;
        spinnerDropDownDrawable = AppCompatResources.getDrawable(mContext, R.drawable.spinner_drop_down);
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(mContext).readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                PreferenceHandler.KEY_FEATURE);
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(mContext).readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                PreferenceHandler.KEY_CUSTOMER_FAETURE);
        this.favId = favId;
        this.isBarcodeScan = isBarcodeScan;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString().toLowerCase();
                FilterResults results = new FilterResults();
                // An empty query republishes mProductList itself rather than a copy, so clearing
                // the search puts both fields back on the same list object.
                if (charString.isEmpty()) {
                    results.values = mProductList;
                } else {
                    ArrayList<LatestSpecialResponse.LatestSpecial> filteredList = new ArrayList<>();
                    for (LatestSpecialResponse.LatestSpecial productDataResult : mProductList) {
                        // Matching is a case-insensitive substring test on the product name only;
                        // for example the query "Mang" becomes "mang" and matches "Fresh Mango"
                        // but not "Mandarin".
                        if (productDataResult.getProductName().toLowerCase().contains(charString)
                                || productDataResult.getProductName().toLowerCase().contains(charString) ||
                                productDataResult.getProductName().toLowerCase().contains(charString)) {
                            filteredList.add(productDataResult);
                        }
                    }
                    results.values = filteredList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after performFiltering, as Android's Filter does. The
                // displayed list is swapped and fully refreshed, and then the view hears whether
                // any row matched, so an empty result triggers noSearchedProductFound.
                mFilteredPrductList = (ArrayList<LatestSpecialResponse.LatestSpecial>) results.values;
                notifyDataSetChanged();
                if (mFilteredPrductList.size() == 0) {
                    mProductView.noSearchedProductFound();
                } else {
                    mProductView.searchedProductFound();
                }

            }
        };
    }

    public void addLoadingFooter() {
        isLoading = true;
        // A null entry marks the loader row; it goes at the end so getItemViewType finds it in the
        // last slot, and only the new slot is announced, so the existing rows are not rebound.
        mFilteredPrductList.add(null);
        notifyItemInserted(mFilteredPrductList.size() - 1);
    }

    public void removeLoadingFooter() {
        isLoading = false;
        int position = mFilteredPrductList.size() - 1;
        // The footer is removed only from index 1 or later; a list holding nothing but the footer
        // has its last index at 0 and keeps it. A non-null last item is left alone, so calling
        // this without a footer changes nothing.
        if (position > 0) {
            LatestSpecialResponse.LatestSpecial item = mFilteredPrductList.get(position);
            if (item == null) {
                mFilteredPrductList.remove(position);
                notifyItemRemoved(position);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 (loader) only when this is the last position and its entry is null; any other
        // position, including a null elsewhere, is type 0.
        return (position == mFilteredPrductList.size() - 1 && mFilteredPrductList.get(mFilteredPrductList.size() - 1) == null) ? 1 : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // Barcode-scan mode uses its own product row layout, which carries the increase and
        // decrease buttons; both modes share the loader layout. The view type is passed to Holder
        // so it knows whether to look up product widgets.
        if (isBarcodeScan) {
            switch (viewType) {
                case 0:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_productlist_barcode_inflated_view, parent, false);
                    break;
                case 1:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader, parent, false);
                    break;
            }
        } else {
            switch (viewType) {
                case 0:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_productlist_inflated_view, parent, false);
                    break;
                case 1:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loader, parent, false);
                    break;
            }
        }
        return new Holder(v, viewType);
    }

    private Integer getPackSize(Spinner spinner, int pos) {
        Integer packSize = 0;
        int selectedPosition = spinner.getSelectedItemPosition();
        // The index checked is the unit after the spinner's current selection, wrapping to the
        // first: with three units, selection 2 gives 0 and selection 0 gives 1. This matches the
        // cycling done when rlProdCode is tapped.
        if (selectedPosition == spinner.getCount() - 1) {
            selectedPosition = 0;
        } else
            selectedPosition = selectedPosition + 1;
        if (mFilteredPrductList.get(pos).getDynamicUOM() != null && mFilteredPrductList.get(pos).getDynamicUOM().size() > 0) {
            Math.round(mFilteredPrductList.get(pos).getDynamicUOM().get(selectedPosition).getQuantityPerUnit());
        } else {
            // Without dynamic units, the pack size is the single price entry's quantity per unit
            // rounded to a whole number, e.g. 5.6 becomes 6.
            packSize = Math.round(mFilteredPrductList.get(pos).getPrices().getQuantityPerUnit());
        }
        // A zero size is reported as 1, so a quantity per unit of 0.4, which rounds to 0, still
        // adds one unit in itemAddInCart.
        return packSize == 0 ? Integer.valueOf(1) : packSize;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        switch (holder.getItemViewType()) {
            case 0:
                if (mFilteredPrductList.get(position) != null) {
                    // Runs first so that price visibility, the right-hand favourite swipe, the
                    // star and the stock icon are set before the rest of the row.
                    checkManageFeatures(holder, mFilteredPrductList.get(position));
                    holder.imgSorting.setVisibility(onStartDragListener == null ? View.GONE : View.VISIBLE);
                    // Saved time and user type are re-read from preferences on each bind, so a
                    // value stored elsewhere shows once the row is bound again.
                    mSavedTime = PreferenceHandler.readLong(mContext, PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
                    userType = PreferenceHandler.readString(mContext, PreferenceHandler.USER_TYPE, "");
                    holder.txtProductName.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
                    holder.txtProductNameDesc2.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
                    holder.txtProductNameDesc3.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
                    holder.txtProductPrice.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Bold_0.ttf"));
                    holder.txtStock.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Bold_0.ttf"));
                    holder.txtProductName.setText(mFilteredPrductList.get(position).getProductName().trim());
                    // The description may hold HTML, which is rendered as styled text on the
                    // second line. A blank description makes that line INVISIBLE, keeping its
                    // space, while a blank product code below makes its line GONE.
                    if (mFilteredPrductList.get(position).getDescription() != null && mFilteredPrductList.get(position).getDescription().trim().length() > 0) {
                        holder.txtProductNameDesc2.setVisibility(View.VISIBLE);
                        holder.txtProductNameDesc2.setText(Html.fromHtml(mFilteredPrductList.get(position).getDescription().trim()));
                    } else {
                        holder.txtProductNameDesc2.setVisibility(View.INVISIBLE);
                    }
                    if (mFilteredPrductList.get(position).getProductCode() != null && mFilteredPrductList.get(position).getProductCode().trim().length() > 0) {
                        holder.txtProductNameDesc3.setVisibility(View.VISIBLE);
                        holder.txtProductNameDesc3.setText(mFilteredPrductList.get(position).getProductCode().trim());
                    } else {
                        holder.txtProductNameDesc3.setVisibility(View.GONE);
                    }

                    // Brand and supplier lines show only when the customer feature flags allow
                    // them; the null checks on the views let layouts without these ids still bind,
                    // since findViewById returns null for an id that is not in the layout.
                    if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isShowBrand() && mFilteredPrductList.get(position) != null) {
                        if (holder.txtProductBrand != null) {
                            holder.txtProductBrand.setVisibility(View.VISIBLE);
                            holder.txtProductBrand.setText(mFilteredPrductList.get(position).getBrand());
                        }
                    } else {
                        if (holder.txtProductBrand != null) {
                            holder.txtProductBrand.setVisibility(View.GONE);
                        }
                    }
                    if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isShowSupplier()) {
                        if (holder.txtProductSupplier != null) {
                            holder.txtProductSupplier.setVisibility(View.VISIBLE);
                            holder.txtProductSupplier.setText(mFilteredPrductList.get(position).getSupplier());
                        }
                    } else {
                        if (holder.txtProductSupplier != null) {
                            holder.txtProductSupplier.setVisibility(View.GONE);
                        }
                    }

                    // setTag shows at most one badge, with New taking precedence over Sale and
                    // Sale over Back soon.
                    setTag(holder.txtProductTag, mFilteredPrductList.get(position).getNew(), mFilteredPrductList.get(position).getBackSoon(), mFilteredPrductList.get(position).getOnSale());
                    holder.txtProductCode.setText(mFilteredPrductList.get(position).getProductCode().trim());
                    holder.txtProductType.setVisibility(View.GONE);
                    // An empty description shows the no_desc_avail string in the expandable detail
                    // text.
                    holder.txtProductDesc.setText(mFilteredPrductList.get(position).getDescription().equals("") ? mContext.getString(R.string.no_desc_avail) : mFilteredPrductList.get(position).getDescription());
                    // A placeholder is shown when the product has neither a single image string
                    // nor an image list. When the list has entries, Picasso loads the first one
                    // with spaces encoded as %20, showing the placeholder while loading and on
                    // error. A product with only the single image string takes neither branch
                    // here; showHideProductImage uses that string for the thumbnail.
                    if (mFilteredPrductList.get(position).getProductImage().isEmpty() && (mFilteredPrductList.get(position).getProductImages() == null || mFilteredPrductList.get(position).getProductImages().size() <= 0)) {
                        holder.imgProduct.setImageResource(R.drawable.ic_product_image_placeholder);
                    } else if (mFilteredPrductList.get(position).getProductImages() != null && mFilteredPrductList.get(position).getProductImages().size() > 0) {
                        Picasso.with(mContext).load(mFilteredPrductList.get(position).getProductImages().get(0).getImageName()
                                .replace(" ", "%20")).placeholder(R.drawable.ic_product_image_placeholder)
                                .error(R.drawable.ic_product_image_placeholder)
                                .into(holder.imgProduct);
                    }
                    deleteItemFromFavPantry(favId, mFilteredPrductList.get(position).getPantryItemID(), mFilteredPrductList.get(position).getProductName(), holder.imgDelete, holder.getAdapterPosition());

                    // In popup mode the quantity is a read-only label opened by a tap; otherwise
                    // it is an editable field submitted with the keyboard Done action. Either way
                    // the shown value uses two decimals when the customer may order fractions and
                    // is rounded otherwise, e.g. 2.5 shows as 3 without decimals.
                    if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {
                        holder.txtQuantity.setVisibility(View.VISIBLE);
                        holder.etQuantity.setVisibility(View.GONE);
                        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                            holder.txtQuantity.setText(String.valueOf(Utilities.roundTwoFloat(mFilteredPrductList.get(position).getQuantity())));
                        } else {
                            holder.txtQuantity.setText(String.valueOf(Math.round(mFilteredPrductList.get(position).getQuantity())));
                        }
                    } else {
                        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                            // Customers allowed decimals get InputFilterDecimal; others get a
                            // five-character limit and a signed integer keyboard.
                            holder.etQuantity.setFilters(new InputFilter[]{new InputFilterDecimal(5, 2)});
                        } else {
                            holder.etQuantity.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                            holder.etQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                        }
                        holder.etQuantity.setVisibility(View.VISIBLE);
                        holder.txtQuantity.setVisibility(View.GONE);
                        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                            holder.etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(mFilteredPrductList.get(position).getQuantity())));
                        } else {
                            holder.etQuantity.setText(String.valueOf(Math.round(mFilteredPrductList.get(position).getQuantity())));
                        }
                    }

                    // The detail block's visibility comes from the model's own flag, so it is
                    // restored each time the row binds.
                    holder.llProductDetail.setVisibility(mFilteredPrductList.get(position).isProductDescVisible() ? View.VISIBLE : View.GONE);
                    holder.txtProductDesc.setMovementMethod(new ScrollingMovementMethod());
                    // isCountryWideReward runs after setInLineCodeColor and sets the name colour
                    // in both of its branches, so the reward highlight or the plain name colour is
                    // what remains.
                    setInLineCodeColor(mFilteredPrductList.get(position).isStatusIN(), holder.txtProductName);
                    isCountryWideReward(mFilteredPrductList.get(position).getCountrywideRewards(), holder.txtProductName);
                    // Set out of stock

                    if (mFilteredPrductList.get(position).isOutofSeason() == true) {
                        holder.isOutOfStockTV.setVisibility(View.VISIBLE);
                        holder.isBackOutOfStock.setVisibility(View.VISIBLE);

                    } else if (mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn() == true) {
                        holder.isOutOfStockTV.setVisibility(View.VISIBLE);
                        holder.isBackOutOfStock.setVisibility(View.VISIBLE);

                    } else {
                        holder.isOutOfStockTV.setVisibility(View.GONE);
                        holder.isBackOutOfStock.setVisibility(View.GONE);
                    }
                    // With stock highlighting on, positive stock shows a green pre-order label for
                    // buy-in items and a green low-stock label otherwise, while zero or negative
                    // stock shows the red not-available label.
                    if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isHighlightStock()) {
                        if (mFilteredPrductList.get(position).getStockQuantity() > 0) {
                            if (mFilteredPrductList.get(position).isBuyIn() == true) {
                                holder.txtAvailable.setText(mContext.getString(R.string.pre_order));
                                holder.txtAvailable.setTextColor(ContextCompat.getColor(mContext, R.color.green_color));
                            } else {
                                holder.txtAvailable.setText(mContext.getString(R.string.product_low_stock));
                                holder.txtAvailable.setTextColor(ContextCompat.getColor(mContext, R.color.green_color));
                            }
                        } else {
                            holder.txtAvailable.setText(mContext.getString(R.string.not_product_avail));
                            holder.txtAvailable.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                        }
                    } else {
                        holder.txtAvailable.setVisibility(View.GONE);
                    }

                    // The left drag edge reveals bottom_wrapper and leads to the cart;
                    // checkManageFeatures adds the right edge for favourites only when the
                    // favourite list feature is on.
                    holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                    holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.swipeLayout.findViewById(R.id.bottom_wrapper));
                    holder.txtQuantityLebel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // While productDateNotShown is set, the first tap opens the date
                            // picker with the model's quantity and the currently selected unit,
                            // price and special flag, and then clears the flag. Later taps add one
                            // to the shown quantity through BigDecimal, so "2.5" becomes "3.5";
                            // the label text must parse as a number.
                            if (productDateNotShown) {
                                mProductView.showDatePicker(mFilteredPrductList.get(holder.getAdapterPosition()),
                                        mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(), mFilteredPrductList.get(holder.getAdapterPosition()).getQuantity(),
                                        getSelectedUom(holder.getAdapterPosition(), holder), getSelectedPrice(holder.getAdapterPosition(), holder), holder.getAdapterPosition(), isShowDatePicker, getSpecialPrice(holder.getAdapterPosition(), holder), getSelectedUomName(holder.getAdapterPosition(), holder), mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn());
                                productDateNotShown = false;
                            } else {
                                holder.txtQuantity.setText(new BigDecimal(holder.txtQuantity.getText().toString()).add(BigDecimal.ONE).toPlainString());
                            }
                        }
                    });

                    holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                        @Override
                        public void onStartOpen(SwipeLayout swipeLayout) {
                        }

                        @Override
                        public void onOpen(SwipeLayout swipeLayout) {
                            // The opened row is remembered so swipeClose can shut it. A second
                            // open within 1000 ms of the last accepted one is ignored, so a quick
                            // re-swipe does not reach the cart twice. The left edge adds one pack
                            // to the cart through itemAddInCart; the right edge adds the product
                            // to the favourite list.
                            mSwipeLayout = holder.swipeLayout;
                            if (System.currentTimeMillis() - lastClicked > 1000) {
                                // allow action to happen
                                lastClicked = System.currentTimeMillis();
                                if (productDateNotShown) {
                                    if (swipeLayout.getDragEdge() == SwipeLayout.DragEdge.Left) {
                                        itemAddInCart(holder);
                                    } else {
                                        mProductView.addToFavList(mFilteredPrductList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                                    }
                                } else {
                                    if (swipeLayout.getDragEdge() == SwipeLayout.DragEdge.Left) {
                                        itemAddInCart(holder);
                                    } else {
                                        mProductView.addToFavList(mFilteredPrductList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onStartClose(SwipeLayout swipeLayout) {
                        }

                        @Override
                        public void onClose(SwipeLayout swipeLayout) {
                        }

                        @Override
                        public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {
                        }

                        @Override
                        public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {
                        }
                    });
                    // Taps on the name, the main row and the info icon all go to
                    // showHideProductDesc; a tap on the image opens a popup of the first listed
                    // image only when the product has image entries.
                    holder.txtProductName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showHideProductDesc(holder, holder.getAdapterPosition(), holder.llProductDetail);
                        }
                    });

                    holder.imgProduct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mFilteredPrductList.get(holder.getAdapterPosition()).getProductImages().size() > 0) {
                                String imageurl = mFilteredPrductList.get(holder.getAdapterPosition()).getProductImages().get(0).getImageName();
                                CommonUtils.showImagePopDialog(mContext, imageurl);
                            }
                        }
                    });

                    holder.txtProductName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showHideProductDesc(holder, holder.getAdapterPosition(), holder.llProductDetail);
                        }
                    });

                    holder.imgProduct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mFilteredPrductList.get(holder.getAdapterPosition()).getProductImages().size() > 0) {
                                String imageurl = mFilteredPrductList.get(holder.getAdapterPosition()).getProductImages().get(0).getImageName();
                                CommonUtils.showImagePopDialog(mContext, imageurl);
                            }
                        }
                    });

                    holder.llMainlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showHideProductDesc(holder, holder.getAdapterPosition(), holder.llProductDetail);
                        }
                    });

                    // Touching the handle starts a drag through the listener; returning false
                    // leaves the touch unconsumed for other handlers.
                    holder.imgSorting.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (onStartDragListener != null) {
                                onStartDragListener.onStartDrag(holder);
                            }
                            return false;
                        }
                    });

                    // The add-to-favourites button follows the global favourite list feature.
                    if (allFeaturesResponse != null && allFeaturesResponse.getResult().getFavoriteList()) {
                        holder.addToFavBtn.setVisibility(View.VISIBLE);
                    } else {
                        holder.addToFavBtn.setVisibility(View.GONE);
                    }

                    holder.addToFavBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mProductView.addToFavList(mFilteredPrductList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                        }
                    });

                    // The star has no click action here; its icon only reflects whether the
                    // product is in the pantry.
                    holder.imgStar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    // The star is filled when the product is in the pantry, and the cart icon is
                    // green when it is already in the cart.
                    isInFavourite(holder.imgStar, mFilteredPrductList.get(position).getInPantry());
                    isInCart(holder.imgAddTocart, mFilteredPrductList.get(position).getInCart());
                    itemEquiryPop(allFeaturesResponse, holder.imgInfo);
                    isSortingEnabled(holder.imgSorting);
                    // showHideProductImage runs after the earlier image binding and can hide the
                    // large image, show the thumbnail instead, or hide the whole image area.
                    showHideProductImage(allFeaturesResponse, holder.imgProduct, holder.imageSmallProduct, mFilteredPrductList.get(holder.getAdapterPosition()).getProductImage(), holder.imageLayout);

                    holder.rlProdCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the product-code area cycles to the next unit when the
                            // product has more than one dynamic unit, wrapping from the last to
                            // the first: with units A, B and C and C selected, the tap selects A.
                            // The unit label, pack size, price and price colour then follow the
                            // new unit, and the unit label is highlighted when it matches the last
                            // ordered unit.
                            if (mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM() != null && mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().size() > 1) {
                                int selectedPosition = holder.spinProductUnit.getSelectedItemPosition();
                                if (selectedPosition == holder.spinProductUnit.getCount() - 1) {
                                    selectedPosition = 0;
                                } else
                                    selectedPosition = selectedPosition + 1;
                                holder.spinProductUnit.setSelection(selectedPosition);
                                holder.txtUom.setText(mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(selectedPosition).getuOMDesc());
                                setPackSize(mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(selectedPosition).getQuantityPerUnit(), holder.txtPackSize, mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(selectedPosition).getuOMDesc());
                                // Price colour is left alone for the Constants.KEY_ROLE user type.
                                // Otherwise a unit that is neither promotional nor special keeps
                                // the normal name colour, a special unit is bright red, and a
                                // promotional-only unit uses the promotion colour.
                                if (!userType.equals(Constants.KEY_ROLE)) {
                                    holder.txtProductPrice.setTextColor(ContextCompat.getColor(mContext, (!mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(selectedPosition).isPromotional())
                                            && !mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(selectedPosition).isSpecial() ?
                                            R.color.product_name_color : mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(selectedPosition).isSpecial() ?
                                            R.color.red_bright : R.color.promotion_color));
                                }
                                // A zero price shows the market-price text followed by the
                                // currency; any other price shows the currency followed by the
                                // price rounded by Utilities.round.
                                holder.txtProductPrice.setText((mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(selectedPosition).getPrice() != 0) ? String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(selectedPosition).getPrice())) : mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
                                if (mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                                    if (mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(selectedPosition).getUOMID() == mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID()) {
                                        holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.in_line_color));
                                    } else {
                                        holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                                    }
                                } else {
                                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                                }
                            }

                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.red_dark));
                        }
                    });

                    holder.imgInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showHideProductDesc(holder, holder.getAdapterPosition(), holder.llProductDetail);
                        }
                    });

                    /*Edit text quantity,key press listener*/

                    holder.etQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            // Gaining focus empties the field and opens the keyboard so the typed
                            // value replaces the old one; if Done is pressed on the empty field,
                            // the model quantity is used instead.
                            if (hasFocus) {
                                holder.etQuantity.setText("");
                                Utilities.showHideKeyboard(true);
                            }
                        }
                    });

                    // When the customer feature allows dynamic units and the product has a unit
                    // list, setDynamicUomList picks the unit and its price. Otherwise the single
                    // price entry supplies the price, unit label and pack size, with the same
                    // colour and market-price rules as the unit cycling above.
                    if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isDynamicUOM() && mFilteredPrductList.get(position).getDynamicUOM() != null) {
                        setDynamicUomList(mFilteredPrductList.get(position).getDynamicUOM(), holder);
                    } else {
                        if (!userType.equals(Constants.KEY_ROLE)) {
                            holder.txtProductPrice.setTextColor(ContextCompat.getColor(mContext, (!mFilteredPrductList.get(position).getPrices().isPromotional())
                                    && !mFilteredPrductList.get(position).getPrices().isSpecial() ?
                                    R.color.product_name_color : mFilteredPrductList.get(position).getPrices().isSpecial() ?
                                    R.color.red_bright : R.color.promotion_color));
                        }
                        holder.txtProductPrice.setText((mFilteredPrductList.get(position).getPrices().getPrice() != 0) ? String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(mFilteredPrductList.get(position).getPrices().getPrice())) : mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
                        holder.txtUom.setText(mFilteredPrductList.get(position).getPrices().getuOMDesc());
                        setPackSize(mFilteredPrductList.get(position).getPrices().getQuantityPerUnit(), holder.txtPackSize, mFilteredPrductList.get(position).getPrices().getuOMDesc());
                        // The unit label is highlighted only when a last ordered unit id is set
                        // (above 0) and equals the price entry's unit id.
                        if (mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                            if (mFilteredPrductList.get(holder.getAdapterPosition()).getPrices().getUOMID() == mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID()) {
                                holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.in_line_color));
                            } else {
                                holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                            }
                        } else {
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                        }
                    }
                    //Popup quantity
                    if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {
                        // In popup mode both the quantity text and its container open the quantity
                        // popup with the current row's product, selected unit id, price, special
                        // flag and unit name.
                        holder.txtQuantity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mSavedTime = PreferenceHandler.readLong(mContext, PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
                                if (productDateNotShown) {
                                    mProductView.showQuantityPopUP(mFilteredPrductList.get(holder.getAdapterPosition()), holder.getAdapterPosition(), getSelectedUom(holder.getAdapterPosition(), holder),
                                            mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(), holder.getAdapterPosition(), getSelectedPrice(holder.getAdapterPosition(), holder), getSpecialPrice(holder.getAdapterPosition(), holder),
                                            getSelectedUomName(holder.getAdapterPosition(), holder), mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn());
                                } else {
                                    mProductView.showQuantityPopUP(mFilteredPrductList.get(holder.getAdapterPosition()), holder.getAdapterPosition(), getSelectedUom(holder.getAdapterPosition(), holder),
                                            mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(), holder.getAdapterPosition(), getSelectedPrice(holder.getAdapterPosition(), holder), getSpecialPrice(holder.getAdapterPosition(), holder)
                                            , getSelectedUomName(holder.getAdapterPosition(), holder), mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn());
                                }
                            }
                        });

                        holder.llQuantity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mSavedTime = PreferenceHandler.readLong(mContext, PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
                                if (productDateNotShown) {
                                    mProductView.showQuantityPopUP(mFilteredPrductList.get(holder.getAdapterPosition()), holder.getAdapterPosition(), getSelectedUom(holder.getAdapterPosition(), holder),
                                            mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(), holder.getAdapterPosition(), getSelectedPrice(holder.getAdapterPosition(), holder), getSpecialPrice(holder.getAdapterPosition(), holder),
                                            getSelectedUomName(holder.getAdapterPosition(), holder), mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn());
                                } else {
                                    mProductView.showQuantityPopUP(mFilteredPrductList.get(holder.getAdapterPosition()), holder.getAdapterPosition(), getSelectedUom(holder.getAdapterPosition(), holder),
                                            mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(), holder.getAdapterPosition(), getSelectedPrice(holder.getAdapterPosition(), holder), getSpecialPrice(holder.getAdapterPosition(), holder)
                                            , getSelectedUomName(holder.getAdapterPosition(), holder), mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn());
                                }
                            }
                        });


                    } else {
                        holder.etQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                Float quantity = null;
                                // Only the Done action is handled. The listener returns false in
                                // every case, so the editor's default Done behaviour still runs.
                                if (actionId == EditorInfo.IME_ACTION_DONE) {
                                    Utilities.showHideKeyboard(false);
                                    // Typed text is used only when it parses to more than zero;
                                    // otherwise the model's quantity is kept, and a result of 0
                                    // becomes 1. Example: an emptied field on a product with
                                    // quantity 0 submits 1.0. The field is then rewritten in the
                                    // same decimal or whole-number form used when binding.
                                    if (!holder.etQuantity.getText().toString().trim().isEmpty() && Utilities.parseQuantity(holder.etQuantity.getText().toString()) > 0) {
                                        quantity = Utilities.parseQuantity(holder.etQuantity.getText().toString());
                                    } else {
                                        quantity = mFilteredPrductList.get(holder.getAdapterPosition()).getQuantity();
                                    }
                                    if (quantity == 0) {
                                        quantity = 1.0f;
                                    }
                                    if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                                        holder.etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(quantity)));
                                    } else {
                                        holder.etQuantity.setText(String.valueOf(Math.round(quantity)));
                                    }
                                    mSavedTime = PreferenceHandler.readLong(mContext, PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
                                    // While productDateNotShown is set and the date picker feature
                                    // is on, the picker opens when more than
                                    // Constants.KEY_CUT_OFF_TIME milliseconds have passed since
                                    // the saved time; with no saved time, the default 0 makes the
                                    // elapsed value the whole current clock value. Otherwise, and
                                    // whenever the flag is cleared or the feature is off, buy-in
                                    // products go to the buy-in popup and all others go straight
                                    // to addToCart.
                                    if (productDateNotShown) {
                                        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isDatePickerEnabled()) {
                                            holder.etQuantity.clearFocus();
                                            if (System.currentTimeMillis() - mSavedTime > Constants.KEY_CUT_OFF_TIME) {
                                                isShowDatePicker = false;
                                                mProductView.showDatePicker(mFilteredPrductList.get(holder.getAdapterPosition()), mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                                                        quantity, getSelectedUom(holder.getAdapterPosition(), holder), getSelectedPrice(holder.getAdapterPosition(), holder), holder.getAdapterPosition(),
                                                        isShowDatePicker, getSpecialPrice(holder.getAdapterPosition(), holder), getSelectedUomName(holder.getAdapterPosition(), holder), mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn());
                                            } else {
                                                holder.etQuantity.setFocusable(true);
                                                holder.etQuantity.clearFocus();
                                                if (mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn() == true) {
                                                    mProductView.showBuyInPopUp(mFilteredPrductList.get(holder.getAdapterPosition()), mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                                                            quantity, getSelectedUom(holder.getAdapterPosition(), holder), getSelectedPrice(holder.getAdapterPosition(), holder),
                                                            holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder), getSelectedUomName(holder.getAdapterPosition(), holder));
                                                } else {
                                                    mProductView.addToCart(mFilteredPrductList.get(holder.getAdapterPosition()), mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                                                            quantity, getSelectedUom(holder.getAdapterPosition(), holder), getSelectedPrice(holder.getAdapterPosition(), holder),
                                                            holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder), getSelectedUomName(holder.getAdapterPosition(), holder));
                                                }
                                            }
                                        } else {
                                            holder.etQuantity.clearFocus();
                                            if (mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn() == true) {
                                                mProductView.showBuyInPopUp(mFilteredPrductList.get(holder.getAdapterPosition()), mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                                                        quantity, getSelectedUom(holder.getAdapterPosition(), holder), getSelectedPrice(holder.getAdapterPosition(), holder),
                                                        holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder), getSelectedUomName(holder.getAdapterPosition(), holder));
                                            } else {
                                                mProductView.addToCart(mFilteredPrductList.get(holder.getAdapterPosition()), mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                                                        quantity, getSelectedUom(holder.getAdapterPosition(), holder), getSelectedPrice(holder.getAdapterPosition(), holder),
                                                        holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder), getSelectedUomName(holder.getAdapterPosition(), holder));
                                            }
                                        }
                                    } else {
                                        holder.etQuantity.clearFocus();
                                        if (mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn() == true) {
                                            mProductView.showBuyInPopUp(mFilteredPrductList.get(holder.getAdapterPosition()), mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                                                    quantity, getSelectedUom(holder.getAdapterPosition(), holder), getSelectedPrice(holder.getAdapterPosition(), holder),
                                                    holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder), getSelectedUomName(holder.getAdapterPosition(), holder));
                                        } else {
                                            mProductView.addToCart(mFilteredPrductList.get(holder.getAdapterPosition()), mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                                                    quantity, getSelectedUom(holder.getAdapterPosition(), holder), getSelectedPrice(holder.getAdapterPosition(), holder),
                                                    holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder), getSelectedUomName(holder.getAdapterPosition(), holder));
                                        }
                                    }
                                    return false;
                                }
                                return false;
                            }
                        });
                    }
                }
                break;
        }
        // Barcode rows get increase and decrease buttons that read the editable field, drop any
        // fraction with the int cast, and write the new count into both quantity views; for
        // example "2.7" increases to "3" and decreases to "1".
        if (isBarcodeScan && holder.getItemViewType() == 0) {
            holder.txtIncrease.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Integer qty = (int) Utilities.parseQuantity(holder.etQuantity.getText().toString());
                    holder.etQuantity.setText("" + (qty + 1));
                    holder.txtQuantity.setText("" + (qty + 1));
                }
            });

            holder.txtDecrease.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Integer qty = (int) Utilities.parseQuantity(holder.etQuantity.getText().toString());
                    holder.etQuantity.setText("" + (qty - 1));
                    holder.txtQuantity.setText("" + (qty - 1));
                }
            });

        }

    }


    /**
     * Shows one badge for the first true flag in the order new, sale, back soon, and hides the
     * badge when none is set.
     */
    private void setTag(TextView txtTag, Boolean isNew, Boolean isBackSoon, Boolean isOnSale) {
        txtTag.setVisibility(View.VISIBLE);
        if (isNew) {
            txtTag.setBackgroundResource(R.drawable.round_background_primary);
            txtTag.setText(R.string.tag_new);
        } else if (isOnSale) {
            txtTag.setBackgroundResource(R.drawable.round_background_login_secondary);
            txtTag.setText(R.string.tag_sale);
        } else if (isBackSoon) {
            txtTag.setBackgroundResource(R.drawable.round_background_login);
            txtTag.setText(R.string.tag_back_soon);
        } else {
            txtTag.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the pack-size label with the pack_size string, the size rounded to whole units and a
     * closing bracket, so 11.6 ends in "12]".
     */
    private void setPackSize(Float packSize, TextView txtPackSize, String uOMDesc) {
            txtPackSize .setVisibility(View.GONE);
        txtPackSize.setText(String.valueOf(mContext.getString(R.string.pack_size) + Math.round(packSize) + "]"));
    }

    /**
     * Products whose status is IN use the in-line colour; all others use the normal product name
     * colour.
     */
    private void setInLineCodeColor(boolean isStatusIN, TextView txtProductName) {
        txtProductName.setTextColor(ContextCompat.getColor(mContext, isStatusIN ? R.color.in_line_color : R.color.product_name_color));
    }

    /**
     * A positive favId shows the delete icon, and tapping it asks the view to delete the
     * pantry item. A favId of 0 or less hides the icon.
     */
    private void deleteItemFromFavPantry(int favId, Integer pantryItemId, String productName, ImageView imgDelete, int adapterPosition) {
        if (favId > 0) {
            imgDelete.setVisibility(View.VISIBLE);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mProductView.deleteItemFromFavPantry(pantryItemId, productName, adapterPosition);
                }
            });
        } else {
            imgDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the model quantity plus one pack of the selected unit from getPackSize, together with
     * the unit id, price, special flag and name. Example: quantity 2 with a single price entry of
     * 6 per unit sends 8. Buy-in products go through the buy-in popup and all others straight to
     * addToCart.
     */
    private void itemAddInCart(Holder holder) {
        if (mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn() == true) {
            mProductView.showBuyInPopUp(mFilteredPrductList.get(holder.getAdapterPosition()), mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                    (mFilteredPrductList.get(holder.getAdapterPosition()).getQuantity() + getPackSize(holder.spinProductUnit, holder.getAdapterPosition()).intValue()),
                    (getSelectedUom(holder.getAdapterPosition(), holder)), getSelectedPrice(holder.getAdapterPosition(), holder),
                    holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder), getSelectedUomName(holder.getAdapterPosition(), holder));
        } else {
            mProductView.addToCart(mFilteredPrductList.get(holder.getAdapterPosition()), mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                    (mFilteredPrductList.get(holder.getAdapterPosition()).getQuantity() + getPackSize(holder.spinProductUnit, holder.getAdapterPosition()).intValue()),
                    (getSelectedUom(holder.getAdapterPosition(), holder)), getSelectedPrice(holder.getAdapterPosition(), holder),
                    holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder), getSelectedUomName(holder.getAdapterPosition(), holder));
        }
    }

    /**
     * With picture view off or unset, both images and their container are hidden. With it on, the
     * thumbnail setting chooses between the small zoomable image and the large image bound earlier
     * in onBindViewHolder. The small image loads the single image string, or shows the placeholder
     * when that string is null or empty.
     */
    private void showHideProductImage(AllFeaturesResponse allFeaturesResponse, ImageView imgProduct, ImageView imgSmallProduct, String productImage, RelativeLayout imageLayout) {
        if (allFeaturesResponse.getResult().getPictureViewEnabled() != null && allFeaturesResponse.getResult().getPictureViewEnabled()) {
            if (allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isThumbnail()) {
                imgProduct.setVisibility(View.GONE);
                imgSmallProduct.setVisibility(View.VISIBLE);
                if (productImage != null && !productImage.isEmpty()) {
                    Picasso.with(mContext).load(productImage.replace(" ", "%20")).placeholder(R.drawable.ic_product_image_placeholder).error(R.drawable.ic_product_image_placeholder)
                            .into(imgSmallProduct);
                } else {
                    imgSmallProduct.setImageResource(R.drawable.ic_product_image_placeholder);
                }
            } else {
                imgProduct.setVisibility(View.VISIBLE);
                imgSmallProduct.setVisibility(View.GONE);
            }
        } else {
            imgProduct.setVisibility(View.GONE);
            imgSmallProduct.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The four selection helpers read the same sources in the same order: with more than one
     * dynamic unit they take the unit at the spinner's selected index, otherwise the single price
     * entry if there is one. Only the last fallback differs: price and special flag take the first
     * dynamic unit, while unit id and name come from the product itself. A product with exactly
     * one dynamic unit and a price entry therefore uses the price entry.
     */
    private Double getSelectedPrice(int position, Holder holder) {
        Double price = 0.0;
        if (mFilteredPrductList.get(position).getDynamicUOM() != null && mFilteredPrductList.get(position).getDynamicUOM().size() > 0 && mFilteredPrductList.get(position).getDynamicUOM().size() > 1) {
            price = mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(holder.spinProductUnit.getSelectedItemPosition()).getPrice();
        } else if (mFilteredPrductList.get(position).getPrices() != null) {
            price = mFilteredPrductList.get(position).getPrices().getPrice();
        } else {
            price = mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(0).getPrice();
        }
        return price;
    }

    private int getSelectedUom(int position, Holder holder) {
        int uomId = 0;
        if (mFilteredPrductList.get(position).getDynamicUOM() != null && mFilteredPrductList.get(position).getDynamicUOM().size() > 0 && mFilteredPrductList.get(position).getDynamicUOM().size() > 1) {
            uomId = mFilteredPrductList.get(position).getDynamicUOM().get(holder.spinProductUnit.getSelectedItemPosition()).getUOMID();
        } else if (mFilteredPrductList.get(position).getPrices() != null) {
            uomId = mFilteredPrductList.get(position).getPrices().getUOMID();
        } else {
            uomId = mFilteredPrductList.get(position).getUOMID();
        }
        return uomId;
    }

    private String getSelectedUomName(int position, Holder holder) {
        String uomName = null;
        if (mFilteredPrductList.get(position).getDynamicUOM() != null && mFilteredPrductList.get(position).getDynamicUOM().size() > 0 && mFilteredPrductList.get(position).getDynamicUOM().size() > 1) {
            uomName = mFilteredPrductList.get(position).getDynamicUOM().get(holder.spinProductUnit.getSelectedItemPosition()).getuOMDesc();
        } else if (mFilteredPrductList.get(position).getPrices() != null) {
            uomName = mFilteredPrductList.get(position).getPrices().getuOMDesc();
        } else {
            uomName = mFilteredPrductList.get(position).getuOMDesc();
        }
        return uomName;
    }

    private Boolean getSpecialPrice(int position, Holder holder) {
        Boolean isSpecialPromo = false;
        if (mFilteredPrductList.get(position).getDynamicUOM() != null && mFilteredPrductList.get(position).getDynamicUOM().size() > 0 && mFilteredPrductList.get(position).getDynamicUOM().size() > 1) {
            isSpecialPromo = mFilteredPrductList.get(position).getDynamicUOM().get(holder.spinProductUnit.getSelectedItemPosition()).isSpecial();
        } else if (mFilteredPrductList.get(position).getPrices() != null) {
            isSpecialPromo = mFilteredPrductList.get(position).getPrices().isSpecial();
        } else {
            isSpecialPromo = mFilteredPrductList.get(position).getDynamicUOM().get(0).isSpecial();
        }
        return isSpecialPromo;
    }

    /**
     * With reward highlighting on, countrywide reward items get the tick-green name colour and
     * others the normal one; with it off or the features missing, every name gets the normal
     * colour.
     */
    private void isCountryWideReward(Boolean isCountrywideRewards, TextView txtProductName) {
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getHighlightRewardItem()) {
            txtProductName.setTextColor(ContextCompat.getColor(mContext, isCountrywideRewards ? R.color.tick_green : R.color.product_name_color));
        } else {
            txtProductName.setTextColor(ContextCompat.getColor(mContext, R.color.product_name_color));
        }
    }

    /**
     * A hidden price is INVISIBLE rather than GONE, which keeps the row layout. The right swipe
     * edge and the star exist only with the favourite list feature. With stock highlighting, the
     * check icon is a tick for positive stock and a red cancel icon otherwise; without it the icon
     * is hidden. onBindViewHolder later sets txtProductType to GONE, replacing the visibility set
     * here.
     */
    private void checkManageFeatures(Holder holder, LatestSpecialResponse.LatestSpecial productDataResult) {
        holder.txtProductPrice.setVisibility((customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isShowPrice()) ? View.VISIBLE : View.INVISIBLE);
        holder.txtProductType.setVisibility(customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isShowSupplier() ? View.VISIBLE : View.GONE);
        if (allFeaturesResponse.getResult().getFavoriteList()) {
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById(R.id.bottom_wrapper_right));
            holder.imgStar.setVisibility(View.VISIBLE);
        } else {
            holder.swipeLayout.setRightSwipeEnabled(false);
            holder.imgStar.setVisibility(View.GONE);
        }
        if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isHighlightStock()) {
            holder.imgCheck.setImageResource(productDataResult.getStockQuantity() > 0 ? R.drawable.ic_check : R.drawable.ic_red_cancel);
        } else {
            holder.imgCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Only product rows (type 0) look up widgets; on a loader row every field stays null, so
     * callers check the item view type before touching them. The increase and decrease buttons are
     * looked up only in barcode-scan mode, which matches the guard in onBindViewHolder.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private ImageView imgProduct, imgCheck, imgStar, imgAddTocart, imgAddTocartSwipe, imgAddToFavSwipe, imgInfo, imgSorting, imgDelete;
        private TextView txtProductName, txtProductPrice, txtStock, txtProductDesc, txtProductCode, txtProductType, txtAvailable, txtQuantity, txtQuantityLebel,
                txtUom, txtPackSize, txtProductNameDesc2, txtProductNameDesc3;
        private LinearLayout llProductDetail, llQuantity, ll_productAdapterMainLayout;
        private SwipeLayout swipeLayout;
        private Button addToFavBtn;
        private Spinner spinProductUnit;
        private TextView weeklyOneItem;
        private TextView weeklyTwoItem;
        private TextView weeklyThreeItem;
        private TextView weeklyFourItem;
        private TextView weeklyFiveItem;
        private TextView weeklySixItem;
        private TextView weeklySevenItem;
        private TextView weeklyEightItem, txtProductTag;
        private LinearLayout llMainlayout;
        private RelativeLayout rlQty;
        private LinearLayout rlProdCode;
        private EditText etQuantity;
        private ImageZoomButton imageSmallProduct;
        private TextView isOutOfStockTV, isBackOutOfStock, txtProductBrand, txtProductSupplier;
        private RelativeLayout imageLayout;
        private CardView cardView;
        private TextView txtIncrease, txtDecrease;

        public Holder(View v, int type) {
            super(v);
            switch (type) {
                case 0:
                    imageLayout = v.findViewById(R.id.imageLayout);
                    isOutOfStockTV = v.findViewById(R.id.tv_outofstock);
                    addToFavBtn = v.findViewById(R.id.addToFavBtn);
                    txtProductBrand = v.findViewById(R.id.txtProductBrand);
                    txtProductSupplier = v.findViewById(R.id.txtProductSupplier);
                    isBackOutOfStock = v.findViewById(R.id.tv_bck_outofstock);
                    txtAvailable = v.findViewById(R.id.txtAvailable);
                    llProductDetail = v.findViewById(R.id.llProductDetails);
                    imgProduct = v.findViewById(R.id.imageProduct);
                    llQuantity = v.findViewById(R.id.llQuantity);
                    txtProductName = v.findViewById(R.id.txtProductName);
                    txtProductNameDesc2 = v.findViewById(R.id.txtProductNameDesc2);
                    txtProductNameDesc3 = v.findViewById(R.id.txtProductNameDesc3);
                    txtProductTag = v.findViewById(R.id.txtProductTag);
                    txtProductPrice = v.findViewById(R.id.txtProductPrice);
                    txtProductType = v.findViewById(R.id.txtProductType);
                    txtProductDesc = v.findViewById(R.id.txtProductDesc);
                    txtProductCode = v.findViewById(R.id.txtProductCode);
                    imgStar = v.findViewById(R.id.imgStar);
                    imgAddTocartSwipe = v.findViewById(R.id.imgAddTocartSwipe);
                    imgAddToFavSwipe = v.findViewById(R.id.imgAddToFavSwipe);
                    imgCheck = v.findViewById(R.id.imgCheck);
                    txtQuantity = v.findViewById(R.id.txtQuantity);
                    txtQuantityLebel = v.findViewById(R.id.txtQuantityLebel);
                    txtStock = v.findViewById(R.id.txtStock);
                    imgAddTocart = v.findViewById(R.id.imgAddTocart);
                    swipeLayout = v.findViewById(R.id.slProduct);
                    imgInfo = v.findViewById(R.id.imgInfo);
                    spinProductUnit = v.findViewById(R.id.spinProductUnit);
                    weeklyOneItem = v.findViewById(R.id.weeklyOneItem);
                    weeklyTwoItem = v.findViewById(R.id.weeklyTwoItem);
                    weeklyThreeItem = v.findViewById(R.id.weeklyThreeItem);
                    weeklyFourItem = v.findViewById(R.id.weeklyFourItem);
                    weeklyFiveItem = v.findViewById(R.id.weeklyFiveItem);
                    weeklySixItem = v.findViewById(R.id.weeklySixItem);
                    weeklySevenItem = v.findViewById(R.id.weeklySevenItem);
                    weeklyEightItem = v.findViewById(R.id.weeklyEightItem);
                    txtUom = v.findViewById(R.id.txtUom);
                    llMainlayout = v.findViewById(R.id.llMainlayout);
                    imgAddToFavSwipe.setImageResource(R.drawable.ic_add_to_cart_big);
                    imgAddTocartSwipe.setImageResource(R.drawable.ic_add_to_cart_big);
                    rlProdCode = v.findViewById(R.id.rlProdCode);
                    rlQty = v.findViewById(R.id.rlQty);
                    txtPackSize = v.findViewById(R.id.txtPackSize);
                    etQuantity = v.findViewById(R.id.etQuantity);
                    imageSmallProduct = v.findViewById(R.id.imageSmallProduct);
                    imgSorting = v.findViewById(R.id.imgSorting);
                    imgDelete = v.findViewById(R.id.imgDelete);
                    cardView = v.findViewById(R.id.card_view);
                    ll_productAdapterMainLayout = v.findViewById(R.id.ll_productAdapterMainLayout);
                    if (isBarcodeScan) {
                        txtIncrease = v.findViewById(R.id.txtQuantityLebelIncrease);
                        txtDecrease = v.findViewById(R.id.txtQuantityLebelDecrease);

                    }
                    spinProductUnit.setBackground(spinnerDropDownDrawable);
                    break;
            }

        }

        /**
         * Called while a row is dragged to grey its background; onItemClear then sets colour 0,
         * which is fully transparent in ARGB.
         */
        public void onItemSelected() {
            llMainlayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_drag_background));
        }

        public void onItemClear() {
            llMainlayout.setBackgroundColor(0);
        }
    }

    private void isInCart(ImageView imgAddTocart, Boolean inCart) {
        imgAddTocart.setImageResource(inCart ? R.drawable.ic_green_cart : R.drawable.ic_if_cart);
    }

    private void isInFavourite(ImageView imgStar, Boolean inPantry) {
        imgStar.setImageResource(inPantry ? R.drawable.ic_fill_star : R.drawable.ic_star);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; the loader footer, when present, counts as one row.
        return mFilteredPrductList != null ? mFilteredPrductList.size() : 0;
    }

    /**
     * Only the row most recently opened by a swipe is closed, with animation; other open rows stay
     * open.
     */
    public void swipeClose() {
        if (mSwipeLayout != null) {
            mSwipeLayout.close(true);
        }
    }

    /**
     * Replaces the product at the position with the updated one and rebinds only that row. It also
     * clears productDateNotShown, so from then on quantity label taps add one and the Done action
     * skips the date picker; notifyCartIconChanged does the same, while notifyFavIconChanged
     * leaves the flag as it is.
     */
    public void notifyQuantityChanged(int position, LatestSpecialResponse.LatestSpecial productDataResult) {
        productDateNotShown = false;
        mFilteredPrductList.set(position, productDataResult);
        notifyItemChanged(position);
    }

    public void notifyCartIconChanged(int position, LatestSpecialResponse.LatestSpecial productDataResult) {
        productDateNotShown = false;
        mFilteredPrductList.set(position, productDataResult);
        notifyItemChanged(position);
    }

    public void notifyFavIconChanged(int position, LatestSpecialResponse.LatestSpecial productDataResult) {
        mFilteredPrductList.set(position, productDataResult);
        notifyItemChanged(position);
    }

    /**
     * The footer is removed first so the new products follow the last real one. Example: 20
     * products plus a footer become 20 products, adding 10 gives 30 rows, and positions 20 to 29
     * are announced as inserted.
     */
    public void addItem(List<LatestSpecialResponse.LatestSpecial> productDataResults) {
        removeLoadingFooter();
        mFilteredPrductList.addAll(productDataResults);
        notifyItemRangeInserted(getItemCount() - productDataResults.size(), productDataResults.size());
    }

    /**
     * Empties the displayed list, and the full list as well while both are the same object,
     * without notifying the RecyclerView, so the caller must notify it before the next layout
     * pass.
     */
    public void clearData() {
        mFilteredPrductList.clear();
    }

    /**
     * Opens the product detail through onSelectProduct only when the long-detail customer feature
     * is on; otherwise the tap has no effect.
     */
    private void showHideProductDesc(Holder holder, final int position, final LinearLayout llProductDetails) {
        if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isShowProductLongDetail()) {
            mProductView.onSelectProduct(mFilteredPrductList.get(position).getProductID());
        }

    }


    /**
     * During a drag only the on-screen move is animated, and only when both positions are inside
     * the list; the data order changes in onItemReallyMoved. Returning true accepts every move.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        if (fromPosition < mFilteredPrductList.size() && toPosition < mFilteredPrductList.size()) {
            notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    public void removeItem(int position) {
        mFilteredPrductList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Moves the item with adjacent swaps, which shifts the items in between by one: moving from 1
     * to 3 in [A, B, C, D] gives [A, C, B, D] and then [A, C, D, B]. The full new order of product
     * ids is then sent to the view with the first item's pantry list id.
     */
    public void onItemReallyMoved(int fromPosition, int toPosition, int scrollState) {
        if (fromPosition < mFilteredPrductList.size() && toPosition < mFilteredPrductList.size()) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mFilteredPrductList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mFilteredPrductList, i, i - 1);
                }
            }
            List<Integer> productId = new ArrayList<>();
            for (LatestSpecialResponse.LatestSpecial productDataResult : mFilteredPrductList) {
                productId.add(productDataResult.getProductID());
            }
            mProductView.setPantryListSorting(productId.toArray(new Integer[productId.size()]), mFilteredPrductList.get(0).getPantryListID());
        }

    }

    /**
     * Uses the item's pantry list id as its RecyclerView id; an empty list gives 0.
     */
    @Override
    public long getItemId(int position) {
        if (mFilteredPrductList.size() > 0) {
            return mFilteredPrductList.get(position).getPantryListID();
        }
        return 0;
    }

    /**
     * Hides the info icon on every row, whatever the feature settings are.
     */
    private void itemEquiryPop(AllFeaturesResponse allFeaturesResponse, ImageView imgInfo) {
        imgInfo.setVisibility(View.GONE);
    }

    /**
     * The drag handle shows only when the pantry sorting feature is on and the fragment in the
     * main container is a PantryListFragment. This runs after the listener-based visibility in
     * onBindViewHolder, so its result is what the row shows.
     */
    private void isSortingEnabled(ImageView imgDrag) {
        Fragment fragment = mContext.getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isPantrySorting() && (fragment != null && fragment instanceof PantryListFragment)) {
            imgDrag.setVisibility(View.VISIBLE);
        } else {
            imgDrag.setVisibility(View.GONE);
        }

    }

    /**
     * With more than one unit, the spinner gets the units, and the unit matching the product's own
     * unit id is selected and shown with its price, colour, pack size and last-ordered highlight;
     * the price text is written only when prices are shown. If no unit matches, the spinner keeps
     * its default selection and these labels are not rewritten here. A drop-down arrow is added to
     * the unit label. With a single unit, the arrow is removed and that unit is shown directly.
     */
    private void setDynamicUomList(List<LatestSpecialResponse.DynamicUOM> dynamicUOM, Holder holder) {
        if (dynamicUOM != null && dynamicUOM.size() > 1) {
            LatestSpecialCartAdapter latestSpecialCartAdapter = new LatestSpecialCartAdapter(dynamicUOM, mContext);
            holder.spinProductUnit.setAdapter(latestSpecialCartAdapter);
            for (int i = 0; i < dynamicUOM.size(); i++) {
                if (dynamicUOM.get(i).getUOMID() == mFilteredPrductList.get(holder.getAdapterPosition()).getUOMID()) {
                    holder.spinProductUnit.setSelection(i);
                    if (!userType.equals(Constants.KEY_ROLE)) {
                        holder.txtProductPrice.setTextColor(ContextCompat.getColor(mContext, ((!dynamicUOM.get(i).isPromotional())
                                && !dynamicUOM.get(i).isSpecial()) ?
                                R.color.product_name_color : dynamicUOM.get(i).isSpecial() ?
                                R.color.red_bright : R.color.promotion_color));
                    }
                    holder.txtUom.setText(dynamicUOM.get(i).getuOMDesc());
                    setPackSize(dynamicUOM.get(i).getQuantityPerUnit(), holder.txtPackSize, dynamicUOM.get(i).getuOMDesc());
                    if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isShowPrice()) {
                        holder.txtProductPrice.setText((dynamicUOM.get(i).getPrice() != 0) ? String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(dynamicUOM.get(i).getPrice())) : mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
                    }
                    if (mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                        if (dynamicUOM.get(i).getUOMID() == mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID()) {
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.in_line_color));
                        } else {
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                        }
                    } else {
                        holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                    }
                }
            }
            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.red_dark));
            holder.txtUom.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, spinnerDropDownDrawable, null);

        } else {
            holder.txtUom.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            if (!userType.equals(Constants.KEY_ROLE)) {
                holder.txtProductPrice.setTextColor(ContextCompat.getColor(mContext, (!dynamicUOM.get(0).isPromotional())
                        && !dynamicUOM.get(0).isSpecial() ?
                        R.color.product_name_color : dynamicUOM.get(0).isSpecial() ?
                        R.color.red_bright : R.color.promotion_color));
            }
            holder.txtProductPrice.setText((dynamicUOM.get(0).getPrice() != 0) ? String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(dynamicUOM.get(0).getPrice())) : mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
            holder.txtUom.setText(dynamicUOM.get(0).getuOMDesc());
            setPackSize(dynamicUOM.get(0).getQuantityPerUnit(), holder.txtPackSize, dynamicUOM.get(0).getuOMDesc());
            if (mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                if (dynamicUOM.get(0).getUOMID() == mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID()) {
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.in_line_color));
                } else {
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                }
            } else {
                holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
            }
        }
    }

    /**
     * Clears productDateNotShown without rebinding any rows; the flag is read at tap time, so the
     * change takes effect on the next tap or Done action.
     */
    public void productDateNoShow() {
        this.productDateNotShown = false;
    }

}
