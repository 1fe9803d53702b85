package com.velvelin.live.wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscription plans shown for the store's products.
 */
public final class SubscriptionPlans {

    /** One plan for each product, in order; a plan is discounted when its original price is higher. */
    public static List<Plan> fromItems(List<Item> items) {
        List<Plan> plans = new ArrayList<>();
        for (Item item : items) {
            Plan plan = new Plan();
            plan.sku = item;
            plan.price = item.getPrice();
            plan.originalPrice = item.getOriginalPrice();
            plan.period = item.getPeriod();
            plan.discounted = item.getOriginalPriceMicros() > item.getPriceMicros();
            if (plan.discounted) {
                plan.discountLabel = "-" + (100 - item.getPriceMicros() * 100 / item.getOriginalPriceMicros()) + "%";
            }
            plans.add(plan);
        }
        return plans;
    }

    public static class Plan {
        public Item sku;
        public String price;
        public String originalPrice;
        public String period;
        public boolean discounted;
        public CharSequence discountLabel;
    }
}
