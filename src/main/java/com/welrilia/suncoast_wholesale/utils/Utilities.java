package com.welrilia.suncoast_wholesale.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Shared helpers: alert dialogs, toasts and logs on the context last given to getInstance,
 * objects kept in preferences as JSON, number rounding and formatting, the keyboard, and input
 * checks.
 */
public class Utilities extends AlertDialogUtil {

    public enum Type {
        ERROR
    }

    private static Utilities instance;
    private static Context mContext;

    private Utilities() {
    }

    /**
     * The one instance, now working on the given context (the static helpers use it too).
     */
    public static Utilities getInstance(Context context) {
        if (instance == null) {
            instance = new Utilities();
        }
        mContext = context;
        return instance;
    }

    public void showSingleOption_AlertDialog(String title, String message, String buttonText, int icon,
                                             OnAlertDialogFragmentListener listener, int activityId) {
        singleOptionAlertDialog(mContext, title, message, buttonText, icon, listener, activityId);
    }

    public void showDoubleOption_AlertDialog(String title, String message, String positiveElement,
                                             String negativeElement, int resIcon,
                                             OnAlertDialogFragmentListener listener, int activityId) {
        doubleOptionAlertDialog(mContext, title, message, positiveElement, negativeElement, resIcon, listener, activityId);
    }

    public void showDoubleOptionCustomAlertDialog(String title, String message,
                                                  OnAlertDialogFragmentListener listener, int activityId) {
        doubleOptionCustomAlertDialog(mContext, title, message, listener, activityId);
    }

    public void showToast(String message, int duration) {
        Toast.makeText(mContext, message, duration).show();
    }

    public void showLog(Type type, String tag, String message) {
        switch (type) {
            case ERROR:
                Log.e(tag, message);
                break;
        }
    }

    /**
     * Saves the object as JSON under key in the named preferences file, with its class name so
     * readObjectFromSharedPreference can rebuild it.
     */
    public void writeObjectOnSharedPreference(String prefName, Object object, String key) {
        SharedPreferences preferences = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        preferences.edit()
                .putString(key, new Gson().toJson(object))
                .putString(key + "_class", object.getClass().getName())
                .apply();
    }

    /**
     * The object saved under key, or null when there is none.
     */
    public Object readObjectFromSharedPreference(String prefName, String key) {
        SharedPreferences preferences = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String json = preferences.getString(key, null);
        String className = preferences.getString(key + "_class", null);
        if (json == null || className == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, Class.forName(className));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Pops the back stack down to and including the entry added under tag.
     */
    public void popBackStack(Context context, String tag) {
        ((FragmentActivity) context).getSupportFragmentManager()
                .popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Puts fragment into the parent fragment's container, optionally on its back stack.
     */
    public void replaceChildFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack,
                                     Fragment parent) {
        FragmentTransaction transaction = parent.getChildFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Caps the spinner's drop-down list at 300dp, so a long list scrolls inside it.
     */
    public void setPopupWindowHeight(Spinner spinner) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300,
                spinner.getResources().getDisplayMetrics());
        try {
            // The popup is a private field of the spinner class (framework or AppCompat).
            for (Class<?> c = spinner.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object popup = field.get(spinner);
                    if (popup != null) {
                        popup.getClass().getMethod("setHeight", int.class).invoke(popup, height);
                        return;
                    }
                } catch (NoSuchFieldException ignored) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the soft keyboard for the focused view of the current activity.
     */
    public static void showHideKeyboard(boolean show) {
        if (!(mContext instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) mContext;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (show) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True on a screen at least 600dp wide (where R.bool.orientation is false).
     */
    public static boolean isTablet(Context context) {
        return !context.getResources().getBoolean(R.bool.orientation);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A password must hold at least one letter and one digit (its length is checked by callers).
     */
    public static boolean passwordValidation(String password) {
        return password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }

    /**
     * The value rounded half up to two decimals, as text (for example "12.50").
     */
    public static String round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The value rounded half up to two decimals.
     */
    public static Float roundTwoFloat(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Typed quantity text as a number; text that is not one, such as a lone "-" or ".", counts as 0.
     */
    public static float parseQuantity(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A number given as text, with thousands separators and two decimals (for example "1,234.50").
     */
    public static String getFormatedNumber(String number) {
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return format.format(Double.parseDouble(number));
    }

    /**
     * Each word with a capital first letter and the rest in lower case.
     */
    public static String toTitleCase(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            if (Character.isWhitespace(c)) {
                wordStart = true;
                builder.append(c);
            } else if (wordStart) {
                builder.append(Character.toUpperCase(c));
                wordStart = false;
            } else {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }
}
