/*
 * Each engine owns a GL view, a renderer and an orientation ticker. The renderer's frame callback
 * requests a render, and ticker readings tilt the scene. Visibility changes resume or pause all
 * three. Engines sit in a shared static set so reload can reach each one.
 */
package com.velvelin.live.wallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The 3D live wallpaper: each engine draws the saved 3D wallpaper (WallpaperRepository.save) with a
 * WallpaperRenderer on a GL surface, tilted with the device, and loads it again on the app message
 * R.id.l6 (reload()).
 */
public class LiveWallpaperService extends WallpaperService {
    /**
     * Static so the static reload can reach the engines; onCreate adds each engine and onDestroy
     * removes it.
     */
    static final Set<GlEngine> ENGINES = new HashSet<>();

    /** Every running engine draws the saved wallpaper again. */
    public static void reload() {
        // Loops over a copy, so changes to the set made while looping do not disturb the
        // iteration.
        for (GlEngine engine : new ArrayList<>(ENGINES)) {
            engine.load();
        }
    }

    @Override
    public Engine onCreateEngine() {
        return new GlEngine();
    }

    public class GlEngine extends Engine implements WallpaperRenderer.RenderListener, OrientationTicker.Listener {
        EngineView view;
        WallpaperRenderer renderer;
        OrientationTicker ticker;
        WallpaperItem item;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            view = new EngineView();
            // Must come before setRenderer, as GLSurfaceView requires the client version to be
            // chosen before rendering starts.
            view.setEGLContextClientVersion(2);
            renderer = new WallpaperRenderer(null, this);
            view.setRenderer(renderer);
            // Frames are drawn only on requestRender, which renderFrame issues whenever the
            // renderer signals a frame.
            view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            renderer.setFps(30);
            renderer.setLoop(true);
            ticker = new OrientationTicker(LiveWallpaperService.this, this, 30);
            ENGINES.add(this);
            load();
        }

        void load() {
            item = AppContext.get().getWallpaperModule().getRepository().getSaved();
            // With nothing saved, the renderer gets no source and is not initialised.
            if (item != null) {
                renderer.setSource(item.getSource());
                renderer.init();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Resuming starts view, ticker, then renderer; pausing runs in reverse, so the
            // renderer stops before the GL view pauses.
            if (visible) {
                view.onResume();
                ticker.start();
                renderer.resume();
            } else {
                renderer.pause();
                ticker.stop();
                view.onPause();
            }
        }

        @Override
        public void onDestroy() {
            ENGINES.remove(this);
            ticker.stop();
            renderer.release();
            view.onDetachedFromWindow();
            super.onDestroy();
        }

        @Override
        public void renderFrame() {
            view.requestRender();
        }

        @Override
        public void onOrientationChanged(float[] values) {
            // The third reading, negated, and the second reading become the two tilt values.
            renderer.setTilt(-values[2], values[1]);
        }

        /** A GLSurfaceView that draws on the wallpaper's surface. */
        class EngineView extends GLSurfaceView {
            EngineView() {
                super(LiveWallpaperService.this);
            }

            @Override
            public SurfaceHolder getHolder() {
                // Hands GLSurfaceView the engine's surface, so it draws on the wallpaper rather
                // than on a window of its own.
                return getSurfaceHolder();
            }

            @Override
            public void onDetachedFromWindow() {
                // Made public so the engine's onDestroy can call it to detach the view when the
                // engine goes away.
                super.onDetachedFromWindow();
            }
        }
    }
}
