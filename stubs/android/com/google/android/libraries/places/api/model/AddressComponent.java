// Stand-in for Google Places SDK's AddressComponent: one part of an address, such as the suburb or postcode.
package com.google.android.libraries.places.api.model;

import java.util.List;

public class AddressComponent {

    private final String name;
    private final List<String> types;

    /**
     * @param name  full text of the part, e.g. "Brisbane"
     * @param types kinds of the part, e.g. "locality", "postal_code"
     */
    public AddressComponent(String name, List<String> types) {
        this.name = name;
        this.types = types;
    }

    public String getName() {
        return name;
    }

    public List<String> getTypes() {
        return types;
    }
}
