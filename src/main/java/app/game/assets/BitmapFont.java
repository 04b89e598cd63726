package app.game.assets;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import z.playw.DomilationFrenzy.Mid;
import z.playw.j2me.graphics.ZedAnimation;

/**
 * Bitmap font renderer supporting alignment, wrapping, and per-character layout.
 *
 * <p>Font data format (all big-endian), after 4 skipped bytes:
 * </p>
 * <ul>
 * <li>byte: glyph height</li>
 * <li>byte: line spacing</li>
 * <li>byte: letter spacing</li>
 * <li>byte: space width</li>
 * <li>short: glyph count; repeated glyph entries (char, frame index)</li>
 * </ul>
 *
 * <h3>Methods:</h3>
 * <ul>
 * <li>{@link #drawString} single-line drawing</li>
 * <li>{@link #wrapText} text wrapping helper</li>
 * <li>{@link #wrapAndDraw} wrap+draw in one step</li>
 * <li>{@link #drawLines} draw pre-wrapped lines</li>
 * </ul>
 */
public final class BitmapFont {

  /**
   * Underlying sprite sheet for glyphs.
   */
  public ZedAnimation glyphSheet;

  public int lineSpacing, spaceWidth, letterSpacing;
  public int cellHeight;
  public char[] glyphChars;
  private short[] glyphIndices;

  /**
   * Loads a bitmap font.
   *
   * @param fontData   font data, also used as the glyph sprite sheet data
   * @param palette palette index passed to the sprite sheet
   */
  public BitmapFont(byte[] fontData, int palette) {
    this.glyphSheet = new ZedAnimation(fontData, palette, true);
    parse(fontData);
  }

  /**
   * Parses font header info.
   */
  private void parse(byte[] fontData) {
    try {

      ByteArrayInputStream bais = new ByteArrayInputStream(fontData);
      DataInputStream dis = new DataInputStream(bais);

      // Skip 4 leading bytes
      dis.skipBytes(4);

      readHeader(dis);

      sortGlyphs();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void readHeader(DataInputStream dis) throws IOException {
    // Read all sequentially
    cellHeight = dis.readByte();
    lineSpacing = dis.readByte();
    letterSpacing = dis.readByte();
    spaceWidth = dis.readByte();

    // Read glyph count
    short count = dis.readShort();

    // Allocate arrays
    glyphChars = new char[count];
    glyphIndices = new short[count];

    // Read all glyph data: char + index
    for (int i = 0; i < count; i++) {
      glyphChars[i] = dis.readChar();  // Character (2 bytes)
      glyphIndices[i] = dis.readShort();  // Frame index (2 bytes)
    }
  }

  /**
   * Sorts glyph chars and glyph indices in parallel for binary search.
   */
  private void sortGlyphs() {
    quickSort(0, glyphChars.length - 1);
  }

  private void quickSort(int i, int j) {
    int lo = i, hi = j;
    char mid = glyphChars[(i + j) / 2];

    do {
      // Find first char >= mid
      while (glyphChars[lo] < mid && lo < j) {
        lo++;
      }
      // Find first char <= mid
      while (mid < glyphChars[hi] && hi > i) {
        hi--;
      }

      if (lo <= hi) {
        // Swap chars
        char ct = glyphChars[lo];
        short st = glyphIndices[lo];
        glyphChars[lo] = glyphChars[hi];
        glyphIndices[lo] = glyphIndices[hi];
        glyphChars[hi] = ct;
        glyphIndices[hi] = st;
        lo++;
        hi--;
      }
    } while (lo <= hi);

    if (i < hi) {
      quickSort(i, hi);
    }
    if (lo < j) {
      quickSort(lo, j);
    }
  }

  /**
   * Draws wrapped text and returns layout info.
   */
  public final short[][] wrapAndDraw(Graphics g, String text, int x, int y, int maxWidth,
      int regionHeight,
      int anchor) {
    return drawWrapped(g, text.toCharArray(), x, y, maxWidth, regionHeight, anchor);
  }

  /**
   * Internal: wraps and draws with y-centering.
   */
  private short[][] drawWrapped(Graphics g, char[] text, int x, int y, int maxWidth,
      int regionHeight,
      int anchor) {
    short[][] layout = wrapText(text, maxWidth);
    drawAlignedLines(g, text, x, y, maxWidth, regionHeight, anchor, layout);
    return layout;
  }

  /**
   * Draws a single-line string.
   */
  public final int drawString(Graphics g, String text, int x, int y, int anchor) {
    return drawChars(g, text.toCharArray(), x, y, anchor);
  }

  /**
   * Internal: draws single line with anchor.
   *
   * @return rendered width
   */
  private int drawChars(Graphics g, char[] text, int x, int y, int anchor) {
    // Anchor vertical adjustments
    if ((anchor & Graphics.TOP) != 0) {
      y += cellHeight;
    } else if ((anchor & Graphics.BOTTOM) != 0) {
      y -= lineSpacing;
    } else if ((anchor & Graphics.VCENTER) != 0) {
      y += cellHeight / 2;
    }

    // Anchor horizontal adjustments
    int width = 0;
    if ((anchor & Graphics.RIGHT) != 0) {
      width = measureText(text);
      x -= width;
    } else if ((anchor & Graphics.HCENTER) != 0) {
      width = measureText(text);
      x -= width / 2;
    }

    // Render each char
    if (width == 0) {
      for (int i = 0; i < text.length; i++) {
        width += drawChar(g, text[i], x + width, y) + letterSpacing;
      }
    } else {
      for (int i = 0; i < text.length; i++) {
        x += drawChar(g, text[i], x, y) + letterSpacing;
      }
    }
    return width;
  }

  /**
   * Draws precomputed wrapped lines.
   */
  public final void drawLines(Graphics g, char[] text, short[][] layout, int x, int y,
      int maxWidth,
      int anchor,
      int startIndex, int count) {
    int maxIndex = startIndex + count;
    if (maxIndex > layout.length) {
      maxIndex = layout.length;
    }

    int currentY = y + cellHeight;

    // Adjust x for horizontal anchor
    if ((anchor & Graphics.RIGHT) != 0) {
      x += maxWidth;
    } else if ((anchor & Graphics.HCENTER) != 0) {
      x += maxWidth / 2;
    }

    // Draw specified lines
    for (int i = startIndex; i < maxIndex; i++) {
      if (i >= 0 && layout[i][2] != 0) {
        drawLine(g, text, x, currentY, anchor, layout[i]);
      }
      currentY += lineSpacing + cellHeight;
    }
  }

  /**
   * Internal: draws wrapped lines with vertical centering.
   */
  private short[][] drawAlignedLines(Graphics g, char[] text, int x, int y, int width, int height,
      int anchor,
      short[][] layout) {
    int lineCount = Math.min(height / (cellHeight + lineSpacing), layout.length);
    int totalHeight = (lineCount == 1) ? cellHeight : (lineSpacing + cellHeight) * lineCount;

    int startY = y;
    if ((anchor & Graphics.BOTTOM) != 0) {
      startY = y - totalHeight + cellHeight;
    } else if ((anchor & Graphics.VCENTER) != 0) {
      startY = y + cellHeight + ((height - totalHeight) >> 1);
    } else {
      startY = y + cellHeight;
    }

    int lineY = startY;
    if ((anchor & Graphics.RIGHT) != 0) {
      x += width;
    } else if ((anchor & Graphics.HCENTER) != 0) {
      x += width / 2;
    }

    for (int i = 0; i < lineCount; i++) {
      if (layout[i][2] != 0) {
        drawLine(g, text, x, lineY, anchor, layout[i]);
      }
      lineY += lineSpacing + cellHeight;
    }
    return layout;
  }

  /**
   * Internal: draws a single wrapped line with horizontal centering.
   */
  private void drawLine(Graphics g, char[] text, int x, int y, int anchor, short[] lineInfo) {
    if ((anchor & Graphics.RIGHT) != 0) {
      x -= lineInfo[2];
    } else if ((anchor & Graphics.HCENTER) != 0) {
      x -= lineInfo[2] / 2;
    }

    for (int i = lineInfo[0]; i < lineInfo[1] + 1; i++) {
      // Replace '+' placeholder with app version string
      if (text[i] == '+') {
        int j = 0;
        for (int pos = i; pos < lineInfo[1] + 1; pos++) {
          if (j < Mid.midlet.getAppProperty("MIDlet-Version").length()) {
            text[pos] = Mid.midlet.getAppProperty("MIDlet-Version").charAt(j);
            j++;
          } else {
            text[pos] = ' ';
          }
        }
      }
      // Draw character
      x += drawChar(g, text[i], x, y) + letterSpacing;
    }
  }

  /**
   * Internal: draws a single character.
   *
   * @return character width
   */
  private int drawChar(Graphics g, char c, int x, int y) {
    if (c == ' ') {
      return spaceWidth;
    } else {
      int idx = findGlyph(c, 0, glyphChars.length - 1);
      if (idx == -1) {
        return 0;
      }
      glyphSheet.drawFrame(g, glyphIndices[idx], x, y, 0);
      return glyphSheet.getFrameWidth(glyphIndices[idx]);
    }
  }

  /**
   * Wraps text into lines based on max width. Returns lines info (start,end,width).
   */
  public final short[][] wrapText(char[] text, int maxLineWidth) {
    Vector lines = new Vector();
    short[] currentLine = new short[3];
    currentLine[2] = 0;
    currentLine[0] = 0;
    currentLine[1] = 0;

    int symbWidth;
    for (int i = 0; i < text.length; i++) {
      symbWidth = 0;
      while (i < text.length && text[i] != '\n' && text[i] != ' ') {
        symbWidth += charWidth(text[i]) + letterSpacing;
        i++;
      }
      if (currentLine[2] == 0) {
        currentLine[1] = (short) (i - 1);
        currentLine[2] += symbWidth;
      } else if (currentLine[2] + spaceWidth + letterSpacing + symbWidth < maxLineWidth) {
        currentLine[1] = (short) (i - 1);
        currentLine[2] += spaceWidth + letterSpacing + symbWidth;
      } else {
        lines.addElement(currentLine);
        currentLine = new short[3];
        currentLine[0] = (short) (((short[]) lines.elementAt(lines.size() - 1))[1] + 2);
        currentLine[1] = (short) (i - 1);
        currentLine[2] = (short) symbWidth;
      }
      if (i < text.length && text[i] == '\n') {
        lines.addElement(currentLine);
        currentLine = new short[3];
        currentLine[0] = (short) (i + 1);
        currentLine[1] = (short) (i + 1);
        currentLine[2] = 0;
      }
    }

    if (currentLine[0] > text.length - 1) {
      currentLine[0] = (short) (text.length - 1);
    }
    if (currentLine[1] > text.length - 1) {
      currentLine[1] = (short) (text.length - 1);
    }
    if (currentLine[0] < 0) {
      currentLine[0] = 0;
    }
    if (currentLine[1] < 0) {
      currentLine[1] = 0;
    }

    lines.addElement(currentLine);

    short[][] result = new short[lines.size()][];
    for (int i = 0; i < lines.size(); i++) {
      short[] line = (short[]) lines.elementAt(i);
      result[i] = new short[3];
      result[i][0] = line[0];
      result[i][1] = line[1];
      result[i][2] = line[2] >= letterSpacing ? (short) (line[2] - letterSpacing) : 0;
    }

    return result;
  }

  /**
   * Measures total width of a string.
   */
  private int measureText(char[] text) {
    if (text.length < 1) {
      return 0;
    }

    int width = charWidth(text[0]);
    for (int i = 1; i < text.length; i++) {
      width += charWidth(text[i]) + letterSpacing;
    }
    return width;
  }

  /**
   * Returns width of a character.
   */
  private int charWidth(char c) {
    if (c == ' ') {
      return spaceWidth;
    } else {
      int idx = findGlyph(c, 0, glyphChars.length - 1);
      return idx < 0 ? 0 : glyphSheet.getFrameWidth(glyphIndices[idx]);
    }
  }

  /**
   * Binary-searches glyph array.
   */
  private int findGlyph(char glyphChar, int low, int high) {
    if (high < low) {
      return -1;
    }
    int mid = (low + high) / 2;
    if (glyphChars[mid] == glyphChar) {
      return mid;
    } else if (glyphChar < glyphChars[mid]) {
      return findGlyph(glyphChar, low, mid - 1);
    } else {
      return findGlyph(glyphChar, mid + 1, high);
    }
  }
}
