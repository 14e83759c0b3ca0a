// Stand-in for Google Places SDK's Autocomplete: builds the search screen's intent and reads its answer from plain extras.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A chosen place comes back in the result intent as extras: EXTRA_PLACE_NAME, EXTRA_PLACE_LAT and
 * EXTRA_PLACE_LNG (doubles), and the address parts as two string arrays of equal length,
 * EXTRA_COMPONENT_NAMES and EXTRA_COMPONENT_TYPES (each entry a comma-separated type list). A
 * failure carries EXTRA_STATUS_MESSAGE.
 */
public final class Autocomplete {

    public static final String EXTRA_PLACE_NAME = "places.place_name";
    public static final String EXTRA_PLACE_LAT = "places.place_lat";
    public static final String EXTRA_PLACE_LNG = "places.place_lng";
    public static final String EXTRA_COMPONENT_NAMES = "places.component_names";
    public static final String EXTRA_COMPONENT_TYPES = "places.component_types";
    public static final String EXTRA_STATUS_MESSAGE = "places.status_message";
    public static final String EXTRA_MODE = "places.mode";
    public static final String EXTRA_FIELDS = "places.fields";
    public static final String EXTRA_COUNTRY = "places.country";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = null;
        if (intent.hasExtra(EXTRA_PLACE_LAT) && intent.hasExtra(EXTRA_PLACE_LNG)) {
            latLng = new LatLng(intent.getDoubleExtra(EXTRA_PLACE_LAT, 0), intent.getDoubleExtra(EXTRA_PLACE_LNG, 0));
        }
        List<AddressComponent> components = new ArrayList<>();
        String[] names = intent.getStringArrayExtra(EXTRA_COMPONENT_NAMES);
        String[] types = intent.getStringArrayExtra(EXTRA_COMPONENT_TYPES);
        if (names != null && types != null) {
            for (int i = 0; i < names.length; i++) {
                components.add(new AddressComponent(names[i], Arrays.asList(types[i].split(","))));
            }
        }
        return new Place(intent.getStringExtra(EXTRA_PLACE_NAME), latLng, new AddressComponents(components));
    }

    public static Status getStatusFromIntent(Intent intent) {
        return new Status(CommonStatusCodes.ERROR, intent.getStringExtra(EXTRA_STATUS_MESSAGE));
    }

    /**
     * Builds the intent that opens AutocompleteActivity.
     */
    public static class IntentBuilder {

        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;
        private String country;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public IntentBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, AutocompleteActivity.class);
            intent.putExtra(EXTRA_MODE, mode.name());
            ArrayList<String> fieldNames = new ArrayList<>();
            for (Place.Field field : fields) {
                fieldNames.add(field.name());
            }
            intent.putStringArrayListExtra(EXTRA_FIELDS, fieldNames);
            intent.putExtra(EXTRA_COUNTRY, country);
            return intent;
        }
    }
}
