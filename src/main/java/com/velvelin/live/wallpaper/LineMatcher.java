/*
 * Tests whether a stored text equals another string, ignoring case, and keeps a minimum and a
 * maximum value beside the text.
 */
package com.velvelin.live.wallpaper;

public class LineMatcher {
  public final String text;
  public final float maxValue;
  public final float minValue;
  public static String CARRIAGE_RETURN = "\r";

  public LineMatcher(String text, float minValue, float maxValue) {
    this.text = text;
    this.maxValue = maxValue;
    this.minValue = minValue;
  }

  public boolean matches(String other) {
    // Also matches when the text ends with a carriage return ("\r").
    if(text.equalsIgnoreCase(other)){
      return true;
    }
    if(text.endsWith(CARRIAGE_RETURN)){
      // Only the stored text is trimmed. For example, text "Rain\r" matches "rain", but text
      // "Rain" does not match "rain\r".
      if(text.substring(0, text.length() - 1).equalsIgnoreCase(other)){
        return true;
      }
    }
    return false;
  }
}
