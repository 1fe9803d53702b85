/*
 * Maps each item to its SKU, keeping the input order; an empty input gives an empty list.
 */
package com.velvelin.live.wallpaper;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseConverter {

    /** The product ids of the purchases. */
    public static List<String> convert(List<Item> items) {
        List<String> skus = new ArrayList<>();
        for (Item item : items) {
            skus.add(item.getSku());
        }
        return skus;
    }
}
