package com.velvelin.live.wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallpapers the app knows, by id, in the catalog's order. The catalog JSON is
 * {"items": [{"id": 10001, "kind": "hot", "cover": "/covers/1.png", ..., "files": ["/files/1.zip"]}]}
 * (PurchaseItem.fromJson reads one item).
 */
public class WallpaperRepository {
    final Map<Long, PurchaseItem> items = new LinkedHashMap<>();
    private final List<HashSet<Long>> groups = new ArrayList<>();
    private boolean loaded;

    public WallpaperRepository() {
        for (int i = 0; i < 5; i++) {
            groups.add(new HashSet<>());
        }
    }

    public PurchaseItem findById(long id) {
        return items.get(id);
    }

    public Collection<PurchaseItem> getItems() {
        return items.values();
    }

    /** The ids unlocked in each home tab (by tab index, see TabNames). */
    public List<HashSet<Long>> getGroups() {
        return groups;
    }

    /** Keeps the 3D wallpaper that LiveWallpaperService draws. */
    public void save(WallpaperItem wallpaper) {
        Preferences prefs = Preferences.getInstance();
        prefs.putLong("live_3d_id", wallpaper.getId());
        prefs.putString("live_3d_file", wallpaper.getSource().getPath());
    }

    /** The 3D wallpaper last saved, or null. */
    public WallpaperItem getSaved() {
        Preferences prefs = Preferences.getInstance();
        String path = prefs.getString("live_3d_file", null);
        return path == null ? null : new WallpaperItem(prefs.getLong("live_3d_id", 0), new File(path));
    }

    /** Whether a catalog has been read. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Replaces the wallpapers with those of the catalog; a bad catalog changes nothing. */
    public void load(String json) throws JSONException {
        Map<Long, PurchaseItem> parsed = parse(json);
        items.clear();
        items.putAll(parsed);
        loaded = true;
    }

    static Map<Long, PurchaseItem> parse(String json) throws JSONException {
        JSONArray array = new JSONObject(json).getJSONArray("items");
        Map<Long, PurchaseItem> parsed = new LinkedHashMap<>();
        for (int i = 0; i < array.length(); i++) {
            PurchaseItem item = PurchaseItem.fromJson(array.getJSONObject(i));
            parsed.put(item.getId(), item);
        }
        return parsed;
    }
}
