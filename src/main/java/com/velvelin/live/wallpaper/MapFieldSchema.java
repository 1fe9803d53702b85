/*
 * Declares operations on map field data that is passed around as plain objects. They cover read
 * and mutable map views, switching between mutable and immutable forms, merging two maps, and
 * sizing entries for a field number.
 */
package com.velvelin.live.wallpaper;

import java.util.Map;

public interface MapFieldSchema {
  Map<?, ?> forMapData(Object object);

  Map<?, ?> forMutableMapData(Object object);

  Object toMutable(Object mapData);

  Object toImmutable(Object mapData);

  MapEntryMetadata<?, ?> forMapMetadata(Object mapDefaultEntry);

  Object mergeFrom(Object destMapData, Object srcMapData);

  int computeEntrySize(int fieldNumber, Object mapDefaultEntry, Object mapData);

  boolean isImmutable(Object mapData);
}
