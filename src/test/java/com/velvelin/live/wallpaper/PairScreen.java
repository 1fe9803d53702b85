package com.velvelin.live.wallpaper;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/** A screen of the framework whose presenter records the app messages it gets. */
public class PairScreen extends EmptyActivityBase {
    final List<Integer> messages = new ArrayList<>();

    @Override
    public EmptyPresenter createModel() {
        return new EmptyPresenter(this) {
            @Override
            public void handleMessage(Message message) {
                messages.add(message.what);
            }
        };
    }
}
