/*
 * The GL callbacks run on the GL thread, while the tick loop runs on the main thread. init and
 * onSurfaceCreated set reload, so the next onDrawFrame decodes the source into the texture before
 * it draws. resume starts a loop that asks the listener for a frame every 1000/fps ms while loop
 * is set, and pause stops it. setTilt writes volatile offsets that each frame reads.
 */
package com.velvelin.live.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a 3D wallpaper's image with OpenGL ES 2.0, centre-cropped and shifted by the device's tilt
 * (up to SHIFT of its size, at a quarter turn), and asks its listener for a frame fps times a second
 * while it runs and loops.
 */
public class WallpaperRenderer implements GLSurfaceView.Renderer {
    /**
     * The crop is shrunk by 2·SHIFT so an offset of up to ±SHIFT stays inside the image. For
     * example, full width gives crop 0.9 with a start of 0.05±0.05, which spans 0 to 1.
     */
    static final float SHIFT = 0.05f;
    /**
     * Maps the quad's 0..1 texture coordinates into the crop window: size in uCrop.xy, start in
     * uCrop.zw.
     */
    private static final String VERTEX = "attribute vec2 aPos; attribute vec2 aTex; uniform vec4 uCrop;"
            + " varying vec2 vTex; void main() { gl_Position = vec4(aPos, 0.0, 1.0); vTex = aTex * uCrop.xy + uCrop.zw; }";
    private static final String FRAGMENT = "precision mediump float; uniform sampler2D uTex; varying vec2 vTex;"
            + " void main() { gl_FragColor = texture2D(uTex, vTex); }";
    /** x, y, u, v of the four corners of the screen. */
    private static final float[] QUAD = {-1, -1, 0, 1, 1, -1, 1, 1, -1, 1, 0, 0, 1, 1, 1, 0};
    /**
     * Bound to the main looper, so ticks run on the main thread whichever thread calls resume.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private RenderListener listener;
    private File source;
    private int fps = 30;
    private boolean loop;
    private boolean running;
    /**
     * These three are volatile because other threads write them while onDrawFrame reads them on
     * the GL thread.
     */
    private volatile boolean reload;
    volatile float offsetX;
    volatile float offsetY;
    private int program;
    private int texture;
    /**
     * Starting at 1 keeps the aspect ratios free of division by zero before onSurfaceChanged or
     * the first decoded image.
     */
    private int width = 1;
    private int height = 1;
    private int imageWidth = 1;
    private int imageHeight = 1;
    private FloatBuffer quad;

    public interface RenderListener {
        void renderFrame();
    }

    public WallpaperRenderer(WallpaperItem item, RenderListener listener) {
        this.listener = listener;
        if (item != null) {
            source = item.getSource();
        }
    }

    public void setSource(File source) {
        this.source = source;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** The source is read again for the next frame. */
    public void init() {
        reload = true;
        requestFrame();
    }

    public void resume() {
        running = true;
        // Removing a pending tick first stops a second resume from running two posting chains.
        handler.removeCallbacks(tick);
        tick();
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void release() {
        pause();
        listener = null;
    }

    /** Tilt angles in radians, left-right and up-down. */
    public void setTilt(float x, float y) {
        // A tilt of π/4 gives 0.5 × 0.05 = 0.025; beyond ±π/2 it is clamped to ±SHIFT.
        offsetX = Math.max(-1f, Math.min(1f, x / (float) (Math.PI / 2))) * SHIFT;
        offsetY = Math.max(-1f, Math.min(1f, y / (float) (Math.PI / 2))) * SHIFT;
    }

    private void tick() {
        requestFrame();
        if (running && loop) {
            // Integer division, so 30 fps gives 33 ms; fps must be above zero.
            handler.postDelayed(tick, 1000 / fps);
        }
    }

    private void requestFrame() {
        if (listener != null) {
            listener.renderFrame();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = GLES20.glCreateProgram();
        attachShader(GLES20.GL_VERTEX_SHADER, VERTEX);
        attachShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT);
        GLES20.glLinkProgram(program);
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        texture = ids[0];
        // Four bytes per float, in native order because GL reads this direct buffer as it is.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);
        // A new surface brings a new GL context and texture, so the image must be uploaded again.
        reload = true;
    }

    private void attachShader(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        GLES20.glAttachShader(program, shader);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (reload) {
            upload();
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        float screen = (float) width / height;
        float image = (float) imageWidth / imageHeight;
        // For a 1080×1920 screen (0.5625) and a 2000×1000 image (2), cropX = 0.5625/2 × 0.9 ≈
        // 0.253 and cropY = 0.9. The wider image is cut at the sides.
        float cropX = (image > screen ? screen / image : 1f) * (1 - 2 * SHIFT);
        float cropY = (image > screen ? 1f : image / screen) * (1 - 2 * SHIFT);
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "uCrop"), cropX, cropY,
                (1 - cropX) / 2 + offsetX, (1 - cropY) / 2 + offsetY);
        bindAttribute("aPos", 0);
        bindAttribute("aTex", 2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private void bindAttribute(String name, int offset) {
        int location = GLES20.glGetAttribLocation(program, name);
        quad.position(offset);
        // The stride of 16 bytes is four floats per vertex; offset 0 gives x, y and offset 2 gives
        // u, v.
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(location);
    }

    private void upload() {
        // Cleared first so a missing or undecodable file isn't decoded again every frame; the old
        // texture and sizes stay.
        reload = false;
        Bitmap bitmap = source == null ? null : BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            return;
        }
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // The pixels have been copied into the GL texture, so the bitmap's memory can be freed.
        bitmap.recycle();
    }
}
