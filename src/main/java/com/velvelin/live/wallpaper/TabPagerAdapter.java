/*
 * Serves the home pager a fixed list of tab fragments and resumes only the page on screen.
 * instantiateItem writes back whichever fragment the FragmentManager actually hands out, so the
 * shared list points at the live fragments.
 */
package com.velvelin.live.wallpaper;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<TabFragment> fragments;

    public TabPagerAdapter(FragmentManager manager, List<TabFragment> fragments) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    /** After a restore the pager uses the restored fragments: the list holds those. */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TabFragment fragment = (TabFragment) super.instantiateItem(container, position);
        // Replaces the list entry so that callers holding the list reach the restored instance,
        // not the unused one passed in.
        fragments.set(position, fragment);
        return fragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
