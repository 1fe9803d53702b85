// Stand-in for Tink's KeyTypeManager: the primitive classes a key type supports, the first being its default.
package com.velvelin.live.wallpaper;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class KeyManager<KeyProtoT> {
    public final Set<Class<?>> primitives;

    protected KeyManager(Class<?>... primitives) {
        this.primitives = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(primitives)));
    }

    public Set<Class<?>> getSupportedPrimitives() {
        return primitives;
    }

    public Class<?> getPrimitiveClass() {
        return primitives.iterator().next();
    }
}
