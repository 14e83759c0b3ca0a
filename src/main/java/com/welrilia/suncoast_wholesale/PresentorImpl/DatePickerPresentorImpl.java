/*
 * Presenter for a date picker view: getDeliveryInformation shows the no-internet message when
 * offline and otherwise does nothing. The constructor is package-private, so only classes in this
 * package can create one.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.presentor.DatePickerPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.view.DatePickerView;

public class DatePickerPresentorImpl  implements DatePickerPresentor {

    Activity activity;
    DatePickerView datePickerView;

    DatePickerPresentorImpl(Activity activity,DatePickerView datePickerView){
        this.activity=activity;
        this.datePickerView=datePickerView;
    }

    @Override
    public void getDeliveryInformation() {
        if (!CommonUtils.isOnline(activity)) {
            datePickerView.showMessage(activity.getString(R.string.no_internet));
        }

    }
}
