/*
 * Binds a mixed list of wallpaper rows (type 1), ad section rows (type 4) and effect rows (type 8)
 * into recycled holders. buildItems first inserts an effect row and an ad section into freshly
 * loaded data. convert then sends each holder to a bind method chosen by its view type. Picture
 * rows load through Glide with centre crop and 10dp rounded corners. Ad rows fill their container
 * at most once and collapse when the ad failed to load.
 */
package com.velvelin.live.wallpaper;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseVideoAdapter {

  public static final String TAG = "s35";
  /**
   * Static, so one flag turns convert's logging on or off for every instance.
   */
  public static boolean logEnabled;


  public VideoListAdapter(Fragment host, ClickListener clickListener, DragCallback dragCallback) {
    super(host, clickListener, dragCallback);
    // These view type numbers must match the cases in convert; a type registered without a case is
    // left unbound.
    addItemType(1, R.layout.di);
    addItemType(4, R.layout.dc);
    addItemType(8, R.layout.dh);
    addChildClickViewIds(R.id.hu);
  }

  @Override
  public List<PurchaseItem> buildItems(ArrayList<PurchaseItem> data, boolean fromCache) {
    // Cached data is returned unchanged, so the inserted rows are added only once, to fresh data.
    if (!fromCache) {
      if (shouldShowCoolTemplate()) {
        if (layoutMode.getMode() == 1) {
          // With five items in mode 1 and no premium, the effect row goes to index 1, making six.
          // The section then goes to index 4, after the effect row and two of the original items.
          addCoolTemplate(data);
          if (data.size() > 4) {
            data.add(4,  new SectionItem(4, SettingKey.LIST_2.getValue()));
          }
        } else if (layoutMode.getMode() == 0) {
          if (data.size() > 4) {
            data.add(4,  new SectionItem(4, SettingKey.LIST_2.getValue()));
          }
        }
      }
    }
    return data;
  }

  public final void addCoolTemplate(ArrayList<PurchaseItem> data) {
    if (!appContext.isPremium()) {
      // Inserting at index 1 requires the list to hold at least one item already; an empty list
      // throws IndexOutOfBoundsException.
      data.add(1, new EffectItem(8, EffectItem.EffectType.COOL_3D));
    }
  }


  public void convert(@NonNull BaseViewHolder holder, PurchaseItem item) {
    // Logs the fragment, position and view type name only when logEnabled is set.
    Logger.log(logEnabled, TAG, fragment.getClass().getSimpleName() +
        " convert  " + holder.getLayoutPosition() + " " + viewTypeName(holder.getItemViewType()));
    switch (holder.getItemViewType()) {
      case 1:
        bindLiveItem(holder, item);
        break;
      case 8:
        bindEffectItem(holder, item);
        break;
      case 4:
        bindAdItem(holder, item);
        break;
    }
  }

  public final void bindAdItem(BaseViewHolder holder, PurchaseItem item) {
    // The holder is recorded before the early return, so a recycled holder is added again on every
    // bind.
    holders.add(holder);
    String key = ((SectionItem) item).getKey();
    ViewGroup containerView = holder.getView(R.id.jr);
    // A container that already has a child keeps its ad, so scrolling does not reload or duplicate
    // it.
    if (containerView.getChildCount() > 0) {
      return;
    }
    AdHolder adHolder = SettingKey.find(key).load();
    View adView = adHolder.getAdView();
    if (adView != null) {
      // A View can have only one parent, and addView would throw if the ad view were still
      // attached to an earlier container.
      ViewParent parent = adView.getParent();
      if (parent instanceof ViewGroup) {
        ((ViewGroup) parent).removeView(adView);
      }
      View close = adView.findViewById(R.id.iz);
      if (close != null) {
        close.setOnClickListener(v -> onHeaderClicked());
      }
      containerView.setLayoutTransition(new LayoutTransition());
      containerView.addView(adView);
    } else {
      // With no ad view and a failed load, the row's margins are zeroed and its children removed
      // so it takes no visible space. While the ad is still loading, the row is left as it is.
      if (adHolder.isFailed()) {
        ViewGroup adLayout = holder.getView(R.id.js);
        ((ViewGroup.MarginLayoutParams) adLayout.getLayoutParams()).setMargins(0,0,0,0);
        adLayout.removeAllViews();
      }
    }

  }

  /**
   * Used only to label log lines.
   */
  public final String viewTypeName(int viewType) {
    switch (viewType) {
      case 1:
        return "IMG";
      case 4:
        return "AD_W4K";
      default:
        return "NULL";
    }
  }

  public final void bindEffectItem(BaseViewHolder holder, PurchaseItem item) {
    EffectItem effectItem = (EffectItem) item;
    Glide.with(fragment)
        .load(iconFor(effectItem))
        .placeholder(R.drawable.im)
        .transform( new CenterCrop(), new RoundedCorners(DisplayUtil.dp(10.0f)) )
        .apply(new RequestOptions())
        .into((ImageView) holder.getView(R.id.ii));
    holder.setText(R.id.effect_name, nameFor(effectItem));
  }

  /** The word shown over an effect row's picture; only the effects that have rows are named. */
  public final String nameFor(EffectItem item) {
    switch (item.getType()) {
      case COOL_3D:
        return appContext.getString(R.string.effect_3d);
      case TRANS:
        return appContext.getString(R.string.effect_camera);
      case WEATHER:
        return appContext.getString(R.string.weather_wallpaper);
      default:
        return "";
    }
  }

  public final int iconFor(EffectItem item) {
    // Any other effect type falls back to the same drawable that bindLiveItem uses for item 10001.
    switch (item.getType()) {
      case COOL_3D:
        return R.drawable.jr;
      case BORDER:
        return R.drawable.jk;
      case TRANS:
        return R.drawable.jl;
      case WEATHER:
        return R.drawable.jq;
      case DIY:
        return R.drawable.jp;
      case SUB_GUIDE:
        return R.drawable.k0;
      default:
        return R.drawable.jj;
    }
  }

  public final void bindLiveItem(BaseViewHolder holder, PurchaseItem item) {
    // Item 10001 shows a bundled drawable instead of loading its cover URL.
    Glide.with(fragment)
        .load(item.getId() == 10001L ?
            R.drawable.jj : item.getCoverUrl())
        .placeholder(R.drawable.im)
        .transform( new CenterCrop(), new RoundedCorners(DisplayUtil.dp(10.0f)) )
        .apply(new RequestOptions())
        .into((ImageView) holder.getView(R.id.ii));
    // The shown number is the id less 10000, so id 10005 displays 5.
    holder.setText(R.id.ho, ResUtil.getString(appContext, R.string.go, item.getId() - 10000L));
    holder.setText(R.id.hy, String.valueOf(item.getLikeCount()));
    holder.setText(R.id.i_, formatCount(item.getPlayCount()));
    holder.setText(R.id.i8, formatCount(item.getShareCount()));

    if ("3d".equals(item.getMediaType())) {
      // In this branch every view is set in both outcomes, so a recycled holder never keeps the
      // last item's badge or text. The badge shows only for a free, new item when the app is not
      // overseas.
      if (item.isFree() && item.isNew() && !appContext.isOverseas()) {
        holder.setVisible(R.id.ia, true);
      } else {
        holder.setVisible(R.id.ia, false);
      }
      TextView svip = holder.getView(R.id.is);
      if (item.isSvip()) {
        svip.setTypeface(ResourcesCompat.getFont(appContext, R.font.a));
        svip.setText("SVIP");
      } else {
        svip.setText("");
      }
      TextView tag = holder.getView(R.id.it);
      if (item.isHot() || item.isLive()) {
        tag.setTypeface(ResourcesCompat.getFont(appContext, R.font.a));
        tag.setText("3D");
      } else {
        tag.setText("");
      }
    } else {
      // Other media types clear what a recycled holder showed; only a video gets a tag.
      TextView tag = holder.getView(R.id.it);
      tag.setText("");
      if ("video".equals(item.getMediaType())) {
        tag.setTypeface(ResourcesCompat.getFont(appContext, R.font.a));
        tag.setText("LIVE");
      }
      holder.setText(R.id.is, "");
      holder.setVisible(R.id.ia, false);
    }
  }

  public final String formatCount(int count) {
    // Divides by 1000 and keeps one decimal, so 1234 plays become "1.2K" and 0 becomes "0.0K".
    // Small counts also get the K suffix.
    return new DecimalFormat("0.0").format(count / 1000f) + "K";
  }

}
