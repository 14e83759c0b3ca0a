/*
 * Receives an image as a Bitmap or as a raw byte array.
 */
package com.welrilia.suncoast_wholesale.interfaces;

import android.graphics.Bitmap;

public interface CustomImageViewListener  {

    public void getImageBitmap(Bitmap imageBitmap);
    public void getImageByteArray(byte[] byteArray );
}
