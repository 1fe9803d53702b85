package com.velvelin.live.wallpaper;

/**
 * The "double" tab: one wallpaper a row.
 */
public class SpinFragment extends TabFragment {

    public SpinFragment() {
    }

    public SpinFragment(int index) {
        super(index);
    }

    @Override
    public int getMode() {
        return 0;
    }
}
