package com.velvelin.live.wallpaper;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }
}
