/*
 * Binder-side dispatcher for the IVideoController interface. asInterface turns an IBinder into a
 * VideoController. dispatchTransaction decodes transaction codes 1 to 13 into calls on the
 * abstract controller methods that subclasses implement. Each handled code writes the no-exception
 * marker to the reply before any result. Codes outside that range return false to report the
 * transaction as unhandled.
 */
package com.velvelin.live.wallpaper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Binder stub that dispatches IVideoController calls to this controller.
 */
public abstract class VideoControllerStub extends BinderStub implements VideoController {
  /**
   * Returns the local controller behind the binder, or a proxy for a remote one.
   */
  public static VideoController asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }

    // If the binder lives in this process, queryLocalInterface returns the object itself and it is
    // used directly. Otherwise every call goes through a VideoControllerProxy wrapping the binder.
    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
    if (iInterface instanceof VideoController) {
      return (VideoController) iInterface;
    }

    return new VideoControllerProxy(binder);
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel dp, Parcel fp, int flags) {
    // The numbering must stay in step with whatever sends these transactions. For example, code 5
    // calls getPlaybackState and writes its int after the no-exception marker, and code 6 writes
    // getDuration as a float.
    switch (code) {
      case 1:
        play();
        fp.writeNoException();
        return true;
      case 2:
        pause();
        fp.writeNoException();
        return true;
      case 3:
        mute(ParcelUtils.readBoolean(dp));
        fp.writeNoException();
        return true;
      case 4:
        // Every result is computed before writeNoException, so an exception thrown by the
        // controller call escapes before anything is written to the reply.
        boolean muted = isMuted();
        fp.writeNoException();
        ParcelUtils.writeBoolean(fp, muted);
        return true;
      case 5:
        int playbackState = getPlaybackState();
        fp.writeNoException();
        fp.writeInt(playbackState);
        return true;
      case 6:
        float duration = getDuration();
        fp.writeNoException();
        fp.writeFloat(duration);
        return true;
      case 7:
        float currentTime = getCurrentTime();
        fp.writeNoException();
        fp.writeFloat(currentTime);
        return true;
      case 8:
        // A null binder clears the callbacks. A local binder is unwrapped the same way asInterface
        // does it, and a remote one is wrapped in a VideoLifecycleCallbacksProxy.
        IBinder binder = dp.readStrongBinder();
        VideoLifecycleCallbacks callbacks;
        if (binder == null) {
          callbacks = null;
        } else {
          IInterface callbackInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
          callbacks = callbackInterface instanceof VideoLifecycleCallbacks
              ? (VideoLifecycleCallbacks) callbackInterface
              : new VideoLifecycleCallbacksProxy(binder);
        }
        setVideoLifecycleCallbacks(callbacks);
        fp.writeNoException();
        return true;
      case 9:
        float aspectRatio = getAspectRatio();
        fp.writeNoException();
        fp.writeFloat(aspectRatio);
        return true;
      case 10:
        boolean customControlsEnabled = isCustomControlsEnabled();
        fp.writeNoException();
        ParcelUtils.writeBoolean(fp, customControlsEnabled);
        return true;
      case 11:
        VideoLifecycleCallbacks lifecycleCallbacks = getVideoLifecycleCallbacks();
        fp.writeNoException();
        ParcelUtils.writeStrongInterface(fp, lifecycleCallbacks);
        return true;
      case 12:
        boolean clickToExpandEnabled = isClickToExpandEnabled();
        fp.writeNoException();
        ParcelUtils.writeBoolean(fp, clickToExpandEnabled);
        return true;
      case 13:
        stop();
        fp.writeNoException();
        return true;
      default:
        return false;
    }
  }

  /**
   * This descriptor string is the same one asInterface passes to queryLocalInterface.
   */
  public VideoControllerStub() {
    super("com.google.android.gms.ads.internal.client.IVideoController");
  }
}
