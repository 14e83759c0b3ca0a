/*
 * Binds product rows in a RecyclerView. Each row shows the name, description, code, tag, stock
 * state and the price of the chosen unit, plus a quantity control. The control is either a
 * read-only text that opens a popup or an editable field sent with the keyboard Done action. Two
 * feature objects read once in the constructor decide what is shown, together with the user type
 * and a saved time read again at each bind. Swipes, taps and Done look up the product and the
 * selected unit at the holder's current position and pass them to a ProductListView, which carries
 * out cart, favourite, pantry and sorting work and reports back through the notify methods. Search
 * filtering, a null loading footer for paging and drag reordering all work on one filtered list,
 * which starts as the same object as the list passed in.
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
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.InputFilterDecimal;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.ProductListView;
import com.squareup.picasso.Picasso;
import com.vatsal.imagezoomer.ImageZoomButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Filterable supplies the name search and ItemTouchHelperAdapter supplies drag reordering. View
 * type 0 is a product row. View type 1 is the loading footer, stored as a null entry at the end of
 * the filtered list.
 */
public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.Holder> implements Filterable, ItemTouchHelperAdapter {

    /**
     * Full list searched by the filter. It is the same object as mFilteredPrductList until a
     * non-empty search replaces that field, so adds, removes, swaps and clears made before then
     * change this list too.
     */
    private List<GetProductListResponse.Product> mProductList;
    /**
     * Source of every row and the list that all position-based methods index. publishResults
     * replaces it as a whole, so after a search a position can point to a different product than
     * it did before.
     */
    private List<GetProductListResponse.Product> mFilteredPrductList;
    /**
     * Activity used for resources, fonts, preferences and its support fragment manager.
     */
    private FragmentActivity mContext;
    /**
     * Receives every row action. The adapter changes no cart, favourite or pantry state itself,
     * only the row views and its own list.
     */
    private ProductListView mProductView;

    /**
     * May be null. The drag handle checks it before starting a drag.
     */
    private OnStartDragListener onStartDragListener;

    /**
     * Read from preferences under KEY_SAVE_CURRENT_TIME at each bind and again before each
     * quantity action. The Done handler compares the time elapsed since this value with
     * Constants.KEY_CUT_OFF_TIME to choose between the date picker and adding the item directly.
     */
    private long mSavedTime;
    /**
     * Feature switches read once in the constructor, so a later change to the stored value reaches
     * rows only through a new adapter. Price text, image visibility and the favourite swipe call
     * getResult() on it without a null check.
     */
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * Per-customer switches read once in the constructor: decimal quantities, price, stock
     * highlight, brand, supplier, dynamic units, pantry sorting and long detail.
     */
    private GetCustomerFeatureResponse customerFeatures;
    /**
     * Read at each bind. When it equals Constants.KEY_ROLE, the price text keeps its layout colour
     * and does not get the normal, special or promotional colour.
     */
    private String userType;
    /**
     * Passed to showDatePicker. It starts false and the Done handler sets it to false just before
     * that call.
     */
    private boolean isShowDatePicker;
    /**
     * A single drawable object shared by all rows. It is the spinner background and, when a
     * product has more than one unit, the end drawable of txtUom.
     */
    private Drawable spinnerDropDownDrawable;
    /**
     * Row whose swipe opened most recently. swipeClose closes only this row.
     */
    private SwipeLayout mSwipeLayout;
    // favId > 0 shows the delete icon
    private int favId;
    /**
     * Chooses the barcode layout in onCreateViewHolder and makes each holder look up the increase
     * and decrease buttons. Only rows from that layout get the step handlers.
     */
    boolean isBarcodeScan;

    /**
     * The same list object becomes both the full list and the filtered list, so the caller's list
     * is the one that grows, shrinks and is reordered here. rv is not stored.
     */
    public ProductsAdapter(FragmentActivity context, RecyclerView rv, List<GetProductListResponse.Product> productList,
                           ProductListView productView, OnStartDragListener dragListener, int favId, boolean isBarcodeScan, boolean isFromRecurrCart) {
        mProductList = productList;
        mContext = context;
        mProductView = productView;
        mFilteredPrductList = productList;
        onStartDragListener = dragListener;
        // Loaded once here, not for each row.
        spinnerDropDownDrawable = AppCompatResources.getDrawable(context, R.drawable.spinner_drop_down);
        // Both feature objects are cast from whatever Utilities returns for these keys in the
        // PEOPLE_PREFERENCES store.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(mContext)
                .readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);

        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(mContext)
                .readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        this.favId = favId;
        this.isBarcodeScan = isBarcodeScan;
        this.isFromRecurrCart = isFromRecurrCart;
    }
    /**
     * Starts true. It becomes false when the label opens the date picker, or when
     * productDateNoShow, notifyQuantityChanged or notifyCartIconChanged runs, and nothing here
     * sets it back. The flag covers the whole adapter: while it is true a label tap opens the date
     * picker and Done checks the date feature, and after that both skip those steps.
     */
    private boolean productDateNotShown = true;
    /**
     * Time of the last accepted swipe-open. It is shared by every row, so opening one row blocks
     * the swipe action on any row for the next 1000 ms.
     */
    private long lastClicked = 0;
    /**
     * Field initialisers run before the constructor body, so the value given to the constructor is
     * the one kept. When true, swiping and the extra click handlers are switched off and the
     * quantity text shows 0.
     */
    boolean isFromRecurrCart = false;
    /**
     * Returns a new Filter on each call. Android runs performFiltering on a worker thread and
     * publishResults on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            // Matching is a case-insensitive substring test on the product name only. Example:
            // "app" matches "Green Apple", but not a product whose code or description alone
            // contains "app". The query is lowercased with the default locale.
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                // An empty query hands back the full list object itself, not a copy, so the two
                // list fields become the same object again.
                if (charString.isEmpty()) {
                    filterResults.values = mProductList;
                } else {
                    ArrayList<GetProductListResponse.Product> filteredList = new ArrayList<>();
                    // Matches keep their order from mProductList.
                    for (GetProductListResponse.Product product : mProductList) {
                        if(product.getProductName().toLowerCase().contains(charString)){
                            filteredList.add(product);
                        }
                    }
                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            // Runs on the main thread, so the list swap and the refresh happen together.
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Unchecked cast. For an empty query the value is mProductList itself, so the list
                // given to the constructor must be an ArrayList for this cast to succeed.
                mFilteredPrductList = (ArrayList<GetProductListResponse.Product>) filterResults.values;
                // A full refresh is used because the position of every row may have changed.
                notifyDataSetChanged();
                // Lets the view switch between its empty-search state and the normal state.
                if (mFilteredPrductList.size() == 0) {
                    mProductView.noSearchedProductFound();
                } else {
                    mProductView.searchedProductFound();
                }
            }
        };
    }

    private boolean isLoading;

    /**
     * Appends a null entry that getItemViewType reports as type 1, so the loader layout appears at
     * the bottom. addItem removes it before appending a page. Until then the null sits in the
     * list, and position-based getters and the filter would read it as a product.
     */
    public void addLoadingFooter() {
        isLoading = true;
        mFilteredPrductList.add(null);
        notifyItemInserted(mFilteredPrductList.size() - 1);
    }

    /**
     * Removes the last entry only if it is the null footer. Because the test is position > 0, a
     * footer that is the only entry, at index 0, stays in the list.
     */
    public void removeLoadingFooter() {
        isLoading = false;

        int position = mFilteredPrductList.size() - 1;
        if (position > 0 && mFilteredPrductList.get(position) == null) {
            mFilteredPrductList.remove(position);
            notifyItemRemoved(position);

        }
    }


    @Override
    public int getItemViewType(int position) {
        return (position == mFilteredPrductList.size() - 1 && mFilteredPrductList.get(mFilteredPrductList.size() - 1) == null) ? 1 : 0;
    }

    /**
     * Picks the barcode or normal product layout by isBarcodeScan, and the loader layout for type
     * 1. The view type is passed on so the holder looks up product views only for type 0.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = 0;
        if (isBarcodeScan) {
            layout = (viewType == 0) ? R.layout.frag_productlist_barcode_inflated_view : R.layout.loader;
        } else {
            layout = (viewType == 0) ? R.layout.frag_productlist_inflated_view : R.layout.loader;
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new Holder(view, viewType);
    }


    /**
     * Rebinds every view and listener of a recycled holder, because the holder may have shown
     * another product before. Most click handlers read holder.getAdapterPosition() when they fire
     * rather than the bound position, so they act on the position the row has at that moment.
     */
    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        // Loader rows have no product views, so all of this part is skipped for them.
        if (holder.getItemViewType() == 0) {
            if (mFilteredPrductList.get(position) != null) {

                // Runs first. It sets the price, type and star visibility and the right swipe edge
                // before the rest of the bind fills them.
                checkManageFeatures(holder, mFilteredPrductList.get(position));

                // Refreshed at each bind, and read again just before each quantity action.
                mSavedTime = PreferenceHandler.readLong(mContext, PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
                userType = PreferenceHandler.readString(mContext, PreferenceHandler.USER_TYPE, "");

                // A Typeface is created from assets for five views at every bind. The bold file is
                // used for name, price and stock, and the regular file for the two description
                // lines.
                holder.txtProductName.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Bold_0.ttf"));
                holder.txtProductNameDesc2.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
                holder.txtProductNameDesc3.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
                holder.txtProductPrice.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Bold_0.ttf"));
                holder.txtStock.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Bold_0.ttf"));
                // trim() needs a non-null name; the filter also lowercases it.
                holder.txtProductName.setText(mFilteredPrductList.get(position).getProductName().trim());

                // A blank description hides the second line with INVISIBLE, which keeps its space,
                // while a blank code below hides the third line with GONE, which removes it. The
                // description is parsed as HTML.
                if(mFilteredPrductList.get(position).getDescription()!=null && mFilteredPrductList.get(position).getDescription().trim().length()>0) {
                    holder.txtProductNameDesc2.setVisibility(View.VISIBLE);
                    holder.txtProductNameDesc2.setText(Html.fromHtml(mFilteredPrductList.get(position).getDescription().trim()));
                } else
                    holder.txtProductNameDesc2.setVisibility(View.INVISIBLE);

                if(mFilteredPrductList.get(position).getProductCode()!=null && mFilteredPrductList.get(position).getProductCode().trim().length()>0) {
                    holder.txtProductNameDesc3.setVisibility(View.VISIBLE);
                    holder.txtProductNameDesc3.setText(mFilteredPrductList.get(position).getProductCode().trim());
                } else
                    holder.txtProductNameDesc3.setVisibility(View.GONE);

                //Manage TAG as per Product
                if(mFilteredPrductList.get(position).getNew()!=null){
                    // Called only when the New flag is non-null. setTag unboxes all three flags,
                    // so backSoon and onSale must also be non-null when this runs.
                    setTag(holder.txtProductTag, mFilteredPrductList.get(position).getNew(), mFilteredPrductList.get(position).getBackSoon(),mFilteredPrductList.get(position).getOnSale());
                }

                // Trims without a null check, so the product code must be non-null here even
                // though the third line above allows null.
                holder.txtProductCode.setText(mFilteredPrductList.get(position).getProductCode().trim());

                // Hidden at every bind, after checkManageFeatures has set it, so this value is the
                // one that shows.
                holder.txtProductType.setVisibility(View.GONE);
                // Calls equals on the description, so it must be non-null here. An empty
                // description shows the no-description string.
                holder.txtProductDesc.setText((mFilteredPrductList.get(position).getDescription().equals("")) ?
                        mContext.getString(R.string.no_desc_avail) : mFilteredPrductList.get(position).getDescription());

                // Three cases. No main image and no image list: placeholder. A non-empty image
                // list: load its first image name with spaces encoded as %20. A main image with an
                // empty list: imgProduct is not changed here, and showHideProductImage handles the
                // main image.
                if (mFilteredPrductList.get(position).getProductImage().isEmpty() &&
                        (mFilteredPrductList.get(position).getProductImages() == null ||
                                mFilteredPrductList.get(position).getProductImages().size() <= 0)) {
                    holder.imgProduct.setImageResource(R.drawable.ic_product_image_placeholder);
                } else if (mFilteredPrductList.get(position).getProductImages() != null && mFilteredPrductList.get(position).getProductImages().size() > 0) {
                    // Picasso shows the placeholder while loading and on error.
                    Picasso.with(mContext).load(mFilteredPrductList.get(position).getProductImages().get(0).getImageName()
                            .replace(" ", "%20"))
                            .placeholder(R.drawable.ic_product_image_placeholder).error(R.drawable.ic_product_image_placeholder)
                            .into(holder.imgProduct);
                }

                // When favId is positive the delete action receives the favourite-list pantry item
                // ID, otherwise the plain pantry item ID. The position passed is the one at bind
                // time.
                deleteItemFromFavPantry(favId, (favId > 0) ? mFilteredPrductList.get(position).getPantryItemIDFav() :
                        mFilteredPrductList.get(position).getPantryItemID(), mFilteredPrductList.get(position).getProductName(), holder.imgDelete, holder.getAdapterPosition());

                // With the quantity popup feature, the row shows the read-only txtQuantity and
                // taps open the popup. Otherwise the editable etQuantity is shown and the keyboard
                // Done action sends it.
                if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null
                        && allFeaturesResponse.getResult().isShowQuantityPopup()) {
                    holder.txtQuantity.setVisibility(View.VISIBLE);
                    holder.etQuantity.setVisibility(View.GONE);

                    // to show decimal value
                    if (customerFeatures != null && customerFeatures.getResult() != null &&
                            customerFeatures.getResult().getCustomerFeatures() != null &&
                            customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {

                        // Customers allowed decimals see the value from Utilities.roundTwoFloat.
                        // Other customers get Math.round, so 2.5 shows as 3 and 2.4 as 2.
                        holder.txtQuantity.setText(String.valueOf(Utilities.roundTwoFloat(mFilteredPrductList.get(position).getQuantity())));
                    } else {
                        holder.txtQuantity.setText(String.valueOf(Math.round(mFilteredPrductList.get(position).getQuantity())));
                    }

                } else {
                    if (customerFeatures != null && customerFeatures.getResult() != null &&
                            customerFeatures.getResult().getCustomerFeatures() != null &&
                            customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                        // setFilters replaces the whole filter array, so a recycled row drops the
                        // filter it had for another product.
                        holder.etQuantity.setFilters(new InputFilter[]{new InputFilterDecimal(5, 2)});
                    } else {
                        // LengthFilter(5) caps the text at five characters, for example 99999. The
                        // keyboard is numeric and allows a sign.
                        holder.etQuantity.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                        holder.etQuantity.setInputType(InputType.TYPE_CLASS_NUMBER |
                                InputType.TYPE_NUMBER_FLAG_SIGNED);
                    }

                    holder.etQuantity.setVisibility(View.VISIBLE);
                    holder.txtQuantity.setVisibility(View.GONE);


                    if (customerFeatures != null && customerFeatures.getResult() != null &&
                            customerFeatures.getResult().getCustomerFeatures() != null &&
                            customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {

                        // Same rounding rule as the read-only text: two-place rounding for decimal
                        // customers, nearest whole number for others.
                        holder.etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(mFilteredPrductList.get(position).getQuantity())));
                    } else {
                        holder.etQuantity.setText(String.valueOf(Math.round(mFilteredPrductList.get(position).getQuantity())));
                    }

                }

                // The detail panel is collapsed at every bind.
                holder.llProductDetail.setVisibility(View.GONE);
                // Lets the long description scroll inside its own bounds.
                holder.txtProductDesc.setMovementMethod(new ScrollingMovementMethod());

                setInLineCodeColor(mFilteredPrductList.get(position).isStatusIN(), holder.txtProductName);
                isCountryWideReward(mFilteredPrductList.get(position).getCountrywideRewards(), holder.txtProductName);

                // Out of season takes priority over buy-in. Both show the same banner pair, with
                // different text.
                if (mFilteredPrductList.get(position).isOutofSeason()) {
                    holder.isOutOfStockTV.setText("OUT OF SEASON");
                    holder.isOutOfStockTV.setVisibility(View.VISIBLE);
                    holder.isBackOutOfStock.setVisibility(View.VISIBLE);
                } else if (mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn()) {
                    holder.isOutOfStockTV.setText("PRE ORDER");
                    holder.isOutOfStockTV.setVisibility(View.VISIBLE);
                    holder.isBackOutOfStock.setVisibility(View.VISIBLE);
                } else {
                    holder.isOutOfStockTV.setVisibility(View.GONE);
                    holder.isBackOutOfStock.setVisibility(View.GONE);
                }

                // With stock highlighting, any positive stock shows the low-stock text in green,
                // or the pre-order text for buy-in items. Zero or negative stock shows the
                // not-available text in red.
                if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isHighlightStock()) {
                    holder.txtAvailable.setVisibility(View.VISIBLE);
                    if (mFilteredPrductList.get(position).getStockQuantity() > 0) {
                        if (mFilteredPrductList.get(position).isBuyIn()) {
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

                // PullOut brings the bottom view in next to the surface. The left edge always gets
                // bottom_wrapper; checkManageFeatures adds or disables the right edge.
                holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

                holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.swipeLayout.findViewById(R.id.bottom_wrapper));


                // Recurring-cart rows show 0, replacing the value set by the quantity branch
                // above.
                if (isFromRecurrCart) {
                    holder.txtQuantity.setText("0");
                }
                holder.txtQuantityLebel.setOnClickListener(new View.OnClickListener() {
                    // First tap opens the date picker with the product's stored quantity and the
                    // selected unit, price, special flag, unit name and buy-in flag. Later taps
                    // add one to this row's shown quantity.
                    @Override
                    public void onClick(View v) {
                        if (productDateNotShown) {
                            mProductView.showDatePicker(mFilteredPrductList.get(holder.getAdapterPosition()), mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                                    mFilteredPrductList.get(holder.getAdapterPosition()).getQuantity(),
                                    getSelectedUom(holder.getAdapterPosition(), holder), getSelectedPrice(holder.getAdapterPosition(), holder),
                                    holder.getAdapterPosition(), isShowDatePicker, getSpecialPrice(holder.getAdapterPosition(), holder), getSelectedUomName(holder.getAdapterPosition(), holder),
                                    mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn());
                            // The flag is adapter-wide, so after this a label tap on any row
                            // increments instead of opening the picker.
                            productDateNotShown = false;
                        } else {
                            // The displayed text keeps its form: "2" gives "3" and "2.5" gives "3.5".
                            holder.txtQuantity.setText(new BigDecimal(holder.txtQuantity.getText().toString()).add(BigDecimal.ONE).toPlainString());
                        }
                    }
                });
                if (!isFromRecurrCart) {
                    // Swipe, name, image, row, drag handle and star listeners are attached only
                    // outside the recurring cart.
                    holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                        @Override
                        public void onStartOpen(SwipeLayout layout) {

                        }

                        // Acts only when a swipe fully opens; the start, close, update and release
                        // callbacks do nothing.
                        @Override
                        public void onOpen(SwipeLayout layout) {

                            mSwipeLayout = holder.swipeLayout;
                            // Debounce shared by all rows: an open within 1000 ms of the last
                            // accepted one does nothing. Example: opens at t and t+600 ms act
                            // once, and an open at t+1200 ms acts again.
                            if ((System.currentTimeMillis() - lastClicked) > 1000) {
                                lastClicked = System.currentTimeMillis();
                                // Both branches do the same thing, so the result does not depend
                                // on productDateNotShown. A left-edge pull adds to the cart, and
                                // any other edge adds to the favourite list.
                                if (productDateNotShown) {
                                    if (layout.getDragEdge() == SwipeLayout.DragEdge.Left) {
                                        itemAddInCart(holder);
                                    } else {
                                        mProductView.addToFavList(mFilteredPrductList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                                    }
                                } else {
                                    if (layout.getDragEdge() == SwipeLayout.DragEdge.Left) {
                                        itemAddInCart(holder);
                                    } else {
                                        mProductView.addToFavList(mFilteredPrductList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                                    }
                                }
                            }
                        }
                        @Override
                        public void onStartClose(SwipeLayout layout) {

                        }

                        @Override
                        public void onClose(SwipeLayout layout) {

                        }

                        @Override
                        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                        }

                        @Override
                        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                        }
                    });

                    // Tapping the name or the row passes the product to showHideProductDesc.
                    holder.txtProductName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showHideProductDesc(holder, holder.getAdapterPosition(), holder.llProductDetail);
                        }
                    });

                    // Opens a popup with the first image in the list. getProductImages() must be
                    // non-null when tapped; the bind code above checks for null, but this handler
                    // does not.
                    holder.imgProduct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mFilteredPrductList.get(holder.getAdapterPosition()).getProductImages().size() > 0) {
                                String imagePath = mFilteredPrductList.get(holder.getAdapterPosition()).getProductImages().get(0).getImageName();
                                CommonUtils.showImagePopDialog(mContext, imagePath);
                            }
                        }
                    });

                    holder.llMainlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showHideProductDesc(holder, holder.getAdapterPosition(), holder.llProductDetail);
                        }
                    });

                    // Any touch on the handle, not only a press, asks the listener to start a
                    // drag. Returning false leaves the touch unconsumed.
                    holder.imgSorting.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (onStartDragListener != null) {
                                onStartDragListener.onStartDrag(holder);
                            }
                            return false;
                        }
                    });
                    holder.imgStar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                }

                // getResult() is read without a null check once allFeaturesResponse is non-null.
                if (allFeaturesResponse != null && allFeaturesResponse.getResult().getFavoriteList()) {
                    holder.addToFavBtn.setVisibility(View.VISIBLE);
                } else {
                    holder.addToFavBtn.setVisibility(View.GONE);
                }

                // Attached in every mode, including the recurring cart, and it sends the position
                // at click time.
                holder.addToFavBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mProductView.addToFavList(mFilteredPrductList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                    }
                });

                // Both flags are unboxed, so getInPantry and getInCart must be non-null.
                isInFavourite(holder.imgStar, mFilteredPrductList.get(position).getInPantry());
                isInCart(holder.imgAddTocart, mFilteredPrductList.get(position).getInCart());

                itemEquiryPop(allFeaturesResponse, holder.imgInfo);

                // Decided again at each bind from the fragment currently in the main container.
                isSortingEnabled(holder.imgSorting);

                // Runs after the image loading above and decides which of the two image views
                // shows, or hides the whole image area.
                showHideProductImage(allFeaturesResponse, holder.imgProduct, holder.imageSmallProduct,
                        mFilteredPrductList.get(holder.getAdapterPosition()).getProductImage(), holder.imageLayout);

                if (!isFromRecurrCart) {
                    // Tapping the code area moves to the next unit when the product has more than
                    // one, wrapping from the last back to the first. Example: with 3 units, index
                    // 2 goes to 0 and index 0 goes to 1. The unit text, pack size, price colour
                    // and price text are then updated for the new unit.
                    holder.rlProdCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM() != null &&
                                    mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().size() > 1) {
                                // The spinner entries follow the order of getDynamicUOM(), because
                                // setDynamicUomList fills the spinner from that list, so one index
                                // serves both.
                                int selectedPosition = holder.spinProductUnit.getSelectedItemPosition();
                                int nextPosition = 0;
                                if (selectedPosition == holder.spinProductUnit.getCount() - 1) {
                                    nextPosition = 0;
                                } else {
                                    nextPosition = selectedPosition + 1;
                                }
                                holder.spinProductUnit.setSelection(nextPosition);
                                holder.txtUom.setText(mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(nextPosition).getuOMDesc());
                                setPackSize(mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(nextPosition).getQuantityPerUnit(), holder.txtPackSize,
                                        mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(nextPosition).getuOMDesc());
                                // Price colour: neither promotional nor special gives dark blue;
                                // special gives bright red, even when also promotional;
                                // promotional alone gives the promotion colour.
                                if (!userType.equals(Constants.KEY_ROLE)) {

                                    holder.txtProductPrice.setTextColor(ContextCompat.getColor(mContext,
                                            (!mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(nextPosition).isPromotional() &&
                                                    !mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(nextPosition).isSpecial()) ? R.color.dark_blue :
                                                    mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(nextPosition).isSpecial() ?
                                                            R.color.red_bright : R.color.promotion_color));
                                }

                                // A non-zero price shows the currency followed by Utilities.round
                                // of the price. A zero price shows the market price string, a
                                // space and the currency.
                                holder.txtProductPrice.setText((mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(nextPosition).getPrice() != 0) ?
                                        String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(nextPosition).getPrice())) :
                                        mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
                                // The unit matching the last ordered unit ID gets the in-line
                                // colour; any other unit, or no last order (ID 0 or less), gets
                                // the walkthrough colour.
                                if (mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                                    if (mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(nextPosition).getUOMID()
                                            == (mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID())) {
                                        holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.in_line_color));
                                    } else {
                                        holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.walkthrough_color));
                                    }

                                } else {
                                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.walkthrough_color));
                                }
                                holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.red_dark));

                            }
                        }
                    });
                    if (holder.imgInfo.getVisibility() == View.VISIBLE) {
                        holder.imgInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showHideProductDesc(holder, holder.getAdapterPosition(), holder.llProductDetail);
                            }
                        });
                    }
                }
                // Gaining focus clears the field for a fresh entry and shows the keyboard. If the
                // field is left empty, Done falls back to the stored quantity.
                holder.etQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            holder.etQuantity.setText("");
                            Utilities.showHideKeyboard(true);
                        }
                    }
                });

                // With dynamic units, price and unit come from setDynamicUomList; otherwise they
                // come from the single Prices object, which must be non-null here.
                if (customerFeatures.getResult().getCustomerFeatures().isDynamicUOM()) {
                    setDynamicUomList(mFilteredPrductList.get(position).getDynamicUOM(), holder);
                } else {
                    // Same colour rule as the unit cycling above: dark blue normally, bright red
                    // for special, the promotion colour for promotional only.
                    if (!userType.equals(Constants.KEY_ROLE)) {
                        holder.txtProductPrice.setTextColor(ContextCompat.getColor(mContext,
                                (!mFilteredPrductList.get(position).getPrices().isPromotional() && !mFilteredPrductList.get(position).getPrices().isSpecial()) ? R.color.dark_blue :
                                        mFilteredPrductList.get(position).getPrices().isSpecial() ?
                                                R.color.red_bright : R.color.promotion_color));
                    }
                    // Same price text rule: the currency and rounded price, or the market price
                    // string for a zero price.
                    holder.txtProductPrice.setText((mFilteredPrductList.get(position).getPrices().getPrice() != 0) ?
                            String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(mFilteredPrductList.get(position).getPrices().getPrice())) :
                            mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
                    holder.txtUom.setText(mFilteredPrductList.get(position).getPrices().getuOMDesc());
                    setPackSize(mFilteredPrductList.get(position).getPrices().getQuantityPerUnit(), holder.txtPackSize,
                            mFilteredPrductList.get(position).getPrices().getuOMDesc());
                    // The in-line colour marks a Prices unit equal to the last ordered unit;
                    // otherwise the walkthrough colour is used.
                    if (mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                        if (mFilteredPrductList.get(holder.getAdapterPosition()).getPrices().getUOMID()
                                == (mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID())) {
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.in_line_color));
                        } else {
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.walkthrough_color));
                        }

                    } else {
                        holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.walkthrough_color));
                    }
                }

                if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null
                        && allFeaturesResponse.getResult().isShowQuantityPopup()) {
                    // Taps on the quantity area or the quantity text both open the quantity popup.
                    holder.llQuantity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mSavedTime = PreferenceHandler.readLong(mContext, PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
                            // Both branches make the same call, so the popup opens whatever
                            // productDateNotShown holds. It receives the position twice, along
                            // with the unit, price, special flag, unit name, buy-in flag and pack
                            // size.
                            if (productDateNotShown) {
                                mProductView.showQuantityPopUP(mFilteredPrductList.get(holder.getAdapterPosition()), holder.getAdapterPosition(),
                                        getSelectedUom(holder.getAdapterPosition(), holder), mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                                        holder.getAdapterPosition(), getSelectedPrice(holder.getAdapterPosition(), holder),
                                        getSpecialPrice(holder.getAdapterPosition(), holder), getSelectedUomName(holder.getAdapterPosition(), holder),
                                        mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn(), getPackSize(holder.spinProductUnit, holder.getAdapterPosition()));
                            } else {
                                mProductView.showQuantityPopUP(mFilteredPrductList.get(holder.getAdapterPosition()), holder.getAdapterPosition(),
                                        getSelectedUom(holder.getAdapterPosition(), holder), mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                                        holder.getAdapterPosition(), getSelectedPrice(holder.getAdapterPosition(), holder),
                                        getSpecialPrice(holder.getAdapterPosition(), holder), getSelectedUomName(holder.getAdapterPosition(), holder),
                                        mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn(), getPackSize(holder.spinProductUnit, holder.getAdapterPosition()));
                            }
                        }
                    });

                    holder.txtQuantity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSavedTime = PreferenceHandler.readLong(mContext, PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
                            if (productDateNotShown) {
                                mProductView.showQuantityPopUP(mFilteredPrductList.get(holder.getAdapterPosition()), holder.getAdapterPosition(),
                                        getSelectedUom(holder.getAdapterPosition(), holder), mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                                        holder.getAdapterPosition(), getSelectedPrice(holder.getAdapterPosition(), holder),
                                        getSpecialPrice(holder.getAdapterPosition(), holder), getSelectedUomName(holder.getAdapterPosition(), holder),
                                        mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn(), getPackSize(holder.spinProductUnit, holder.getAdapterPosition()));
                            } else {
                                mProductView.showQuantityPopUP(mFilteredPrductList.get(holder.getAdapterPosition()), holder.getAdapterPosition(),
                                        getSelectedUom(holder.getAdapterPosition(), holder), mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                                        holder.getAdapterPosition(), getSelectedPrice(holder.getAdapterPosition(), holder),
                                        getSpecialPrice(holder.getAdapterPosition(), holder), getSelectedUomName(holder.getAdapterPosition(), holder),
                                        mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn(), getPackSize(holder.spinProductUnit, holder.getAdapterPosition()));
                            }
                        }
                    });
                } else {

                    // The editable quantity is sent from here.
                    holder.etQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                            // Only the Done action is handled. Returning false lets the editor
                            // also run its default Done behaviour.
                            if (actionId == EditorInfo.IME_ACTION_DONE) {

                                Utilities.showHideKeyboard(false);
                                // A blank or non-positive entry falls back to the product's stored
                                // quantity. Example: typing 3 gives 3, and an empty field with
                                // stored quantity 4 gives 4.
                                Float qty = (!holder.etQuantity.getText().toString().trim().isEmpty() &&
                                        Utilities.parseQuantity(holder.etQuantity.getText().toString()) > 0) ?
                                        Utilities.parseQuantity(holder.etQuantity.getText().toString()) :
                                        mFilteredPrductList.get(holder.getAdapterPosition()).getQuantity();

                                // A stored quantity of zero becomes 1. Example: typing 0 with
                                // stored quantity 0 sends 1.
                                if (qty == 0) {
                                    qty = (float) 1;
                                }

                                // The field is rewritten with the rounded value before sending, so
                                // the text shows what is sent: 2 places for decimal customers, a
                                // whole number for others.
                                if (customerFeatures != null && customerFeatures.getResult() != null &&
                                        customerFeatures.getResult().getCustomerFeatures() != null &&
                                        customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                                    holder.etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(qty)));
                                } else {
                                    holder.etQuantity.setText(String.valueOf(Math.round(qty)));
                                }

                                // Read again here so that a time saved after the bind is used.
                                mSavedTime = PreferenceHandler.readLong(mContext, PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
                                if (productDateNotShown) {


                                    // With the date picker feature, if the time elapsed since the
                                    // saved time is greater than KEY_CUT_OFF_TIME, the picker
                                    // opens with the typed quantity. Otherwise the item goes
                                    // straight to the buy-in popup or the cart.
                                    if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                                            allFeaturesResponse.getResult().isDatePickerEnabled()) {

                                        holder.etQuantity.clearFocus();
                                        if ((System.currentTimeMillis() - mSavedTime) > Constants.KEY_CUT_OFF_TIME) {
                                            isShowDatePicker = false;

                                            mProductView.showDatePicker(mFilteredPrductList.get(holder.getAdapterPosition()), mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                                                    qty,
                                                    getSelectedUom(holder.getAdapterPosition(), holder), getSelectedPrice(holder.getAdapterPosition(), holder),
                                                    holder.getAdapterPosition(), isShowDatePicker, getSpecialPrice(holder.getAdapterPosition(), holder),
                                                    getSelectedUomName(holder.getAdapterPosition(), holder),
                                                    mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn());
                                        } else {

                                            holder.etQuantity.setFocusable(true);
                                            holder.etQuantity.clearFocus();
                                            // Buy-in items go through the buy-in popup with the
                                            // same arguments the cart call would get.
                                            if (mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn()) {
                                                mProductView.showBuyInPopUp(mFilteredPrductList.get(holder.getAdapterPosition()),
                                                        mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(), qty,
                                                        getSelectedUom(holder.getAdapterPosition(), holder),
                                                        getSelectedPrice(holder.getAdapterPosition(), holder),
                                                        holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder),
                                                        getSelectedUomName(holder.getAdapterPosition(), holder));
                                            } else {
                                                mProductView.addToCart(mFilteredPrductList.get(holder.getAdapterPosition()),
                                                        mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(), qty,
                                                        getSelectedUom(holder.getAdapterPosition(), holder),
                                                        getSelectedPrice(holder.getAdapterPosition(), holder),
                                                        holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder),
                                                        getSelectedUomName(holder.getAdapterPosition(), holder));

                                            }
                                        }
                                    } else {

                                        // Without the date picker feature, the item goes straight
                                        // to the buy-in popup or the cart.
                                        holder.etQuantity.clearFocus();
                                        if (mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn()) {
                                            mProductView.showBuyInPopUp(mFilteredPrductList.get(holder.getAdapterPosition()),
                                                    mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(), qty,
                                                    getSelectedUom(holder.getAdapterPosition(), holder),
                                                    getSelectedPrice(holder.getAdapterPosition(), holder),
                                                    holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder),
                                                    getSelectedUomName(holder.getAdapterPosition(), holder));
                                        } else {
                                            mProductView.addToCart(mFilteredPrductList.get(holder.getAdapterPosition()),
                                                    mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(), qty,
                                                    getSelectedUom(holder.getAdapterPosition(), holder),
                                                    getSelectedPrice(holder.getAdapterPosition(), holder),
                                                    holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder),
                                                    getSelectedUomName(holder.getAdapterPosition(), holder));

                                        }
                                    }

                                } else {
                                    // Once the date picker has been shown, the feature and time
                                    // checks are skipped and the item is sent directly.
                                    holder.etQuantity.clearFocus();
                                    if (mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn()) {
                                        mProductView.showBuyInPopUp(mFilteredPrductList.get(holder.getAdapterPosition()),
                                                mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(), qty,
                                                getSelectedUom(holder.getAdapterPosition(), holder),
                                                getSelectedPrice(holder.getAdapterPosition(), holder),
                                                holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder),
                                                getSelectedUomName(holder.getAdapterPosition(), holder));
                                    } else {
                                        mProductView.addToCart(mFilteredPrductList.get(holder.getAdapterPosition()),
                                                mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(), qty,
                                                getSelectedUom(holder.getAdapterPosition(), holder),
                                                getSelectedPrice(holder.getAdapterPosition(), holder),
                                                holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder),
                                                getSelectedUomName(holder.getAdapterPosition(), holder));

                                    }
                                }

                            }
                            return false;
                        }
                    });
                }


            }
        }

        if (isBarcodeScan && holder.getItemViewType() == 0) {
            // Barcode step buttons parse the field, cut it to a whole number and write the result
            // to both quantity views. Example: "2.7" becomes 2, so increase writes 3. They change
            // only the text; nothing reaches the product until another action sends it.
            holder.txtIncrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Integer qty = 0;
                    try {
                        // Any parse failure, such as empty text, counts as 0, so increase writes
                        // 1.
                        qty = (int) Double.parseDouble(holder.etQuantity.getText().toString());
                    } catch (Exception e) {
                        qty = 0;
                    }
                    holder.etQuantity.setText(qty + 1 + "");
                    holder.txtQuantity.setText((qty + 1) + "");
                }
            });

            // There is no lower limit here: 0 becomes -1 and 1 becomes 0.
            holder.txtDecrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Integer qty = 0;
                    try {
                        qty = (int) Double.parseDouble(holder.etQuantity.getText().toString());
                    } catch (Exception e) {
                        qty = 0;
                    }
                    holder.etQuantity.setText((qty - 1) + "");
                    holder.txtQuantity.setText((qty - 1) + "");
                }
            });
        }
        // Turns off both swipe edges, overriding the edges added above and in checkManageFeatures.
        if (isFromRecurrCart) {
            holder.swipeLayout.setRightSwipeEnabled(false);
            holder.swipeLayout.setLeftSwipeEnabled(false);
        }

        // Runs for loader rows too. Their holder fields are null, so the null checks on the brand
        // and supplier views keep the footer row from reading the null product.
        if (customerFeatures != null && customerFeatures.getResult() != null &&
                customerFeatures.getResult().getCustomerFeatures() != null &&
                customerFeatures.getResult().getCustomerFeatures().isShowBrand()) {
            if (holder.txtProductBrand != null) {
                holder.txtProductBrand.setVisibility(View.VISIBLE);
                holder.txtProductBrand.setText(mFilteredPrductList.get(position).getBrand());
            }
        } else {
            if (holder.txtProductBrand != null) {
                holder.txtProductBrand.setVisibility(View.GONE);
            }
        }

        if (customerFeatures != null && customerFeatures.getResult() != null &&
                customerFeatures.getResult().getCustomerFeatures() != null &&
                customerFeatures.getResult().getCustomerFeatures().isShowSupplier()) {

            if (holder.txtProductSupplier != null) {
                holder.txtProductSupplier.setVisibility(View.VISIBLE);
                holder.txtProductSupplier.setText(mFilteredPrductList.get(position).getSupplier());
            }
        } else {
            if (holder.txtProductSupplier != null) {
                holder.txtProductSupplier.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Priority is new, then on sale, then back soon; with none set, the tag is hidden. Example:
     * new false, on sale true and back soon true shows the sale tag. All three flags are unboxed.
     */
    private void setTag(TextView viewTag, Boolean isNew, Boolean isBackSoon,Boolean isOnSale){
        viewTag.setVisibility(View.VISIBLE);
        if(isNew) {
            viewTag.setBackgroundResource(R.drawable.round_background_primary);
            viewTag.setText(R.string.tag_new);
        }else if(isOnSale){
            viewTag.setBackgroundResource(R.drawable.round_background_login_secondary);
            viewTag.setText(R.string.tag_sale);
        } else if(isBackSoon) {
            viewTag.setBackgroundResource(R.drawable.round_background_login);
            viewTag.setText(R.string.tag_back_soon);
        } else {
            viewTag.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the pack_size string, the quantity rounded to a whole number and a closing bracket.
     * Example: 12.6 gives the pack_size text, then 13, then "]". The view stays GONE while it
     * holds this text.
     */
    private void setPackSize(Float packSize, TextView txtPackSize, String uomDesc) {
        txtPackSize.setVisibility(View.GONE);
        txtPackSize.setText((String.valueOf(mContext.getString(R.string.pack_size) + Math.round(packSize) + "]")));
    }

    /**
     * The in-line colour when statusIN is set, otherwise dark blue.
     */
    private void setInLineCodeColor(boolean statusIN, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(mContext, statusIN ? R.color.in_line_color :
                R.color.dark_blue));
    }

    /**
     * Uses the rounded quantity per unit of Prices only when the product has no dynamic units.
     * With dynamic units it returns 1. Example: 6.0 gives 6.
     */
    private Integer getPackSize(Spinner spinProductUnit, int adapterPosition) {
        int currentPosition = spinProductUnit.getSelectedItemPosition();
        int totalList = spinProductUnit.getCount();
        int packSize = 0;
        if (mFilteredPrductList.get(adapterPosition).getDynamicUOM() == null ||
                mFilteredPrductList.get(adapterPosition).getDynamicUOM().size() <= 0) {
            packSize = Math.round(mFilteredPrductList.get(adapterPosition).getPrices().getQuantityPerUnit());
        }
        // A result of 0 becomes 1, so 0.4 per unit, which rounds to 0, gives 1.
        if (packSize == 0) {
            packSize = 1;
        }
        return packSize;
    }

    /**
     * The listener is attached again at each bind. The ID, name and position are captured at bind
     * time, so the click reports that position even if rows have moved since.
     */
    private void deleteItemFromFavPantry(int favId, Integer pantryListID, String productName, ImageView imgDelete, int adapterPosition) {
        if (favId > 0) {
            imgDelete.setVisibility(View.VISIBLE);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mProductView.deleteItemFromFavPantry(pantryListID, productName, adapterPosition);
                }
            });
        } else {
            imgDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the stored quantity plus getPackSize, so each swipe adds one pack. Example: stored 2,
     * no dynamic units and 6 per unit sends 8; with dynamic units and stored 2 it sends 3.
     */
    private void itemAddInCart(Holder holder) {
        if (mFilteredPrductList.get(holder.getAdapterPosition()).isBuyIn()) {
            mProductView.showBuyInPopUp(mFilteredPrductList.get(holder.getAdapterPosition()),
                    mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                    (mFilteredPrductList.get(holder.getAdapterPosition()).getQuantity() + getPackSize(holder.spinProductUnit, holder.getAdapterPosition())),
                    getSelectedUom(holder.getAdapterPosition(), holder),
                    getSelectedPrice(holder.getAdapterPosition(), holder),
                    holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder),
                    getSelectedUomName(holder.getAdapterPosition(), holder));
        } else {
            mProductView.addToCart(mFilteredPrductList.get(holder.getAdapterPosition()),
                    mFilteredPrductList.get(holder.getAdapterPosition()).getProductID(),
                    (mFilteredPrductList.get(holder.getAdapterPosition()).getQuantity() + getPackSize(holder.spinProductUnit, holder.getAdapterPosition())),
                    getSelectedUom(holder.getAdapterPosition(), holder),
                    getSelectedPrice(holder.getAdapterPosition(), holder),
                    holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder),
                    getSelectedUomName(holder.getAdapterPosition(), holder));

        }
    }

    /**
     * With picture view off, both image views and the whole image area are hidden. With it on and
     * thumbnail mode, the large view hides and the small zoom view loads the main image, with
     * spaces as %20, or the placeholder; otherwise the large view shows.
     */
    private void showHideProductImage(AllFeaturesResponse allFeaturesResponse, ImageView imgProduct,
                                      ImageView imageSmallProduct, String productImage, RelativeLayout imageLayout) {

        // getResult() is read before its own null check, so allFeaturesResponse and its result
        // must be non-null when this runs.
        if (allFeaturesResponse.getResult().getPictureViewEnabled() != null &&
                allFeaturesResponse.getResult().getPictureViewEnabled()) {
            if (allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isThumbnail()) {
                imgProduct.setVisibility(View.GONE);
                imageSmallProduct.setVisibility(View.VISIBLE);
                if (productImage != null && !productImage.isEmpty()) {
                    Picasso.with(mContext).load(productImage.replace(" ", "%20"))
                            .placeholder(R.drawable.ic_product_image_placeholder).error(R.drawable.ic_product_image_placeholder)
                            .into(imageSmallProduct);
                } else {
                    imageSmallProduct.setImageResource(R.drawable.ic_product_image_placeholder);
                }

            } else {
                imgProduct.setVisibility(View.VISIBLE);
                imageSmallProduct.setVisibility(View.GONE);
            }
        } else {
            imgProduct.setVisibility(View.GONE);
            imageSmallProduct.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Three cases. Prices present with no unit list gives the Prices price. More than one unit
     * gives the price of the spinner's selected unit. Otherwise the first unit's price, which
     * needs a non-empty unit list. Example: Prices present with a one-entry unit list takes the
     * third case.
     */
    private Double getSelectedPrice(int adapterPosition, Holder holder) {
        Double selectedPrice = 0.0;
        // The size > 0 test below is already implied by size > 1.
        if (mFilteredPrductList.get(adapterPosition).getPrices() != null &&
                mFilteredPrductList.get(adapterPosition).getDynamicUOM() == null) {
            selectedPrice = mFilteredPrductList.get(adapterPosition).getPrices().getPrice();
        } else if (mFilteredPrductList.get(adapterPosition).getDynamicUOM() != null &&
                mFilteredPrductList.get(adapterPosition).getDynamicUOM().size() > 0 &&
                mFilteredPrductList.get(adapterPosition).getDynamicUOM().size() > 1) {
            selectedPrice = mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM()
                    .get(holder.spinProductUnit.getSelectedItemPosition()).getPrice();
        } else {
            selectedPrice = mFilteredPrductList.get(holder.getAdapterPosition()).getDynamicUOM().get(0).getPrice();
        }
        return selectedPrice;
    }

    /**
     * Same three cases as getSelectedPrice, except the last case reads the product's own UOM ID
     * rather than the first unit's.
     */
    private int getSelectedUom(int adapterPosition, Holder holder) {
        int selectedUom = 0;
        if (mFilteredPrductList.get(adapterPosition).getPrices() != null &&
                mFilteredPrductList.get(adapterPosition).getDynamicUOM() == null) {
            selectedUom = mFilteredPrductList.get(adapterPosition).getPrices().getUOMID();
        } else if (mFilteredPrductList.get(adapterPosition).getDynamicUOM() != null &&
                mFilteredPrductList.get(adapterPosition).getDynamicUOM().size() > 0 &&
                mFilteredPrductList.get(adapterPosition).getDynamicUOM().size() > 1) {
            selectedUom = mFilteredPrductList.get(adapterPosition).getDynamicUOM()
                    .get(holder.spinProductUnit.getSelectedItemPosition()).getUOMID();
        } else {
            selectedUom = mFilteredPrductList.get(adapterPosition).getUOMID();
        }
        return selectedUom;
    }

    /**
     * Same three cases, with the product's own unit description in the last case. Example: one
     * dynamic unit returns the product description, not that unit's.
     */
    private String getSelectedUomName(int adapterPosition, Holder holder) {
        String selectedUomName = "";
        if (mFilteredPrductList.get(adapterPosition).getPrices() != null &&
                mFilteredPrductList.get(adapterPosition).getDynamicUOM() == null) {
            selectedUomName = mFilteredPrductList.get(adapterPosition).getPrices().getuOMDesc();
        } else if (mFilteredPrductList.get(adapterPosition).getDynamicUOM() != null &&
                mFilteredPrductList.get(adapterPosition).getDynamicUOM().size() > 0 &&
                mFilteredPrductList.get(adapterPosition).getDynamicUOM().size() > 1) {
            selectedUomName = mFilteredPrductList.get(adapterPosition).getDynamicUOM()
                    .get(holder.spinProductUnit.getSelectedItemPosition()).getuOMDesc();
        } else {
            selectedUomName = mFilteredPrductList.get(adapterPosition).getuOMDesc();
        }
        return selectedUomName;
    }

    /**
     * Reads the product at this position of the filtered list. With no prices and a single unit,
     * it falls back to the first unit.
     */
    private Boolean getSpecialPrice(int adapterPosition, Holder holder) {
        // The order differs from the other getters: Prices wins whenever it is present, and the
        // spinner unit is used only when Prices is null and there is more than one unit. Example:
        // Prices present with three units reads Prices.isSpecial.
        Boolean specialPrice = false;
        if (mFilteredPrductList.get(adapterPosition).getPrices() == null &&
                mFilteredPrductList.get(adapterPosition).getDynamicUOM() != null &&
                mFilteredPrductList.get(adapterPosition).getDynamicUOM().size() > 0 &&
                mFilteredPrductList.get(adapterPosition).getDynamicUOM().size() > 1) {
            specialPrice = mFilteredPrductList.get(adapterPosition).getDynamicUOM()
                    .get(holder.spinProductUnit.getSelectedItemPosition()).isSpecial();
        } else if (mFilteredPrductList.get(adapterPosition).getPrices() != null) {

            specialPrice = mFilteredPrductList.get(adapterPosition).getPrices().isSpecial();
        } else {
            // Needs a non-empty unit list when Prices is null.
            specialPrice = mFilteredPrductList.get(adapterPosition).getDynamicUOM().get(0).isSpecial();
        }
        return specialPrice;
    }

    /**
     * With reward highlighting on, reward products get tick green and others dark blue. With it
     * off, names are always dark blue and the flag is never unboxed.
     */
    private void isCountryWideReward(Boolean countrywideRewards, TextView txtProductName) {
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                allFeaturesResponse.getResult().getHighlightRewardItem()) {
            txtProductName.setTextColor(ContextCompat.getColor(mContext,
                    countrywideRewards ? R.color.tick_green : R.color.dark_blue));
        } else {
            txtProductName.setTextColor(ContextCompat.getColor(mContext,
                    R.color.dark_blue));
        }
    }

    /**
     * Price is hidden with INVISIBLE, keeping its space, and the type line follows the supplier
     * switch. With the favourite list feature, the right edge gets bottom_wrapper_right and the
     * star shows; without it, right swipe is disabled. Requires allFeaturesResponse and its result
     * to be non-null.
     */
    private void checkManageFeatures(Holder holder, GetProductListResponse.Product product) {

        holder.txtProductPrice.setVisibility((customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isShowPrice()) ? View.VISIBLE : View.INVISIBLE);
        holder.txtProductType.setVisibility((customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isShowSupplier()) ? View.VISIBLE : View.GONE);
        if (allFeaturesResponse.getResult().getFavoriteList()) {
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById(R.id.bottom_wrapper_right));
            holder.imgStar.setVisibility(View.VISIBLE);
        } else {
            holder.swipeLayout.setRightSwipeEnabled(false);
            holder.imgStar.setVisibility(View.GONE);
        }
        // With stock highlighting, positive stock shows a check and zero or less a red cancel
        // image; otherwise the image is hidden.
        if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isHighlightStock()) {
            holder.imgCheck.setImageResource((product.getStockQuantity() > 0) ? R.drawable.ic_check : R.drawable.ic_red_cancel);
        } else {
            holder.imgCheck.setVisibility(View.GONE);
        }
    }

    /**
     * With more than one unit: fills the spinner, selects the unit whose ID equals the product's
     * UOM ID, and shows that unit's text, colours and, if prices are shown, its price; txtUom also
     * gets the drop-down arrow. If no unit matches, the spinner stays on its first entry and the
     * price text is not set here.
     */
    private void setDynamicUomList(List<GetProductListResponse.DynamicUOM> dynamicUOMList, Holder holder) {
        if (dynamicUOMList != null && dynamicUOMList.size() > 1) {
            // A new spinner adapter is created at each bind.
            ProductUnitAdapter adapter = new ProductUnitAdapter(dynamicUOMList, mContext);
            holder.spinProductUnit.setAdapter(adapter);
            for (int index = 0; index < dynamicUOMList.size(); index++) {
                if (dynamicUOMList.get(index).getUOMID() == (mFilteredPrductList.get(holder.getAdapterPosition()).getUOMID())) {
                    holder.spinProductUnit.setSelection(index);

                    if (!userType.equals(Constants.KEY_ROLE)) {
                        holder.txtProductPrice.setTextColor(ContextCompat.getColor(mContext,
                                (!dynamicUOMList.get(index).isPromotional() && !dynamicUOMList.get(index).isSpecial()) ? R.color.dark_blue :
                                        dynamicUOMList.get(index).isSpecial() ? R.color.red_bright : R.color.promotion_color));
                    }
                    holder.txtUom.setText(dynamicUOMList.get(index).getuOMDesc());
                    setPackSize(dynamicUOMList.get(index).getQuantityPerUnit(), holder.txtPackSize,
                            dynamicUOMList.get(index).getuOMDesc());

                    if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isShowPrice()) {
                        holder.txtProductPrice.setText((dynamicUOMList.get(index).getPrice() != 0) ?
                                String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(dynamicUOMList.get(index).getPrice())) :
                                mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
                    }

                    if (mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                        if (dynamicUOMList.get(index).getUOMID()
                                == (mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID())) {
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.in_line_color));
                        } else {
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.walkthrough_color));
                        }

                    } else {
                        holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.walkthrough_color));

                    }

                }
            }
            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.red_dark));
            holder.txtUom.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                    null, spinnerDropDownDrawable, null);

        } else {
            holder.txtUom.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                    null, null, null);

            // With one unit or none, the first unit fills the price and unit text, so the list
            // must be non-null and non-empty here. The arrow is removed so a single unit does not
            // look selectable.
            if (!userType.equals(Constants.KEY_ROLE)) {
                holder.txtProductPrice.setTextColor(ContextCompat.getColor(mContext,
                        (!dynamicUOMList.get(0).isPromotional() && !dynamicUOMList.get(0).isSpecial()) ? R.color.dark_blue :
                                dynamicUOMList.get(0).isSpecial() ? R.color.red_bright : R.color.promotion_color));
            }

            holder.txtProductPrice.setText((dynamicUOMList.get(0).getPrice() != 0) ?
                    String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(dynamicUOMList.get(0).getPrice())) :
                    mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
            holder.txtUom.setText(dynamicUOMList.get(0).getuOMDesc());
            setPackSize(dynamicUOMList.get(0).getQuantityPerUnit(), holder.txtPackSize,
                    dynamicUOMList.get(0).getuOMDesc());

            // The in-line colour marks the first unit when it matches the last ordered unit.
            if (mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                if (dynamicUOMList.get(0).getUOMID() == (mFilteredPrductList.get(holder.getAdapterPosition()).getLastOrderUOMID())) {
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.in_line_color));
                } else {
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.walkthrough_color));
                }
            } else {
                holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.walkthrough_color));

            }
        }

    }

    /**
     * Returns the product's pantry list ID, or 0 when the list is empty. The value only matters if
     * stable IDs are turned on.
     */
    @Override
    public long getItemId(int position) {
        long pantryID = 0;
        if (mFilteredPrductList.size() > 0) {
            pantryID = mFilteredPrductList.get(position).getPantryListID();
        }
        return pantryID;
    }

    /**
     * Hides the info icon at every bind.
     */
    private void itemEquiryPop(AllFeaturesResponse allFeaturesResponse, ImageView imgInfo) {
        imgInfo.setVisibility(View.GONE);
    }

    /**
     * The drag handle shows only when pantry sorting is on and the fragment in the main container
     * is a PantryListFragment.
     */
    private void isSortingEnabled(ImageView imgSorting) {
        Fragment fragment = mContext.getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);

        if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isPantrySorting() && fragment != null && fragment instanceof PantryListFragment) {
            imgSorting.setVisibility(View.VISIBLE);
        } else {
            imgSorting.setVisibility(View.GONE);
        }
    }

    /**
     * inCart is unboxed, so it must be non-null: green cart when in the cart, plain cart
     * otherwise.
     */
    private void isInCart(ImageView imgAddTocart, Boolean inCart) {
        imgAddTocart.setImageResource(inCart ? R.drawable.ic_green_cart : R.drawable.ic_if_cart);
    }

    /**
     * inPantry is unboxed: filled star when in the pantry, empty star otherwise.
     */
    private void isInFavourite(ImageView imgStar, Boolean inPantry) {
        imgStar.setImageResource(inPantry ? R.drawable.ic_fill_star : R.drawable.ic_star);
    }

    /**
     * The count includes the null footer when one is present.
     */
    @Override
    public int getItemCount() {
        return mFilteredPrductList != null ? mFilteredPrductList.size() : 0;
    }

    /**
     * Closes with animation the row remembered by the swipe listener. Rows opened before it are
     * not tracked here.
     */
    public void swipeClose() {
        if (mSwipeLayout != null) {
            mSwipeLayout.close(true);
        }
    }

    /**
     * Product views are looked up only for type 0. For the loader every field stays null, which is
     * why only the brand and supplier code, behind null checks, runs for that type.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private ImageView imgProduct;
        private ImageZoomButton imageSmallProduct;
        private TextView txtProductName;
        private TextView txtProductPrice;
        private TextView txtQuantity;
        private TextView txtQuantityLebel;
        private TextView txtProductType;

        private TextView txtProductTag;
        private TextView txtProductNameDesc2;
        private TextView txtProductNameDesc3;
        private TextView txtProductDesc;
        private TextView txtProductCode;
        private TextView txtStock;
        private TextView isOutOfStockTV;
        private TextView isBackOutOfStock;
        private ImageView imgCheck;

        private ImageView imgAddToFavSwipe;
        private ImageView imgAddTocart;
        private ImageView imgStar;
        private SwipeLayout swipeLayout;
        private ImageView imgInfo;
        private Button addToFavBtn;
        private LinearLayout llProductDetail;
        /**
         * The selected index of this spinner picks the unit for the price, UOM, name and special
         * getters.
         */
        private Spinner spinProductUnit;
        private ImageView imgSorting;
        private TextView txtAvailable;
        private TextView txtUom;
        private RelativeLayout rlQty;
        private LinearLayout llQuantity;
        private TextView txtPackSize;
        private ImageView imgAddTocartSwipe;
        private LinearLayout llMainlayout, rlProdCode;
        /**
         * Editable quantity, shown when the popup feature is off. The barcode step buttons also
         * read it.
         */
        private EditText etQuantity;
        private ImageView imgDelete;
        private TextView txtProductBrand;
        private TextView txtProductSupplier;

        // WeeklyOrder List
        private TextView weeklyOneItem, weeklyTwoItem, weeklyThreeItem, weeklyFourItem,
                weeklyFiveItem, weeklySixItem, weeklySevenItem, weeklyEightItem;


        private CardView cardView;
        // Quantity buttons of the barcode scan layout
        private TextView txtIncrease, txtDecrease;

        private LinearLayout ll_productAdapterMainLayout;
        private RelativeLayout imageLayout;

        public Holder(View view, int viewType) {

            super(view);
           // Loader rows skip all lookups.
           if (viewType==0){
                imageLayout = view.findViewById(R.id.imageLayout);
                isOutOfStockTV = view.findViewById(R.id.tv_outofstock);
                isBackOutOfStock = view.findViewById(R.id.tv_bck_outofstock);
                txtAvailable = view.findViewById(R.id.txtAvailable);
                addToFavBtn = view.findViewById(R.id.addToFavBtn);
                txtProductBrand = view.findViewById(R.id.txtProductBrand);
                txtProductSupplier = view.findViewById(R.id.txtProductSupplier);
                llProductDetail = view.findViewById(R.id.llProductDetails);
                imgProduct = view.findViewById(R.id.imageProduct);
                llQuantity = view.findViewById(R.id.llQuantity);
                txtProductName = view.findViewById(R.id.txtProductName);
                txtProductNameDesc2 = view.findViewById(R.id.txtProductNameDesc2);
                txtProductNameDesc3 = view.findViewById(R.id.txtProductNameDesc3);
                txtProductTag = view.findViewById(R.id.txtProductTag);
                txtProductPrice = view.findViewById(R.id.txtProductPrice);
                txtProductType = view.findViewById(R.id.txtProductType);
                txtProductDesc = view.findViewById(R.id.txtProductDesc);
                txtProductCode = view.findViewById(R.id.txtProductCode);
                imgStar = view.findViewById(R.id.imgStar);
                imgAddTocartSwipe = view.findViewById(R.id.imgAddTocartSwipe);
                imgAddToFavSwipe = view.findViewById(R.id.imgAddToFavSwipe);
                imgCheck = view.findViewById(R.id.imgCheck);
                txtQuantity = view.findViewById(R.id.txtQuantity);
                txtQuantityLebel = view.findViewById(R.id.txtQuantityLebel);
                txtStock = view.findViewById(R.id.txtStock);
                imgAddTocart = view.findViewById(R.id.imgAddTocart);
                swipeLayout = view.findViewById(R.id.slProduct);
                imgInfo = view.findViewById(R.id.imgInfo);
                spinProductUnit = view.findViewById(R.id.spinProductUnit);
                weeklyOneItem = view.findViewById(R.id.weeklyOneItem);
                weeklyTwoItem = view.findViewById(R.id.weeklyTwoItem);
                weeklyThreeItem = view.findViewById(R.id.weeklyThreeItem);
                weeklyFourItem = view.findViewById(R.id.weeklyFourItem);
                weeklyFiveItem = view.findViewById(R.id.weeklyFiveItem);
                weeklySixItem = view.findViewById(R.id.weeklySixItem);
                weeklySevenItem = view.findViewById(R.id.weeklySevenItem);
                weeklyEightItem = view.findViewById(R.id.weeklyEightItem);
                txtUom = view.findViewById(R.id.txtUom);
                llMainlayout = view.findViewById(R.id.llMainlayout);
                // Swipe icons are set once when the holder is created, not at each bind.
                imgAddToFavSwipe.setImageResource(R.drawable.ic_add_to_favorite_star);
                imgAddTocartSwipe.setImageResource(R.drawable.ic_add_to_cart_big);
                rlProdCode = view.findViewById(R.id.rlProdCode);
                rlQty = view.findViewById(R.id.rlQty);
                txtPackSize = view.findViewById(R.id.txtPackSize);
                etQuantity = view.findViewById(R.id.etQuantity);
                imageSmallProduct = view.findViewById(R.id.imageSmallProduct);
                imgSorting = view.findViewById(R.id.imgSorting);
                imgDelete = view.findViewById(R.id.imgDelete);
                cardView = view.findViewById(R.id.card_view);
                ll_productAdapterMainLayout = view.findViewById(R.id.ll_productAdapterMainLayout);
                // Reads the outer adapter's flag, so a holder made from the normal layout leaves
                // these two fields null.
                if (isBarcodeScan) {
                    txtIncrease = view.findViewById(R.id.txtQuantityLebelIncrease);
                    txtDecrease = view.findViewById(R.id.txtQuantityLebelDecrease);
                }
                // The shared drawable object is set on every spinner.
                spinProductUnit.setBackground(spinnerDropDownDrawable);
            }
        }

        /**
         * Grey background while the row is dragged.
         */
        public void onItemSelected() {
            llMainlayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_drag_background));
        }

        /**
         * Colour 0 is fully transparent, not the layout's own background.
         */
        public void onItemClear() {
            llMainlayout.setBackgroundColor(0);
        }

    }

    /**
     * Only animates the move; the list itself is reordered in onItemReallyMoved. Both indices must
     * be below the list size, and the method returns true even when they are not.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < mFilteredPrductList.size() && toPosition < mFilteredPrductList.size()) {
            notifyItemMoved(fromPosition, toPosition);
        }
        return true;

    }

    @Override
    public void onItemDismiss(int position) {
    }


    /**
     * Removes from the filtered list, which is also the full list until a non-empty search. The
     * full refresh that follows rebinds all rows, so listeners that captured bind-time positions
     * get the new ones.
     */
    public void removeItem(int position) {
        mFilteredPrductList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Shifts the moved item with neighbour swaps so the items between keep their order. Example:
     * moving index 1 to 3 in [A,B,C,D] swaps 1 and 2, then 2 and 3, giving [A,C,D,B]. Then all
     * product IDs in the new order go to the view.
     */
    public void onItemReallyMoved(int fromPosition, int toPosition, int scrollState) {
        if (fromPosition < mFilteredPrductList.size() && toPosition < mFilteredPrductList.size()) {

            // Each swap moves the item one step toward toPosition.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mFilteredPrductList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mFilteredPrductList, i, i - 1);
                }
            }
            // Built from every entry, so a null footer in the list would fail here.
            List<Integer> productIDList = new ArrayList<>();
            for (GetProductListResponse.Product product : mFilteredPrductList) {
                productIDList.add(product.getProductID());
            }
            Integer[] products = new Integer[productIDList.size()];
            // The pantry list ID is taken from the first product after the move.
            mProductView.setPantryListSorting(productIDList.toArray(products), mFilteredPrductList.get(0).getPantryListID());
        }
    }

    /**
     * Puts the whole adapter into its after-date-picker mode; nothing in this class sets the flag
     * back to true.
     */
    public void productDateNoShow() {

        productDateNotShown = false;
    }

    /**
     * Replaces the product at this position and rebinds that row; it also leaves date-picker mode
     * for every row.
     */
    public void notifyQuantityChanged(int position, GetProductListResponse.Product product) {
        productDateNotShown = false;

        mFilteredPrductList.set(position, product);
        notifyItemChanged(position);
    }

    /**
     * Same as notifyQuantityChanged: the product is replaced, the row is rebound and date-picker
     * mode ends.
     */
    public void notifyCartIconChanged(int position, GetProductListResponse.Product product) {
        productDateNotShown = false;
        mFilteredPrductList.set(position, product);
        notifyItemChanged(position);
    }

    /**
     * Copies only the in-pantry flag onto the existing product object, so the rest of its data
     * stays as it was.
     */
    public void notifyFavIconChanged(int position, GetProductListResponse.Product product) {
        mFilteredPrductList.get(position).setInPantry(product.getInPantry());

        notifyItemChanged(position);
    }

    /**
     * Removes the footer first, so the new page follows the last real item. Example: 20 items plus
     * a footer, then 10 added: removing the footer leaves 20, adding gives 30, and the range
     * starts at 30 - 10 = 20 with 10 items.
     */
    public void addItem(List<GetProductListResponse.Product> productList) {
        removeLoadingFooter();
        mFilteredPrductList.addAll(productList);
        notifyItemRangeInserted(getItemCount() - productList.size(), productList.size());
    }

    /**
     * Empties the list without notifying, so a notify or addItem must follow for the rows to
     * update. While the two list fields are the same object, the full list is emptied too.
     */
    public void clearData() {
        mFilteredPrductList.clear();
    }

    /**
     * When the long detail switch is on, passes the product ID to onSelectProduct; otherwise the
     * tap does nothing.
     */
    private void showHideProductDesc(Holder holder, int adapterPosition, LinearLayout llProductDetail) {
        if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isShowProductLongDetail()) {

            mProductView.onSelectProduct(mFilteredPrductList.get(adapterPosition).getProductID());
        }
    }


}
