/*
 * Callback that hands over a latest-special result.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;

public interface LatestSpecialCallBack {
    void update(LatestSpecialResponse.Result latestspecial);
}
