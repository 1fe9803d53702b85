/*
 * Shows a two-image wallpaper item, one image for the home screen and one for the lock screen, and
 * lets the user unlock it, swap the two images, set them as wallpapers or save them to the
 * gallery. onCreate wires the buttons, shows the plan badges and gets the unlock ad. Integer
 * events from the presenter then arrive through onEvent to drive downloads, ads and badges. An
 * action calls setState, which disables every control and runs the StepView, whose completion
 * callback is onStepComplete; event 10 and onReset re-enable the controls. The item's swapped flag
 * decides which file goes to which slot in every image load and in the wallpaper calls, and
 * actionButton is assigned only in bindViews, so the methods that use it depend on bindViews
 * having run.
 */
package com.velvelin.live.wallpaper;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.richpath.RichPathView;
import com.velvelin.live.hd.widget.PacmanLayout;
import com.velvelin.live.hd.widget.StepView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Listens to its own buttons, dispatched in onClick, and to animator events, which onAnimationEnd
 * uses to loop the pulse animation.
 */
public class WallpaperPreviewPage extends BasePage<DoubleWallpaperPresenter> implements View.OnClickListener, Animator.AnimatorListener {

  /**
   * The looping pulse set, null until playPulseAnimation runs; onPause, onResume and onDestroy
   * only manage this set, not the one-off scale set.
   */
  public AnimatorSet animatorSet;

  /**
   * Assigned near the end of onCreate, so it stays null when the item is missing; autoShow is true
   * only while an unlock ad is being waited for.
   */
  public UnlockAd unlockController;
  /**
   * The unlock button found in bindViews; it is disabled while an unlock is pending and re-enabled
   * by events 4, 5 and 6 or by the waiting view's completion.
   */
  public MaterialButton actionButton;


  public WallpaperPreviewPage(Context context) {
    super(context);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.ao;
  }

  /**
   * Gives a scale factor that makes a 400dp-tall view fill the gap between the bottom of v2 and
   * the top of dd, leaving 50dp spare. For example, a 550dp gap gives (550 - 50) / 400 = 1.25, and
   * any gap under 450dp is clamped to 1. getTop and getBottom are only valid after layout, which
   * is why playScaleAnimation posts the call.
   */
  private float getScaleRatio() {
    int bottom = findViewById(R.id.v2).getBottom();

    float ratio =
        (findViewById(R.id.dd).getTop() - bottom - DisplayUtil.dp(50)) * 1.0f / DisplayUtil.dp(400);

    // 比例不小于 1
    if (ratio < 1) {
      ratio = 1;
    }

    return ratio;
  }

  /**
   * syncSubscriptionStatus runs first because it can reset the plan to "free" and change the lock.
   * Premium or the item being unlocked both count as "free", which shows no badge, as does "gift".
   */
  public final void refreshPlanBadges() {
    PurchaseItem purchaseItem = presenter.getItem();
    syncSubscriptionStatus(purchaseItem);

    String planType = purchaseItem.getPlanType();
    if (app.isPremium()) {
      planType = "free";
    } else if (!purchaseItem.isLocked()) {
      planType = "free";
    }

    // The cases only set a badge to VISIBLE and never hide one, so "gift", "free" and unknown
    // types leave the badges as they were.
    switch (planType) {
      case "pro":
        findViewById(R.id.ju).setVisibility(View.VISIBLE);
        break;
      case "sub":
        findViewById(R.id.jw).setVisibility(View.VISIBLE);
        break;
      case "gift":
      case "free":
    }

    // The images load after the plan check because it reads the same item, including its swapped
    // flag.
    loadPreviewImages(purchaseItem);
  }


  /**
   * 将当前壁纸 id 记入对应分组的集合。
   */
  public void markUnlocked() {
    // A negative group index means the item belongs to no group, so nothing is recorded; adding an
    // id twice has no effect because the groups are sets.
    if (presenter.groupIndex >= 0) {
      HashSet<Long> wallpapers = app.getWallpaperModule().getRepository().getGroups()
          .get(presenter.groupIndex);
      wallpapers.add(presenter.wallpaperId);
    }
  }


  public final void enableUnlockButton() {
    // A free item's button is left unchanged, so this only restores the unlock button for items
    // that still need unlocking.
    if (presenter.getItem().isLocked()) {
      actionButton.setEnabled(true);
    }
  }

  public final void onPurchaseSuccess() {

    PurchaseItem purchaseItem = presenter.getItem();

    // The unlock is saved in two places: the history entry, and the repository's copy of the item,
    // found again by id.
    app.getWallpaperModule().getHistory().addUnlocked((int) purchaseItem.getId());

    PurchaseItem new_ = app.getWallpaperModule().getRepository()
        .findById(purchaseItem.getId());
    new_.setLocked(false);


    // The apply button only appears once the files are on the device; otherwise the
    // download-finished event reveals it later.
    if (presenter.isDownloaded()) {
      findViewById(R.id.dc).setVisibility(View.VISIBLE);
      updateApplyButton(false);
    }

    // Once the item is unlocked, iw is shown, the "pro" badge is hidden and the shimmer on w7 is
    // stopped, so onResume will not restart it while w7 stays hidden.
    findViewById(R.id.iw).setVisibility(View.VISIBLE);
    findViewById(R.id.ju).setVisibility(View.GONE);
    ((ShimmerLayout) findViewById(R.id.w7)).stopShimmerAnimation();

    markUnlocked();
  }

  /**
   * Runs when the StepView started by setState finishes. pageState picks the texts and any extra
   * work. The presenter check returns early when the page has already been torn down.
   */
  public final void onStepComplete() {
    if (presenter == null) {
      return;
    }
    // Hides the progress view q2 and shows rj; clicking rj sends event 10, which resets the page.
    findViewById(R.id.q2).setVisibility(View.INVISIBLE);
    findViewById(R.id.rj).setVisibility(View.VISIBLE);
    RichPathAnimator.animate((RichPathView) findViewById(R.id.jh));

    if (pageState == PageState.SET_WALLPAPER) {
      ((TextView) findViewById(R.id.vo)).setText(
          getString(R.string.mu));

      ((TextView) findViewById(R.id.dc)).setText(
          getString(R.string.ef));
    } else if (pageState == PageState.SWITCH_WALLPAPER) {
      ((TextView) findViewById(R.id.vo)).setText(
          getString(R.string.bc));

      ((TextView) findViewById(R.id.dc)).setText(
          getString(R.string.ap));

      // Flipping the flag swaps home and lock for every later load and wallpaper call. Reloading
      // the thumbnails straight after makes the preview match the new order.
      presenter.getItem().setSwapped(!presenter.getItem().isSwapped());

      loadThumbnails(presenter.getFiles());

      markUnlocked();
    } else if (pageState == PageState.DOWNLOAD_WALLPAPER) {
      ((TextView) findViewById(R.id.vo)).setText(getString(R.string.b6));
      // After a download, only the title and a toast change; the apply-button text is left as it
      // was.
      ToastHelper.show(getString(R.string.jt));
    }
  }


  /**
   * Called for event 11. The top banner view from the ad manager is put inside jn.
   */
  public final void attachTopBanner() {
    ViewInflater.attachView((ViewGroup) findViewById(R.id.jn),
        app.getAdManager().getBannerView(SettingKey.PREVIEW_UI_TOP), true);
  }


  /**
   * Guides the user through the apply button, the locked/save button and the switch button in that
   * order. It runs at most until the sequence finishes once.
   */
  public final void showTutorial() {

    // The flag is written only in onSequenceFinish, so a sequence that never finishes will run
    // again next time.
    if (Preferences.getInstance().getBoolean("KEY_DOUBLE_PRE_TRAIN")) {
      return;
    }

    TapTargetSequence guideHelper = new TapTargetSequence(getActivity());

    TapTarget applyTarget = TapTarget.forView(findViewById(R.id.dc),
        getString(R.string.me),
        getString(R.string.md));
    applyTarget.outerCircleColor(R.color.hh);
    applyTarget.textColor(R.color.hy);
    applyTarget.titleTextSize(16);
    applyTarget.targetRadius(48);
    applyTarget.drawShadow(false);
    // Targets are not cancelable, so the sequence moves forward only when the user taps the
    // highlighted views.
    applyTarget.cancelable(false);
    applyTarget.tintTarget(true);
    applyTarget.transparentTarget(true);
    applyTarget.id(1);

    TapTarget lockedTarget = TapTarget.forView(
        findViewById(R.id.j2),
        getString(R.string.mc),
        getString(R.string.mb));
    lockedTarget.outerCircleColor(R.color.hh);
    lockedTarget.textColor(R.color.hy);
    lockedTarget.targetRadius(32);
    lockedTarget.drawShadow(false);
    lockedTarget.cancelable(false);
    lockedTarget.tintTarget(true);
    lockedTarget.transparentTarget(true);
    lockedTarget.id(2);

    TapTarget switchTarget = TapTarget.forView(
        findViewById(R.id.jg),
        getString(R.string.mg),
        getString(R.string.mf));
    switchTarget.outerCircleColor(R.color.hh);
    switchTarget.textColor(R.color.hy);
    switchTarget.targetRadius(32);
    switchTarget.drawShadow(false);
    switchTarget.cancelable(false);
    switchTarget.tintTarget(true);
    switchTarget.transparentTarget(true);
    switchTarget.id(3);

    // The order here sets the tour order; the ids 1 to 3 follow it.
    guideHelper.targets(applyTarget, lockedTarget, switchTarget);

    guideHelper.listener(new TapTargetSequence.Listener() {
      @Override
      public void onSequenceFinish() {
        Preferences.getInstance()
            .putBoolean("KEY_DOUBLE_PRE_TRAIN", true);
      }

      @Override
      public void onSequenceCanceled(TapTarget guideTarget) {

      }

      @Override
      public void onSequenceStep(TapTarget guideTarget, boolean isFinish) {

      }
    });
    guideHelper.start();
  }

  /**
   * Brings the lock state of a "sub" item in line with the stored subscription expiry entries,
   * working on the repository's copy of the item.
   */
  public final void syncSubscriptionStatus(PurchaseItem boughtItem) {
    // Until the tutorial has finished, the item's plan type is overwritten with "free", so no
    // badge shows. The change is made on the item itself, not only for display.
    if (!Preferences.getInstance()
        .getBoolean("KEY_DOUBLE_PRE_TRAIN")) {
      boughtItem.setPlanType("free");
      return;
    }

    if (isBlocked(boughtItem)) {
      return;
    }

    // Only subscription items are checked against expiry entries; other plan types keep their lock
    // state.
    if ("sub".equals(boughtItem.getPlanType())) {
      ArrayList<String> data = app
          .getSubscriptionManager().getExpiryEntries();
      if (data == null || data.size() == 0) {
        return;
      }

      // 每条记录格式为 "id#过期时间"
      for (String item : data) {
        // An entry with no '#' or with a non-number part throws here, so every stored entry must
        // have the id#time form.
        String[] items = item.split("#");
        long id = Long.parseLong(items[0]);
        if (boughtItem.getId() != id) {
          continue;
        }
        long expiredTime = Long.parseLong(items[1]);

        // Example: the entry "42#1000" with now = 1500 locks item 42, while now = 1000 leaves it
        // unlocked, because the test is strictly greater. If several entries match the id, the
        // last one wins.
        if (TimeProvider.get().now() > expiredTime) {
          app.getWallpaperModule().getRepository().findById(boughtItem.getId())
              .setLocked(true);
        } else {
          app.getWallpaperModule().getRepository().findById(boughtItem.getId())
              .setLocked(false);
        }
      }
    }
  }

  /**
   * Grows the target on both axes from 1 to getScaleRatio() over 500ms. It is called for event 0.
   */
  public final void playScaleAnimation(View target) {
    // Posting waits until layout is done, so the view positions that getScaleRatio reads are real.
    target.post(() -> {
      float ratio = getScaleRatio();

      // A local set that is not stored in the field, so pause and destroy cannot stop it.
      AnimatorSet animatorSet = new AnimatorSet();

      ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1, ratio);
      scaleY.setDuration(500);

      ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1, ratio);
      scaleX.setDuration(500);

      animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
      animatorSet.play(scaleY).with(scaleX);
      // When it ends, onAnimationEnd restarts the pulse set held in the field, if there is one;
      // the scale set itself does not repeat.
      animatorSet.addListener(this);
      animatorSet.start();
    });
  }

  @Override
  public void onDestroy() {
    // Listeners are removed before cancel() because cancel fires onAnimationEnd, which would start
    // the set again.
    if (animatorSet != null) {
      animatorSet.removeAllListeners();
      animatorSet.cancel();
      animatorSet = null;
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    // Matches onCreate's early return for a missing item, when nothing was set up to pause.
    if (presenter.getItem() == null) {
      return;
    }
    if (animatorSet != null) {
      // end() fires onAnimationEnd, which would start the set again; onResume starts it.
      animatorSet.removeListener(this);
      animatorSet.end();
      animatorSet.addListener(this);
    }
    ((ShimmerLayout) findViewById(R.id.w7)).stopShimmerAnimation();

  }

  @Override
  public void onResume() {
    if (presenter.getItem() == null) {
      return;
    }
    // On the first resume the pulse on il is built and started; later resumes restart the set that
    // onPause ended.
    if (animatorSet == null) {
      playPulseAnimation(findViewById(R.id.il));
    } else {
      animatorSet.start();
    }

    View view = findViewById(R.id.w7);
    // The shimmer restarts only while w7 is visible; onPurchaseSuccess stops it for unlocked
    // items.
    if (view.getVisibility() == View.VISIBLE) {
      ((ShimmerLayout) view).startShimmerAnimation();
    }
  }

  /**
   * Applies the wallpaper right away only on Android N (API 24) and later, because setBitmap with
   * a home/lock flag needs that level. Older versions save both images to the gallery instead.
   */
  @Override
  public void onApply() {
    super.onApply();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      setState(PageState.SET_WALLPAPER);
      app.getWallpaperModule().getHistory().addApplied(presenter.getItem().getId());
      setLockAndHomeWallPaper(presenter.getFiles());
    } else {
      downloadWallpapers(presenter.getFiles());
    }
    // The flag is set in both branches, even when the gallery branch later has its permission
    // denied.
    Preferences.getInstance()
        .putBoolean("apply_wallpaper", true);
  }

  @Override
  public void onAnimationStart(Animator animation) {

  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (animatorSet != null) {
      animatorSet.start();
    }
  }

  @Override
  public void onAnimationCancel(Animator animation) {

  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // rj appears when a step finishes.
      case R.id.rj:
        sendEvent(10);
        break;
      case R.id.dh:
        onSecondButtonClick();
        break;
      case R.id.dc:
        onApply();
        break;
      // di is actionButton, the unlock button.
      case R.id.di:
        onUnlockClick();
        break;
      case R.id.j5:
        onPreviewClick(v, presenter.getItem());
        break;
      case R.id.j2:
        onLockedClick();
        break;
      case R.id.jg:
        onSwitch();
        break;
    }
  }

  @Override
  public void onLockedClick() {
    super.onLockedClick();
    PurchaseItem purchaseItem = presenter.getItem();

    // Saving needs downloaded files and an item that is either purchased or unlocked; every other
    // case only shows a toast.
    if (presenter.isDownloaded() && (purchaseItem.isPurchased() || !purchaseItem.isLocked())) {
      showPremiumDialog();
    } else {
      ToastHelper.show(getString(R.string.b4));
    }
  }


  @Override
  public void onWatchAdSelected() {
    super.onWatchAdSelected();
    // Checks that free saves are left; downloadWallpapers uses one of them when permission is
    // granted.
    if (app.getDataManager().hasQuota()) {
      downloadWallpapers(presenter.getFiles());
    } else {
      ToastHelper.show(getString(R.string.b5));
    }
  }

  @Override
  public void onSubscribeSelected() {
    super.onSubscribeSelected();
    getActivity().startActivity(SubscriptionActivity.class);
  }

  /**
   * Starts two separate Glide loads, one per screen, that complete in no set order. Normally
   * files[0] goes to the home (system) wallpaper and files[1] to the lock screen, and a swapped
   * item reverses this. The array must hold at least two files.
   */
  public void setLockAndHomeWallPaper(File[] files) {

    boolean isHdAlive = presenter.getItem().isSwapped();

    // Loading with the application context keeps the request out of the activity's lifecycle, so
    // it can still finish after the page closes.
    Glide.with(app)
        .asBitmap()
        .load(!isHdAlive ? files[0] : files[1])
        .into(new SimpleTarget<Bitmap>() {
          @Override
          @RequiresApi(api = Build.VERSION_CODES.N)
          public void onResourceReady(@NonNull final Bitmap bitmap,
              final @Nullable Transition<? super Bitmap> p) {
            // setBitmap does blocking I/O, so it runs in the background executor, not in the Glide
            // callback.
            AsyncExecutor.execute(new AsyncExecutor.AsyncTask<Boolean>() {
              @Override
              @Nullable
              public Boolean doInBackground() throws IOException {
                // A null crop hint uses the whole bitmap, and true allows the wallpaper to be
                // backed up.
                WallpaperManager.getInstance(app)
                    .setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                return true;
              }

              @Override
              public void onPostExecute(@Nullable Boolean aBoolean) {
              }
            });
          }
        });

    Glide.with(app)
        .asBitmap()
        .load(!isHdAlive ? files[1] : files[0])
        .into(new SimpleTarget<Bitmap>() {
          @Override
          @RequiresApi(api = Build.VERSION_CODES.N)
          public void onResourceReady(@NonNull final Bitmap bitmap,
              final @Nullable Transition<? super Bitmap> p) {
            AsyncExecutor.execute(new AsyncExecutor.AsyncTask<Boolean>() {
              @Override
              @Nullable
              public Boolean doInBackground() throws IOException {
                WallpaperManager.getInstance(app)
                    .setBitmap(bitmap, null, true,
                        WallpaperManager.FLAG_LOCK);
                return true;
              }

              @Override
              public void onPostExecute(@Nullable Boolean aBoolean) {
              }
            });
          }


        });
  }


  @Override
  public void onReset() {
    super.onReset();

    // Undoes setState's disabling, except that the apply button stays disabled if the last state
    // was SET_WALLPAPER.
    actionButton.setEnabled(true);
    findViewById(R.id.dc).setEnabled(
        pageState != PageState.SET_WALLPAPER);
    findViewById(R.id.dh).setEnabled(true);
    findViewById(R.id.jg).setEnabled(true);
    findViewById(R.id.j2).setEnabled(true);
    ((ViewGroup) findViewById(R.id.jl)).removeAllViews();
  }


  @Override
  public void onSwitch() {
    super.onSwitch();
    // Switching needs both files on the device, since onStepComplete reloads the thumbnails from
    // them.
    if (presenter.isDownloaded()) {
      setState(PageState.SWITCH_WALLPAPER);
    } else {
      ToastHelper.show(getString(R.string.b_));
    }
  }

  @Override
  public void onUnlockClick() {
    super.onUnlockClick();
    // Disabled so the request is not sent twice while an ad is on screen or loading.
    actionButton.setEnabled(false);

    // A loaded ad shows at once. Otherwise a load starts, unless one is already running, and
    // autoShow makes the ad show as soon as it is ready.
    if (unlockController.isLoaded()) {
      unlockController.show();
    } else {
      if (!unlockController.isLoading()) {
        unlockController.load(false);
      }
      unlockController.setAutoShow(true);

      ((PacmanLayout) findViewById(R.id.ps))
          .showWithCompletion(() -> {
            actionButton.setEnabled(true);
            ToastHelper.show(getString(R.string.gr));
          });
    }
  }

  /**
   * For premium users the dialog is skipped and the files are saved straight away.
   */
  public final void showPremiumDialog() {
    if (app.isPremium()) {
      downloadWallpapers(presenter.getFiles());
    } else {
      // The message is formatted with the remaining quota. Watching an ad saves using quota,
      // subscribing opens the subscription screen, and the neutral choice goes to
      // onNeutralSelected.
      new MaterialAlertDialogBuilder(getContext(), R.style.ld)

          .setTitle(getString(R.string.b7))
          .setMessage(getString(R.string.b1,
              app.getDataManager().getQuota()))
          .setPositiveButton(getString(R.string.b2),
              (dialog, which) -> {
                onWatchAdSelected();
              })
          .setNegativeButton(getString(R.string.b3),
              (dialog, which) -> {

                onSubscribeSelected();
              })
          .setNeutralButton(getString(R.string.b0),
              (dialog, which) -> {
                onNeutralSelected();
              })
          .setIcon(R.drawable.cg)
          .show();
    }
  }

  @Override
  public void bindViews(View view) {
    // downloadLayout and actionButton are looked up on the passed view, while the other views use
    // this page's findViewById.
    downloadLayout = view.findViewById(R.id.jt);

    actionButton =
        view.findViewById(R.id.di);

    actionButton.setText(
        getString(R.string.be));

    ((TextView) findViewById(R.id.sw)).setText(getString(R.string.m2));
    ((MaterialButton) findViewById(R.id.dh)).setText(
        getString(R.string.m1));

    // The settings module picks which description to show; the string is parsed as HTML, so it may
    // contain markup.
    String description =
        app.getSettingsModule().isEnabled() ? getString(R.string.mx)
            : getString(R.string.mw);

    ((TextView) findViewById(R.id.vk)).setText(
        Html.fromHtml(description));
  }

  /**
   * true disables the apply button and shows the ef label, which onStepComplete also uses after
   * setting a wallpaper; false enables it with the ap label.
   */
  public final void updateApplyButton(
      boolean boughtItem) {
    TextView textView = (TextView) this.findViewById(R.id.dc);
    textView.setEnabled(!boughtItem);
    textView.setText(
        boughtItem ? getString(R.string.ef) : getString(R.string.ap));
  }

  public final void loadPreviewImages(PurchaseItem purchaseItem) {

    // Glide refuses loads tied to a destroyed activity, so nothing loads once the activity is
    // finishing.
    if (getActivity().isFinishing()) {
      return;
    }

    // The swapped flag is read from the presenter's item, not from the argument, so the two should
    // be the same item.
    boolean isHdAlive = presenter.getItem().isSwapped();


    // q6 shows a tinted version of the home-screen image behind the page; ig and ik are the
    // rounded thumbnails in home-then-lock order.
    Glide.with(getActivity())
        .load(!isHdAlive ? purchaseItem.getCoverUrl() : purchaseItem.getSecondaryImage())
        .transform(new TintTransformation(getColor(R.color.cu)))
        .into(((ImageView) findViewById(R.id.q6)));


    Glide.with(getActivity())
        .load(!isHdAlive ? purchaseItem.getSecondaryImage() : purchaseItem.getCoverUrl())
        .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp(10)))
        .into(((ImageView) findViewById(R.id.ig)));


    Glide.with(getActivity())
        .load(!isHdAlive ? purchaseItem.getCoverUrl() : purchaseItem.getSecondaryImage())
        .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp(10)))
        .into(((ImageView) findViewById(R.id.ik)));
  }

  /**
   * Builds the repeating pulse on the target; the cycle lasts 4800ms and onAnimationEnd restarts
   * it.
   */
  public final void playPulseAnimation(View target) {

    // A pivot at the top makes the view collapse toward its top edge.
    target.setPivotY(0);
    animatorSet = new AnimatorSet();

    // Five key values are spaced over 2400ms: full size for the first half, down to zero by three
    // quarters, then back to 1. Because the set's interpolator is applied to each child, the
    // timing is eased rather than linear.
    ObjectAnimator scaleY =
        ObjectAnimator.ofFloat(target, View.SCALE_Y, 1, 1, 1, 0, 1);
    scaleY.setDuration(2400);

    // Alpha drops to 0 with the collapse and stays at 0 while the view grows back, so the view
    // reappears hidden.
    ObjectAnimator alpha =
        ObjectAnimator.ofFloat(target, View.ALPHA, 1, 1, 1, 0, 0);
    alpha.setDuration(2400);


    // Runs after the first pair, fading the view back in over a further 2400ms, holding at 0 for
    // the first half.
    ObjectAnimator alpha1 =
        ObjectAnimator.ofFloat(target, View.ALPHA, 0, 0, 1);
    alpha1.setDuration(2400);

    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    animatorSet.play(scaleY).with(alpha).before(alpha1);
    animatorSet.addListener(this);
    animatorSet.start();
  }


  @Override
  public void onCreate(Bundle bundle) {
    StatusBarStyler.apply(getActivity(), getColor(
        R.color.hw),
        getColor(R.color.hw));

    // These listeners are set before the item check, so they are active even when the rest of
    // setup is skipped.
    bindClickListeners(
        R.id.vp,
        R.id.jf,
        R.id.j5,
        R.id.jg,
        R.id.j2);

    if (presenter.getItem() == null) {
      return;
    }

    findViewById(R.id.dc).setOnClickListener(this);
    findViewById(R.id.dh).setOnClickListener(this);
    findViewById(R.id.rj).setOnClickListener(this);
    ((ImageView) findViewById(R.id.j5))
        .setImageResource(presenter.getItem().isMarked() ?
            R.drawable.cr : R.drawable.cs);
    actionButton.setOnClickListener(this);

    refreshPlanBadges();

    unlockController = app
        .getAdManager()
        .getUnlockAd(SettingKey.UNLOCK_WALLPAPER);
    // autoShow stays off until onUnlockClick asks for an ad, so a background load never pops up on
    // its own.
    unlockController.setAutoShow(false);
  }

  /**
   * Shows the two local files as thumbnails in home-then-lock order, reversed for a swapped item.
   */
  public final void loadThumbnails(File[] files) {

    if (getActivity().isFinishing()) {
      return;
    }

    boolean isHdAlive = presenter.getItem().isSwapped();

    // dontAnimate makes a swap replace the images at once, with no crossfade.
    Glide.with(getActivity())
        .load(!isHdAlive ? files[0] : files[1])
        .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp(10)))
        .dontAnimate()
        .into(((ImageView) findViewById(R.id.ig)));

    Glide.with(getActivity())
        .load(!isHdAlive ? files[1] : files[0])
        .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp(10)))
        .dontAnimate()
        .into(((ImageView) findViewById(R.id.ik)));
  }

  @Override
  public void onEvent(int eventType, Object eventValue) {
    switch (eventType) {
      // Starts the scale animation on iq and shows the local files as thumbnails.
      case 0:
        playScaleAnimation(findViewById(R.id.iq));
        loadThumbnails(presenter.getFiles());
        break;
      case 1:
        downloadLayout.setProgressTag(eventValue);
        break;
      case 2:
        // The callback passed to downloadLayout starts the tutorial, which showTutorial skips once
        // it has been finished.
        downloadLayout.attach(v -> {
          showTutorial();
        });
        PurchaseItem purchaseItem = presenter.getItem();
        String planType;
        // Premium treats every item as "free", which always shows the apply button and hides
        // both badges.
        if (app.isPremium()) {
          planType = "free";
        } else {
          planType = purchaseItem.getPlanType();
        }

        // "pro", "sub" and "gift" show the apply button only when the item is unlocked, and only
        // "pro" also hides its badge here. An unknown plan type shows nothing.
        if ("pro".equals(planType)) {
          if (!purchaseItem.isLocked()) {
            findViewById(R.id.dc).setVisibility(View.VISIBLE);
            findViewById(R.id.ju).setVisibility(View.GONE);
            updateApplyButton(false);
          }
        } else if ("sub".equals(planType)) {
          if (!purchaseItem.isLocked()) {
            findViewById(R.id.dc).setVisibility(View.VISIBLE);
            updateApplyButton(false);
          }
        } else if ("free".equals(planType)) {
          findViewById(R.id.dc).setVisibility(View.VISIBLE);
          findViewById(R.id.ju).setVisibility(View.GONE);
          findViewById(R.id.jw).setVisibility(View.GONE);
          updateApplyButton(false);
        } else if ("gift".equals(planType)) {
          if (!purchaseItem.isLocked()) {
            findViewById(R.id.dc).setVisibility(View.VISIBLE);
            updateApplyButton(false);
          }
        }

        break;
      // Events 4 and 6 both end the wait shown by onUnlockClick and turn autoShow off again. Event
      // 4 only shows a toast, while event 6 shows the ad.
      case 5:
        enableUnlockButton();
        break;
      case 4:
        ((PacmanLayout) findViewById(R.id.ps)).dismiss();
        actionButton.setEnabled(true);
        unlockController.setAutoShow(false);
        ToastHelper.show(getString(R.string.gr));
        break;
      case 6:
        ((PacmanLayout) findViewById(R.id.ps)).dismiss();
        actionButton.setEnabled(true);
        unlockController.setAutoShow(false);
        unlockController.show();
        break;
      case 7:
        onPurchaseSuccess();
        break;
      case 9:
        // The native ad preloaded in setState goes into jl, and the step view is told to finish at
        // once.
        View view = app.getAdManager().getNativeAds()
            .get(SettingKey.SETTING_WALLPAPER).getView();
        ViewInflater.attachView((ViewGroup) findViewById(R.id.jl), view, true);
        ((StepView) findViewById(R.id.sk)).completeNow();
        break;
      case 10:
        // Hides the progress panel jv that setState showed and makes the step view ready for the
        // next run.
        findViewById(R.id.jv).setVisibility(View.INVISIBLE);
        ((StepView) findViewById(R.id.sk)).reset();
        onReset();
        break;
      case 11:
        attachTopBanner();
        break;
      case 12:
        // The download view is only shown when the files are not on the device yet.
        if (!presenter.isDownloaded()) {
          downloadLayout.show();
        }
        break;
      case 13:
        downloadLayout.hide(true);
        break;
      case 14:
        downloadLayout.showWallpaper();
        break;
    }
  }


  /**
   * Moves the page into an action state. Every control is disabled until onReset, the progress
   * panel with state-specific texts is shown, and a StepView run starts that calls onStepComplete
   * when it ends.
   */
  public final void setState(PageState state) {

    this.pageState = state;

    actionButton.setEnabled(false);
    findViewById(R.id.dc).setEnabled(false);
    findViewById(R.id.dh).setEnabled(false);
    findViewById(R.id.jg).setEnabled(false);
    findViewById(R.id.j2).setEnabled(false);

    // Preloading here gives the ad time to load before event 9 places it in jl.
    app.getAdManager().getNativeAds().preload(SettingKey.SETTING_WALLPAPER);

    // jm is shown only to non-premium users.
    findViewById(R.id.jm).setVisibility(
        app.isPremium() ? View.GONE : View.VISIBLE);

    findViewById(R.id.jv).setVisibility(View.VISIBLE);
    findViewById(R.id.q2).setVisibility(View.VISIBLE);
    findViewById(R.id.rj).setVisibility(View.INVISIBLE);
    // rj and jh stay hidden until onStepComplete reveals rj and animates jh.
    findViewById(R.id.jh).setVisibility(View.INVISIBLE);


    if (pageState == PageState.SET_WALLPAPER) {
      ((TextView) findViewById(R.id.vo)).setText(getString(R.string.mv));
      ((TextView) findViewById(R.id.sm)).setText(getString(R.string.gi));
      ((TextView) findViewById(R.id.sn)).setText(getString(R.string.gv));
    } else if (pageState == PageState.SWITCH_WALLPAPER) {
      ((TextView) findViewById(R.id.vo)).setText(getString(R.string.bd));
      ((TextView) findViewById(R.id.sm)).setText(getString(R.string.ba));
      ((TextView) findViewById(R.id.sn)).setText(getString(R.string.bb));
    } else if (pageState == PageState.DOWNLOAD_WALLPAPER) {
      ((TextView) findViewById(R.id.vo))
          .setText(getString(R.string.b7));
      ((TextView) findViewById(R.id.sm)).setText(getString(R.string.gi));
      ((TextView) findViewById(R.id.sn)).setText(getString(R.string.gv));
    }

    ((StepView) findViewById(R.id.sk)).start(this::onStepComplete);
  }

  /**
   * Asks for the storage permissions at runtime; the save happens only after they are granted, and
   * a denial only shows a toast.
   */
  public final void downloadWallpapers(File[] files) {
    PermissionRequest request = PermissionManager
        .with(getActivity())
        .runtime()
        .permission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
    request.rationale(new PermissionRationale());
    request.onGranted(list -> {
      setState(PageState.DOWNLOAD_WALLPAPER);
      insertToGallery(files[0], files[1]);
      // One quota unit is used for every granted save, including the premium path in
      // showPremiumDialog, and it is used even if insertToGallery fails.
      app.getDataManager().consumeQuota();
    });
    request.onDenied(list ->
        ToastHelper.show(getString(R.string.js))
    );

    request.start();
  }

  /**
   * insertImage copies each file into the MediaStore, titled with its file name and given no
   * description.
   */
  public final void insertToGallery(File file, File file1) {
    try {
      MediaStore.Images.Media.insertImage(
          getActivity().getContentResolver(), file.getPath(), file.getName(), null);
      MediaStore.Images.Media.insertImage(
          getActivity().getContentResolver(), file1.getPath(), file1.getName(), null);
      // 最后通知图库更新
      getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
          Uri.fromFile(file)));
      getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
          Uri.fromFile(file1)));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
