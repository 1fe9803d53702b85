package com.velvelin.live.wallpaper;

import android.os.Message;

import java.io.File;
import java.util.List;

/**
 * The presenter of a preview page: the item it was opened for (extra "item_id") and the home tab
 * it was listed in (extra "slot_index"), the item's download, and the page events made of them
 * and of the app messages: 0 and 2 when the files are there, the page's own event that shows the
 * download panel and 1 with the download to follow once it runs, 4 to 7 when the unlock ad
 * failed, closed without a reward, loaded or rewarded.
 */
public abstract class PreviewPresenter<V extends BasePage<?>> extends BasePresenter<V> {
    private static final int[] AD_MESSAGES = {R.id.ad_failed, R.id.ad_closed, R.id.ad_loaded, R.id.ad_rewarded};
    public final int groupIndex;
    public final long wallpaperId;
    private final PurchaseItem item;
    private final DownloadItem download;
    private final int showPanelEvent;

    public PreviewPresenter(ClientBase activity, int showPanelEvent) {
        super(activity);
        wallpaperId = activity.getIntent().getLongExtra("item_id", -1);
        groupIndex = activity.getIntent().getIntExtra("slot_index", -1);
        item = client.getWallpaperModule().getRepository().findById(wallpaperId);
        download = client.getDownloadQueue().obtain(wallpaperId);
        this.showPanelEvent = showPanelEvent;
    }

    public PurchaseItem getItem() {
        return item;
    }

    public boolean isDownloaded() {
        return download.getState() == 4;
    }

    /** The downloaded files, in the order of the item's files. */
    List<File> files() {
        return download.getFiles();
    }

    @Override
    public void onCreate() {
        if (item == null) {
            return;
        }
        if (isDownloaded()) {
            onFilesReady();
            return;
        }
        getView().sendEvent(showPanelEvent);
        if (download.getState() == 5) {
            getView().sendEvent(1, download);
        }
        client.requestVideoDownload(wallpaperId);
    }

    private void onFilesReady() {
        getView().sendEvent(0);
        getView().sendEvent(2);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.nc && message.obj == download) {
            onFilesReady();
        }
        if (message.what == R.id.download_started && message.obj == download) {
            getView().sendEvent(1, download);
        }
        for (int i = 0; i < AD_MESSAGES.length; i++) {
            if (message.what == AD_MESSAGES[i]) {
                getView().sendEvent(4 + i);
            }
        }
    }
}
