// Stand-in for a Play billing purchase or subscription product: its product id, and for a product its
// price, original price (the price before an introductory discount), their amounts in micros and its period.
package com.velvelin.live.wallpaper;

public class Item {
    private final String sku;
    private String price;
    private long priceMicros;
    private String originalPrice;
    private long originalPriceMicros;
    private String period;

    public Item(String sku) {
        this.sku = sku;
    }

    public Item(String sku, String price, long priceMicros, String originalPrice, long originalPriceMicros, String period) {
        this(sku);
        this.price = price;
        this.priceMicros = priceMicros;
        this.originalPrice = originalPrice;
        this.originalPriceMicros = originalPriceMicros;
        this.period = period;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public long getOriginalPriceMicros() {
        return originalPriceMicros;
    }

    public String getPeriod() {
        return period;
    }
}
