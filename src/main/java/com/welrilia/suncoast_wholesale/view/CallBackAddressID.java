package com.welrilia.suncoast_wholesale.view;

import androidx.annotation.Nullable;

/**
 * Callback from the delivery address picker.
 */
public interface CallBackAddressID {
    /**
     * Delivery instruction may be null when none was entered.
     */
    void update(long address_id, @Nullable String delivery_instruction);

    void onCancelListener();
}
