/*
 * Shows the customer's order history in a RecyclerView and filters it by order number from a
 * search bar that belongs to the host activity. During inflation it sets up the shared header, tab
 * and menu chrome, creates the presenter with this fragment as its OrderHistoryView, and asks it
 * for the orders. The list then arrives through setAdapter, or a message through errorMessage.
 * setAdapter keeps the full list in mainList, and hitSearch filters that list by substring into
 * filteredList and rebinds it. goDetail clears the search and swaps in OrderDetailFragment,
 * passing the cart id and order number.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.OrderHistoryPresntorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.GetOrderHistoryAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.presentor.OrderHistoryPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.utils.customEditText;
import com.welrilia.suncoast_wholesale.view.OrderHistoryView;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryFragment extends BaseFragment implements OrderHistoryView {

    private RecyclerView rvListOrderHistory;
    private TextView txtNoData;
    private View mOrderHistory;
    private GetOrderHistoryAdapter orderHistoryAdapter;
    private OrderHistoryPresentor orderHistoryPresentor;
    /**
     * mainList holds the full loaded list and is never filtered; tempList is whichever list is
     * shown, either mainList or filteredList after a search.
     */
    private List<GetOrderHistoryResponse.Result> mainList, tempList;
    private customEditText searchBar;
    private  SearchView searchView;
    private ImageButton cancelButton;
    /**
     * Reused by every search and cleared first, so results never pile up across queries.
     */
    private ArrayList<GetOrderHistoryResponse.Result> filteredList = new ArrayList<GetOrderHistoryResponse.Result>();

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mOrderHistory = inflater.inflate(R.layout.frag_order_history, null);
        initializeUi(mOrderHistory);
        return mOrderHistory;
    }

    @Override
    public void onResume() {
        // Shows the activity's top tab again each time this screen resumes, because screens such
        // as PdfViewFragment hide it.
        LinearLayout allTabLayout = getActivity().findViewById(R.id.topTab);
        allTabLayout.setVisibility(View.VISIBLE);

        super.onResume();
    }

    private void initializeUi(View view) {
        setTitleBarTitle(getString(R.string.order_history_title));
        setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
        showMenuCartIcon();
        showOptionMenu();
        hideLogoutMenu();
        showSearchMenu();
        hidePricesLabel();
        showHelp();
        hideSecondaryTab();
        hideProgress();
        showTabBar();
        hideTitleFilter();
        hideHeaderView();
        hideSortButton();
        hideFilterButton();

        Button categoryBtn = getActivity().findViewById(R.id.categoryBtn);
        RelativeLayout relativeLayout = getActivity().findViewById(R.id.categoryRelView);

        LinearLayout allTabLayout = getActivity().findViewById(R.id.topTab);
        allTabLayout.setVisibility(View.VISIBLE);
        cancelButton =  getActivity().findViewById(R.id.cancel_button);

        rvListOrderHistory = view.findViewById(R.id.rvListOrderHistory);
        txtNoData = view.findViewById(R.id.txtNoData);
        orderHistoryPresentor = new OrderHistoryPresntorImpl(getActivity(), this);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext());
        rvListOrderHistory.addItemDecoration(new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL));
        rvListOrderHistory.setLayoutManager(layoutManager);

        // Stores the activity's SearchView so goDetail can collapse it later; the cast assumes the
        // host is MainActivity.
        search(((MainActivity) getActivity()).getSearchView());
        // The request can still be in flight when the user searches, which is why hitSearch checks
        // mainList for null.
        orderHistoryPresentor.getOrderHistory();
        hideRightIcon();
        hideSaveIcon();
        searchBar = (customEditText) getActivity().findViewById(R.id.category);

        categoryBtn.setVisibility(View.GONE);
        searchBar.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.VISIBLE);

        // The watcher is added on each focus gain and removed on each loss, so only one copy is
        // attached while the bar is in use.
        searchBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideTabBar();
                    searchScreenSearchBar();
                    searchBar.addTextChangedListener(searchTextWatcher);

                } else {
                    showTabBar();
                    setSearchBarTop();
                    searchBar.removeTextChangedListener(searchTextWatcher);
                }
            }
        });



        // Returning true for the IME search action consumes it; any other action returns false and
        // falls through to default handling.
        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Search here
                    Utilities.showHideKeyboard(false);
                    hitSearch(searchBar.getText().toString());
                    return true;
                }
                return false;
            }
        });

        searchBar.setKeyImeChangeListener(new customEditText.KeyImeChange() {

            @Override
            public void onKeyIme(int keyCode, KeyEvent event) {


                // Clearing the text and then searching with "" restores the full list, because
                // every order number contains the empty string.
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {

                    searchBar.setText("");
                    cancelButton.setVisibility(View.GONE);

                    Utilities.showHideKeyboard(false);
                    hitSearch(searchBar.getText().toString());
                    searchBar.clearFocus();
                }
                if (KeyEvent.KEYCODE_SEARCH == event.getKeyCode()) {

                    searchBar.clearFocus();
                }
            }
        });
        // Resets the search the same way as the back key: empty text, hidden cancel button,
        // keyboard hidden and the full list shown again.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchBar.setText("");
                cancelButton.setVisibility(View.GONE);
                Utilities.showHideKeyboard(false);
                hitSearch(searchBar.getText().toString());

            }
        });

    }

    protected TextWatcher searchTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Keeps the cancel button in step with the text, e.g. typing "7" shows it and deleting
        // back to empty hides it.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.length() > 0){
                cancelButton.setVisibility(View.VISIBLE);
            }else{
                cancelButton.setVisibility(View.GONE);
            }

        }


    };

    /**
     * Filters by a case-sensitive substring match on the string form of each order number; for
     * example, query "12" matches 4123 and 120 but not 1302.
     */
    public void hitSearch(String query) {
        // Nothing has been loaded yet, so there is nothing to filter
        if (mainList == null) {
            searchBar.clearFocus();
            return;
        }
        filteredList.clear();
        for (int j = 0; j < mainList.size(); j++) {
            GetOrderHistoryResponse.Result order = mainList.get(j);
            if ((order.getOrderNumber().toString()).contains(query)) {
                filteredList.add(order);
            }
        }
        // mainList and orderHistoryAdapter are both assigned in setAdapter, so once mainList is
        // non-null the adapter exists too; setting the adapter on the RecyclerView again redraws
        // it with the filtered rows.
        tempList = filteredList;
        orderHistoryAdapter.setList(tempList);
        rvListOrderHistory.setAdapter(orderHistoryAdapter);
        searchBar.clearFocus();
    }

    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    @Override
    public void showProgress() {
        showProgressbar();
    }

    @Override
    public void noInterent() {
        showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * Puts the server message in place of the list, so the screen shows only the text view until a
     * later setAdapter.
     */
    @Override
    public void errorMessage(String errorMessage) {
        hideProgress();
        rvListOrderHistory.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        txtNoData.setText(errorMessage);
    }

    @Override
    public void setAdapter(GetOrderHistoryAdapter adapter, List<GetOrderHistoryResponse.Result> orderList) {
        hideProgress();
        // The list passed in becomes both the master copy and the shown list, which resets any
        // earlier filter.
        mainList = orderList;
        tempList = mainList;
        orderHistoryAdapter = adapter;
        orderHistoryAdapter.setList(orderList);
        rvListOrderHistory.setAdapter(adapter);
    }

    @Override
    public void goDetail(Integer cartId, String orderNumber) {

        // Clears the search before navigating so the field is empty when the user comes back.
        searchBar.setText("");
        cancelButton.setVisibility(View.GONE);
        Bundle args = new Bundle();
        args.putInt(Constants.KEY_CART_ID, cartId);
        args.putString(Constants.KEY_ORDER_NUMBER, orderNumber);
        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
        orderDetailFragment.setArguments(args);
        replaceFragment(com.welrilia.suncoast_wholesale.R.id.activity_main_container_frame, orderDetailFragment, "OrderDetailFragment", true, getContext());

        // Any exception from collapsing the search view or restoring menu items is only printed,
        // and the detail screen has already been pushed by then.
        try {
            searchView.onActionViewCollapsed();
            ((MainActivity) getActivity()).setItemsVisibility(true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void search( SearchView searchView){
        this.searchView = searchView;
    }

}
