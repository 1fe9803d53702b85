package com.velvelin.live.wallpaper;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A wallpaper of the catalog (list row type 1), or another row of a wallpaper list.
 */
public class PurchaseItem implements MultiItemEntity {
    private final long id;
    int itemType = 1;
    private String kind = "";
    private String cover = "";
    private String mediaType = "";
    private int likeCount;
    private int playCount;
    private int shareCount;
    private boolean free;
    private boolean isNew;
    private boolean svip;
    private boolean hot;
    private boolean live;
    private String key = "";
    private String plan = "free";
    private boolean locked;
    private boolean swapped;
    private String secondCover = "";
    private final List<String> files = new ArrayList<>();

    public PurchaseItem(long id) {
        this.id = id;
    }

    public PurchaseItem(long id, String key, List<String> files) {
        this(id);
        this.key = key;
        this.files.addAll(files);
    }

    /**
     * One item of the catalog JSON; only "id" is required.
     */
    static PurchaseItem fromJson(JSONObject json) throws JSONException {
        PurchaseItem item = new PurchaseItem(json.getLong("id"));
        item.kind = json.optString("kind");
        item.key = json.optString("key");
        item.cover = json.optString("cover");
        item.mediaType = json.optString("mediaType");
        item.likeCount = json.optInt("likes");
        item.playCount = json.optInt("plays");
        item.shareCount = json.optInt("shares");
        item.free = json.optBoolean("free");
        item.isNew = json.optBoolean("new");
        item.svip = json.optBoolean("svip");
        item.hot = json.optBoolean("hot");
        item.live = json.optBoolean("live");
        item.plan = json.optString("plan", "free");
        item.locked = !"free".equals(item.plan)
                && !AppContext.get().getWallpaperModule().getHistory().isUnlocked(item.id);
        item.secondCover = json.optString("secondCover");
        JSONArray files = json.optJSONArray("files");
        for (int i = 0; files != null && i < files.length(); i++) {
            item.files.add(files.getString(i));
        }
        return item;
    }

    public long getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /** The name of the home tab that lists this wallpaper (TabNames). */
    public String getKind() {
        return kind;
    }

    /** The cover is a path on the media server. */
    public String getCoverUrl() {
        return mediaUrl(cover);
    }

    public String getMediaType() {
        return mediaType;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isSvip() {
        return svip;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isLive() {
        return live;
    }

    /** The kind of the wallpaper's package ("simple", "3d_cool", ...). */
    public String getKey() {
        return key;
    }

    /** The pair's second cover (the first is getCoverUrl()), a path on the media server. */
    public String getSecondaryImage() {
        return mediaUrl(secondCover);
    }

    /** How it is had: "free", "gift", "pro" (unlocked by a rewarded ad) or "sub" (timed trials). */
    public String getPlanType() {
        return plan;
    }

    public void setPlanType(String plan) {
        this.plan = plan;
    }

    public boolean isPro() {
        return "pro".equals(plan);
    }

    public boolean isGift() {
        return "gift".equals(plan);
    }

    public boolean isTimed() {
        return "sub".equals(plan);
    }

    /** Every plan but "free" starts locked until an unlock (kept in the history) or a trial. */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Bought through billing (the purchase store holds its id). */
    public boolean isPurchased() {
        return AppContext.get().getPurchaseStore().has(String.valueOf(id));
    }

    /** A favourite of the user, kept on the device. */
    public boolean isMarked() {
        return Preferences.getInstance().getBoolean("favourite_" + id);
    }

    public void setMarked(boolean marked) {
        Preferences.getInstance().putBoolean("favourite_" + id, marked);
    }

    /** Whether the pair goes the other way round: file 1 to the home screen, file 0 to the lock screen. */
    public boolean isSwapped() {
        return swapped;
    }

    public void setSwapped(boolean swapped) {
        this.swapped = swapped;
    }

    private static String mediaUrl(String path) {
        return AppContext.get().getNetworkManager().getBaseUrl(SimpleDownloader.HOST) + path;
    }

    /** The local path of the wallpaper's first file once downloaded, else "". */
    public String getPath() {
        List<File> done = AppContext.get().getDownloadQueue().obtain(id).getFiles();
        return done.isEmpty() ? "" : done.get(0).getPath();
    }

    /** The wallpaper's files: paths on the media server. */
    public List<String> getFiles() {
        return files;
    }
}
