/*
 * Shows the customer's invoices in a RecyclerView and opens a chosen invoice as a PDF. On creation
 * it asks an InvoicesPresentor for the list, and the InvoicesView callbacks then show or hide
 * progress, fill the list, show an empty-state message or report no internet. openPdf hands the
 * file path and invoice number to a PdfViewFragment and gives HomeActivity the invoice id, while
 * goNext switches to the pantry list screen.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.InvoicesPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.GetInvoicesListAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetInvoicesResponse;
import com.welrilia.suncoast_wholesale.presentor.InvoicesPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.InvoicesView;

import java.util.List;

public class SalesRepInvoiceRepFragment extends BaseFragment implements InvoicesView {

    View mInvoicesView;
    InvoicesPresentor invoicesPresentor;
    private RecyclerView rvInvoicesList;
    private TextView txtNoData;
    /**
     * Only search() assigns this field; openPdf collapses it.
     */
    SearchView searchView;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {


        mInvoicesView = inflater.inflate(R.layout.frag_invoices, null);
        // intializeUi looks up children of mInvoicesView, so the inflate must come first.
        intializeUi();
        return mInvoicesView;
    }

    private void intializeUi() {


        rvInvoicesList = mInvoicesView.findViewById(R.id.rvInvoicesList);
        txtNoData = mInvoicesView.findViewById(R.id.noInvoicesList);
        invoicesPresentor = new InvoicesPresentorImpl(getActivity(), this);
        GetCustomerFeatureResponse customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                        PreferenceHandler.KEY_CUSTOMER_FAETURE);
        // The answer arrives through setAdapter or noInvoicesList below.
        invoicesPresentor.getInvoicesList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        rvInvoicesList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvInvoicesList.setLayoutManager(linearLayoutManager);

        setHeaderTitle(getString(R.string.header_invoices));

        ((HomeActivity) getActivity()).showToolBar();
        ((HomeActivity) getActivity()).hideCopyMenuIcon();
        ((HomeActivity) getActivity()).showMenuCartIcon();
        ((HomeActivity) getActivity()).hideBarcodeMenu();
        ((HomeActivity) getActivity()).hideSearchView();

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
        // Hides the spinner before the toast so it doesn't stay on screen after a failed request.
        hideProgress();
        showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
    }

    @Override
    public void setAdapter(GetInvoicesListAdapter mInvoicesListAdapter, List<GetInvoicesResponse.Result> mInvoicesList) {
        hideProgress();
        // The adapter arrives ready-made; the list argument is not read here.
        rvInvoicesList.setAdapter(mInvoicesListAdapter);
        ((HomeActivity) getActivity()).hideDownloadView();
    }

    @Override
    public void openPdf(String filePath, String userInvoiceId) {
        Bundle args = new Bundle();
        args.putString(Constants.PDF_PATH, filePath);
        args.putString(Constants.KEY_INVOICES_NUMBER, userInvoiceId);
        ((HomeActivity) getActivity()).setInvoiceID(Integer.parseInt(userInvoiceId));
        Fragment invoiceFrag = new PdfViewFragment();
        invoiceFrag.setArguments(args);
        ((HomeActivity) getActivity()).showDownloadView();
        replaceFragment(R.id.activity_main_container_frame, invoiceFrag, "PdfViewFragment", true, getActivity());
        // Any exception from collapsing the search view or casting to MainActivity is only
        // printed, since the PDF screen has already been opened.
        try {
            searchView.onActionViewCollapsed();
            ((MainActivity) getActivity()).setItemsVisibility(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void goNext() {
        // Opens the pantry list screen, passing false where openPdf passes true.
        replaceFragment(R.id.activity_main_container_frame, new PantryListFragment(), "PantryListFragment", false, getActivity());
    }

    @Override
    public void setMessage(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void noInvoicesList(String message) {
        // Hides the list and shows the message text in its place.
        txtNoData.setVisibility(View.VISIBLE);
        rvInvoicesList.setVisibility(View.GONE);
        txtNoData.setText(message);
    }

    /**
     * Stores the view used by openPdf.
     */
    private void search(SearchView searchView) {
        this.searchView = searchView;
    }
}
