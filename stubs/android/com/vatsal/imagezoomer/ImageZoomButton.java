// Stand-in for com.vatsal.imagezoomer.ImageZoomButton (not served): a plain ImageButton, without the zoom-on-press popup.
package com.vatsal.imagezoomer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ImageZoomButton extends ImageButton {

    public ImageZoomButton(Context context) {
        super(context);
    }

    public ImageZoomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageZoomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
