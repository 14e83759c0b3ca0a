/*
 * Background worker that receives fused location results delivered through a PendingIntent and
 * reports the latest fix to the server. onHandleIntent runs on the IntentService worker thread,
 * one intent at a time. It reads the stored USER_ID and builds an UpdateLocationParam from the
 * last location's coordinates. It then posts that through a Retrofit host adapter whose callback
 * handles the reply asynchronously. A failure that carries an HTTP 401 response is read as a
 * SessionTimeOutError and leads to the logout popup.
 */
package com.welrilia.suncoast_wholesale.location;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.model.UpdateLocationParam;
import com.welrilia.suncoast_wholesale.model.UpdateLocationResponse;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LocationUpdateService extends IntentService {


    private final String TAG = "LocationUpdateService";
    /**
     * Holds the last fix taken from the incoming result and is overwritten by each intent.
     */
    Location location;

    public LocationUpdateService() {
        super("LocationUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Intents without a LocationResult, such as a plain service start, are ignored.
        if (LocationResult.hasResult(intent)) {
            LocationResult locationResult = LocationResult.extractResult(intent);
            // Only the newest fix in the batch is sent, and older fixes in the same result are
            // dropped.
            location = locationResult.getLastLocation();
            if (location != null) {
                UpdateLocationParam updateLocationParam = new UpdateLocationParam();
                // USER_ID falls back to 0 when no user is stored, so the server then receives "0".
                updateLocationParam.setUserID("" + PreferenceHandler.readInteger(getApplicationContext(), "USER_ID", 0));
                // Coordinates go out as decimal strings from Double's string form, so a latitude
                // of -27.5 becomes "-27.5".
                updateLocationParam.setLatitude("" + location.getLatitude());
                updateLocationParam.setLongitude("" + location.getLongitude());

                ApiEndpointInterface hostAdapter = RetroUtils.getHostAdapter(getApplicationContext(), "https://server.example/app").create(ApiEndpointInterface.class);
                // The call is asynchronous, so this service may finish before the callback runs,
                // and success does nothing with the reply.
                hostAdapter.uploadLocation(updateLocationParam, new Callback<UpdateLocationResponse>() {
                    @Override
                    public void success(UpdateLocationResponse updateLocationResponse, Response response) {
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // Only errors with an HTTP 401 response reach the logout path; other
                        // statuses and network failures without a response are dropped.
                        if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                            try {
                                SessionTimeOutError error = (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup((Activity) getApplicationContext());
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * Reverse-geocodes to at most one result and joins its first address line and locality with a
     * space. Returns an empty string on an I/O failure, an empty result list or a null list.
     */
    public String getAddress(double lat, double lng) {
        String add = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            add = addresses.get(0).getAddressLine(0) + " " + addresses.get(0).getLocality();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
        } catch (NullPointerException e) {
        }
        return add;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
    }

}
