// Stand-in for Tink's KeyManager<P>: a key manager typed by the primitive it makes.
package com.velvelin.live.wallpaper;

public interface Primitive<P> {
}
