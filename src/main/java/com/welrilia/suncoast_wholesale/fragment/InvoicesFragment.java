/*
 * Lists the customer's invoices and filters them by invoice number using the search bar that lives
 * in the host activity. Setup adjusts the header and tab state, wires the search bar's focus,
 * keyboard and cancel handlers, then asks InvoicesPresentorImpl for the list. The presenter
 * replies through the InvoicesView callbacks: setAdapter stores the full list and adapter for
 * hitSearch to filter, noInvoicesList shows an empty message, and openPdf opens PdfViewFragment
 * for one invoice. The host must be MainActivity, because several calls cast getActivity() to it.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.InvoicesPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.GetInvoicesListAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetInvoicesResponse;
import com.welrilia.suncoast_wholesale.presentor.InvoicesPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.utils.customEditText;
import com.welrilia.suncoast_wholesale.view.InvoicesView;

import java.util.ArrayList;
import java.util.List;

public class InvoicesFragment extends BaseFragment implements InvoicesView {

    /**
     * Reused buffer for search results. It is cleared and refilled on every search, and after a
     * search tempList points at this same instance.
     */
    private ArrayList<GetInvoicesResponse.Result> tempList2 = new ArrayList<>();
    View mInvoicesView;
    private RecyclerView rvInvoicesList;
    private TextView noInvoicesList;
    InvoicesPresentor invoicesPresentor;

    /**
     * The full list from the presenter. It stays null until setAdapter runs and is never filtered,
     * so every search starts from all invoices.
     */
    private List<GetInvoicesResponse.Result> mainList;

    private List<GetInvoicesResponse.Result> tempList;
    private GetInvoicesListAdapter invoicesAdapter;
    private customEditText searchBar;
    private ImageButton cancelButton;
    /**
     * Taken from MainActivity during setup and used only to collapse the search action view in
     * openPdf.
     */
    SearchView searchView;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInvoicesView = inflater.inflate(R.layout.frag_invoices, null);
        intializeUi();
        return mInvoicesView;
    }

    private void intializeUi() {
        // These header, menu and tab calls run on every view creation, so this screen's chrome is
        // set again each time it is shown.
        hideRightIcon();
        hideSaveIcon();
        hideStatMenu();
        setTitleBarTitle(getString(R.string.header_invoices));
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
        // topTab is an activity view rather than part of this fragment's layout. onResume makes it
        // visible again as well.
        LinearLayout topTab = getActivity().findViewById(R.id.topTab);
        topTab.setVisibility(View.VISIBLE);
        cancelButton = getActivity().findViewById(R.id.cancel_button);
        search(((MainActivity)getActivity()).getSearchView());
        rvInvoicesList= mInvoicesView.findViewById(R.id.rvInvoicesList);
        noInvoicesList = mInvoicesView.findViewById(R.id.noInvoicesList);
        // The presenter receives this fragment as its view, and the fetch's outcome arrives
        // through setAdapter, noInvoicesList, noInternet or setMessage.
        invoicesPresentor = new InvoicesPresentorImpl(getActivity(), this);
        GetCustomerFeatureResponse customerFeatures= (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        invoicesPresentor.getInvoicesList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvInvoicesList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvInvoicesList.setLayoutManager(linearLayoutManager);

        // setting search bar and initializing
        searchBar = (customEditText) getActivity().findViewById(R.id.category);
        // The button form of the search bar is hidden so the editable bar is the one the user
        // sees.
        Button searchBarBtn = getActivity().findViewById(R.id.categoryBtn);
        RelativeLayout searchBarViewRel = getActivity().findViewById(R.id.categoryRelView);

        // setting searchbar views
        searchBarBtn.setVisibility(View.GONE);
        searchBar.setVisibility(View.VISIBLE);
        searchBarViewRel.setVisibility(View.VISIBLE);

        // addTextChangedListener keeps duplicates, so adding the watcher on focus and removing it
        // on blur keeps at most one copy attached. The cancel button therefore only tracks typing
        // while the bar is focused.
        searchBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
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

        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs the filter; returning true consumes it so
                // no other handler acts on it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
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
                // Back from the keyboard resets the search. Filtering with an empty string matches
                // every invoice, because contains("") is always true, so the full list is shown
                // again.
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
        // Same reset as keyboard Back: the empty query restores the full list, and hitSearch then
        // clears focus.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBar.setText("");
                Utilities.showHideKeyboard(false);
                hitSearch(searchBar.getText().toString());
            }
        });
    }

    protected TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The cancel button is visible only while the bar holds text, for example after typing
            // "1", and hides again once the text is empty.
            if (charSequence.length() > 0) {
                cancelButton.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setVisibility(View.GONE);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * This is a substring match on the invoice number. For example, "12" matches 1123 and 4512.
     * mainList and invoicesAdapter are set only in setAdapter, so before the list has loaded this
     * only clears focus.
     */
    public void hitSearch(String query) {
        // Until setAdapter has run there is nothing to filter, so a search at this point only
        // drops focus.
        if (mainList == null || invoicesAdapter == null) {
            searchBar.clearFocus();
            return;
        }
        tempList2.clear();
            for (int i = 0; i < mainList.size(); i++) {
                GetInvoicesResponse.Result invoice = mainList.get(i);
                if (invoice.getInvoiceNumber().toString().contains(query)) {
                    tempList2.add(invoice);
                }
            }
        // tempList now aliases tempList2, so the next search clears the same list the adapter was
        // given.
        tempList = tempList2;
        invoicesAdapter.setList(tempList);
         rvInvoicesList.setAdapter(invoicesAdapter);
            searchBar.clearFocus();
    }
    @Override
    public void showProgress() {
        showProgressbar();
    }

    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    @Override
    public void noInternet() {
        hideProgress();
        showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
    }

    @Override
    public void setAdapter(GetInvoicesListAdapter getInvoicesListAdapter, List<GetInvoicesResponse.Result> getInvoicesList) {
        hideProgress();
        // The same list becomes both the master copy and the shown list, so the screen starts
        // unfiltered.
        mainList=getInvoicesList;
        tempList=getInvoicesList;
        invoicesAdapter=getInvoicesListAdapter;
        getInvoicesListAdapter.setList(getInvoicesList);
        rvInvoicesList.setAdapter(getInvoicesListAdapter);
        // The download menu is shown only in openPdf, while an invoice PDF is open.
        hideDownloadMenu();
    }

    @Override
    public void openPdf(String pdfPath, String invoiceNumber) {
        // The search text is cleared and the cancel button hidden before leaving, so the bar is
        // empty when this screen is shown again.
        searchBar.setText("");
        cancelButton.setVisibility(View.GONE);
        Bundle bundle=new Bundle();
        bundle.putString(Constants.PDF_PATH,pdfPath);
        bundle.putString(Constants.KEY_INVOICES_NUMBER,invoiceNumber);
        ((MainActivity)getActivity()).setInvoiceID(Integer.parseInt(invoiceNumber));
        PdfViewFragment pdfViewFragment=new PdfViewFragment();
        showDownloadMenu();
        pdfViewFragment.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame,pdfViewFragment,"PdfViewFragment",true,getActivity());
        // searchView can be null when getSearchView returned none, so the collapse is wrapped in a
        // catch.
        try {
            searchView.onActionViewCollapsed();
            ((MainActivity) getActivity()).setItemsVisibility(true);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // This runs on every resume, not only at first creation, so the shared top tab is shown
        // again whenever this fragment comes back.
        LinearLayout topTab = getActivity().findViewById(R.id.topTab);
        topTab.setVisibility(View.VISIBLE);
        super.onResume();
    }

    @Override
    public void goNext() {
        // PantryListFragment replaces the same container; this call passes false where openPdf
        // passes true.
        Fragment fragment = new PantryListFragment();
        replaceFragment(R.id.activity_main_container_frame, fragment, "PantryListFragment", false, getActivity());
    }

    @Override
    public void setMessage(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void noInvoicesList(String noInvoicesList_) {
        // Empty state: the message replaces the list, which is hidden.
        noInvoicesList.setVisibility(View.VISIBLE);
        rvInvoicesList.setVisibility(View.GONE);
        noInvoicesList.setText(noInvoicesList_);
    }
    /**
     * Only stores the reference; no listener is attached to the SearchView here.
     */
    private void search(SearchView s) {
        searchView = s;
    }
}
