package com.velvelin.live.wallpaper;

/**
 * A list row that promotes one kind of wallpaper effect.
 */
public class EffectItem extends PurchaseItem {
    private final EffectType type;

    public enum EffectType {
        COOL_3D, BORDER, TRANS, WEATHER, DIY, SUB_GUIDE
    }

    public EffectItem(int itemType, EffectType type) {
        super(0);
        this.itemType = itemType;
        this.type = type;
    }

    public EffectType getType() {
        return type;
    }
}
