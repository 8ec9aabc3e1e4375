/*
 * Draws text with a bitmap font whose glyphs sit side by side in one image strip: each character
 * is drawn by clipping to its cell and painting the whole strip shifted so that cell lands at the
 * pen position. Setup sorts the characters so indexOf can binary-search them, keeping widths and
 * offsets parallel, and stringWidth and drawText apply the same rules for spaces, unknown
 * characters and spacing. drawString resolves vertical anchors before drawText handles the
 * horizontal ones.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageFont {

    private int mode;
    private int height;
    private int spaceWidth;
    private int spacing;
    /**
     * Sorted ascending by init; charWidths and charOffsets are permuted in step, so index i in all
     * three describes one glyph.
     */
    private char[] chars;
    private Image image;
    private int[] charWidths;
    /**
     * Left edge of each glyph within the strip, a running sum of widths.
     */
    private int[] charOffsets;
    private static final int[] crcTable = new int[256];

    private static final byte[] hiNibbleTable;

    static {
        for (int i = 0; i < 256; ++i) {
            int r = i;

            for (int j = 8; --j >= 0;) {
                if ((r & 1) != 0) {
                    r = (r >>> 1) ^ 0xedb88320;
                } else {
                    r >>>= 1;
                }
            }

            crcTable[i] = r;
        }

        hiNibbleTable = new byte[256];
        for (int i = 0; i < 256; i++) {
            hiNibbleTable[i] = (byte) ((i % 16) << 4);
        }
    }

    public ImageFont(Image image, char[] charIndex, int[] widthArray, int sp) {

        init(image, widthArray, charIndex, 0);

    }

    /**
     * Copies the caller's arrays; widthArray[i] must be the width of charIndex[i], and widthArray
     * must be at least as long as charIndex for the sort below.
     */
    private final void init(Image image, int[] widthArray, char[] charIndex, int sp) {

        this.image = image;
        height = image.getHeight();

        charWidths = new int[widthArray.length];

        for (int i = 0; i < widthArray.length; i++) {
            charWidths[i] = widthArray[i];
        }

        chars = new char[charIndex.length];
        for (int i = 0; i < charIndex.length; i++) {
            chars[i] = charIndex[i];
        }
        // Spaces and unknown characters take half the strip height, e.g. a 12-pixel strip gives 6.
        spaceWidth = height / 2;

        spacing = sp;

        // Built before sorting, so offsets follow strip order: widths 5, 6, 4 give offsets 0, 5,
        // 11.
        charOffsets = new int[widthArray.length];
        for (int i = 1; i < widthArray.length; i++) {
            charOffsets[i] = charOffsets[i - 1] + widthArray[i - 1];
        }

        mode = 2;

        // Exchange sort by character code, needed by indexOf's binary search; each swap carries
        // width and offset along so every character keeps its own cell.
        for (int i = 0; i < chars.length; i++) {
            for (int j = i + 1; j < chars.length; j++) {
                if (chars[j] < chars[i]) {
                    char okChar = chars[i];
                    chars[i] = chars[j];
                    chars[j] = okChar;

                    int okWidth = charWidths[i];
                    charWidths[i] = charWidths[j];
                    charWidths[j] = okWidth;

                    int okOffset = charOffsets[i];
                    charOffsets[i] = charOffsets[j];
                    charOffsets[j] = okOffset;

                }

            }

        }

    }

    private boolean isLoaded() {

        return mode != 0;
    }

    public final int getHeight() {
        if (isLoaded()) {
            return height;
        } else {
            return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, height).getHeight();
        }
    }

    /**
     * Each glyph adds its width plus spacing, and the trailing spacing is removed at the end, e.g.
     * "ab" with widths 5 and 6 and spacing 1 gives 12. A character missing from the strip counts
     * as a space, as drawText draws it.
     */
    public final int stringWidth(String str) {

        if (isLoaded()) {
            if (str.length() == 0) {
                return 0;
            }
            int length = 0;


            for (int i = 0; i < str.length(); i++) {
                final int index = indexOf(str.charAt(i));
                // A space counts as spaceWidth even if the strip has a glyph for it, matching
                // drawText.
                length += (str.charAt(i) == ' ' || index < 0
                        ? spaceWidth
                        : (mode == 1
                        ? ((Image) null).getWidth()
                        : (mode == 2
                        ? charWidths[index]
                        : 0
                )
                ))
                        + spacing;
            }
            if (str.length() > 0) {
                length -= spacing;


            }
            return length;


        } else {
            return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, height).stringWidth(str);
        }

    }

    public final void drawString(Graphics g, String str, int x, int y, int w, int h, int anchor) {

        // the width and height are not used for alignment
        if ((anchor & Graphics.VCENTER) != 0) {
            // With height 12, a VCENTER call at y 50 draws its top at 44; drawText then gets TOP
            // plus only the horizontal bits.
            y -= getHeight() / 2;
            drawText(g, str, x, y, (anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) | Graphics.TOP);
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            y -= getHeight();
            drawText(g, str, x, y, (anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) | Graphics.TOP);
        } else {
            drawText(g, str, x, y, anchor);
        }

    }

    /**
     * The anchor must contain LEFT, RIGHT or HCENTER, or be exactly 0; anything else throws
     * IllegalArgumentException.
     */
    private void drawText(Graphics g, String str, int x, int y, int anchor) {


        if (isLoaded()) {
            int xWas = 0;
            int yWas = 0;
            int wWas = 0;
            int hWas = 0;

            // The clip is saved because each glyph narrows it to its own cell, and it is restored
            // after every glyph so later drawing is not cut off.
            if (mode == 2) {
                xWas = g.getClipX();
                yWas = g.getClipY();
                wWas = g.getClipWidth();
                hWas = g.getClipHeight();
            }



            if ((anchor & Graphics.RIGHT) != 0) {


                // RIGHT walks the string backwards, moving the pen left before each glyph, so the
                // last character ends at the given x.
                for (int i = str.length() - 1; i >= 0; i--) {
                    final int index = indexOf(str.charAt(i));
                    if (str.charAt(i) == ' ' || index < 0) {

                        x -= spaceWidth + spacing;

                    } else {

                        if (mode == 1) {
                            x -= ((Image) null).getWidth();
                            g.drawImage(null, x, y, 0);
                        } else {
                            x -= charWidths[index];
                            // Clip to the glyph's cell, then draw the strip shifted left by its
                            // offset so only that glyph shows.
                            g.setClip(x, y, charWidths[index], height);
                            g.drawImage(image, x - charOffsets[index],/* y */ y, 0);

                            g.setClip(xWas, yWas, wWas, hWas);
                        }

                        x -= spacing;


                    }

                }

            } else if ((anchor & Graphics.HCENTER) != 0) {

                // Subtracted from every draw position to centre the string on x; a width of 40
                // shifts each glyph 20 pixels left.
                final int x_center = stringWidth(str) / 2;

                for (int i = 0; i < str.length(); i++) {
                    final int index = indexOf(str.charAt(i));
                    if (str.charAt(i) == ' ' || index < 0) {

                        x += spaceWidth + spacing;


                    } else {
                        if (mode == 1) {
                            g.drawImage(null, x - x_center,/* y */ y, 0);
                            x += ((Image) null).getWidth() + spacing;
                        } else {


                            g.setClip(x - x_center, y, charWidths[index], height);

                            g.drawImage(image, x - charOffsets[index] - x_center,/* y */ y, 0);
                            x += charWidths[index] + spacing;

                            g.setClip(xWas, yWas, wWas, hWas);
                        }



                    }


                }

            } else if ((anchor & Graphics.LEFT) != 0 || anchor == 0) {
                for (int i = 0; i < str.length(); i++) {
                    final int index = indexOf(str.charAt(i));
                    if (str.charAt(i) == ' ' || index < 0) {
                        x += spaceWidth + spacing;

                    } else {
                        if (mode == 1) {
                            g.drawImage(null, x,/* y */ y, 0);
                            x += ((Image) null).getWidth() + spacing;
                        } else {



                            g.setClip(x, y, charWidths[index], height);

                            g.drawImage(image, x - charOffsets[index],/* y */ y, 0);
                            x += charWidths[index] + spacing;

                            g.setClip(xWas, yWas, wWas, hWas);
                        }


                    }

                }

            } else {
                throw new IllegalArgumentException();
            }

        } else {

            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, height));
            g.setColor(0/*0x000000*/);
            g.drawString(str, x, y, anchor);
        }

    }

    /**
     * Binary search keeping chars[i] < c <= chars[s], starting from i = -1 and s = length; s ends
     * at the first position not below c, so duplicates resolve to the first. For chars a, b, c
     * searching 'b': m = 1 sets s = 1, m = 0 sets i = 0, then chars[1] matches and 1 is returned.
     */
    private final int indexOf(char c) {
        int s = chars.length;
        for (int i = -1; s - i > 1;) {
            final int m = (s + i) / 2;

            if (chars[m] < c) {
                i = m;
            } else {
                s = m;
            }
        }

        // s at length means c is above every character; otherwise chars[s] may be a larger one.
        if (s == chars.length || chars[s] != c) {
            // not found
            return -1;
        }

        return s;
    }
}
