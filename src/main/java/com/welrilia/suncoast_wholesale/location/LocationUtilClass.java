/*
 * Process-wide helper that connects a Google Play services location client for an activity and
 * forwards fixes to a CustomLocationListener. Callers obtain it through getInstance, which
 * rebuilds the client and replaces the activity, listener and one-time flag on every call, and
 * then call startLocationListener. onConnected checks the fine-location permission. If it is
 * granted, it subscribes this object for updates, pushes the last known fix and, for continuous
 * use, also routes updates to LocationUpdateService. If it is missing, the request goes to the
 * activity, which must forward its permission result to onRequestPermissionsResult.
 * stopLocationListener disconnects the client.
 */
package com.welrilia.suncoast_wholesale.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.utils.Utilities;

public class LocationUtilClass implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Shared single instance whose fields are reset by every getInstance call, so the last
     * caller's activity and listener win.
     */
    private static LocationUtilClass mSingleInstance = null;
    private Activity mContext;
    private GoogleApiClient mGoogleApiClient;
    protected Location mCurrentLocation;
    protected LocationRequest mLocationRequest;
    private CustomLocationListener mLocationListener;
    private PendingIntent mRequestLocationUpdatesPendingIntent;
    /**
     * Request code for the fine-location prompt; the activity must pass results with this code
     * back to onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_LOCATION = 2;
    /**
     * Static and overwritten by each getInstance call; when false, onConnected also registers the
     * background service for updates.
     */
    static private boolean isOneTimeRequest = false;

    private LocationUtilClass() {

    }

    /**
     * Stores the activity and listener and builds a new, unconnected client with this object as
     * both connection callback and failure listener. An existing connected client is unsubscribed,
     * disconnected and then replaced.
     */
    private void buildGoogleApiClient(Activity context,CustomLocationListener locationListener) {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
        this.mContext = context;
        this.mLocationListener=locationListener;
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Creates the instance on the first call only but rebuilds the client on every call, so start
     * and stop act on the client from the latest call.
     */
    public static LocationUtilClass getInstance(Activity context,CustomLocationListener locationListener,boolean OneTimeRequest) {

        if (mSingleInstance == null) {
            mSingleInstance = new LocationUtilClass();
        }

        mSingleInstance.buildGoogleApiClient(context,locationListener);
        isOneTimeRequest=OneTimeRequest;

        return mSingleInstance;
    }

    /**
     * Does nothing if no client was built. Otherwise it starts the asynchronous connect, whose
     * outcome arrives in onConnected or onConnectionFailed.
     */
    public void startLocationListener() {

        if (mGoogleApiClient != null) {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            mGoogleApiClient.connect();
        }
    }


    public void stopLocationListener() {

        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.e("connection 1", "conne");

        mLocationRequest = LocationRequest.create();
        // 15 * 60 * 1000 = 900000 ms, so the desired update interval is fifteen minutes, at
        // high-accuracy priority.
        mLocationRequest.setInterval(15 * 60 * 1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);


        // Updates are requested only when fine location is already granted. Otherwise the user is
        // asked, and nothing is subscribed in this pass.
        if (mContext.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // When the system says a rationale is due, an explanatory yes/no dialog comes first,
            // and its yes button issues the same permission request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                showRequestPermissionDialog();
            } else {
                mContext.requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
            }
        } else {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                // The last known location can be null when no fix is cached, so the listener is
                // called here only with a non-null value.
                mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                if(mCurrentLocation!=null){
                    mLocationListener.onLocationChanged(mCurrentLocation);
                }

                // Continuous requests also deliver updates to the background service
                if(!isOneTimeRequest){
                    Intent serviceIntent = new Intent(mContext, LocationUpdateService.class);
                    // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent for
                    // the service each time, so repeated registrations target one intent.
                    mRequestLocationUpdatesPendingIntent = PendingIntent.getService(mContext, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, mRequestLocationUpdatesPendingIntent);

                }
            }
        }
    }

    /**
     * This is not an Activity override, so the hosting activity has to call it. On a single
     * granted result it reads the last known fix and hands it on, which may be null, and it does
     * not subscribe to updates here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                        mLocationListener.onLocationChanged(mCurrentLocation);
                    } catch (SecurityException securityException) {
                        mLocationListener.onConnectionFailed();
                        securityException.printStackTrace();
                    }

                } else {

                    // This is false after the user has chosen not to be asked again, so only a
                    // toast pointing to manual settings is shown.
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION);
                    if (showRationale) {
                        showRequestPermissionDialog();
                    } else {
                        Utilities.getInstance(mContext).showToast(mContext.getString(R.string.alert_enable_location_permission_manually), Toast.LENGTH_SHORT);
                    }
                }
                break;
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Utilities.getInstance(mContext).showLog(Utilities.Type.ERROR, "LocationUtilClass", "Connection Suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Replaces the client with a fresh one for the same activity and listener. connect is not
        // called here, so a retry needs another startLocationListener call.
        buildGoogleApiClient(mContext,mLocationListener);

    }

    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        mLocationListener.onLocationChanged(mCurrentLocation);
    }

    private void showRequestPermissionDialog() {

        // Dialog id 0 is passed through to every callback, and only the positive button acts.
        Utilities.getInstance(mContext).showDoubleOption_AlertDialog(null,
                mContext.getString(R.string.alert_location_permission_needed),
                mContext.getString(R.string.yes),
                mContext.getString(R.string.no),
                0,
                new OnAlertDialogFragmentListener() {

                    @Override
                    public void onPositiveButtonClick(int dialog_id) {
                        mContext.requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);

                    }

                    @Override
                    public void onNegativeButtonClick(int dialog_id) {
                    }

                    @Override
                    public void onNeutralizeButtonClick(int dialog_id) {

                    }

                    @Override
                    public void interfaceAttachError(int dialog_id, String contextClassName) {
                    }

                    @Override
                    public void onBackPress(int dialog_id) {

                    }
                }, 1);
    }


}
