/*
 * Declares a Mapper from Integer to SignalResponse.Result with no members.
 */
package com.velvelin.live.wallpaper;

public final class IntegerMapper
        implements Mapper<Integer, SignalResponse.Result> {
}
