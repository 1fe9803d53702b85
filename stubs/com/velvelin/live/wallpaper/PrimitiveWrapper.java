// Stand-in for Tink's KeyManagerImpl: a key type manager bound to one primitive class it supports.
package com.velvelin.live.wallpaper;

public class PrimitiveWrapper<P> implements Primitive<P> {
    public final KeyManager<?> keyManager;
    public final Class<P> primitiveClass;

    public PrimitiveWrapper(KeyManager<?> keyManager, Class<P> primitiveClass) {
        if (!keyManager.getSupportedPrimitives().contains(primitiveClass)) {
            throw new IllegalArgumentException(keyManager.getClass().getName() + " does not support " + primitiveClass.getName());
        }
        this.keyManager = keyManager;
        this.primitiveClass = primitiveClass;
    }
}
