/*
 * Holds one process-wide store of device and app figures: screen density and size, orientation,
 * memory counts and package info. Other code fills these through the setters and reads them
 * through the getters, and static helpers check network, location and root status. The network and
 * location checks read the package name from the shared instance, so setPackageInfo must be called
 * before getStatus or getStatusLocation. Numeric fields start at zero and the low-memory flag at
 * false until they are set.
 */
package com.torvovan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public class SystemVariables {
	/**
	 * Created lazily by getInstance on its first call; the private constructor stops other classes
	 * from making further instances.
	 */
	private static SystemVariables systemVariables = null;
	
	private SystemVariables(){}
	
	/**
	 * Returns the same object on every call after the first, so a value set by one caller is seen
	 * by all others.
	 */
	public static SystemVariables getInstance(){
		if(systemVariables==null){
			systemVariables = new SystemVariables();
		}
		return systemVariables;
	}
	
	

	private PackageInfo packageInfo;
	/**
	 * Fixed client name and version returned by getCLIENT and getCLIENT_VERSION; no setter changes
	 * them.
	 */
	private final String CLIENT = "TorvoVan";
	private final String CLIENT_VERSION = "7.0";
	private float density = 0, x_dpi = 0, y_dpi = 0;
	private int density_dpi = 0, height_pixel = 0, width_pixel = 0, orientation = 0;
	private long avail_mem = 0, thres_memory = 0, free_memory = 0, max_memory = 0, total_memory = 0;
	private boolean is_low_mem = false;

	/**
	 * Returns 1 if any network whose type name matches connectionType, ignoring case, is
	 * connected, and 0 otherwise. It also returns 0 when this package lacks the network-state
	 * permission. For example, connectionType "wifi" and a connected network typed "WIFI" give 1.
	 */
	public static int getStatus(Context context, String connectionType){
		int status = 0;
		int res = context.getPackageManager().checkPermission(
		        android.Manifest.permission.ACCESS_NETWORK_STATE,
		        SystemVariables.getInstance().getPackageInfo().packageName);
		if (res == PackageManager.PERMISSION_GRANTED){
			ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networks[] = manager.getAllNetworkInfo();
			// Keeps looping after a match, but status only ever moves from 0 to 1, so a later
			// network cannot reset it.
			for (NetworkInfo info : networks) {
            	if(info.getTypeName().equalsIgnoreCase(connectionType) && info.isConnected()){
            		status = 1;
            	}
			}
		}
		return status;
	}
	
	
	/**
	 * Returns true when a file named "su" exists in any of the listed directories; only presence
	 * is checked, through File.exists.
	 */
	public static boolean isRooted(){
	    return findBinary("su");
	}
	
	private static boolean findBinary(String binaryName){
	    boolean found = false;
	    String[] places = { "/sbin/", "/system/bin/", "/system/xbin/", 
	                        "/data/local/xbin/", "/data/local/bin/", 
	                        "/system/sd/xbin/", "/system/bin/failsafe/", 
	                        "/data/local/" };
	    // Stops at the first directory holding the file; the result is false only if none of the
	    // paths exist.
	    for (String where : places) {
	        if ( new File( where + binaryName ).exists() ) {
	            found = true;
	            break;
	        }
	    }
	    return found;
	}
	
	/**
	 * Has three possible results: -1 when this package lacks fine location permission, 1 when the
	 * GPS provider is enabled, and 0 when it is disabled. Other location providers are not
	 * consulted.
	 */
	public static int getStatusLocation(Context context) {
		int status = -1;
		int res = context.getPackageManager().checkPermission(
		        android.Manifest.permission.ACCESS_FINE_LOCATION,
		        SystemVariables.getInstance().getPackageInfo().packageName);
		if (res == PackageManager.PERMISSION_GRANTED){
			boolean isGPSEnabled;
			LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		
			isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if(isGPSEnabled){
				status = 1;
			}else{
				status =0;
			}
		}
		return status;
		
	}

	public long getAvail_mem() {
		return avail_mem;
	}

	public String getCLIENT() {
		return CLIENT;
	}

	public String getCLIENT_VERSION() {
		return CLIENT_VERSION;
	}

	public float getDensity() {
		return density;
	}
	
	public int getDensity_dpi() {
		return density_dpi;
	}

	public long getFree_memory() {
		return free_memory;
	}
	
	public int getHeight_pixel() {
		return height_pixel;
	}
	
	public long getMax_memory() {
		return max_memory;
	}

	public int getOrientation() {
		return orientation;
	}

	public PackageInfo getPackageInfo() {
		return packageInfo;
	}

	public long getThres_memory() {
		return thres_memory;
	}

	public long getTotal_memory() {
		return total_memory;
	}

	public int getWidth_pixel() {
		return width_pixel;
	}

	public float getX_dpi() {
		return x_dpi;
	}

	public float getY_dpi() {
		return y_dpi;
	}

	public boolean isIs_low_mem() {
		return is_low_mem;
	}

	public void setAvail_mem(long avail_mem) {
		this.avail_mem = avail_mem;
	}

	public void setDensity(float density) {
		this.density = density;
	}

	public void setDensity_dpi(int density_dpi) {
		this.density_dpi = density_dpi;
	}

	public void setFree_memory(long free_memory) {
		this.free_memory = free_memory;
	}

	public void setHeight_pixel(int height_pixel) {
		this.height_pixel = height_pixel;
	}

	public void setIs_low_mem(boolean is_low_mem) {
		this.is_low_mem = is_low_mem;
	}

	

	public void setMax_memory(long max_memory) {
		this.max_memory = max_memory;
	}

	

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setPackageInfo(PackageInfo packageInfo) {
		this.packageInfo = packageInfo;
	}

	

	public void setThres_memory(long thres_memory) {
		this.thres_memory = thres_memory;
	}

	public void setTotal_memory(long total_memory) {
		this.total_memory = total_memory;
	}

	

	public void setWidth_pixel(int width_pixel) {
		this.width_pixel = width_pixel;
	}

	public void setX_dpi(float x_dpi) {
		this.x_dpi = x_dpi;
	}

	public void setY_dpi(float y_dpi) {
		this.y_dpi = y_dpi;
	}

	
}
