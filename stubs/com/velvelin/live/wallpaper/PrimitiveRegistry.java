// Stand-in for Tink's Registry: holds the container type through which a key manager is reached.
package com.velvelin.live.wallpaper;

import java.security.GeneralSecurityException;
import java.util.Set;

public final class PrimitiveRegistry {

    public interface PrimitiveFactory {
        Set<Class<?>> getPrimitives();

        <Q> Primitive<Q> newPrimitive(Class<Q> primitiveClass) throws GeneralSecurityException;

        Class<?> getManagerClass();

        Primitive<?> newDefaultPrimitive();

        Class<?> getDefaultPrimitiveClass();
    }
}
