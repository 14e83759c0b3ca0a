/*
 * Uncaught-exception handler that turns a crash into a JSON report and sends it asynchronously
 * through ServiceDispatchHelper with mode "1", then chains to the handler that was default before
 * it. The report joins the stack trace, the cause, app and device fields from SystemVariables, and
 * the extras object it shares with Torvovan, serialized at crash time. If building the report
 * throws, the previous handler is called at once, so the crash still reaches it.
 */
package com.torvovan;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TorvovanExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The handler that was default when this one was installed; it may be null, and then nothing
     * further handles the crash after reporting.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
    private Context context;
    /**
     * The same object that Torvovan's addReportExtra writes to, held by reference, so extras added
     * after installation are included.
     */
    private JSONObject crashMetaData;
    private String appIdentifier;

    public TorvovanExceptionHandler(Thread.UncaughtExceptionHandler defaultExceptionHandler, Context fullActivityContext, String appId, JSONObject crashReportExtra) {
        this.defaultExceptionHandler = defaultExceptionHandler;
        context = fullActivityContext;
        appIdentifier = appId;
        crashMetaData = crashReportExtra;

    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {

        try {
            // Built on the crashing thread before any task starts, so a failure here goes straight
            // to the catch below.
            String payload = processDispatchPacket(throwable);
            payload.toCharArray();
            // Dispatch is asynchronous. The prior handler is called after the report is sent;
            // if payload building throws, it is called from the catch below.
            new ServiceDispatchHelper(payload, thread, throwable,
                    context, appIdentifier,defaultExceptionHandler,"1").execute();

        } catch (Exception e) {
            e.printStackTrace();
            if (defaultExceptionHandler != null) {
                defaultExceptionHandler.uncaughtException(thread, throwable);
            }
        }

    }



    /**
     * Stack trace text comes from printStackTrace into a StringWriter, so it includes any "Caused
     * by" sections; throwable must not be null.
     */
    private String processDispatchPacket(Throwable throwable) throws JSONException {


        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        throwable.printStackTrace(printWriter);
        String stacktrace = result.toString();
        String caused_by;
        // Without a cause the literal text "null" is stored, not JSON null, e.g. an
        // IllegalStateException with no cause gives "caused_by":"null".
        if (throwable.getCause() != null)
            caused_by = throwable.getCause().toString();
        else
            caused_by = "null";
        JSONObject crashReport = new JSONObject();

        crashReport.put("lib_client", SystemVariables.getInstance()
                .getCLIENT());
        crashReport.put("lib_version", SystemVariables.getInstance()
                .getCLIENT_VERSION());
        crashReport.put("apptoken", appIdentifier);
        crashReport.put("caused_by", caused_by);
        crashReport.put("error_location", "");

        crashReport
                .put("app_package", SystemVariables.getInstance().getPackageInfo().packageName);
        crashReport.put("app_version", SystemVariables.getInstance()
                .getPackageInfo().versionCode);
        crashReport.put("app_name", context.getPackageManager().getApplicationLabel(SystemVariables.getInstance().getPackageInfo().applicationInfo).toString());
        crashReport.put("device_os_ver", android.os.Build.VERSION.SDK_INT);
        crashReport.put("device_manufacturer",
                android.os.Build.MANUFACTURER);
        crashReport.put("device_brand", android.os.Build.BRAND);
        crashReport.put("device_locale", context.getResources()
                .getConfiguration().locale.getDisplayName());
        crashReport.put("system_dateString", DateFormat
                .getDateTimeInstance().format(new Date()));
        crashReport
                .put("device_orientation", context.getResources().getConfiguration().orientation);
        crashReport.put("device_root_access", SystemVariables.isRooted());
        crashReport.put("error_dmp", stacktrace);

        crashReport.put("device_density", SystemVariables.getInstance().getDensity());
        crashReport.put("device_width", SystemVariables.getInstance().getWidth_pixel());
        crashReport.put("device_height", SystemVariables.getInstance().getHeight_pixel());
        crashReport.put("device_xdpi", SystemVariables.getInstance().getX_dpi());

        crashReport.put("device_ydpi", SystemVariables.getInstance().getY_dpi());
        // Replaces the configuration orientation put earlier under the same key, so the report
        // carries the stored display rotation.
        crashReport.put("device_orientation", SystemVariables.getInstance().getOrientation());
        crashReport.put("device_total_memory", SystemVariables.getInstance().getTotal_memory());
        crashReport.put("device_max_memory", SystemVariables.getInstance().getMax_memory());
        crashReport.put("device_is_low_memory", SystemVariables.getInstance().isIs_low_mem());
        crashReport.put("device_free_memory", SystemVariables.getInstance().getFree_memory());

        crashReport.put("device_data", SystemVariables.getStatus(context, "MOBILE"));
        crashReport.put("device_wifi", SystemVariables.getStatus(context, "WIFI"));
        crashReport.put("device_gps", SystemVariables.getStatusLocation(context));

        // Serialized here, so the report holds whatever extras were added up to the crash; a
        // JSONException from any put goes up to uncaughtException.
        crashReport.put("metaData", crashMetaData.toString());
        return crashReport.toString();
    }
}
