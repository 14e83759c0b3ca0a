package com.welrilia.suncoast_wholesale.view;

import androidx.annotation.Nullable;

/**
 * Callback that returns a single string value, such as a list name or a quantity, which may be
 * null.
 */
public interface Callback {
    void update(@Nullable String value);
}
