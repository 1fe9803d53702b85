/*
 * A TabFragment whose constructors only forward to the superclass.
 */
package com.velvelin.live.wallpaper;

public class DoubleFragment extends TabFragment {

    public DoubleFragment() {
    }

    public DoubleFragment(int index) {
        super(index);
    }
}
