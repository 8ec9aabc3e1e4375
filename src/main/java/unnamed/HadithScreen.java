/*
 * Draws one of forty hadith texts, picked by hadithIndex and language, word-wrapped into lines no
 * wider than 310 pixels. A scroll bar, a centred "n/40" counter and back/next arrows are drawn
 * with it. paintHadith rebuilds the wrapped lines on every paint and stores maxScroll, which
 * handleHadithKey then uses to bound firstLine, so scroll limits follow the last painted text. UP
 * and DOWN move firstLine, LEFT and RIGHT change hadith and return to the top, and FIRE sets
 * selection to 0.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HadithScreen extends IslamicCalendarView {
    private HaditsReader hadiths = HaditsReader.getInstance();
    private Font textFont;
    private int lineSpacing;
    private int firstLine;
    private int maxScroll;
    private int hadithIndex;
    private Image nextIcon, backIcon;

    /**
     * Goes back to the first hadith; firstLine is not touched here.
     */
    public final void reset() {
        super.reset();
        hadithIndex = 0;
    }

    public HadithScreen() {
        textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        firstLine = 0;
        nextIcon = ImageLoader.load("/image/hadits/playNext.png");
        backIcon = ImageLoader.load("/image/hadits/playBack.png");
        int spacing = screenHeight - headerImage.getHeight() - bottomBar.getHeight();
        // The body between header and bottom bar is split into seven rows, and the gap between
        // lines is one row minus the font height; e.g. a 280-pixel body with a 20-pixel font gives
        // 280 / 7 - 20 = 20.
        lineSpacing = spacing / 7 - textFont.getHeight();
    }

    public final void paintHadith(Graphics g) {
        // Trimming keeps index 0 from being a space, which the loop relies on when it treats
        // startIdx == 0 as the first word.
        String text = hadiths.getHadith(hadithIndex, isEnglish).trim();
        int width = 310;
        int startIdx = 0;
        int endIdx = text.indexOf(' ');
        Vector lines = new Vector();
        StringBuffer buffer = new StringBuffer();
        String currentLine = "";
        // pecah teks menjadi baris-baris selebar maksimal width piksel
        while (startIdx != -1) {
            String word;
            // Later words start one past the space at startIdx. With no space left, endIdx is -1,
            // the rest of the text becomes the last word and startIdx turns -1, ending the loop.
            int wordEnd = startIdx == 0 ? startIdx : startIdx + 1;
            if (endIdx != -1) {
                word = text.substring(wordEnd, endIdx);
            } else {
                word = text.substring(wordEnd);
            }
            startIdx = endIdx;
            endIdx = text.indexOf(' ', startIdx + 1);
            if (word.length() != 0) {
                if (buffer.length() > 0) {
                    buffer.append(' ');
                }
                buffer.append(word);
                // If the added word makes the line too wide, the text that still fit is kept and
                // the word opens a new line; e.g. if "a b" fits but "a b c" does not, "a b" is
                // emitted and the buffer restarts as "c". A single word wider than 310 pixels
                // stays alone on its line.
                if (textFont.stringWidth(buffer.toString()) > width) {
                    if (currentLine.length() > 0) {
                        lines.addElement(currentLine);
                    }
                    buffer.setLength(0);
                    buffer.append(word);
                }
                currentLine = buffer.toString();
            }
        }
        if (currentLine.length() > 0) {
            lines.addElement(currentLine);
        }
        String[] textLines = new String[lines.size()];
        lines.copyInto(textLines);

        maxScroll = textLines.length;
        // Seven lines or fewer need no scrolling; beyond that the last firstLine is the count
        // minus six, e.g. 10 lines give maxScroll 4.
        maxScroll = maxScroll > 7 ? maxScroll - 6 : 0;
        // The track holds maxScroll + 1 thumb positions, so firstLine == maxScroll puts the thumb
        // at the bottom; e.g. a 280-pixel track with maxScroll 4 gives a 56-pixel thumb.
        int thumbHeight = (screenHeight - headerImage.getHeight() - bottomBar.getHeight()) / (maxScroll + 1);

        g.setColor(0x660000);
        g.fillRoundRect(screenWidth - 4, headerImage.getHeight(), 4, screenHeight - headerImage.getHeight() - bottomBar.getHeight(), 4, 4);
        g.setColor(0x00ffffff);
        g.fillRoundRect(screenWidth - 3, headerImage.getHeight() + thumbHeight * firstLine, 2, thumbHeight, 4, 4);

        int lineIndex = firstLine;
        int position = 0;
        int lastLineIndex = textLines.length;
        // Every line from firstLine to the end is drawn, even below the body; the bottom bar drawn
        // afterwards is painted over those rows, so that draw must stay after this loop.
        while (lineIndex < lastLineIndex) {
            g.setFont(textFont);
            g.setColor(0x660000);
            // Each row takes one gap plus one font height.
            g.drawString(textLines[lineIndex], 5, headerImage.getHeight() + (position + 1) * lineSpacing + textFont.getHeight() * position, anchor);
            ++lineIndex;
            ++position;
        }

        g.drawImage(bottomBar, 0, screenHeight - bottomBar.getHeight(), anchor);
        counterRenderer.drawString(g,
                new StringBuffer().append(Integer.toString(hadithIndex + 1)).append("/40").toString(),
                (screenWidth - counterRenderer.stringWidth(new StringBuffer().append(Integer.toString(hadithIndex + 1)).append("/40").toString())) / 2,
                screenHeight - bottomBar.getHeight() + (bottomBar.getHeight() - counterRenderer.getHeight()) / 2,
                0, 0, anchor);

        // The back arrow is hidden on the first hadith and the next arrow on the last, index 39.
        if (hadithIndex != 0) {
            g.drawImage(backIcon, (screenWidth - 60) / 2 - backIcon.getWidth(),
                    screenHeight - bottomBar.getHeight() - 2,
                    anchor);
        }
        if (hadithIndex != 39) {
            g.drawImage(nextIcon, (screenWidth - 60) / 2 + 60,
                    screenHeight - bottomBar.getHeight() + 2,
                    anchor);
        }

        g.setColor(0xdba842);
        g.fillRoundRect(296,
                (headerImage.getHeight() - topIcon.getHeight()) / 2 - 2,
                topIcon.getWidth() + 4, topIcon.getHeight() + 4, 5, 5);
        g.drawImage(topIcon, 298,
                (headerImage.getHeight() - topIcon.getHeight()) / 2,
                anchor);
    }

    /**
     * LEFT and RIGHT send the view to the top even when already at the first or last hadith.
     */
    public final void handleHadithKey(int key) {
        if (key == Canvas.DOWN) {
            if (firstLine < maxScroll) {
                ++firstLine;
                return;
            }
        } else if (key == Canvas.UP) {
            if (firstLine > 0) {
                --firstLine;
                return;
            }
        } else {
            if (key == Canvas.FIRE) {
                selection = 0;
                return;
            }
            if (key == Canvas.LEFT) {
                firstLine = 0;
                if (hadithIndex > 0) {
                    --hadithIndex;
                    return;
                }
            } else if (key == Canvas.RIGHT) {
                firstLine = 0;
                if (hadithIndex < 39) {
                    ++hadithIndex;
                }
            }
        }
    }
}
