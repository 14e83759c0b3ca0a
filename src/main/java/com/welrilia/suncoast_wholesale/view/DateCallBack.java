/*
 * Date callback with three date strings that may be null: two start dates and an end date.
 */
package com.welrilia.suncoast_wholesale.view;

import androidx.annotation.Nullable;

public interface DateCallBack {
    void update(@Nullable String startDate, @Nullable String startDate1, @Nullable String EndDate);
}
