/*
 * Order-number prompt callback: a number that may be null, or skip.
 */
package com.welrilia.suncoast_wholesale.view;

import androidx.annotation.Nullable;

public interface CallbackOrderNumber {
    void update(@Nullable String order_number);

    void skip();
}
