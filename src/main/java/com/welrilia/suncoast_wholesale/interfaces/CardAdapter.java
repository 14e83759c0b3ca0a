/*
 * Adapter contract exposing each position's card view, the card count and base elevation.
 */
package com.welrilia.suncoast_wholesale.interfaces;

import androidx.cardview.widget.CardView;

public interface CardAdapter {
    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
