/*
 * A tap counter screen with three focus rows: the top-bar icon (-1), a strip of four target cells
 * (0) and the counter panel (1). FIRE on a cell sets the target to 7, 33 or 100, or opens a
 * numeric box for a custom count, and always resets the StepCounter. FIRE on the panel advances
 * the counter by the current target. The box's commands go to ZikirCommandListener, which writes
 * selectedValue and inputText back through the static accessors at the end of this class.
 * paintZikir draws the counter's four digits and highlights the target and focus cells.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public abstract class ZikirScreen extends QiblaScreen
{
	/**
	 * Reset whenever a target cell is chosen, advanced with selectedValue, and read digit by digit
	 * for the panel.
	 */
	private StepCounter counter;
	/**
	 * The target; 7, 33 and 100 mark their own cells, and any other value marks the fourth, custom
	 * cell.
	 */
	private int selectedValue;
	private Image backgroundImage;
	/**
	 * Left edge of the four 52-pixel digit columns, centred: on a 320-pixel-wide screen (320 -
	 * 208) / 2 = 56.
	 */
	private int panelLeft;
	/**
	 * Left edge of the four 48-pixel target cells: on a 320-pixel-wide screen (320 - 192) / 2 =
	 * 64.
	 */
	private int gridLeft;
	private int columnWidth;
	private int cellWidth;
	private int selectedColumn;
	/**
	 * Ranges from -1 to 1; it is 0 until reset sets it to 1.
	 */
	private int focusRow;
	/**
	 * Paired by index with digitWidths: each digit glyph is 33 pixels wide and the colon 17.
	 */
	private char[] digitChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ':'};
	private int[] digitWidths = new int[]{33, 33, 33, 33, 33, 33, 33, 33, 33, 33, 17};
	private ImageFont digitFont;
	private TextBox inputBox;
	private Command backCommand;
	private Command okCommand;
	/**
	 * Raw text of the last accepted custom entry, shown in the fourth cell; "..." is shown when it
	 * is null or empty.
	 */
	private String inputText;


	public ZikirScreen() {
		// 33 matches the second cell, which therefore starts marked as the target.
		selectedValue = 33;
		backgroundImage = ImageLoader.load("/image/zikir/backzikir.png");
		digitFont = new ImageFont(ImageLoader.load("/image/zikir/fontdzikir.png"), digitChars, digitWidths, 0);
		counter = new StepCounter();
		columnWidth = 52;
		panelLeft = (screenWidth - columnWidth * 4) / 2;
		cellWidth = 48;
		gridLeft = (screenWidth - cellWidth * 4) / 2;
		selectedColumn = 0;
		inputBox = new TextBox("INPUT", null, 160, TextField.NUMERIC);
		backCommand = new Command("BACK", Command.BACK, 1);
		okCommand = new Command("OK", Command.OK, 1);
		inputBox.addCommand(backCommand);
		inputBox.addCommand(okCommand);
		// The listener is a separate class and reaches this screen's private fields through the
		// static accessors.
		inputBox.setCommandListener(new ZikirCommandListener(this));
	}

	/**
	 * The panel is centred vertically in the area below the top bar and the tile row, and the four
	 * digits use the same vertical centring.
	 */
	public final void paintZikir(Graphics g) {
		g.drawImage(tileImage, 0, topBarImage.getHeight(), anchor);
		// Focus is shown as a white outline around the cell strip (row 0) or the panel (row 1), or
		// as a filled highlight behind the icon (row -1).
		if (focusRow == 0) {
			g.setColor(16777215);
			g.drawRect((screenWidth - buttonOnImage.getWidth()) / 2, topBarImage.getHeight(), buttonOnImage.getWidth(), tileImage.getHeight());
		} else if (focusRow == 1) {
			g.setColor(16777215);
			g.drawRect((screenWidth - backgroundImage.getWidth()) / 2, (screenHeight - topBarImage.getHeight() - tileImage.getHeight() - backgroundImage.getHeight()) / 2 + topBarImage.getHeight() + tileImage.getHeight(), backgroundImage.getWidth(), backgroundImage.getHeight());
		} else if (focusRow == -1) {
			g.setColor(14395458);
			g.fillRoundRect(296, (topBarImage.getHeight() - iconImage.getHeight()) / 2 - 2, iconImage.getWidth() + 4, iconImage.getHeight() + 4, 5, 5);
		}
		g.drawImage(iconImage, 298, (topBarImage.getHeight() - iconImage.getHeight()) / 2, anchor);
		g.drawImage(buttonOnImage, (screenWidth - buttonOnImage.getWidth()) / 2, topBarImage.getHeight() + 2, anchor);
		g.drawImage(backgroundImage, (screenWidth - backgroundImage.getWidth()) / 2, (screenHeight - topBarImage.getHeight() - tileImage.getHeight() - backgroundImage.getHeight()) / 2 + topBarImage.getHeight() + tileImage.getHeight(), anchor);
		digitFont.drawString(g, counter.getThousandsDigit(), panelLeft + (columnWidth - digitFont.stringWidth(counter.getThousandsDigit())) / 2, (screenHeight - topBarImage.getHeight() - tileImage.getHeight() - digitFont.getHeight()) / 2 + topBarImage.getHeight() + tileImage.getHeight(), 0, 0, anchor);
		digitFont.drawString(g, counter.getHundredsDigit(), panelLeft + columnWidth + (columnWidth - digitFont.stringWidth(counter.getHundredsDigit())) / 2, (screenHeight - topBarImage.getHeight() - tileImage.getHeight() - digitFont.getHeight()) / 2 + topBarImage.getHeight() + tileImage.getHeight(), 0, 0, anchor);
		digitFont.drawString(g, counter.getTensDigit(), panelLeft + (columnWidth << 1) + (columnWidth - digitFont.stringWidth(counter.getTensDigit())) / 2, (screenHeight - topBarImage.getHeight() - tileImage.getHeight() - digitFont.getHeight()) / 2 + topBarImage.getHeight() + tileImage.getHeight(), 0, 0, anchor);
		digitFont.drawString(g, counter.getOnesDigit(), panelLeft + columnWidth * 3 + (columnWidth - digitFont.stringWidth(counter.getOnesDigit())) / 2, (screenHeight - topBarImage.getHeight() - tileImage.getHeight() - digitFont.getHeight()) / 2 + topBarImage.getHeight() + tileImage.getHeight(), 0, 0, anchor);
		// The target cell is filled first and the focused cell after it, so when both coincide the
		// focus colour covers the target mark.
		if (selectedValue == 7) {
			g.setColor(0);
			g.fillRect(gridLeft, topBarImage.getHeight() + 4, cellWidth, buttonOnImage.getHeight() - 4);
		} else if (selectedValue == 33) {
			g.setColor(0);
			g.fillRect(gridLeft + cellWidth, topBarImage.getHeight() + 4, cellWidth, buttonOnImage.getHeight() - 4);
		} else if (selectedValue == 100) {
			g.setColor(0);
			g.fillRect(gridLeft + (cellWidth << 1), topBarImage.getHeight() + 4, cellWidth, buttonOnImage.getHeight() - 4);
		} else {
			g.setColor(0);
			g.fillRect(gridLeft + cellWidth * 3, topBarImage.getHeight() + 4, cellWidth, buttonOnImage.getHeight() - 4);
		}
		if (focusRow == 0) {
			if (selectedColumn == 0) {
				g.setColor(52224);
				g.fillRect(gridLeft, topBarImage.getHeight() + 4, cellWidth, buttonOnImage.getHeight() - 4);
			} else if (selectedColumn == 1) {
				g.setColor(52224);
				g.fillRect(gridLeft + cellWidth, topBarImage.getHeight() + 4, cellWidth, buttonOnImage.getHeight() - 4);
			} else if (selectedColumn == 2) {
				g.setColor(52224);
				g.fillRect(gridLeft + (cellWidth << 1), topBarImage.getHeight() + 4, cellWidth, buttonOnImage.getHeight() - 4);
			} else if (selectedColumn == 3) {
				g.setColor(52224);
				g.fillRect(gridLeft + cellWidth * 3, topBarImage.getHeight() + 4, cellWidth, buttonOnImage.getHeight() - 4);
			}
		}
		// Cell labels are drawn last so they sit on top of both fills.
		textFont.drawString(g, "7", gridLeft + (cellWidth - textFont.stringWidth("7")) / 2, topBarImage.getHeight() + 2 + (buttonOnImage.getHeight() - textFont.getHeight()) / 2, 0, 0, anchor);
		textFont.drawString(g, "33", gridLeft + cellWidth + (cellWidth - textFont.stringWidth("33")) / 2, topBarImage.getHeight() + 2 + (buttonOnImage.getHeight() - textFont.getHeight()) / 2, 0, 0, anchor);
		textFont.drawString(g, "100", gridLeft + (cellWidth << 1) + (cellWidth - textFont.stringWidth("100")) / 2, topBarImage.getHeight() + 2 + (buttonOnImage.getHeight() - textFont.getHeight()) / 2, 0, 0, anchor);
		if (inputText != null && !inputText.equals("")) {
			textFont.drawString(g, inputText, gridLeft + cellWidth * 3 + (cellWidth - textFont.stringWidth(inputText)) / 2, topBarImage.getHeight() + 2 + (buttonOnImage.getHeight() - textFont.getHeight()) / 2, 0, 0, anchor);
		} else {
			String s = "...";
			textFont.drawString(g, s, gridLeft + cellWidth * 3 + (cellWidth - textFont.stringWidth(s)) / 2, topBarImage.getHeight() + 2 + (buttonOnImage.getHeight() - textFont.getHeight()) / 2, 0, 0, anchor);
		}
	}

	/**
	 * LEFT and RIGHT move the column even when focus is off the strip; the column highlight shows
	 * only while focusRow is 0.
	 */
	public final void handleZikirKey(int key) {
		if (key == FIRE) {
			if (focusRow == 0) {
				if (selectedColumn == 0) {
					selectedValue = 7;
				} else if (selectedColumn == 1) {
					selectedValue = 33;
				} else if (selectedColumn == 2) {
					selectedValue = 100;
				} else if (selectedColumn == 3) {
					// The custom value arrives later through ZikirCommandListener.
					inputBox.setTitle("Sum of Dzikir");
					inputBox.setString("");
					display.setCurrent(this.inputBox);
				}
				// Runs for every cell, including the custom one right after its box opens, so the
				// count restarts even if that entry is then cancelled.
				counter.reset();
			} else if (focusRow == 1) {
				counter.advance(selectedValue);
			} else if (focusRow == -1) {
				selection = 0;
			}
		} else if (key == LEFT) {
			if (selectedColumn > 0) {
				selectedColumn--;
			}
		} else if (key == RIGHT) {
			if (selectedColumn < 3) {
				selectedColumn++;
			}
		} else if (key == UP) {
			// UP stops at -1 (the icon) and DOWN stops at 1 (the panel).
			if (focusRow >= 0) {
				focusRow--;
			}
		} else if (key == DOWN) {
			if (focusRow <= 0) {
				focusRow++;
			}
		}
	}

	/**
	 * Focus returns to the panel with target 33 and no custom text; selectedColumn keeps its
	 * value.
	 */
	public void reset() {
		super.reset();
		focusRow = 1;
		counter.reset();
		selectedValue = 33;
		inputText = "";
	}

	/**
	 * Static package-level accessors used by ZikirCommandListener; each setter returns the value
	 * it stored.
	 */
	static Command getBackCommand(final ZikirScreen zikirScreen) { return zikirScreen.backCommand; }
	static Command getOkCommand(final ZikirScreen zikirScreen) { return zikirScreen.okCommand; }
	static String setInputText(final ZikirScreen zikirScreen, final String inputText) { zikirScreen.inputText = inputText; return zikirScreen.inputText; }
	static TextBox getInputBox(final ZikirScreen zikirScreen) { return zikirScreen.inputBox; }
	static int setSelectedValue(final ZikirScreen zikirScreen, final int selectedValue) { zikirScreen.selectedValue = selectedValue; return zikirScreen.selectedValue; }
	static String getInputText(final ZikirScreen zikirScreen) { return zikirScreen.inputText; }
}
