/*
 * Keeps trial entries as one comma-joined string under the preference "expiry_entries"; addExpiry
 * appends to it and getExpiryEntries splits it back.
 */
package com.velvelin.live.wallpaper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The timed trials bought with coins, kept on the device as entries "<itemId>#<expiryMillis>".
 */
public class SubscriptionManager {

    public ArrayList<String> getExpiryEntries() {
        String entries = Preferences.getInstance().getString("expiry_entries", "");
        // An empty string gives an empty list, not one blank entry; copying into an ArrayList
        // makes the result resizable.
        return entries.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(entries.split(",")));
    }

    public void addExpiry(String entry) {
        String entries = Preferences.getInstance().getString("expiry_entries", "");
        // Duplicates are kept; adding "a#1" then "b#2" stores "a#1,b#2".
        Preferences.getInstance().putString("expiry_entries", entries.isEmpty() ? entry : entries + "," + entry);
    }
}
