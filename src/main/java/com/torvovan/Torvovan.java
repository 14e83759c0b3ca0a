/*
 * Static entry point that switches on crash and event reporting for the app. activate checks the
 * key and stores it and the context in static fields. It then fills the SystemVariables singleton
 * with package, display and memory readings, installs TorvovanExceptionHandler as the default
 * uncaught-exception handler and starts a FlushManager task. After that, the sendLEvent overloads
 * and dispatchFeedbackForm each build a JSON bundle of app and device fields plus their own value
 * and hand its text to a ServiceDispatchHelper task. The addReportExtra overloads fill a shared
 * JSONObject that the exception handler holds by reference and serializes at crash time.
 */
package com.torvovan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.MalformedJsonException;
import android.view.Display;
import android.view.WindowManager;

import java.text.DateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * All state is static, so every caller in the process shares one key, one context and one extras
 * object.
 */
public class Torvovan {
	/**
	 * Set only by an accepted activate; until then it is null, and the event and feedback builders
	 * throw, print the exception in their catch and send nothing.
	 */
	private static Context parentContext;
	/**
	 * Stays empty until activate accepts a key; it goes into every bundle as apptoken and is given
	 * to each dispatch task.
	 */
	private static String ACCESS_KEY = "";
	/**
	 * Created once and never reassigned, so the reference the exception handler captures also sees
	 * extras added after activate.
	 */
	private static JSONObject crashReportExtra = new JSONObject();

	/**
	 * <p>
	 * <strong>Activating the service.</strong>
	 * </p>
	 * 
	 * @param context
	 *            The caller must pass the activity context as a param.
	 * 
	 * @param apikey
	 *            Key identifying the application. It must be 8 characters long; otherwise an error is logged and
	 *            nothing is activated.
	 * 
	 * @return No value is returned.
	 */
	public static void activate(Context context, String apikey) {
		// Length is counted in chars: "abcd1234" (8) is accepted, while null, "abc" or a 9-char
		// key only logs the error and leaves any earlier key and context as they were.
		if (apikey != null && apikey.toCharArray().length == 8) {
			ACCESS_KEY = apikey;
			parentContext = context;
			// Fills SystemVariables before the handler is installed, so a crash right after
			// activation already has the device readings to report.
			configureSystemVariables();
			// On a repeat activate an installed TorvovanExceptionHandler is kept, so crash reports
			// keep the key and context from the first call while events use the newest ones.
			setupExceptionHandler();
			// Started on every accepted activate, including repeats.
			new FlushManager(context).execute();
		} else {
			Log.e("TorvoVan", "invalid app id");
		}
	}

	/**
	 * A null key or value, or an empty key, is ignored; reusing a key overwrites its value,
	 * because JSONObject.put replaces it. Errors are swallowed, so the caller gets no sign that an
	 * extra was rejected.
	 */
	public static void addReportExtra(String key, String value) {
		try {
			if (key != null && value != null && !key.equalsIgnoreCase("")) {
				crashReportExtra.put(key, value);
			}
		} catch (Exception e) {
		}

	}

	public static void addReportExtra(String key, boolean value) {
		try {
			if (key != null && !key.equalsIgnoreCase("")) {

				// Booleans are stored as the strings "true" and "false", while the int, float and
				// double overloads store JSON numbers.
				String cnv = value ? "true" : "false";
				crashReportExtra.put(key, cnv);
			}
		} catch (Exception e) {
		}

	}

	public static void addReportExtra(String key, int value) {
		try {
			if (key != null && !key.equalsIgnoreCase("")) {
				// Stored as a number, e.g. addReportExtra("retries", 3) adds "retries":3 to the
				// crash metaData.
				crashReportExtra.put(key, value);
			}
		} catch (Exception e) {
		}
	}

	public static void addReportExtra(String key, float value) {
		try {
			if (key != null && !key.equalsIgnoreCase("")) {
				// The float widens to double; NaN or an infinite value makes JSONObject.put throw
				// JSONException, which is swallowed, so the key is simply not added.
				crashReportExtra.put(key, value);
			}
		} catch (Exception e) {
		}
	}

	public static void addReportExtra(String key, double value) {
		try {
			if (key != null && !key.equalsIgnoreCase("")) {
				// As with float, a non-finite double is dropped without notice.
				crashReportExtra.put(key, value);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Chains instead of replacing: the current default handler is handed to the new one, which
	 * calls it after reporting. The instanceof check keeps a second activate from wrapping one
	 * TorvovanExceptionHandler inside another.
	 */
	private static void setupExceptionHandler() {
		Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
		if (!(currentHandler instanceof TorvovanExceptionHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new TorvovanExceptionHandler(currentHandler, parentContext, ACCESS_KEY, crashReportExtra));
		}
	}

	/**
	 * Three independent try blocks, so a failure in one group of readings (package, display or
	 * memory) does not stop the others; only a package failure is printed.
	 */
	private static void configureSystemVariables() {

		try {
			// Flags 0 fetch the basic PackageInfo, which is enough for the packageName,
			// versionCode and applicationInfo the bundles read later.
			PackageInfo packageInfo = parentContext.getPackageManager().getPackageInfo(parentContext.getPackageName(), 0);
			SystemVariables.getInstance().setPackageInfo(packageInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager manager = (WindowManager) parentContext.getSystemService(Context.WINDOW_SERVICE);
			Display display = manager.getDefaultDisplay();
			// Metrics of the default display at activation time; the bundles later read these
			// stored values instead of measuring again.
			display.getMetrics(metrics);
			SystemVariables.getInstance().setDensity(metrics.density);
			SystemVariables.getInstance().setWidth_pixel(metrics.widthPixels);
			SystemVariables.getInstance().setHeight_pixel(metrics.heightPixels);
			SystemVariables.getInstance().setX_dpi(metrics.xdpi);
			SystemVariables.getInstance().setY_dpi(metrics.ydpi);
			// getRotation gives the display rotation constant, not the portrait or landscape
			// configuration value that the bundles also put under device_orientation.
			SystemVariables.getInstance().setOrientation(display.getRotation());

		} catch (Exception e) {

		}
		try {
			// availMem, threshold and lowMemory come from ActivityManager and describe the whole
			// device; total, max and free memory come from Runtime and describe this process's
			// Java heap.
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			((ActivityManager) parentContext.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
			SystemVariables.getInstance().setAvail_mem(mi.availMem);
			SystemVariables.getInstance().setThres_memory(mi.threshold);
			SystemVariables.getInstance().setTotal_memory(Runtime.getRuntime().totalMemory());
			SystemVariables.getInstance().setIs_low_mem(mi.lowMemory);
			SystemVariables.getInstance().setMax_memory(Runtime.getRuntime().maxMemory());
			SystemVariables.getInstance().setFree_memory(Runtime.getRuntime().freeMemory());

		} catch (Exception e) {

		}

	}

	/**
	 * <p>
	 * <strong>Sending event</strong>
	 * </p>
	 * 
	 * @param event_name
	 *            The caller must pass the event descriptor as a param.
	 * 
	 * @return No value is returned.
	 */
	public static void sendLEvent(String event_name, int event_value) {

		// Every bundle has the same fields in the same order, and only the type of event_value
		// differs between the overloads. If activate has not been accepted, parentContext is null,
		// an exception is thrown and printed below, and no event is sent.
		JSONObject bunndle = new JSONObject();
		try {
			bunndle.put("lib_client", SystemVariables.getInstance().getCLIENT());
			bunndle.put("lib_version", SystemVariables.getInstance().getCLIENT_VERSION());
			bunndle.put("apptoken", ACCESS_KEY);
			// app_package, app_version and app_name all come from the PackageInfo stored during
			// activate.
			bunndle.put("app_package", SystemVariables.getInstance().getPackageInfo().packageName);
			bunndle.put("app_version", SystemVariables.getInstance().getPackageInfo().versionCode);
			bunndle.put("app_name", parentContext.getPackageManager().getApplicationLabel(SystemVariables.getInstance().getPackageInfo().applicationInfo).toString());
			bunndle.put("device_os_ver", android.os.Build.VERSION.SDK_INT);
			bunndle.put("device_manufacturer", android.os.Build.MANUFACTURER);
			bunndle.put("device_brand", android.os.Build.BRAND);
			bunndle.put("device_locale", parentContext.getResources().getConfiguration().locale.getDisplayName());
			// Formatted with the device's default locale and time zone, so the same moment reads
			// differently from one device to another.
			bunndle.put("system_dateString", DateFormat.getDateTimeInstance().format(new Date()));
			// Configuration orientation; it does not reach the output, because the later
			// device_orientation put replaces it.
			bunndle.put("device_orientation", parentContext.getResources().getConfiguration().orientation);
			bunndle.put("device_root_access", SystemVariables.isRooted());
			bunndle.put("event_key", event_name);
			// Stored as a JSON number, e.g. sendLEvent("level", 3) gives
			// "event_key":"level","event_value":3.
			bunndle.put("event_value", event_value);
			bunndle.put("device_density", SystemVariables.getInstance().getDensity());
			bunndle.put("device_width", SystemVariables.getInstance().getWidth_pixel());
			bunndle.put("device_height", SystemVariables.getInstance().getHeight_pixel());
			bunndle.put("device_xdpi", SystemVariables.getInstance().getX_dpi());

			bunndle.put("device_ydpi", SystemVariables.getInstance().getY_dpi());
			// Overwrites the device_orientation set above with the stored display rotation, and
			// this is the value that is sent.
			bunndle.put("device_orientation", SystemVariables.getInstance().getOrientation());
			bunndle.put("device_total_memory", SystemVariables.getInstance().getTotal_memory());
			bunndle.put("device_max_memory", SystemVariables.getInstance().getMax_memory());
			bunndle.put("device_is_low_memory", SystemVariables.getInstance().isIs_low_mem());
			bunndle.put("device_free_memory", SystemVariables.getInstance().getFree_memory());

			// Network and location state are read now, at send time, unlike the display and memory
			// values cached at activation.
			bunndle.put("device_data", SystemVariables.getStatus(parentContext, "MOBILE"));
			bunndle.put("device_wifi", SystemVariables.getStatus(parentContext, "WIFI"));
			bunndle.put("device_gps", SystemVariables.getStatusLocation(parentContext));

			// Null thread, throwable and handler make the task only dispatch, with nothing to
			// chain to; AsyncTask expects execute to be called from the main thread.
			new ServiceDispatchHelper(bunndle.toString(), null, null, parentContext, ACCESS_KEY, null, "2").execute();
		} catch (Exception e) {
			// Any failure while building, a null context included, is only printed and the caller
			// is not told.
			e.printStackTrace();
		}

	}

	/**
	 * <p>
	 * <strong>Sending event</strong>
	 * </p>
	 * 
	 * @param event_name
	 *            The caller must pass the event descriptor as a param.
	 * 
	 * @return No value is returned.
	 */
	public static void sendLEvent(String event_name, String event_value) {

		// Same bundle as the int overload, except for the string event_value.
		JSONObject bunndle = new JSONObject();
		try {
			bunndle.put("lib_client", SystemVariables.getInstance().getCLIENT());
			bunndle.put("lib_version", SystemVariables.getInstance().getCLIENT_VERSION());
			bunndle.put("apptoken", ACCESS_KEY);
			bunndle.put("app_package", SystemVariables.getInstance().getPackageInfo().packageName);
			bunndle.put("app_version", SystemVariables.getInstance().getPackageInfo().versionCode);
			bunndle.put("app_name", parentContext.getPackageManager().getApplicationLabel(SystemVariables.getInstance().getPackageInfo().applicationInfo).toString());
			bunndle.put("device_os_ver", android.os.Build.VERSION.SDK_INT);
			bunndle.put("device_manufacturer", android.os.Build.MANUFACTURER);
			bunndle.put("device_brand", android.os.Build.BRAND);
			bunndle.put("device_locale", parentContext.getResources().getConfiguration().locale.getDisplayName());
			bunndle.put("system_dateString", DateFormat.getDateTimeInstance().format(new Date()));
			bunndle.put("device_orientation", parentContext.getResources().getConfiguration().orientation);
			bunndle.put("device_root_access", SystemVariables.isRooted());
			bunndle.put("event_key", event_name);
			// A null string removes the key instead of storing it, since JSONObject.put with null
			// deletes the mapping, so the event goes out without event_value.
			bunndle.put("event_value", event_value);
			bunndle.put("device_density", SystemVariables.getInstance().getDensity());
			bunndle.put("device_width", SystemVariables.getInstance().getWidth_pixel());
			bunndle.put("device_height", SystemVariables.getInstance().getHeight_pixel());
			bunndle.put("device_xdpi", SystemVariables.getInstance().getX_dpi());

			bunndle.put("device_ydpi", SystemVariables.getInstance().getY_dpi());
			bunndle.put("device_orientation", SystemVariables.getInstance().getOrientation());
			bunndle.put("device_total_memory", SystemVariables.getInstance().getTotal_memory());
			bunndle.put("device_max_memory", SystemVariables.getInstance().getMax_memory());
			bunndle.put("device_is_low_memory", SystemVariables.getInstance().isIs_low_mem());
			bunndle.put("device_free_memory", SystemVariables.getInstance().getFree_memory());
			bunndle.put("device_data", SystemVariables.getStatus(parentContext, "MOBILE"));
			bunndle.put("device_wifi", SystemVariables.getStatus(parentContext, "WIFI"));
			bunndle.put("device_gps", SystemVariables.getStatusLocation(parentContext));

			new ServiceDispatchHelper(bunndle.toString(), null, null, parentContext, ACCESS_KEY, null, "2").execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * <p>
	 * <strong>Sending event</strong>
	 * </p>
	 * 
	 * @param event_name
	 *            The caller must pass the event descriptor as a param.
	 * 
	 * @return No value is returned.
	 */
	public static void sendLEvent(String event_name, boolean event_value) {
		// Same bundle again; here event_value goes in as JSON true or false, unlike
		// addReportExtra, which stores booleans as strings.
		JSONObject bunndle = new JSONObject();
		try {
			bunndle.put("lib_client", SystemVariables.getInstance().getCLIENT());
			bunndle.put("lib_version", SystemVariables.getInstance().getCLIENT_VERSION());
			bunndle.put("apptoken", ACCESS_KEY);
			bunndle.put("app_package", SystemVariables.getInstance().getPackageInfo().packageName);
			bunndle.put("app_version", SystemVariables.getInstance().getPackageInfo().versionCode);
			bunndle.put("app_name", parentContext.getPackageManager().getApplicationLabel(SystemVariables.getInstance().getPackageInfo().applicationInfo).toString());
			bunndle.put("device_os_ver", android.os.Build.VERSION.SDK_INT);
			bunndle.put("device_manufacturer", android.os.Build.MANUFACTURER);
			bunndle.put("device_brand", android.os.Build.BRAND);
			bunndle.put("device_locale", parentContext.getResources().getConfiguration().locale.getDisplayName());
			bunndle.put("system_dateString", DateFormat.getDateTimeInstance().format(new Date()));
			bunndle.put("device_orientation", parentContext.getResources().getConfiguration().orientation);
			bunndle.put("device_root_access", SystemVariables.isRooted());
			bunndle.put("event_key", event_name);
			bunndle.put("event_value", event_value);
			bunndle.put("device_density", SystemVariables.getInstance().getDensity());
			bunndle.put("device_width", SystemVariables.getInstance().getWidth_pixel());
			bunndle.put("device_height", SystemVariables.getInstance().getHeight_pixel());
			bunndle.put("device_xdpi", SystemVariables.getInstance().getX_dpi());

			bunndle.put("device_ydpi", SystemVariables.getInstance().getY_dpi());
			bunndle.put("device_orientation", SystemVariables.getInstance().getOrientation());
			bunndle.put("device_total_memory", SystemVariables.getInstance().getTotal_memory());
			bunndle.put("device_max_memory", SystemVariables.getInstance().getMax_memory());
			bunndle.put("device_is_low_memory", SystemVariables.getInstance().isIs_low_mem());
			bunndle.put("device_free_memory", SystemVariables.getInstance().getFree_memory());

			bunndle.put("device_data", SystemVariables.getStatus(parentContext, "MOBILE"));
			bunndle.put("device_wifi", SystemVariables.getStatus(parentContext, "WIFI"));
			bunndle.put("device_gps", SystemVariables.getStatusLocation(parentContext));

			new ServiceDispatchHelper(bunndle.toString(), null, null, parentContext, ACCESS_KEY, null, "2").execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * <p>
	 * <strong>Sending event</strong>
	 * </p>
	 * 
	 * @param event_name
	 *            The caller must pass the event descriptor as a param.
	 * 
	 * @return No value is returned.
	 */
	public static void sendLEvent(String event_name, float event_value) {
		JSONObject bunndle = new JSONObject();
		try {
			bunndle.put("lib_client", SystemVariables.getInstance().getCLIENT());
			bunndle.put("lib_version", SystemVariables.getInstance().getCLIENT_VERSION());
			bunndle.put("apptoken", ACCESS_KEY);
			bunndle.put("app_package", SystemVariables.getInstance().getPackageInfo().packageName);
			bunndle.put("app_version", SystemVariables.getInstance().getPackageInfo().versionCode);
			bunndle.put("app_name", parentContext.getPackageManager().getApplicationLabel(SystemVariables.getInstance().getPackageInfo().applicationInfo).toString());
			bunndle.put("device_os_ver", android.os.Build.VERSION.SDK_INT);
			bunndle.put("device_manufacturer", android.os.Build.MANUFACTURER);
			bunndle.put("device_brand", android.os.Build.BRAND);
			bunndle.put("device_locale", parentContext.getResources().getConfiguration().locale.getDisplayName());
			bunndle.put("system_dateString", DateFormat.getDateTimeInstance().format(new Date()));
			bunndle.put("device_orientation", parentContext.getResources().getConfiguration().orientation);
			bunndle.put("device_root_access", SystemVariables.isRooted());
			bunndle.put("event_key", event_name);
			// The float is widened to double by put; NaN or infinity throws JSONException, which
			// is caught below, so such an event is never sent.
			bunndle.put("event_value", event_value);
			bunndle.put("device_density", SystemVariables.getInstance().getDensity());
			bunndle.put("device_width", SystemVariables.getInstance().getWidth_pixel());
			bunndle.put("device_height", SystemVariables.getInstance().getHeight_pixel());
			bunndle.put("device_xdpi", SystemVariables.getInstance().getX_dpi());

			bunndle.put("device_ydpi", SystemVariables.getInstance().getY_dpi());
			bunndle.put("device_orientation", SystemVariables.getInstance().getOrientation());
			bunndle.put("device_total_memory", SystemVariables.getInstance().getTotal_memory());
			bunndle.put("device_max_memory", SystemVariables.getInstance().getMax_memory());
			bunndle.put("device_is_low_memory", SystemVariables.getInstance().isIs_low_mem());
			bunndle.put("device_free_memory", SystemVariables.getInstance().getFree_memory());

			bunndle.put("device_data", SystemVariables.getStatus(parentContext, "MOBILE"));
			bunndle.put("device_wifi", SystemVariables.getStatus(parentContext, "WIFI"));
			bunndle.put("device_gps", SystemVariables.getStatusLocation(parentContext));

			new ServiceDispatchHelper(bunndle.toString(), null, null, parentContext, ACCESS_KEY, null, "2").execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * <p>
	 * <strong>Sending event</strong>
	 * </p>
	 * 
	 * @param event_name
	 *            The caller must pass the event descriptor as a param.
	 * @param event_value
	 *            The caller must pass JSONObject contains key pairs as a param.
	 * 
	 * @return No value is returned.
	 */
	public static void sendLEvent(String event_name, JSONObject event_value) {
		// Same bundle as the scalar overloads, with the object nested as text.
		JSONObject bunndle = new JSONObject();
		try {
			bunndle.put("lib_client", SystemVariables.getInstance().getCLIENT());
			bunndle.put("lib_version", SystemVariables.getInstance().getCLIENT_VERSION());
			bunndle.put("apptoken", ACCESS_KEY);
			bunndle.put("app_package", SystemVariables.getInstance().getPackageInfo().packageName);
			bunndle.put("app_version", SystemVariables.getInstance().getPackageInfo().versionCode);
			bunndle.put("app_name", parentContext.getPackageManager().getApplicationLabel(SystemVariables.getInstance().getPackageInfo().applicationInfo).toString());
			bunndle.put("device_os_ver", android.os.Build.VERSION.SDK_INT);
			bunndle.put("device_manufacturer", android.os.Build.MANUFACTURER);
			bunndle.put("device_brand", android.os.Build.BRAND);
			bunndle.put("device_locale", parentContext.getResources().getConfiguration().locale.getDisplayName());
			bunndle.put("system_dateString", DateFormat.getDateTimeInstance().format(new Date()));
			bunndle.put("device_orientation", parentContext.getResources().getConfiguration().orientation);
			bunndle.put("device_root_access", SystemVariables.isRooted());
			bunndle.put("event_key", event_name);
			// The object is sent as its JSON text, so {"a":1} becomes "event_value":"{\"a\":1}"; a
			// null event_value throws NullPointerException here, which is caught below, and
			// nothing is sent.
			bunndle.put("event_value", event_value.toString());
			bunndle.put("device_density", SystemVariables.getInstance().getDensity());
			bunndle.put("device_width", SystemVariables.getInstance().getWidth_pixel());
			bunndle.put("device_height", SystemVariables.getInstance().getHeight_pixel());
			bunndle.put("device_xdpi", SystemVariables.getInstance().getX_dpi());

			bunndle.put("device_ydpi", SystemVariables.getInstance().getY_dpi());
			bunndle.put("device_orientation", SystemVariables.getInstance().getOrientation());
			bunndle.put("device_total_memory", SystemVariables.getInstance().getTotal_memory());
			bunndle.put("device_max_memory", SystemVariables.getInstance().getMax_memory());
			bunndle.put("device_is_low_memory", SystemVariables.getInstance().isIs_low_mem());
			bunndle.put("device_free_memory", SystemVariables.getInstance().getFree_memory());

			bunndle.put("device_data", SystemVariables.getStatus(parentContext, "MOBILE"));
			bunndle.put("device_wifi", SystemVariables.getStatus(parentContext, "WIFI"));
			bunndle.put("device_gps", SystemVariables.getStatusLocation(parentContext));

			new ServiceDispatchHelper(bunndle.toString(), null, null, parentContext, ACCESS_KEY, null, "2").execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same app and device fields as the events but without event_key or event_value,
	 * adds the form as feedback_payload text and dispatches with mode "3".
	 */
	public static void dispatchFeedbackForm(JSONObject feedBackPayload) throws MalformedJsonException {
		JSONObject bunndle = new JSONObject();
		try {
			bunndle.put("lib_client", SystemVariables.getInstance().getCLIENT());
			bunndle.put("lib_version", SystemVariables.getInstance().getCLIENT_VERSION());
			bunndle.put("apptoken", ACCESS_KEY);
			bunndle.put("app_package", SystemVariables.getInstance().getPackageInfo().packageName);
			bunndle.put("app_version", SystemVariables.getInstance().getPackageInfo().versionCode);
			bunndle.put("app_name", parentContext.getPackageManager().getApplicationLabel(SystemVariables.getInstance().getPackageInfo().applicationInfo).toString());
			bunndle.put("device_os_ver", android.os.Build.VERSION.SDK_INT);
			bunndle.put("device_manufacturer", android.os.Build.MANUFACTURER);
			bunndle.put("device_brand", android.os.Build.BRAND);
			bunndle.put("device_locale", parentContext.getResources().getConfiguration().locale.getDisplayName());
			bunndle.put("system_dateString", DateFormat.getDateTimeInstance().format(new Date()));
			bunndle.put("device_orientation", parentContext.getResources().getConfiguration().orientation);
			bunndle.put("device_root_access", SystemVariables.isRooted());
			bunndle.put("device_density", SystemVariables.getInstance().getDensity());
			// Serialized to a string like the event objects; a null feedBackPayload throws here,
			// and the catch prints it, so the form is not sent.
			bunndle.put("feedback_payload", feedBackPayload.toString());
			bunndle.put("device_width", SystemVariables.getInstance().getWidth_pixel());
			bunndle.put("device_height", SystemVariables.getInstance().getHeight_pixel());
			bunndle.put("device_xdpi", SystemVariables.getInstance().getX_dpi());

			bunndle.put("device_ydpi", SystemVariables.getInstance().getY_dpi());
			bunndle.put("device_orientation", SystemVariables.getInstance().getOrientation());
			bunndle.put("device_total_memory", SystemVariables.getInstance().getTotal_memory());
			bunndle.put("device_max_memory", SystemVariables.getInstance().getMax_memory());
			bunndle.put("device_is_low_memory", SystemVariables.getInstance().isIs_low_mem());
			bunndle.put("device_free_memory", SystemVariables.getInstance().getFree_memory());

			bunndle.put("device_data", SystemVariables.getStatus(parentContext, "MOBILE"));
			bunndle.put("device_wifi", SystemVariables.getStatus(parentContext, "WIFI"));
			bunndle.put("device_gps", SystemVariables.getStatusLocation(parentContext));

			new ServiceDispatchHelper(bunndle.toString(), null, null, parentContext, ACCESS_KEY, null, "3").execute();
		} catch (Exception e) {
			// Exceptions from building the bundle or starting the task all end here and are only
			// printed.
			e.printStackTrace();
		}
	}

}
