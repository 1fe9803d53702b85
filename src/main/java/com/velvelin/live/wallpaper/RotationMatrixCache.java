/*
 * Turns timestamped rotation vectors into 4x4 OpenGL transforms. storeVector queues vectors by
 * timestamp. fillTransform takes the latest vector at or before a frame time, converts it to a
 * rotation matrix and multiplies it by a base matrix. The base is built once, as the yaw-only part
 * of the first rotation seen, and clear() makes the next call rebuild it.
 */
package com.velvelin.live.wallpaper;

import android.opengl.Matrix;

import com.google.android.exoplayer2.util.TimedValueQueue;

/**
 * 旋转矩阵变换工具.
 */
public final class RotationMatrixCache {
    // 基础变换矩阵
    public final float[] baseMatrix = new float[16];

    // 矩阵变换
    public final float[] rotationMatrix = new float[16];

    // 矩阵向量坐标
    public final TimedValueQueue<float[]> vectorCache = new TimedValueQueue<float[]>();

    // 基础矩阵是否已初始化
    public boolean dirty;

    public void storeVector(long timestamp, float[] vector) {
        vectorCache.add(timestamp, vector);
    }

    public void clear() {
        vectorCache.clear();
        dirty = false;
    }

    /**
     * 填充变换矩阵
     */
    public boolean fillTransform(float[] transform, long timestamp) {
        // pollFloor also drops every older entry, so an earlier timestamp later finds nothing.
        // With no vector at or before this time, the method returns false and leaves transform
        // unchanged.
        float[] vector = vectorCache.pollFloor(timestamp);
        if (vector == null) {
            return false;
        }

        rotationVectorToMatrix(rotationMatrix, vector);
        if (!dirty) {
            buildYawMatrix(baseMatrix, rotationMatrix);
            dirty = true;
        }

        Matrix.multiplyMM(transform, 0, baseMatrix, 0, rotationMatrix, 0);
        return true;
    }

    // 旋转向量转换为旋转矩阵
    public static void rotationVectorToMatrix(float[] R, float[] v) {
        // y、z 分量取反
        float x = v[0];
        float y = -v[1];
        float z = -v[2];
        float length = Matrix.length(x, y, z);
        if (length != 0) {
            // The vector's length is the angle in radians and its direction is the axis. For
            // example, v = (0, -π/2, 0) gives y = π/2, which is a 90° turn about (0, 1, 0).
            Matrix.setRotateM(R, 0, (float) Math.toDegrees(length), x / length, y / length, z / length);
        } else {
            Matrix.setIdentityM(R, 0);
        }
    }

    public static void buildYawMatrix(float[] M, float[] m) {
        Matrix.setIdentityM(M, 0);
        // Only m[8] and m[10] are used, normalised, so the base is a pure rotation about the y
        // axis.
        final float LENGTH = (float)Math.sqrt(m[10] * m[10] + m[8] * m[8]);
        // 只保留绕 y 轴的旋转
        M[0] = m[10] / LENGTH;
        M[2] = m[8] / LENGTH;
        M[8] = -m[8] / LENGTH;
        M[10] = m[10] / LENGTH;
    }
}
