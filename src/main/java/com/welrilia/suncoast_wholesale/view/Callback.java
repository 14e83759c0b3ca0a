package com.welrilia.suncoast_wholesale.view;

import androidx.annotation.Nullable;

/**
 * Callback that returns an external document number, which may be null.
 */
public interface Callback {
    void update(@Nullable String externalDocNo);
}
