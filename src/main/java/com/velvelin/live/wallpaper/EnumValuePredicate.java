/*
 * Accepts an int only when ProtoTypes.Kind.forNumber maps it to a constant; INSTANCE is the shared
 * instance.
 */
package com.velvelin.live.wallpaper;

public final class EnumValuePredicate implements EnumPredicate {
    public static final EnumPredicate INSTANCE = new EnumValuePredicate();

    @Override
    public final boolean isInRange(int i) {
        return ProtoTypes.Kind.forNumber(i) != null;
    }
}
