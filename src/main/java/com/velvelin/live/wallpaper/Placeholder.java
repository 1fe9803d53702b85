/*
 * Final class with no members, so an instance carries no state.
 */
package com.velvelin.live.wallpaper;

public final class Placeholder {

}
