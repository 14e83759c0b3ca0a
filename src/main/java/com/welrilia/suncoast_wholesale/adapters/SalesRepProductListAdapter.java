/*
 * Binds each product of a sales rep's list into a swipeable row that shows code, name, stock, unit
 * price, amount, margin, quantity, weekly sales and cart state, and passes every user action to
 * the SalesRepProductListView. Feature objects read from shared preferences on every bind choose
 * between a quantity popup and an inline quantity field, and between the product's own unit and a
 * set of dynamic units that cycle through a spinner. The spinner's selection is shared state: the
 * getSelected helpers read it when a click, swipe or Done key sends an order. Drag and drop first
 * moves rows on screen only, then onItemReallyMoved reorders the list itself and sends the new
 * product id order to the view.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.interfaces.ItemTouchHelperAdapter;
import com.welrilia.suncoast_wholesale.interfaces.ItemTouchHelperViewHolder;
import com.welrilia.suncoast_wholesale.interfaces.OnStartDragListener;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.utils.InputFilterDecimal;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.SalesRepProductListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ItemTouchHelperAdapter so a touch helper can report drags through onItemMove and
 * onItemDismiss, while the list itself is reordered only in onItemReallyMoved.
 */
public class SalesRepProductListAdapter extends RecyclerView.Adapter<SalesRepProductListAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Used for inflating rows, loading colours, strings, fonts and drawables, and reading shared
     * preferences.
     */
    private Context mContext;
    /**
     * The caller's list is held by reference, not copied, so addItem, clearData, the set calls and
     * the drag swaps all change the caller's list as well; rows read from it by adapter position.
     */
    private List<GetProductListResponse.Product> mProductList;
    /**
     * Receives every action a row produces: price dialog, add to cart, favourites, quantity popup,
     * product detail, stock messages and the new sort order.
     */
    private SalesRepProductListView mSalesRepProductListView;
    private OnStartDragListener onStartDragListener;
    /**
     * Adapter position of the highlighted row; -1 matches no position because positions start at
     * 0, so it means no row is highlighted.
     */
    private int selectedItem = -1;
    /**
     * The row whose swipe opened most recently; swipeClose closes only this one.
     */
    private SwipeLayout mSwipeLayout;
    /**
     * Loaded once in the constructor and shown at the end of the unit text only when a product has
     * more than one dynamic unit.
     */
    private Drawable arrowDownDrawable;
    /**
     * Time in milliseconds of the last swipe-open that was acted on; it is shared by all rows, so
     * opens on any row within 500 ms of it are ignored.
     */
    private long lastClicked = 0;
    /**
     * Read again on every bind and then used by listeners, setDynamicUomList and showOrderMargin,
     * so they all see the value from the most recent bind, whichever row that was.
     */
    private AllFeaturesResponse allFeaturesResponse;

    public SalesRepProductListAdapter(Context mContext, List<GetProductListResponse.Product> mProductList, SalesRepProductListView mSalesRepProductListView, OnStartDragListener onStartDragListener) {
        this.mContext = mContext;
        this.mProductList = mProductList;
        this.mSalesRepProductListView = mSalesRepProductListView;
        this.onStartDragListener = onStartDragListener;
        arrowDownDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_arrow_down);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.frag_pantry_productlist_inflated, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Stored in the field instead of a local so that the click listeners and helpers created
        // below read the same feature object.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(mContext).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);

        holder.txtProductCode.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
        holder.txtProductName.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
        holder.txtQty.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
        holder.txtUom.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
        holder.txtProductSoh.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
        holder.txtUnitPrice.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
        holder.txtProductAmount.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
        holder.txtMargin.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));

        // A null code skips setText, so a recycled row keeps the code text it showed before.
        if (mProductList.get(position).getProductCode() != null) {
            holder.txtProductCode.setText(mProductList.get(position).getProductCode());
        }
        holder.txtProductName.setText(mProductList.get(position).getProductName());

        // Stock on hand is shown as a whole number via Math.round, so 12.6 shows 13 and 12.4 shows
        // 12.
        holder.txtProductSoh.setText(String.valueOf(Math.round(mProductList.get(position).getStockQuantity())));
        // The highlight compares selectedItem with the holder's current adapter position, which is
        // the same value the click listener stores.
        applyHighlight(holder.llProductMainLayout, holder.getAdapterPosition(), holder);
        // Tapping the row records it as selected, then sends the price, unit, quantity per unit
        // and cost price of the unit now chosen, together with product details and flags, to the
        // price info dialog. Positions are read at click time through getAdapterPosition because
        // the row may have moved since it was bound.
        holder.llProductMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedItem = holder.getAdapterPosition();

                mSalesRepProductListView.sendDataPriceInfoDialog(getSelectedPrice(holder.getAdapterPosition(), holder), mProductList.get(holder.getAdapterPosition()).getCompanyPrice(), mProductList.get(holder.getAdapterPosition()).getProductName(),
                        mProductList.get(holder.getAdapterPosition()).getProductID(), getSelectedUom(holder.getAdapterPosition(), holder), getSelectedQtyPerUnit(holder.getAdapterPosition(), holder), mProductList.get(holder.getAdapterPosition()).getProductCode(),
                        getSelectedCostPrice(holder.getAdapterPosition(), holder), true, allFeaturesResponse, mProductList.get(holder.getAdapterPosition()).getInCart(),mProductList.get(holder.getAdapterPosition()).getSellBelowCost());
                // A full refresh is needed because two rows change background: the one that lost
                // the highlight and the one that gained it.
                notifyDataSetChanged();
            }
        });
        // getProductImage() must not be null here. When productImages is null or empty but
        // productImage is not empty, neither branch runs and the row keeps whatever image it showed
        // before it was recycled.
        if (mProductList.get(position).getProductImage().isEmpty() && (mProductList.get(position).getProductImages() == null || mProductList.get(position).getProductImages().size() <= 0)) {
            // No image URL at all, so the custom placeholder is shown directly without a Picasso
            // request.
            holder.imgProductImage.setImageResource(R.drawable.ic_image_placeholder_custom);
        } else if (mProductList.get(position).getProductImages() != null && mProductList.get(position).getProductImages().size() > 0) {
            // Only the first of the product's images is loaded; spaces in its name are turned into
            // %20 so the URL loads, and the product placeholder is shown while loading and on
            // error.
            Picasso.with(mContext).load(mProductList.get(position).getProductImages().get(0).getImageName().replace(" ", "%20"))
                    .placeholder(R.drawable.ic_product_image_placeholder).error(R.drawable.ic_product_image_placeholder)
                    .into(holder.imgProductImage);
        }
        if (mProductList.get(position).getQuantity() == 0) {
            holder.txtQty.setText("0");
            mProductList.get(position).setQuantity(0);
        }
        // With the popup flag on, quantity is shown as plain text that opens a popup when tapped;
        // otherwise an editable field takes a typed quantity that is committed with the Done key.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {
            holder.txtQty.setVisibility(View.VISIBLE);
            holder.etQuantity.setVisibility(View.GONE);
            holder.txtQty.setText(String.valueOf(Utilities.roundTwoFloat(mProductList.get(position).getQuantity())));
        } else {
            // The decimal filter limits what can be typed into the quantity field before the Done
            // handler parses it.
            holder.etQuantity.setFilters(new InputFilter[]{new InputFilterDecimal(5, 2)});
            holder.etQuantity.setVisibility(View.VISIBLE);
            holder.txtQty.setVisibility(View.GONE);
            holder.etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(mProductList.get(position).getQuantity())));
        }
        // Gaining focus empties the field so the user types a fresh value; if it is left empty,
        // the Done handler falls back to the stored quantity. The keyboard call runs on every
        // focus change, whether focus was gained or lost.
        holder.etQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    holder.etQuantity.setText("");
                }
                Utilities.showHideKeyboard(true);
            }
        });
        // Makes the field focusable just before the touch is handled; returning false lets the
        // EditText handle the touch as usual, so it takes focus and places the cursor.
        holder.etQuantity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                holder.etQuantity.setFocusable(true);
                holder.etQuantity.setFocusableInTouchMode(true);
                return false;
            }
        });
        // isDynamicUOM chooses the pricing source: false uses the product's own prices and unit,
        // true hands unit, price, colours and margin to setDynamicUomList.
        GetCustomerFeatureResponse getCustomerFeatureResponse = (GetCustomerFeatureResponse) Utilities.getInstance(mContext).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        if (!getCustomerFeatureResponse.getResult().getCustomerFeatures().isDynamicUOM()) {
            // Special beats promotional: a special price shows red_bright, a promotional but not
            // special one shows promotion_color, and any other price shows the default list
            // colour. For example isPromotional true and isSpecial true gives red_bright.
            holder.txtUnitPrice.setTextColor(ContextCompat.getColor(mContext, (mProductList.get(position).getPrices().isPromotional() || mProductList.get(position).getPrices().isSpecial() ? (mProductList.get(position).getPrices().isSpecial() ? R.color.red_bright : R.color.promotion_color) : R.color.sales_rep_product_list_color)));
            // Copies the special flag from the price object onto the product itself, so code that
            // gets the product later sees it.
            mProductList.get(position).setSpecial(mProductList.get(position).getPrices().isSpecial());
            holder.txtUom.setText(mProductList.get(position).getuOMDesc());
            // A zero price shows the market price label followed by the currency; any other price
            // shows the currency followed by the rounded price. The amount code below parses this
            // text back, so its format matters.
            holder.txtUnitPrice.setText(mProductList.get(position).getPrices().getPrice().doubleValue() != 0 ? String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(mProductList.get(position).getPrices().getPrice())) : mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
            // The product's own unit uses the margin at index 0.
            showOrderMargin(holder, mProductList.get(holder.getAdapterPosition()).getMargin(0));

            if (mProductList.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                // The product's own unit is compared with the last ordered one. Both branches set
                // the same colour.
                if (mProductList.get(holder.getAdapterPosition()).getUOMID() == mProductList.get(holder.getAdapterPosition()).getLastOrderUOMID()) {
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                } else
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
            } else
                holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
        } else {
            // In dynamic mode the unit text, unit price, both colours and the margin come from the
            // matching dynamic unit instead of getPrices().
            setDynamicUomList(mProductList.get(holder.getAdapterPosition()).getDynamicUOM(), holder);
        }

        // When the product has no stored amount, the amount is the unit price text times the
        // quantity. The text parses once the currency is stripped, so "$2.50" with a quantity of 4
        // shows 10.00. The market price label fails to parse, and the unit price text is shown
        // unchanged.
        if (mProductList.get(position).getAmount() != null) {
            if (mProductList != null && mProductList.get(position).getPrices() != null) {
                // Same colour rule as the unit price, so amount and unit price always match in
                // colour.
                holder.txtProductAmount.setTextColor(ContextCompat.getColor(mContext, (mProductList.get(position).getPrices().isPromotional() || mProductList.get(position).getPrices().isSpecial() ? (mProductList.get(position).getPrices().isSpecial() ? R.color.red_bright : R.color.promotion_color) : R.color.sales_rep_product_list_color)));
            }
            // A stored amount is shown as the currency followed by the rounded amount, with no
            // multiplication by quantity.
            holder.txtProductAmount.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(mProductList.get(position).getAmount())));
        } else {
            if (mProductList != null && mProductList.get(position).getPrices() != null) {
                holder.txtProductAmount.setTextColor(ContextCompat.getColor(mContext, (mProductList.get(position).getPrices().isPromotional() || mProductList.get(position).getPrices().isSpecial() ? (mProductList.get(position).getPrices().isSpecial() ? R.color.red_bright : R.color.promotion_color) : R.color.sales_rep_product_list_color)));
            }
            if (mProductList != null && mProductList.get(position).getPrices() != null) {
                try {
                    Double unitPrice = Double.valueOf(holder.txtUnitPrice.getText().toString().replace(allFeaturesResponse.getResult().getCurrency(), ""));
                    Double multipliedAmount = unitPrice * mProductList.get(position).getQuantity();
                    holder.txtProductAmount.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(multipliedAmount)));
                } catch (Exception e) {
                    holder.txtProductAmount.setText(holder.txtUnitPrice.getText().toString());

                }
            }
        }

        // PullOut mode slides the row aside; dragging from the left edge reveals bottom_wrapper
        // and from the right edge reveals bottom_wrapper_right.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.swipeLayout.findViewById(R.id.bottom_wrapper));
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById(R.id.bottom_wrapper_right));
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {

            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                // Remembered so that swipeClose can close this row after the action it started is
                // handled.
                mSwipeLayout = holder.swipeLayout;
                // Debounce across opens: an open at 1000 ms is acted on, one at 1300 ms is ignored
                // because only 300 ms passed, and one at 1600 ms is acted on again.
                if ((System.currentTimeMillis() - lastClicked) > 500) {
                    lastClicked = System.currentTimeMillis();
                    // Left swipe adds one more to the cart, right swipe adds to the favourite list
                    if (swipeLayout.getDragEdge() == SwipeLayout.DragEdge.Left) {
                        // The swipe sends the new total, not the increment: a current quantity of
                        // 2 is sent as 3.
                        float qty = mProductList.get(holder.getAdapterPosition()).getQuantity() + 1;
                        // Only items with stock above zero can be added; otherwise the view shows
                        // the stock not available message.
                        if (mProductList.get(holder.getAdapterPosition()).getStockQuantity() > 0)
                            mSalesRepProductListView.addToCart(mProductList.get(holder.getAdapterPosition()), mProductList.get(holder.getAdapterPosition()).getProductID(), qty, getSelectedUom(holder.getAdapterPosition(), holder), getSelectedPrice(holder.getAdapterPosition(), holder), holder.getAdapterPosition(), mProductList.get(holder.getAdapterPosition()).isNoPantry(), getSpecialPrice(holder.getAdapterPosition(), holder), mProductList.get(holder.getAdapterPosition()).getGST(), getSelectedUomName(holder.getAdapterPosition(), holder), mProductList.get(holder.getAdapterPosition()).isBuyIn());
                        else
                            mSalesRepProductListView.samePantryExist(mContext.getString(R.string.stock_not_available));
                    } else {
                        // The right edge adds to the favourite list without any stock check.
                        mSalesRepProductListView.addToFavList(mProductList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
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
        // The quantity popup is reachable only in popup mode and only for items in stock; it
        // receives the adapter position in two of its arguments along with the chosen unit and
        // price.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {
            holder.txtQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mProductList.get(holder.getAdapterPosition()).getStockQuantity() > 0)
                        mSalesRepProductListView.showQuantityPopUP(mProductList.get(holder.getAdapterPosition()), holder.getAdapterPosition(), getSelectedUom(holder.getAdapterPosition(), holder), mProductList.get(holder.getAdapterPosition()).getProductID(), holder.getAdapterPosition(), getSelectedPrice(holder.getAdapterPosition(), holder), mProductList.get(holder.getAdapterPosition()).isNoPantry(), getSpecialPrice(holder.getAdapterPosition(), holder), mProductList.get(holder.getAdapterPosition()).getGST(), getSelectedUomName(holder.getAdapterPosition(), holder), mProductList.get(holder.getAdapterPosition()).isBuyIn());
                    else
                        mSalesRepProductListView.samePantryExist(mContext.getString(R.string.stock_not_available));
                }
            });
        } else {
            // In inline mode the typed quantity is committed only on the Done action; other editor
            // actions do nothing here.
            holder.etQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        Utilities.showHideKeyboard(false);
                        // An empty, zero or negative entry keeps the existing quantity, and so
                        // does text that is not a number.
                        float quantity = (!holder.etQuantity.getText().toString().trim().isEmpty() && Utilities.parseQuantity(holder.etQuantity.getText().toString()) > 0 ? Utilities.parseQuantity(holder.etQuantity.getText().toString()) : mProductList.get(holder.getAdapterPosition()).getQuantity());
                        // Clearing focus means the next tap refocuses the field, and the focus
                        // listener empties it again.
                        holder.etQuantity.clearFocus();

                        // The field is rewritten with the value actually sent; for example an
                        // empty entry on a product holding 2 shows 2 again and sends 2, not 0.
                        holder.etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(quantity)));
                        // Unlike the swipe, the Done key sends the typed quantity as the new total
                        // rather than adding one.
                        if (mProductList.get(holder.getAdapterPosition()).getStockQuantity() > 0)
                            mSalesRepProductListView.addToCart(mProductList.get(holder.getAdapterPosition()), mProductList.get(holder.getAdapterPosition()).getProductID(), quantity, getSelectedUom(holder.getAdapterPosition(), holder), getSelectedPrice(holder.getAdapterPosition(), holder), holder.getAdapterPosition(), mProductList.get(holder.getAdapterPosition()).isNoPantry(), getSpecialPrice(holder.getAdapterPosition(), holder), mProductList.get(holder.getAdapterPosition()).getGST(), getSelectedUomName(holder.getAdapterPosition(), holder), mProductList.get(holder.getAdapterPosition()).isBuyIn());
                        else
                            mSalesRepProductListView.samePantryExist(mContext.getString(R.string.stock_not_available));
                    }
                    // Returning false leaves the action unconsumed, so the system's default
                    // handling of Done still runs.
                    return false;
                }
            });
        }
        // The GST icon is visible only for products flagged with GST.
        setGstVisibleOrNot(holder, mProductList.get(position));
        // isCountryWideReward runs right after this and sets the same text colour, so its choice
        // is the one that ends up on screen.
        isLineCode(mProductList.get(position).isStatusIN(), holder.txtProductName);
        isCountryWideReward(mProductList.get(position).getCountrywideRewards(), holder.txtProductName);

        // Fills all eight weekly sales cells, or zeroes them when there is no weekly data.
        getWeeklySalesItems(mProductList.get(position).getWeeklySales(), holder);
        // The detail icon opens the product detail screen for this product.
        goProductDetailScreen(holder.imgProductDetail, mProductList.get(position));
        // The cart icon turns green when the product is already in the cart.
        isInCart(holder.imgCart, mProductList.get(position).getInCart());

        // The company price is turned into a string and parsed back into a double before rounding;
        // for example 3.5 becomes "3.5", then 3.5, and is shown after the currency.
        holder.cbProductNp.setText(allFeaturesResponse.getResult().getCurrency() + Utilities.round(Double.valueOf(Double.parseDouble(String.valueOf(mProductList.get(holder.getAdapterPosition()).getCompanyPrice())))));

        // Any touch on the handle, not only a press, calls onStartDrag; returning false lets the
        // event carry on to the handle itself.
        holder.btnDragDrop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onStartDragListener.onStartDrag(holder);
                return false;
            }
        });
        // Shows or hides the whole weekly sales section depending on the product history flag.
        checkManageFeature(allFeaturesResponse, holder);
    }

    private void isLineCode(boolean statusIN, TextView txtProductName) {
        // Products with statusIN true get the in-line colour, all others the default list colour.
        txtProductName.setTextColor(ContextCompat.getColor(mContext, statusIN ? R.color.in_line_color : R.color.sales_rep_product_list_color));
    }

    private void checkManageFeature(AllFeaturesResponse allFeaturesResponse, ViewHolder holder) {
        // Weekly sales are visible only when the product history flag is true, and are removed
        // from layout otherwise.
        holder.llweeklySales.setVisibility(allFeaturesResponse.getResult().getShowProductHistory() ? View.VISIBLE : View.GONE);

    }

    private void isInCart(ImageView imgCart, Boolean inCart) {
        // Boolean is unboxed here, so inCart picks between the green cart and the plain cart icon.
        imgCart.setImageResource(inCart ? R.drawable.ic_green_cart : R.drawable.ic_if_cart);
    }

    /**
     * Uses the price of the unit chosen in the spinner only when there is more than one unit and
     * the spinner holds a choice (it is filled only with dynamic units). Otherwise it uses
     * getPrices(), falling back to the first dynamic unit when getPrices() is
     * null.
     */
    private Double getSelectedPrice(int position, ViewHolder holder) {
        // For example, with units box and each and the spinner on index 1, the price is that of
        // each. An empty spinner reports -1 (INVALID_POSITION), which the >= 0 check turns into
        // the fallback.
        Double selectedPrice = 0.0;
        selectedPrice = (mProductList.get(position).getDynamicUOM() != null && mProductList.get(position).getDynamicUOM().size() > 0 && mProductList.get(position).getDynamicUOM().size() > 1 && holder.spinOrderUom.getSelectedItemPosition() >= 0 ? mProductList.get(position).getDynamicUOM().get(holder.spinOrderUom.getSelectedItemPosition()).getPrice() : (mProductList.get(position).getPrices() != null ? mProductList.get(position).getPrices().getPrice() : mProductList.get(position).getDynamicUOM().get(0).getPrice()));
        return selectedPrice;
    }

    /**
     * Returns the spinner's unit name when more than one unit exists and one is chosen, and the
     * product's own unit name otherwise.
     */
    private String getSelectedUomName(int position, ViewHolder holder) {
        return (mProductList.get(position).getDynamicUOM() != null && mProductList.get(position).getDynamicUOM().size() > 0 ? (mProductList.get(position).getDynamicUOM().size() > 1 && holder.spinOrderUom.getSelectedItemPosition() >= 0 ? mProductList.get(position).getDynamicUOM().get(holder.spinOrderUom.getSelectedItemPosition()).getuOMDesc() : mProductList.get(position).getuOMDesc()) : mProductList.get(position).getuOMDesc());
    }

    /**
     * Returns the spinner unit's id when more than one unit exists and one is chosen; with no
     * units, one unit or no choice, it returns the product's own unit id. With units 5 and 7 and
     * the spinner on index 1, the result is 7.
     */
    private int getSelectedUom(int position, ViewHolder holder) {
        return (mProductList.get(position).getDynamicUOM() != null && mProductList.get(position).getDynamicUOM().size() > 0 ? (mProductList.get(position).getDynamicUOM().size() > 1 && holder.spinOrderUom.getSelectedItemPosition() >= 0 ? mProductList.get(position).getDynamicUOM().get(holder.spinOrderUom.getSelectedItemPosition()).getUOMID() : mProductList.get(position).getUOMID()) : mProductList.get(position).getUOMID());
    }

    /**
     * Uses the quantity per unit of the spinner's unit when there is more than one unit, one is
     * chosen and its value is not null. Otherwise it uses the first unit's value, and 0 when that is missing too.
     */
    private Float getSelectedQtyPerUnit(int position, ViewHolder holder) {
        return (mProductList.get(position).getDynamicUOM() != null && mProductList.get(position).getDynamicUOM().size() > 0 ? (mProductList.get(position).getDynamicUOM().size() > 1 && holder.spinOrderUom.getSelectedItemPosition() >= 0 && mProductList.get(position).getDynamicUOM().get(holder.spinOrderUom.getSelectedItemPosition()).getQuantityPerUnit() != null ? mProductList.get(position).getDynamicUOM().get(holder.spinOrderUom.getSelectedItemPosition()).getQuantityPerUnit() : (mProductList.get(position).getDynamicUOM() != null && !mProductList.get(position).getDynamicUOM().isEmpty() && mProductList.get(position).getDynamicUOM().get(0).getQuantityPerUnit() != null ? mProductList.get(position).getDynamicUOM().get(0).getQuantityPerUnit() : 0)) : 0);
    }

    /**
     * Uses the same choice rule as getSelectedPrice but returns the special flag: the chosen
     * unit's flag, otherwise getPrices(), otherwise the first dynamic unit.
     */
    private Boolean getSpecialPrice(int position, ViewHolder holder) {
        return (mProductList.get(position).getDynamicUOM() != null && mProductList.get(position).getDynamicUOM().size() > 0 && mProductList.get(position).getDynamicUOM().size() > 1 && holder.spinOrderUom.getSelectedItemPosition() >= 0 ? mProductList.get(position).getDynamicUOM().get(holder.spinOrderUom.getSelectedItemPosition()).isSpecial() : (mProductList.get(position).getPrices() != null ? mProductList.get(position).getPrices().isSpecial() : mProductList.get(position).getDynamicUOM().get(0).isSpecial()));
    }

    /**
     * With a single unit or no unit chosen, and non-null getPrices(), the cost is the company price, not a unit's
     * cost price.
     */
    private Float getSelectedCostPrice(int position, ViewHolder holder) {
        return (mProductList.get(position).getDynamicUOM() != null && mProductList.get(position).getDynamicUOM().size() > 0 && mProductList.get(position).getDynamicUOM().size() > 1 && holder.spinOrderUom.getSelectedItemPosition() >= 0 ? mProductList.get(position).getDynamicUOM().get(holder.spinOrderUom.getSelectedItemPosition()).getCostPrice() : (mProductList.get(position).getPrices() != null ? mProductList.get(position).getCompanyPrice() : mProductList.get(position).getDynamicUOM().get(0).getCostPrice()));
    }

    /**
     * The listener keeps the product object passed in at bind time rather than reading the list
     * when clicked, unlike the other row listeners.
     */
    private void goProductDetailScreen(AppCompatImageView imgProductDetail, final GetProductListResponse.Product product) {
        imgProductDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSalesRepProductListView.onSelectProduct(product.getProductID());
            }
        });
    }

    /**
     * Closes, with animation, only the row that opened last; other open rows stay open.
     */
    public void swipeClose() {
        if (mSwipeLayout != null)
            mSwipeLayout.close(true);
    }


    /**
     * The eight cells map week 1 to week 8 in order; a null weekly sales object zeroes all of
     * them.
     */
    private void getWeeklySalesItems(GetProductListResponse.WeeklySales weeklySales, ViewHolder holder) {
        if (weeklySales != null) {
            setWeeklySale(weeklySales.getWeek1Sales(), holder.weeklyOneItem);
            setWeeklySale(weeklySales.getWeek2Sales(), holder.weeklyTwoItem);
            setWeeklySale(weeklySales.getWeek3Sales(), holder.weeklyThreeItem);
            setWeeklySale(weeklySales.getWeek4Sales(), holder.weeklyFourItem);
            setWeeklySale(weeklySales.getWeek5Sales(), holder.weeklyFiveItem);
            setWeeklySale(weeklySales.getWeek6Sales(), holder.weeklySixItem);
            setWeeklySale(weeklySales.getWeek7Sales(), holder.weeklySevenItem);
            setWeeklySale(weeklySales.getWeek8Sales(), holder.weeklyEightItem);
        } else {
            holder.weeklyOneItem.setText("0");
            holder.weeklyTwoItem.setText("0");
            holder.weeklyThreeItem.setText("0");
            holder.weeklyFourItem.setText("0");
            holder.weeklyFiveItem.setText("0");
            holder.weeklySixItem.setText("0");
            holder.weeklySevenItem.setText("0");
            holder.weeklyEightItem.setText("0");

        }
    }

    /**
     * Null or zero shows "0"; any other value is rounded to the nearest whole number, so 4.5 shows
     * 5 and 2.4 shows 2.
     */
    public void setWeeklySale(Double objectToRound, TextView textView) {
        if (objectToRound != null && objectToRound != 0)
            textView.setText(String.valueOf(Math.round(objectToRound)));
        else
            textView.setText("0");
    }

    private void applyHighlight(LinearLayout llProductMainLayout, int itemNo, ViewHolder holder) {
        // Only the row whose position equals selectedItem gets the grey background; every other
        // row is reset to white, which clears a recycled row's old highlight.
        llProductMainLayout.setBackgroundColor(ContextCompat.getColor(mContext, selectedItem == itemNo ? R.color.grey_drag_background : R.color.login_white));
    }

    private void isCountryWideReward(Boolean countrywideRewards, TextView txtProductName) {
        // Countrywide reward products get their own colour, others the default, which replaces
        // whatever isLineCode set.
        txtProductName.setTextColor(ContextCompat.getColor(mContext, countrywideRewards ? R.color.country_wide_Color : R.color.sales_rep_product_list_color));
    }


    private void setGstVisibleOrNot(ViewHolder holder, GetProductListResponse.Product product) {
        // Uses GONE rather than INVISIBLE, so rows without GST do not keep room for the icon.
        holder.imgGst.setVisibility(product.getGST() ? View.VISIBLE : View.GONE);
    }

    public void addToCart(int itemNo) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mProductList != null ? mProductList.size() : 0;
    }

    /**
     * Items are appended to the end of the list, and only the appended range is notified.
     */
    public void addItem(List<GetProductListResponse.Product> productList) {
        // The range starts at the old end of the list: 10 items plus 5 appended gives a size of
        // 15, so the notified range starts at 15 - 5 = 10 with 5 items.
        this.mProductList.addAll(productList);
        notifyItemRangeInserted(getItemCount() - productList.size(), productList.size());
    }

    public void clearData() {
        // No change is notified here, so callers must notify the adapter or add items afterwards
        // before the RecyclerView reflects the empty list.
        this.mProductList.clear();
    }

    public void notifyQuantityChanged(int position, GetProductListResponse.Product product) {
        // Replaces one product and rebinds only its row, for example after a quantity change.
        mProductList.set(position, product);
        notifyItemChanged(position);
    }

    public void notifyCartIconChanged(int position, GetProductListResponse.Product product) {
        // The noPantry flag is cleared on the product before it is stored and its row is rebound.
        product.setNoPantry(false);
        mProductList.set(position, product);
        notifyItemChanged(position);
    }

    public void removeSelectedBackground() {
        // -1 matches no position, and the full refresh repaints every row with the white
        // background.
        selectedItem = -1;
        notifyDataSetChanged();
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Only moves the row on screen; the list itself keeps its old order until
        // onItemReallyMoved. It returns true even when either position is out of range.
        if (fromPosition < mProductList.size() && toPosition < mProductList.size()) {
            notifyItemMoved(fromPosition, toPosition);

        }
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * Applies a finished drag to the list by swapping neighbours step by step, which shifts the
     * rows in between. Moving from 1 to 3 swaps 1 with 2 and then 2 with 3, so the dragged item
     * ends at 3 and the old items at 2 and 3 move up to 1 and 2.
     */
    public void onItemReallyMoved(int fromPosition, int toPosition, int scrollState) {
        if (fromPosition < mProductList.size() && toPosition < mProductList.size()) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mProductList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mProductList, i, i - 1);
                }
            }
            // Every product id is collected in the new order and sent as the pantry list's sort
            // order.
            List<Integer> productIdList = new ArrayList<>();
            for (GetProductListResponse.Product product : mProductList) {
                productIdList.add(product.getProductID());
            }
            // The pantry list id is read from the first product, so all products in the list are
            // taken to belong to the same pantry list.
            mSalesRepProductListView.setPantryListSorting(productIdList.toArray(new Integer[productIdList.size()]), mProductList.get(0).getPantryListID());
        }

    }

    /**
     * Holds the views of one row, looked up once when the row is created; its drag callbacks
     * onItemSelected and onItemClear do nothing.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        TextView txtProductCode, txtProductName, txtProductSoh, txtUnitPrice, txtProductAmount;
        ImageView imgProductImage, imgCart, imgGst;
        TextView txtQty;
        Spinner spinOrderUom;
        TextView txtUom, weeklyOneItem, weeklyTwoItem, weeklyThreeItem, weeklyFourItem, weeklyFiveItem, weeklySixItem, weeklySevenItem, weeklyEightItem;
        LinearLayout llProductMainLayout;
        SwipeLayout swipeLayout;
        AppCompatImageView imgProductDetail, btnDragDrop;
        LinearLayout llweeklySales;
        TextView cbProductNp;
        EditText etQuantity;
        TextView txtMargin;

        /**
         * Every id is looked up in the frag_pantry_productlist_inflated row view, so that layout
         * must contain each of these views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtProductCode = itemView.findViewById(R.id.txtProductCode);
            txtProductName = itemView.findViewById(R.id.txtProductName);
            txtProductSoh = itemView.findViewById(R.id.txtProductSoh);
            txtUnitPrice = itemView.findViewById(R.id.txtUnitPrice);
            txtProductAmount = itemView.findViewById(R.id.txtProductAmount);
            imgProductImage = itemView.findViewById(R.id.imgProductImage);
            imgCart = itemView.findViewById(R.id.imgCart);
            imgGst = itemView.findViewById(R.id.imgGst);
            txtQty = itemView.findViewById(R.id.txtQty);
            spinOrderUom = itemView.findViewById(R.id.spinOrderUom);
            txtUom = itemView.findViewById(R.id.txtUom);
            weeklyOneItem = itemView.findViewById(R.id.weeklyOneItem);
            weeklyTwoItem = itemView.findViewById(R.id.weeklyTwoItem);
            weeklyThreeItem = itemView.findViewById(R.id.weeklyThreeItem);
            weeklyFourItem = itemView.findViewById(R.id.weeklyFourItem);
            weeklyFiveItem = itemView.findViewById(R.id.weeklyFiveItem);
            weeklySixItem = itemView.findViewById(R.id.weeklySixItem);
            weeklySevenItem = itemView.findViewById(R.id.weeklySevenItem);
            weeklyEightItem = itemView.findViewById(R.id.weeklyEightItem);
            llProductMainLayout = itemView.findViewById(R.id.llProductMainLayout);
            imgProductDetail = itemView.findViewById(R.id.imgProductDetail);
            swipeLayout = itemView.findViewById(R.id.slProduct);
            cbProductNp = itemView.findViewById(R.id.cbProductNp);
            llweeklySales = itemView.findViewById(R.id.llweeklySales);
            etQuantity = itemView.findViewById(R.id.etQuantity);
            txtMargin = itemView.findViewById(R.id.txtMargin);
            btnDragDrop = itemView.findViewById(R.id.btnDragDrop);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }


    /**
     * With more than one unit, the spinner is filled and the unit text becomes a tap target that
     * cycles units; otherwise the first unit is shown as plain text.
     */
    private void setDynamicUomList(List<GetProductListResponse.DynamicUOM> dynamicUOM, ViewHolder holder) {
        if (dynamicUOM != null && dynamicUOM.size() > 0 && dynamicUOM.size() > 1) {
            holder.txtUom.setVisibility(View.VISIBLE);
            // A new unit adapter is set on every bind, which resets the spinner before the
            // matching unit is selected below.
            ProductUnitAdapter productUnitAdapter = new ProductUnitAdapter(dynamicUOM, mContext);

            holder.spinOrderUom.setAdapter(productUnitAdapter);
            // Selects the unit whose id matches the product's own unit id and shows its text,
            // price, colours and margin at that same index. If no unit matches, none of these
            // texts are set in this call.
            for (int i = 0; i < dynamicUOM.size(); i++) {
                if (dynamicUOM.get(i).getUOMID() == mProductList.get(holder.getAdapterPosition()).getUOMID()) {
                    holder.spinOrderUom.setSelection(i);
                    holder.txtUom.setText(dynamicUOM.get(i).getuOMDesc());
                    holder.txtUnitPrice.setText(dynamicUOM.get(i).getPrice().doubleValue() != 0 ? String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(dynamicUOM.get(i).getPrice())) : mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
                    holder.txtUnitPrice.setTextColor(ContextCompat.getColor(mContext, (dynamicUOM.get(i).isPromotional() || dynamicUOM.get(i).isSpecial() ? (dynamicUOM.get(i).isSpecial() ? R.color.red_bright : R.color.promotion_color) : R.color.sales_rep_product_list_color)));
                    holder.txtProductAmount.setTextColor(ContextCompat.getColor(mContext, (dynamicUOM.get(i).isPromotional() || dynamicUOM.get(i).isSpecial() ? (dynamicUOM.get(i).isSpecial() ? R.color.red_bright : R.color.promotion_color) : R.color.sales_rep_product_list_color)));
                    showOrderMargin(holder, mProductList.get(holder.getAdapterPosition()).getMargin(i));
                    if (mProductList.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                        if (dynamicUOM.get(i).getUOMID() == mProductList.get(holder.getAdapterPosition()).getLastOrderUOMID())
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                        else
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                    } else
                        holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                }
            }

            // The down arrow shows that the unit text can be tapped to change the unit.
            holder.txtUom.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDownDrawable, null);

            // Tapping the unit cycles to the next unit of measure, wrapping around at the end
            holder.txtUom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int nextUnitIndex;
                    // With three units, index 2 goes back to 0 and index 0 goes to 1.
                    if (holder.spinOrderUom.getSelectedItemPosition() == holder.spinOrderUom.getCount() - 1)
                        nextUnitIndex = 0;
                    else
                        nextUnitIndex = holder.spinOrderUom.getSelectedItemPosition() + 1;
                    holder.spinOrderUom.setSelection(nextUnitIndex);

                    // The unit list is read again at click time, because the row may now show a
                    // different product.
                    List<GetProductListResponse.DynamicUOM> dynamicUOM = mProductList.get(holder.getAdapterPosition()).getDynamicUOM();
                    if (dynamicUOM != null && dynamicUOM.size() > 1) {
                        holder.txtUom.setText(dynamicUOM.get(nextUnitIndex).getuOMDesc());
                        holder.txtUnitPrice.setText(dynamicUOM.get(nextUnitIndex).getPrice().doubleValue() != 0 ? String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(dynamicUOM.get(nextUnitIndex).getPrice())) : mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
                        holder.txtUnitPrice.setTextColor(ContextCompat.getColor(mContext, (dynamicUOM.get(nextUnitIndex).isPromotional() || dynamicUOM.get(nextUnitIndex).isSpecial() ? (dynamicUOM.get(nextUnitIndex).isSpecial() ? R.color.red_bright : R.color.promotion_color) : R.color.sales_rep_product_list_color)));
                        holder.txtProductAmount.setTextColor(ContextCompat.getColor(mContext, (dynamicUOM.get(nextUnitIndex).isPromotional() || dynamicUOM.get(nextUnitIndex).isSpecial() ? (dynamicUOM.get(nextUnitIndex).isSpecial() ? R.color.red_bright : R.color.promotion_color) : R.color.sales_rep_product_list_color)));

                        // The amount is recomputed only for a non-null, non-zero price, by parsing
                        // the unit price text without its currency and multiplying it by the
                        // quantity; for example "$1.20" with a quantity of 5 gives 6.00. With a
                        // zero price the old amount text stays.
                        if (dynamicUOM.get(nextUnitIndex).getPrice() != null && dynamicUOM.get(nextUnitIndex).getPrice() != 0) {
                            Double unitPrice = Double.valueOf(holder.txtUnitPrice.getText().toString().replace(allFeaturesResponse.getResult().getCurrency(), ""));
                            Double multipliedAmount = unitPrice * mProductList.get(holder.getAdapterPosition()).getQuantity();
                            holder.txtProductAmount.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(multipliedAmount)));
                        }
                        // The margin follows the new unit index, so each unit shows its own
                        // margin.
                        showOrderMargin(holder, mProductList.get(holder.getAdapterPosition()).getMargin(nextUnitIndex));
                        if (mProductList.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                            if (dynamicUOM.get(nextUnitIndex).getUOMID() == mProductList.get(holder.getAdapterPosition()).getLastOrderUOMID())
                                holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                            else
                                holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                        } else
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                    }
                }
            });

        } else {
            // This branch reads index 0, so it expects the product to have one unit; the arrow
            // drawable is removed because there is nothing to cycle.
            holder.txtUom.setVisibility(View.VISIBLE);
            holder.txtUom.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            GetProductListResponse.DynamicUOM priceObj = dynamicUOM.get(0);
            holder.txtUnitPrice.setTextColor(ContextCompat.getColor(mContext, (priceObj.isPromotional() || priceObj.isSpecial() ? (priceObj.isSpecial() ? R.color.red_bright : R.color.promotion_color) : R.color.sales_rep_product_list_color)));
            holder.txtProductAmount.setTextColor(ContextCompat.getColor(mContext, (dynamicUOM.get(0).isPromotional() || dynamicUOM.get(0).isSpecial() ? (dynamicUOM.get(0).isSpecial() ? R.color.red_bright : R.color.promotion_color) : R.color.sales_rep_product_list_color)));
            holder.txtUnitPrice.setText(dynamicUOM.get(0).getPrice().doubleValue() != 0 ? String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(dynamicUOM.get(0).getPrice())) : mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
            holder.txtUom.setText(dynamicUOM.get(0).getuOMDesc());
            showOrderMargin(holder, mProductList.get(holder.getAdapterPosition()).getMargin(0));
            if (mProductList.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                if (dynamicUOM.get(0).getUOMID() == mProductList.get(holder.getAdapterPosition()).getLastOrderUOMID()) {
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                } else
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
            } else
                holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
        }
    }

    /**
     * Writes the margin only when the flag is present and true; otherwise txtMargin keeps whatever
     * text it had before.
     */
    private void showOrderMargin(ViewHolder holder, double margin) {
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getIsShowSalesRepMargins() != null) {
            if (allFeaturesResponse.getResult().getIsShowSalesRepMargins()) {
                // The label and a trailing space form the first part of the text, coloured with
                // walkthrough_color.
                String tempMargin = mContext.getString(R.string.margin) + " ";
                Spannable spannable = new SpannableString(tempMargin);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.walkthrough_color)), 0, spannable.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.txtMargin.setText(spannable);

                Spannable tempSpannableMargin;
                try {
                    // Builds the value part as the rounded margin followed by a percent sign; if
                    // rounding throws NumberFormatException, a rounded zero is used instead.
                    tempMargin = String.valueOf(Utilities.round(margin)) + "%";
                    tempSpannableMargin = new SpannableString(tempMargin);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    tempMargin = String.valueOf(Utilities.round(0.0d)) + "%";
                    tempSpannableMargin = new SpannableString(tempMargin);
                }

                // A margin above zero uses the swipleft colour; zero or below uses red_bright.
                int color = ContextCompat.getColor(mContext, margin > 0 ? R.color.swipleft : R.color.red_bright);
                tempSpannableMargin.setSpan(new ForegroundColorSpan(color), 0, tempSpannableMargin.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tempSpannableMargin.setSpan(new StyleSpan(Typeface.NORMAL), 0, tempSpannableMargin.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // append adds the value after the label while keeping the label's own colour span.
                holder.txtMargin.append(tempSpannableMargin);
            }
        }
    }
}
