/*
 * Gates the barcode scanner behind the camera permission. When the view is built, it sets up the
 * header for either the sales-rep tab or the default layout. If camera permission is already held,
 * it opens the scanner straight away; otherwise the scan button asks for it. The permission result
 * either opens the scanner or shows a one-button explanation dialog. The sales-rep flag read from
 * the arguments is passed on to the scanner fragment, so both screens pick the same header layout.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.Utilities;

public class BarcodeScanAllowPermissionFragment extends BaseFragment {

    private View mBarcodeView;
    private boolean isSalesRepTab;
    /**
     * Request code that onRequestPermissionsResult matches, so it reacts only to this fragment's
     * camera request.
     */
    private static int REQUEST_PERMISSIONS_CAMERA = 1001;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the window pan instead of resizing when the soft keyboard opens over this screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mBarcodeView = inflater.inflate(R.layout.fragment_scan_barcode_permission, null);
        findView();
        return mBarcodeView;
    }

    private void findView() {
        hideSearchBar();
        // With no arguments, isSalesRepTab stays false and the default header branch below is
        // used.
        if (getArguments() != null) {
            isSalesRepTab = getArguments().getBoolean(Constants.KES_SALES_REP, false);
        }
        // The default branch adjusts the header through BaseFragment helpers. The sales-rep branch
        // casts the host to HomeActivity, so it only works while this fragment sits in a
        // HomeActivity; any other host throws ClassCastException.
        if (!isSalesRepTab) {
            hideSaveIcon();
            hideRightIcon();
            hideMenuCartIcon();
            hideOptionMenu();
            hideLogoutMenu();
            hideSearchMenu();
            setHeaderBarTitle(getString(R.string.scan));
        } else {
            ((HomeActivity) getActivity()).hideBarcodeMenu();
            ((HomeActivity) getActivity()).hideSearchView();
            ((HomeActivity) getActivity()).hideCopyMenuIcon();
            ((HomeActivity) getActivity()).hideMenuCartIcon();
            ((HomeActivity) getActivity()).hideMenuCartIcon();
            setHeaderTitle(getString(R.string.scan));
        }

        Button btnScanBarcode = mBarcodeView.findViewById(R.id.btnScanBarcode);
        // The fragment itself is the click listener, and onClick tells the views apart by id.
        btnScanBarcode.setOnClickListener(this);
        // When the permission was granted earlier, the scanner opens as soon as this screen is
        // built, without waiting for the button.
        if (getActivity() != null && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void onClick(View v) {
        // Calls the base handler first so BaseFragment's own click handling still runs.
        super.onClick(v);

        if (v.getId() == R.id.btnScanBarcode) {

            // Acts only while the fragment is attached, because the permission calls below need
            // the activity.
            if (getContext() != null) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                        // Calling requestPermissions on the fragment sends the answer back to this
                        // fragment's onRequestPermissionsResult with the same request code.
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSIONS_CAMERA);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSIONS_CAMERA);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CAMERA) {
            // results are empty when the permission request was interrupted
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                // A denial or an interrupted request ends in the explanation dialog; no new
                // request is made from here.
                askCameraPermission();
            }
        }
    }

    private void askCameraPermission() {

        // Shows a one-button dialog with the camera permission title and message. Every listener
        // callback is empty, so closing the dialog triggers nothing more.
        Utilities.getInstance(getActivity()).showSingleOption_AlertDialog(getString(R.string.permission_camera_title), getString(R.string.permission_camera_message), getString(R.string.ok), 0, new OnAlertDialogFragmentListener() {

            @Override
            public void onPositiveButtonClick(int flag) {

            }

            @Override
            public void onNegativeButtonClick(int flag) {

            }

            @Override
            public void onNeutralizeButtonClick(int flag) {
            }

            @Override
            public void onBackPress(int flag) {
            }

            @Override
            public void interfaceAttachError(int reqCode, String exceptionString) {
            }
        }, 1);

    }

    /**
     * Hands off to BarcodeScanFragment in the main container frame. It passes isSalesRepTab under
     * the same key this fragment read it from, so the scanner uses the same header branch.
     */
    private void openCamera() {
        Bundle bundle = new Bundle();
        Fragment fragment = new BarcodeScanFragment();
        bundle.putBoolean(Constants.KES_SALES_REP, isSalesRepTab);
        fragment.setArguments(bundle);
        addFragment(R.id.activity_main_container_frame, fragment, "BarcodeScanFragment", false, getActivity());
    }
}
