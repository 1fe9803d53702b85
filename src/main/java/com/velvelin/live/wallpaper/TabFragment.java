package com.velvelin.live.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A home tab page: the catalog's wallpapers of its kind (TabNames), with the rows VideoListAdapter
 * adds, in two columns (mode 1) or one (mode 0).
 */
public class TabFragment extends Fragment implements ClickListener {
    public RecyclerView list;
    public VideoListAdapter adapter;
    public boolean paused;
    public int limit;

    public TabFragment() {
    }

    public TabFragment(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        setArguments(args);
    }

    public int getMode() {
        return 1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new VideoListAdapter(this, this, null);
        adapter.setGridSpanSizeLookup((grid, viewType, position) -> viewType == 4 ? grid.getSpanCount() : 1);
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), getMode() == 1 ? 2 : 1));
        list.setAdapter(adapter);
        if (limit > 0) {
            list.setItemViewCacheSize(limit);
        }
        show(false);
        return list;
    }

    /**
     * Lists the catalog's wallpapers of this tab; fresh lists (not from cache) get the extra rows,
     * an empty list none.
     */
    private void show(boolean fromCache) {
        if (adapter == null) {
            return;
        }
        ArrayList<PurchaseItem> items = getItems();
        adapter.setList(items.isEmpty() ? items : adapter.buildItems(items, fromCache));
    }

    /** The rows before the extra ones: the catalog's wallpapers of this tab's kind. */
    protected ArrayList<PurchaseItem> getItems() {
        String kind = TabNames.get(requireArguments().getInt("index"));
        ArrayList<PurchaseItem> items = new ArrayList<>();
        for (PurchaseItem item : AppContext.get().getWallpaperModule().getRepository().getItems()) {
            if (kind.equals(item.getKind())) {
                items.add(item);
            }
        }
        return items;
    }

    /** A page shown reloads its list, which may have come after its view. */
    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    /** After a new catalog. */
    public void reload() {
        show(false);
    }

    /** When no new catalog came: the wallpapers as they are, without extra rows. */
    public void refresh() {
        show(true);
    }

    public void scrollToPosition(int position) {
        if (list != null) {
            list.scrollToPosition(position);
        }
    }

    /** A paused page shows no ad or effect rows. */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused && adapter != null) {
            adapter.onHeaderClicked();
        }
    }

    /** How many rows out of sight stay bound (so a loaded ad row is not bound again). */
    public void setLimit(int limit) {
        this.limit = limit;
        if (list != null) {
            list.setItemViewCacheSize(limit);
        }
    }

    /**
     * A click on a wallpaper row (view is the row) or on its R.id.hu button: the place where
     * the preview pages are opened.
     */
    @Override
    public void onItemClick(View view, PurchaseItem item) {
        Intent intent = null;
        if (item instanceof EffectItem) {
            EffectItem.EffectType type = ((EffectItem) item).getType();
            if (type == EffectItem.EffectType.TRANS) {
                intent = new Intent(requireContext(), TransparentActivity.class);
            } else if (type == EffectItem.EffectType.WEATHER) {
                intent = new Intent(requireContext(), WeatherPreActivity.class);
            }
        } else if (item.getItemType() == 1) {
            Class<?> page;
            if ("video".equals(item.getMediaType())) {
                page = VideoWallpaperActivity.class;
            } else if ("3d".equals(item.getMediaType())) {
                page = Wallpaper3DActivity.class;
            } else if ("double".equals(item.getKind())) {
                page = DoubleWallpaperActivity.class;
            } else {
                page = ImageWallpaperActivity.class;
            }
            intent = new Intent(requireContext(), page).putExtra("item_id", item.getId());
            if (page != VideoWallpaperActivity.class) {
                // The preview pages keep the home tab's slot; the video page has none.
                intent.putExtra("slot_index", requireArguments().getInt("index"));
            }
        }
        if (intent != null) {
            // The home screen's presenter takes result 1001 from the activity.
            requireActivity().startActivityForResult(intent, 1001);
        }
    }
}
