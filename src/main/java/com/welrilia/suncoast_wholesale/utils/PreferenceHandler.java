package com.welrilia.suncoast_wholesale.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static reads and writes of the app's settings, all kept in one private preferences file. Some
 * callers use plain key strings ("USER_ID", "TOKEN", ...) beside the constants below.
 */
public class PreferenceHandler {

    private static final String PREF_NAME = "app_preferences";

    public static final String CUSTOMER_ID = "CUSTOMER_ID";
    public static final String SALES_REP_CUSTOMER_ID = "SALES_REP_CUSTOMER_ID";
    public static final String KEY_Parent_CUSTOMER_ID = "KEY_Parent_CUSTOMER_ID";
    public static final String UID = "UID";
    public static final String USER_TYPE = "USER_TYPE";
    public static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    public static final String APP_VERSION = "APP_VERSION";
    public static final String KEY_FEATURE = "KEY_FEATURE";
    public static final String KEY_CUSTOMER_FAETURE = "KEY_CUSTOMER_FAETURE";
    public static final String KEY_SORTING = "KEY_SORTING";
    public static final String KEY_SAVE_CURRENT_TIME = "KEY_SAVE_CURRENT_TIME";
    public static final String KEY_CUT_OFF_TIME = "KEY_CUT_OFF_TIME";
    public static final String KEY_DELIVERY_DATE = "KEY_DELIVERY_DATE";
    public static final String KEY_NO_DELIVERY_CHARGES = "KEY_NO_DELIVERY_CHARGES";
    public static final String KEY_PAYMENT_NOTES = "KEY_PAYMENT_NOTES";
    public static final String KEY_ADD_ORDER_COMMENT = "KEY_ADD_ORDER_COMMENT";
    public static final String FAVOURITE_LIST_POS = "FAVOURITE_LIST_POS";
    public static final String Existing_Cart = "Existing_Cart";
    // Sales rep order settings
    public static final String KEY_REP_DELIVERY_DATE = "KEY_REP_DELIVERY_DATE";
    public static final String KEY_REP_DELIVERY_DAY = "KEY_REP_DELIVERY_DAY";
    // the run number and external document are the keys the cart's order request reads
    public static final String KEY_RUN_NUMBER = "RunNo";
    public static final String KEY_PACKING_SEQ = "KEY_PACKING_SEQ";
    public static final String KEY_EXTERNAL_DOC = "ExtDoc";
    public static final String KEY_ADDRESSS = "KEY_ADDRESSS";
    public static final String KEY_INVOICE_COMM_ID = "KEY_INVOICE_COMM_ID";
    public static final String KEY_UNLOAD_COMM_ID = "KEY_UNLOAD_COMM_ID";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void writeInteger(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int readInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static long readLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void removeKey(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    public static boolean existsPrefs(Context context, String key) {
        return getPreferences(context).contains(key);
    }
}
