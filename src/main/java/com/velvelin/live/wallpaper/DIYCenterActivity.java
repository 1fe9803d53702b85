package com.velvelin.live.wallpaper;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The DIY center: the effects that have a page of their own, as rows of the home lists; a tap
 * opens them as on the home tabs.
 */
public class DIYCenterActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.page, new EffectsFragment()).commit();
        }
    }

    public static class EffectsFragment extends TabFragment {

        public EffectsFragment() {
            // a paused page gets no extra rows
            paused = true;
        }

        @Override
        protected ArrayList<PurchaseItem> getItems() {
            return new ArrayList<>(Arrays.asList(new EffectItem(8, EffectItem.EffectType.TRANS),
                    new EffectItem(8, EffectItem.EffectType.WEATHER)));
        }
    }
}
