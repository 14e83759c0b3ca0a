// Stand-in for Google Places SDK's AutocompleteActivity: the service can't be reached here, so it answers RESULT_ERROR at once.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AutocompleteActivity extends Activity {

    /**
     * Result code of a failed search; Autocomplete.getStatusFromIntent tells why.
     */
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(Autocomplete.EXTRA_STATUS_MESSAGE, "The Places service can't be reached.");
        setResult(RESULT_ERROR, data);
        finish();
    }
}
