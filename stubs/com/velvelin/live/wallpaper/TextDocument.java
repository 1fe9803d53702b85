// Lottie's DocumentData under the name the parser uses (same constructor and Justification).
package com.velvelin.live.wallpaper;

import com.airbnb.lottie.model.DocumentData;

public class TextDocument extends DocumentData {
    public TextDocument(String text, String fontName, float size, Justification justification, int tracking,
                        float lineHeight, float baselineShift, int color, int strokeColor, float strokeWidth,
                        boolean strokeOverFill) {
        super(text, fontName, size, justification, tracking, lineHeight, baselineShift, color, strokeColor,
                strokeWidth, strokeOverFill);
    }
}
