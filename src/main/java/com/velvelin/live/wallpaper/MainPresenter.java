/*
 * Drives the home page. onCreate hooks up billing, preloads two ad slots and registers
 * closeDialogReceiver. onStart loads the wallpaper config locally and requests it over HTTP, and
 * onDestroy tears down this setup. Messages and task results become numbered events sent to the
 * view, and purchase checks update the premium flag. onDestroy unregisters the receiver that
 * onCreate registered, so it relies on onCreate having run.
 */
package com.velvelin.live.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;

import com.velvelin.live.ad.Livezzzm;

import java.util.List;

public class MainPresenter extends BasePresenter<HomePage> implements PresenterView {

    public static final String TAG = "";

    /**
     * Passed as the first argument to every Logger.log call in this class.
     */
    public static boolean debugEnabled;

    public BroadcastReceiver closeDialogReceiver;

    public MainPresenter(ClientBase owner) {
        super(owner);
    }

    @Override
    public void onCreate() {
        client.getBillingManager().setListener(this);
        client.getAdManager().preload(SettingKey.LIST_2);
        client.getAdManager().preload(SettingKey.MAIN_BANNER);

        closeDialogReceiver = new CloseDialogsReceiver();
        getActivity().registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onBillingConnected() {

    }

    @Override
    public void onBillingDisconnected() {

    }

    @Override
    public void onStart() {
        refreshWallpaperConfig();

        ServiceSub1.start(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        client.getBillingManager().release();

        // Clears the stored purchases; onPurchasesLoaded refills them only when given a non-empty
        // list.
        client.getPurchaseStore().setPurchases(null);

        getActivity().unregisterReceiver(closeDialogReceiver);

        // Destroys five ad slots, three of which this class does not preload.
        client.getAdManager().destroy(SettingKey.SPLASH);
        client.getAdManager().destroy(SettingKey.LIST_2);
        client.getAdManager().destroy(SettingKey.PREVIEW_WALLPAPER);
        client.getAdManager().destroy(SettingKey.DOWNLOAD_WALLPAPER);
        client.getAdManager().destroy(SettingKey.MAIN_BANNER);

        // A failure to stop the service is printed and swallowed, so onDestroy still returns
        // normally.
        try {
            getActivity().stopService(new Intent(getActivity().getApplicationContext(), Livezzzm.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        GoogleAdManager.resumeAds();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 is handled, and resultCode is ignored.
        if (requestCode == 1001) {
            showNextDialog();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Starts a config load with flag false only when the config state is not loaded yet.
            case R.id.ml:
                if (client.getConfigState().isLoaded()) {
                    break;
                }
                WallpaperModule wallpaperModule = client.getWallpaperModule();
                LoadWallpaperConfigTaskMark loadHandler = wallpaperModule.getTaskMarks().getLoadConfigMark();
                wallpaperModule.getTaskManager().loadConfig(getActivity(), loadHandler, false);

                break;
            // Starts a config load with flag true whatever the config state.
            case R.id.m4:
                wallpaperModule = client.getWallpaperModule();
                loadHandler = wallpaperModule.getTaskMarks().getLoadConfigMark();
                wallpaperModule.getTaskManager().loadConfig(getActivity(), loadHandler, true);

                break;
            case R.id.ld:
                // Any msg.obj other than the main banner key must be a String, or the cast below
                // fails.
                if (SettingKey.MAIN_BANNER.getKey().equals(msg.obj)) {
                    postHandleOver();
                } else {
                    postMessage((String) msg.obj);
                }

                break;
            case R.id.nl:
                getView().sendEvent(3);
                break;
            case R.id.lb:
                postStatus((String) msg.obj);
                break;
        }
    }

    @Override
    public void receiveResult(BaseRequest baseService, RequestResult action, Object result) {
        // Result code 0 sends view events 1 and 7, and any other code sends 5. HTTP config results
        // are only logged, and other request types are ignored.
        if (baseService instanceof LoadWallpaperConfigTaskMark) {
            if (baseService.getResultCode() == 0) {
                getView().sendEvent(1, null);
                getView().sendEvent(7, null);

                Logger.log(debugEnabled, TAG, "receiveResult LoadWallpaperConfigTaskMark HANDLE_OVER");
            } else {
                getView().sendEvent(5, null);
                Logger.log(debugEnabled, TAG, "receiveResult LoadWallpaperConfigTaskMark HANDLE_OTHER");
            }
        } else if (baseService instanceof HttpWallpaperConfigTaskMark) {
            if (baseService.getResultCode() == 0) {
                Logger.log(debugEnabled, TAG, "receiveResult HttpWallpaperConfigTaskMark HANDLE_OVER");
            } else {
                Logger.log(debugEnabled, TAG, "receiveResult HttpWallpaperConfigTaskMark HANDLE_OTHER");
            }
        }
    }

    @Override
    public void onBillingError(int requestCode) {
        ToastHelper.show("Google Play Billing Client Error.");
    }

    @Override
    public void onCheckupPurchases(boolean vipPurchased) {
        PremiumState.setPremium(vipPurchased);
        if (vipPurchased) {
            // R.id.nl is the id that handleMessage maps to view event 3.
            client.sendMessage(R.id.nl);
        }

        Logger.log(debugEnabled, TAG, "onCheckupPurchases flag : " + vipPurchased);
    }

    @Override
    public void onPurchasesLoaded(List<Item> list) {
        // A null or empty list leaves the stored purchases unchanged.
        if (null != list && list.size() > 0) {
            client.getPurchaseStore().setPurchases(PurchaseConverter.convert(list));
        }
    }

    /**
     * Starts a local config load with flag false, then an HTTP config request through the HTTP
     * task mark.
     */
    public void refreshWallpaperConfig() {
        WallpaperModule wallpaperModule = client.getWallpaperModule();
        LoadWallpaperConfigTaskMark loadHandler = wallpaperModule.getTaskMarks().getLoadConfigMark();
        wallpaperModule.getTaskManager().loadConfig(getActivity(), loadHandler, false);

        HttpWallpaperConfigTaskMark httpHandler = wallpaperModule.getTaskMarks().getHttpConfigMark();
        wallpaperModule.getTaskManager().requestConfig(getActivity(), httpHandler, "");
    }

    public final void postMessage(String message) {
        getView().sendEvent(4, message);
    }

    public final void postStatus(String status) {
        getView().sendEvent(8, status);
    }

    public final void postHandleOver() {
        getView().sendEvent(6);
    }

    public final void showNextDialog() {
        // Checks run in priority order. A non-cancelable rate dialog comes first, when
        // KEY_MAIN_UI_RATED is false and apply_wallpaper is true. Next is the subscription screen,
        // for non-premium users when SubscriptionPolicy allows. Then view event 9 is sent if
        // KEY_EXPLORE_CENTER_TRAIN is false. Otherwise nothing is shown.
        if (!Preferences.getInstance().getBoolean("KEY_MAIN_UI_RATED") && Preferences.getInstance().getBoolean("apply_wallpaper")) {
            RateFragment fragment = new RateFragment();
            fragment.setCancelable(false);
            fragment.show(getActivity().getSupportFragmentManager(), "RateFragment");
        } else if (!client.isPremium() && SubscriptionPolicy.shouldShow()) {
            getActivity().startActivity(SubscriptionActivity.class);
        } else if (!Preferences.getInstance().getBoolean("KEY_EXPLORE_CENTER_TRAIN")) {
            getView().sendEvent(9);
        }
    }
}
