/*
 * A TabFragment adding nothing; its index constructor defers to TabFragment.
 */
package com.velvelin.live.wallpaper;

public class ListFragment extends TabFragment {

    public ListFragment() {
    }

    public ListFragment(int index) {
        super(index);
    }
}
