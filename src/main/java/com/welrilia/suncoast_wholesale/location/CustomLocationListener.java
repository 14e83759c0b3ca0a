/*
 * Receives new locations, or a notice that the location connection failed.
 */
package com.welrilia.suncoast_wholesale.location;

import android.location.Location;

public interface CustomLocationListener {

    public void onLocationChanged(Location location);

    public void onConnectionFailed();
}
