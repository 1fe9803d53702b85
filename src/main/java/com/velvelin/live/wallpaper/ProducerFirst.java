package com.velvelin.live.wallpaper;

public class ProducerFirst extends BasePresenter<ProducerSecond> {

    public ProducerFirst(ClientBase activity) {
        super(activity);
    }
}
