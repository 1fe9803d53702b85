/*
 * Declares a binder-facing interface (it extends IInterface) for driving one ad object from
 * outside. It covers lifecycle calls, loading and readiness queries, showing the ad as an
 * interstitial, and reading metadata, the ad unit id and the mediation adapter class. It also
 * registers listeners and option sources. Most setters share the overloaded name zza and differ
 * only in parameter type, so the compiler picks the overload from the argument's static type.
 */
package com.velvelin.live.wallpaper;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzaaa;
import com.google.android.gms.internal.ads.zzve;
import com.google.android.gms.internal.ads.zzvh;
import com.google.android.gms.internal.ads.zzvo;
import com.google.android.gms.internal.ads.zzyo;

public interface AdManagerInterface extends IInterface {
  void destroy();

  String getAdUnitId();

  AdInfoProvider zzkj();

  boolean isReady();

  boolean isLoading();

  boolean zza(zzve zzve);

  void pause();

  void resume();

  void showInterstitial();

  void stopLoading();

  /**
   * Passing a bare null to any zza overload is ambiguous at compile time, so cast it to the
   * intended parameter type.
   */
  void zza(CorrelatorSource correlatorSource);

  void zza(zzvh zzvh);

  void zza(AdClickListener adClickListener);

  void zza(IAdMetadataListener metadataListener);

  void zza(VideoOptionsSource videoOptionsSource);

  void zza(AppEventListener appEventListener);

  void zzbo(String str);

  zzvh zzkh();

  void zza(AdEventListener adEventListener);

  AdEventListener zzkl();

  AppEventListener zzkk();

  void setImmersiveMode(boolean z);

  String getMediationAdapterClassName();

  void zza(zzvo zzvo);

  void setManualImpressionsEnabled(boolean z);

  void zza(zzyo zzyo);

  Bundle getAdMetadata();

  void setUserId(String str);

  VideoController getVideoController();

  void zza(ImpressionReporter impressionReporter);

  AdObjectHandle zzkf();

  void zzkg();

  void zza(RewardListener rewardListener);

  void zza(PurchaseListener purchaseListener);

  String zzki();

  void zza(zzaaa zzaaa);

  void zza(RenderedAdListener renderedAdListener);

  void zza(PurchaseHandler purchaseHandler, String str);
}
