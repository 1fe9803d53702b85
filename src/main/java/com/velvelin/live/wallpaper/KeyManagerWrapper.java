/*
 * Exposes a KeyManager through the PrimitiveRegistry.PrimitiveFactory interface. The supported
 * primitive classes and the manager class come straight from the wrapped KeyManager. Each
 * primitive request returns a new PrimitiveWrapper that binds that manager to the requested class.
 */
package com.velvelin.live.wallpaper;

import java.security.GeneralSecurityException;
import java.util.Set;

/** Adapts a KeyManager to the PrimitiveFactory interface. */
public final class KeyManagerWrapper implements PrimitiveRegistry.PrimitiveFactory {
  @SuppressWarnings("rawtypes")
  public final KeyManager keyManager;

  @SuppressWarnings("rawtypes")
  public KeyManagerWrapper(KeyManager keyManager) {
    this.keyManager = keyManager;
  }

  @Override
  public Set<Class<?>> getPrimitives() {
    return keyManager.getSupportedPrimitives();
  }

  @Override
  public <Q> Primitive<Q> newPrimitive(Class<Q> classObject) throws GeneralSecurityException {
    // The PrimitiveWrapper constructor can throw an IllegalArgumentException. It is rethrown as a
    // checked GeneralSecurityException, with the cause kept, so callers handle one failure type.
    try {
      return new PrimitiveWrapper<>(keyManager, classObject);
    } catch (IllegalArgumentException e) {
      throw new GeneralSecurityException("Primitive type not supported", e);
    }
  }

  @Override
  public Class<?> getManagerClass() {
    return keyManager.getClass();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public Primitive<?> newDefaultPrimitive() {
    // Uses the manager's own primitive class as the default. The raw type is needed because that
    // class is not tied to a type parameter here.
    return new PrimitiveWrapper(keyManager, keyManager.getPrimitiveClass());
  }

  @Override
  public Class<?> getDefaultPrimitiveClass() {
    return null;
  }
}
