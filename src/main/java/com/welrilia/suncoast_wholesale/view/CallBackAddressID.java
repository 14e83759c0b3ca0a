package com.welrilia.suncoast_wholesale.view;

import androidx.annotation.Nullable;

/**
 * Callback from the delivery address picker.
 */
public interface CallBackAddressID {
    /**
     * The address line may be null when no address was chosen.
     */
    void update(long address_id, @Nullable String address);

    void onCancelListener();
}
