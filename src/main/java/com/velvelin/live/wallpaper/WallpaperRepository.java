package com.velvelin.live.wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The wallpapers the app knows, by id, in the catalog's order. The catalog JSON is
 * {"items": [{"id": 10001, "kind": "hot", "cover": "/covers/1.png", ..., "files": ["/files/1.zip"]}]}
 * (PurchaseItem.fromJson reads one item).
 */
public class WallpaperRepository {
    final Map<Long, PurchaseItem> items = new LinkedHashMap<>();
    private boolean loaded;

    public PurchaseItem findById(long id) {
        return items.get(id);
    }

    public Collection<PurchaseItem> getItems() {
        return items.values();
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
