// Stand-in for protobuf's Internal.EnumVerifier: tells whether a number belongs to an enum.
package com.velvelin.live.wallpaper;

public interface EnumPredicate {
    boolean isInRange(int number);
}
