/*
 * A TabFragment whose constructors only forward to the superclass.
 */
package com.velvelin.live.wallpaper;

public class DiamondFragment extends TabFragment {

    public DiamondFragment() {
    }

    public DiamondFragment(int index) {
        super(index);
    }
}
