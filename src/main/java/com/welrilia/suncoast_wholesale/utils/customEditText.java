/*
 * Edit text that passes each key event it gets before the input method to one optional listener,
 * then lets normal handling go on.
 */
package com.welrilia.suncoast_wholesale.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class customEditText extends AppCompatEditText {

    /**
     * At most one listener is held; a later set call replaces it, and null stops forwarding.
     */
    private KeyImeChange keyImeChangeListener;

    public customEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeChangeListener != null) keyImeChangeListener.onKeyIme(keyCode, event);
        // Returning false leaves the event unconsumed, so the input method and the view still
        // handle it after the listener has seen it.
        return false;
    }

    public void setKeyImeChangeListener(KeyImeChange listener) {
        keyImeChangeListener = listener;
    }

    public interface KeyImeChange {
        void onKeyIme(int keyCode, KeyEvent event);
    }
}
