// Stand-in for Google Places SDK (com.google.android.libraries.places; the served 6.x lacks these members): a sign-in-backed service that can't be reached here.
package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Holds the API key given at start-up. No client talks to the service; the autocomplete screen
 * answers with an error instead.
 */
public final class Places {

    private static String sApiKey;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        sApiKey = apiKey;
    }

    public static boolean isInitialized() {
        return sApiKey != null;
    }

    /**
     * Like the real SDK, needs initialize first.
     */
    public static void createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
    }
}
