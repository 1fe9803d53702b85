package com.velvelin.live.wallpaper;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A wallpaper list of a tab page: row and button clicks go to the click listener.
 */
public abstract class BaseVideoAdapter extends BaseMultiItemQuickAdapter<PurchaseItem, BaseViewHolder> {
    public final Fragment fragment;
    public final TabFragment layoutMode;
    public final AppContext appContext = AppContext.get();
    /** The holders of the ad rows bound so far. */
    public final List<BaseViewHolder> holders = new ArrayList<>();

    public BaseVideoAdapter(Fragment host, ClickListener clickListener, DragCallback dragCallback) {
        super(new ArrayList<>());
        fragment = host;
        layoutMode = (TabFragment) host;
        setOnItemClickListener((adapter, view, position) -> clickListener.onItemClick(view, getItem(position)));
        setOnItemChildClickListener((adapter, view, position) -> clickListener.onItemClick(view, getItem(position)));
    }

    /** The rows for these wallpapers. */
    public abstract List<PurchaseItem> buildItems(ArrayList<PurchaseItem> data, boolean fromCache);

    /** Whether fresh lists get the ad and effect rows. */
    public boolean shouldShowCoolTemplate() {
        return !layoutMode.paused;
    }

    /** The close button of an ad: the ad rows go. */
    public void onHeaderClicked() {
        for (int i = getData().size() - 1; i >= 0; i--) {
            if (getData().get(i).getItemType() == 4) {
                removeAt(i);
            }
        }
        holders.clear();
    }
}
