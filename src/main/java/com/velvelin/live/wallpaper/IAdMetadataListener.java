package com.velvelin.live.wallpaper;

import android.os.IInterface;

/**
 * Interface for a listener for notification of changes in the metadata for a loaded ad.
 */
public interface IAdMetadataListener extends IInterface {
  /** Called when the metadata for the loaded ad has been changed. */
  void onAdMetadataChanged();
}
