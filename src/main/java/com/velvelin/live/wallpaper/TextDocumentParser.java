/*
 * Reads one text document object from JSON into a TextDocument, through a shared instance that
 * holds no state between calls. Keys are matched against NAMES, whose index order is the case
 * order of the switch, so adding or reordering a name means renumbering the cases. Each field
 * starts from a default and keeps it when its key is absent; unknown keys are skipped with their
 * values.
 */
package com.velvelin.live.wallpaper;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class TextDocumentParser implements ObjectParser<TextDocument> {

  public static final TextDocumentParser INSTANCE = new TextDocumentParser();

  /**
   * Indices 0 to 10: text, font name, size, justification, tracking, line height, baseline shift,
   * fill color, stroke color, stroke width, stroke over fill.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

  @Override
  public TextDocument parse(JsonReader reader, float scale) 
  throws IOException {
    String fontName = null;
    String text = null;
    float fontSize = 0;
    // Defaults when a key is missing: centered text, stroke drawn over fill, zero sizes and
    // colors, null text and font name.
    TextDocument.Justification justification = TextDocument.Justification.CENTER;
    int tracking = 0;
    float lineHeight = 0;
    float baselineShift = 0;
    int fillColor = 0;
    float strokeWidth = 0;
    boolean strokeOverFill = true;
    int strokeColor = 0;

    // beginObject and endObject pair around the loop, leaving the reader after the closing brace
    // for the caller.
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          text = reader.nextString();
          break;
        case 1:
          fontName = reader.nextString();
          break;
        case 2:
          fontSize = (float) reader.nextDouble();
          break;
        case 3:
          int justificationInt = reader.nextInt();
          // Negative codes or codes above CENTER's ordinal fall back to CENTER; in-range codes
          // index values() directly, so the enum order must match the file's codes and constants
          // declared after CENTER are never chosen.
          if (justificationInt > TextDocument.Justification.CENTER.ordinal() || justificationInt < 0) {
            justification = TextDocument.Justification.CENTER;
          } else {
            justification = TextDocument.Justification.values()[justificationInt];
          }
          break;
        case 4:
          tracking = reader.nextInt();
          break;
        case 5:
          lineHeight = (float) reader.nextDouble();
          break;
        case 6:
          baselineShift = (float) reader.nextDouble();
          break;
        case 7:
          fillColor = ColorParser.parseColor(reader);
          break;
        case 8:
          strokeColor = ColorParser.parseColor(reader);
          break;
        case 9:
          strokeWidth = (float) reader.nextDouble();
          break;
        case 10:
          strokeOverFill = reader.nextBoolean();
          break;
        // selectName returns -1 for a name outside NAMES; both the name and its value are skipped
        // so the next key is read cleanly.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // The constructor takes strokeColor before strokeWidth, the same order as their NAMES entries.
    return new TextDocument(text, fontName, fontSize, justification, tracking, lineHeight, baselineShift, fillColor, strokeColor, strokeWidth, strokeOverFill);
  }
}
