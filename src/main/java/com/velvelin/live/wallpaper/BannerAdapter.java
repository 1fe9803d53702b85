/*
 * Feeds the banner library three fixed pages and builds each page's view in code, with no layout
 * file. Each view is a full-size, centred TextView with text colour hy on background hh.
 * onBindView sets the card's text to the item's type, so the labels shown are the strings passed
 * to the constructor.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * The dashboard banner's pages: "4K", "Double" and "Spin", each a word on a coloured card.
 */
public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<BannerItem, RecyclerView.ViewHolder> {
    private final Context context;

    public BannerAdapter(Context context) {
        super(Arrays.asList(new BannerItem("4K"), new BannerItem("Double"), new BannerItem("Spin")));
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        TextView card = new TextView(context);
        card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        card.setGravity(Gravity.CENTER);
        // setTextSize without a unit is in sp.
        card.setTextSize(24);
        card.setTextColor(ContextCompat.getColor(context, R.color.hy));
        card.setBackgroundColor(ContextCompat.getColor(context, R.color.hh));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerItem data, int position, int size) {
        ((TextView) holder.itemView).setText(data.getType());
    }
}
