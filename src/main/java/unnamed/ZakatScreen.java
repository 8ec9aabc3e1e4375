/*
 * A two-mode canvas screen that collects three money amounts and shows a computed result. In input
 * mode, FIRE on one of three fields opens a shared numeric TextBox, and commandAction writes the
 * accepted entry into values before returning to the canvas. FIRE on the calculate button feeds
 * the three amounts into a Counter, stores its three result texts in values[3..5] and switches to
 * result mode. selectedIndex, showingResult and values are shared by paintZakat, handleZakatKey
 * and commandAction, and their meaning depends on the mode. reset zeroes everything and reloads
 * the labels for the current isEnglish setting.
 */
package unnamed;

import com.garlevex.muslimshalatpro.Main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public abstract class ZakatScreen extends MainCanvas implements CommandListener {

	/**
	 * Switched between this canvas, the input box and the error alert.
	 */
	protected Display display;
	/**
	 * In input mode -1 is the top-bar icon, 0 to 2 are the three fields and 3 is the calculate
	 * button; in result mode 0 is the icon and 1 is the button.
	 */
	private int selectedIndex = 0;
	private boolean showingResult = false;
	/**
	 * Loaded with the three entered amounts each time a calculation runs in handleZakatKey.
	 */
	private Counter calculator;
	private TextBox inputBox;
	private Command backCommand;
	private Command okCommand;
	/**
	 * Slots 0 to 2 hold the entered amounts as digit strings and slots 3 to 5 hold the result
	 * texts; every slot starts as "0" so parsing and formatting never meet an empty value.
	 */
	private String[] values = new String[]{"0", "0", "0", "0", "0", "0"};
	private String currencyPrefix;
	private String headerText;
	private String subHeaderText;
	private String totalTitle;
	private String firstLabel;
	private String secondLabel;
	private String thirdLabel;
	private String fourthLabel;
	private String errorTitle;
	private String errorMessage;
	private String resultLabel1;
	private String resultLabel2;
	private String resultLabel3;


	/**
	 * Labels are read with the isEnglish value current at construction; reset reads them again, so
	 * a later language change shows up only after reset.
	 */
	public ZakatScreen() {
		display = Display.getDisplay(Main.getMidlet());

		// A NUMERIC box accepts only integer digits and a leading minus. commandAction keeps only
		// entries that Long.parseLong reads.
		inputBox = new TextBox("INPUT", null, 160, TextField.NUMERIC);
		// Both commands reach this object's commandAction, which tells them apart by identity.
		backCommand = new Command("BACK", Command.BACK, 1);
		okCommand = new Command("OK", Command.OK, 1);
		inputBox.addCommand(backCommand);
		inputBox.addCommand(okCommand);
		inputBox.setCommandListener(this);

		buttonOnImage = ImageLoader.load("/image/zakat/hitungon.png");
		buttonOffImage = ImageLoader.load("/image/zakat/hitungoff.png");
		calculator = new Counter();
		currencyPrefix = Strings.getInstance().getText(12, isEnglish);
		headerText = Strings.getInstance().getText(19, isEnglish);
		subHeaderText = Strings.getInstance().getText(18, isEnglish);
		totalTitle = Strings.getInstance().getText(13, isEnglish);
		firstLabel = Strings.getInstance().getText(14, isEnglish);
		secondLabel = Strings.getInstance().getText(15, isEnglish);
		thirdLabel = Strings.getInstance().getText(17, isEnglish);
		fourthLabel = Strings.getInstance().getText(16, isEnglish);
		errorTitle = Strings.getInstance().getText(20, isEnglish);
		errorMessage = Strings.getInstance().getText(21, isEnglish);
		resultLabel1 = Strings.getInstance().getText(9, isEnglish);
		resultLabel2 = Strings.getInstance().getText(10, isEnglish);
		resultLabel3 = Strings.getInstance().getText(11, isEnglish);
	}

	/**
	 * Draws the result layout when showingResult is set, otherwise the input layout; rows are
	 * placed upward from the bottom in multiples of the tile height.
	 */
	public final void paintZakat(Graphics g) {
		// Result layout: tile rows at six, two and one tile heights from the bottom; the three
		// result lines sit in the rows at five, four and three tile heights, without tiles behind
		// them.
		if (showingResult) {
			g.drawImage(tileImage, 0, screenHeight - tileImage.getHeight() * 6, anchor);
			g.drawImage(tileImage, 0, screenHeight - (tileImage.getHeight() << 1), anchor);
			g.drawImage(tileImage, 0, screenHeight - tileImage.getHeight(), anchor);
			g.drawImage(buttonOffImage, (screenWidth - buttonOffImage.getWidth()) / 2, screenHeight - tileImage.getHeight() * 6 + 2, anchor);
			// In result mode index 0 is the icon, so a rounded highlight is filled behind it
			// before the icon is drawn on top.
			if (selectedIndex == 0) {
				g.setColor(14395458);
				g.fillRoundRect(296, (topBarImage.getHeight() - iconImage.getHeight()) / 2 - 2, iconImage.getWidth() + 4, iconImage.getHeight() + 4, 5, 5);
			}
			g.drawImage(iconImage, 298, (topBarImage.getHeight() - iconImage.getHeight()) / 2, anchor);
			if (selectedIndex == 1) {
				// Index 1 is the button that leads back to input mode.
				g.drawImage(buttonOnImage, (screenWidth - buttonOnImage.getWidth()) / 2, 188, anchor);
			} else {
				g.drawImage(buttonOffImage, (screenWidth - buttonOffImage.getWidth()) / 2, 188, anchor);
			}
			this.regularFont.drawString(g, this.subHeaderText, (this.screenWidth - this.regularFont.stringWidth(this.subHeaderText)) / 2, screenHeight - tileImage.getHeight() * 6 + (tileImage.getHeight() - this.regularFont.getHeight()) / 2, 0, 0, anchor);
			this.regularFont.drawString(g, this.resultLabel1, 4, screenHeight - tileImage.getHeight() * 5 + (tileImage.getHeight() - this.regularFont.getHeight()) / 2, 0, 0, anchor);
			this.regularFont.drawString(g, this.resultLabel2, 4, screenHeight - tileImage.getHeight() * 5 + (tileImage.getHeight() - this.regularFont.getHeight()) / 2 + tileImage.getHeight(), 0, 0, anchor);
			this.regularFont.drawString(g, this.resultLabel3, 4, screenHeight - tileImage.getHeight() * 5 + (tileImage.getHeight() - this.regularFont.getHeight()) / 2 + (tileImage.getHeight() << 1), 0, 0, anchor);
			// Result texts from values[3..5] go in the right half, level with their labels.
			this.regularFont.drawString(g, currencyPrefix + values[3], screenWidth / 2 + 4, screenHeight - tileImage.getHeight() * 5 + (tileImage.getHeight() - this.regularFont.getHeight()) / 2, 0, 0, anchor);
			this.regularFont.drawString(g, currencyPrefix + values[4], screenWidth / 2 + 4, screenHeight - tileImage.getHeight() * 5 + (tileImage.getHeight() - this.regularFont.getHeight()) / 2 + tileImage.getHeight(), 0, 0, anchor);
			this.regularFont.drawString(g, currencyPrefix + values[5], screenWidth / 2 + 4, screenHeight - tileImage.getHeight() * 5 + (tileImage.getHeight() - this.regularFont.getHeight()) / 2 + (tileImage.getHeight() << 1), 0, 0, anchor);
			this.selectedFont.drawString(g, this.headerText, (this.screenWidth - this.selectedFont.stringWidth(this.headerText)) / 2, screenHeight - (tileImage.getHeight() << 1) + (tileImage.getHeight() - selectedFont.getHeight()) / 2, 0, 0, anchor);
		} else {
			// Input layout: six tile rows filling the bottom six tile heights.
			g.drawImage(tileImage, 0, screenHeight - tileImage.getHeight() * 6, anchor);
			g.drawImage(tileImage, 0, screenHeight - tileImage.getHeight() * 5, anchor);
			g.drawImage(tileImage, 0, screenHeight - (tileImage.getHeight() << 2), anchor);
			g.drawImage(tileImage, 0, screenHeight - tileImage.getHeight() * 3, anchor);
			g.drawImage(tileImage, 0, screenHeight - (tileImage.getHeight() << 1), anchor);
			g.drawImage(tileImage, 0, screenHeight - tileImage.getHeight(), anchor);
			g.drawImage(buttonOffImage, (screenWidth - buttonOffImage.getWidth()) / 2, screenHeight - tileImage.getHeight() * 6 + 2, anchor);
			// In input mode the icon is index -1, one step above the first field.
			if (selectedIndex == -1) {
				g.setColor(14395458);
				g.fillRoundRect(296, (topBarImage.getHeight() - iconImage.getHeight()) / 2 - 2, iconImage.getWidth() + 4, iconImage.getHeight() + 4, 5, 5);
			}
			g.drawImage(iconImage, 298, (topBarImage.getHeight() - iconImage.getHeight()) / 2, anchor);
			// A focused field gets a frame that is 2 pixels wider on each side, painted first so
			// that the white box fill drawn next leaves only the border showing. The three boxes
			// are 27 pixels apart.
			if (selectedIndex == 0) {
				g.setColor(6684672);
				g.fillRect(79, 105, 228, 26);
			}
			g.setColor(16777215);
			g.fillRect(81, 107, 224, 22);
			if (selectedIndex == 1) {
				g.setColor(6684672);
				g.fillRect(79, 132, 228, 26);
			}
			g.setColor(16777215);
			g.fillRect(81, 134, 224, 22);
			if (selectedIndex == 2) {
				g.setColor(6684672);
				g.fillRect(79, 159, 228, 26);
			}
			g.setColor(16777215);
			g.fillRect(81, 161, 224, 22);
			// Index 3 is the calculate button; its label also switches to selectedFont below.
			if (selectedIndex == 3) {
				g.drawImage(buttonOnImage, (screenWidth - buttonOnImage.getWidth()) / 2, 188, anchor);
			} else {
				g.drawImage(buttonOffImage, (screenWidth - buttonOffImage.getWidth()) / 2, 188, anchor);
			}
			this.regularFont.drawString(g, this.headerText, (this.screenWidth - this.regularFont.stringWidth(this.headerText)) / 2, screenHeight - tileImage.getHeight() * 6 + (tileImage.getHeight() - this.regularFont.getHeight()) / 2, 0, 0, anchor);
			if (selectedIndex == 3) {
				this.selectedFont.drawString(g, this.subHeaderText, (this.screenWidth - this.selectedFont.stringWidth(this.subHeaderText)) / 2, screenHeight - (tileImage.getHeight() << 1) + (tileImage.getHeight() - this.selectedFont.getHeight()) / 2, 0, 0, anchor);
			} else {
				this.regularFont.drawString(g, this.subHeaderText, (this.screenWidth - this.regularFont.stringWidth(this.subHeaderText)) / 2, screenHeight - (tileImage.getHeight() << 1) + (tileImage.getHeight() - this.regularFont.getHeight()) / 2, 0, 0, anchor);
			}
			// English uses comma grouping and the other language dot grouping, so "1234567" shows
			// as 1,234,567 or 1.234.567 after the currency prefix.
			if (values[0] != null) {
				if (isEnglish) {
					this.valueFont.drawString(g, currencyPrefix + formatWithCommaGrouping(values[0]), 4 + 84 + 2, 112, 0, 0, anchor);
				} else {
					this.valueFont.drawString(g, currencyPrefix + formatWithDotGrouping(values[0]), 4 + 84 + 2, 112, 0, 0, anchor);
				}
			}
			if (values[1] != null) {
				if (isEnglish) {
					this.valueFont.drawString(g, currencyPrefix + formatWithCommaGrouping(values[1]), 4 + 84 + 2, 138, 0, 0, anchor);
				} else {
					this.valueFont.drawString(g, currencyPrefix + formatWithDotGrouping(values[1]), 4 + 84 + 2, 138, 0, 0, anchor);
				}
			}
			if (values[2] != null) {
				if (isEnglish) {
					this.valueFont.drawString(g, currencyPrefix + formatWithCommaGrouping(values[2]), 4 + 84 + 2, 164, 0, 0, anchor);
				} else {
					this.valueFont.drawString(g, currencyPrefix + formatWithDotGrouping(values[2]), 4 + 84 + 2, 164, 0, 0, anchor);
				}
			}
			// Each field label spans two lines of valueFont, placed at the top of its tile row.
			this.valueFont.drawString(g, "Total", 4, screenHeight - tileImage.getHeight() * 5, 0, 0, anchor);
			this.valueFont.drawString(g, this.totalTitle, 4, screenHeight - tileImage.getHeight() * 5 + this.valueFont.getHeight(), 0, 0, anchor);
			this.valueFont.drawString(g, this.firstLabel, 4, screenHeight - (tileImage.getHeight() << 2), 0, 0, anchor);
			this.valueFont.drawString(g, this.secondLabel, 4, screenHeight - (tileImage.getHeight() << 2) + this.valueFont.getHeight(), 0, 0, anchor);
			this.valueFont.drawString(g, this.thirdLabel, 4, screenHeight - tileImage.getHeight() * 3, 0, 0, anchor);
			this.valueFont.drawString(g, this.fourthLabel, 4, screenHeight - tileImage.getHeight() * 3 + this.valueFont.getHeight(), 0, 0, anchor);
		}
	}

	/**
	 * Handles BACK and OK from the input box; any other command is ignored.
	 */
	public void commandAction(Command c, Displayable d) {
		if (c != this.backCommand && c != this.okCommand) {
			return;
		}
		// Only input mode opens the box, and only from indices 0 to 2, so selectedIndex here is a
		// valid field slot. OK in result mode changes nothing.
		if (c == this.okCommand && !showingResult) {
			if (inputBox.getString().equals("")) {
				// Storing "0" for an empty entry keeps every field parseable by Long.parseLong in
				// handleZakatKey and non-empty for the grouping formatters.
				values[selectedIndex] = "0";
			} else {
				// A lone minus, or a number too long for a long, leaves the field as it was.
				try {
					Long.parseLong(inputBox.getString());
					values[selectedIndex] = inputBox.getString();
				} catch (NumberFormatException e) {
				}
			}
		}
		// Both BACK and OK return to the canvas, whether or not the entry was accepted.
		display.setCurrent(this);
	}

	/**
	 * Moves the focus and acts on FIRE, using separate index ranges for the two modes.
	 */
	public final void handleZakatKey(int key) {
		// Result mode allows only indices 0 and 1; DOWN moves only from 0 or below.
		if (showingResult) {
			if (key == UP) {
				if (selectedIndex > 0) {
					selectedIndex--;
				}
			} else if (key == DOWN) {
				if (selectedIndex <= 0) {
					selectedIndex++;
				}
			} else if (key == FIRE) {
				if (selectedIndex == 0) {
					selection = 0;
				} else if (selectedIndex == 1) {
					// Leaves the result and puts focus on the first field; the entered amounts
					// stay in values.
					showingResult = false;
					selectedIndex = 0;
				}
			}
			return;
		}
		// Input mode runs from -1 to 3: UP decrements only from 0 or above, so it stops at -1, and
		// DOWN stops at 3.
		if (key == UP) {
			if (selectedIndex >= 0) {
				selectedIndex--;
			}
		} else if (key == DOWN) {
			if (selectedIndex < 3) {
				selectedIndex++;
			}
		} else if (key == FIRE) {
			if (selectedIndex == -1) {
				selection = 0;
			} else if (selectedIndex == 0) {
				// Each field reuses the one input box with a matching title and cleared text; the
				// value arrives later through commandAction.
				inputBox.setTitle("Total " + totalTitle);
				inputBox.setString("");
				display.setCurrent(this.inputBox);
			} else if (selectedIndex == 1) {
				inputBox.setTitle(firstLabel + " " + secondLabel);
				inputBox.setString("");
				display.setCurrent(this.inputBox);
			} else if (selectedIndex == 2) {
				inputBox.setTitle(thirdLabel + " " + fourthLabel);
				inputBox.setString("");
				display.setCurrent(this.inputBox);
			} else if (selectedIndex == 3) {
				// Calculating requires the third field to hold something other than "0"; otherwise
				// an alert shows and the display returns to this canvas afterwards.
				if (!values[2].equals("0")) {
					showingResult = true;
					// Index 1 in result mode puts the focus on the back button.
					selectedIndex = 1;
					// These parses get only strings that commandAction already accepted from
					// Long.parseLong, or the initial "0".
					calculator.setWealth(Long.parseLong(values[0]));
					calculator.setDebt(Long.parseLong(values[1]));
					calculator.setGoldPrice(Long.parseLong(values[2]));
					calculator.recalculate();
					// isEnglish selects which of the Counter's two text variants fills the result
					// slots.
					if (isEnglish) {
						values[3] = calculator.remainingText();
						values[4] = calculator.nisabText();
						values[5] = calculator.zakatText();
					} else {
						values[3] = calculator.remainingTextLocalized();
						values[4] = calculator.nisabTextLocalized();
						values[5] = calculator.zakatTextLocalized();
					}
				} else {
					Alert alert = new Alert(errorTitle);
					alert.setString(errorMessage);
					display.setCurrent(alert, this);
				}
			}
		}
	}

	/**
	 * Groups the integer digits in threes with dots, keeps a leading minus, and turns a decimal
	 * point into a comma before keeping the fraction unchanged. Trace: "-1234567.5" gives minus
	 * true, integer "1234567", fraction ",5", head "1", then ".234", ".567", so the result is
	 * "-1.234.567,5".
	 */
	private static String formatWithDotGrouping(final String s) {
		String whatLeft = s;
		boolean minus = whatLeft.startsWith("-");
		if (minus) {
			whatLeft = whatLeft.substring(1);
		}
		whatLeft = whatLeft.replace('.', ',');
		int posPoint = whatLeft.indexOf(',');
		String last = null;
		if (posPoint != -1) {
			last = whatLeft.substring(posPoint);
			whatLeft = whatLeft.substring(0, posPoint);
		}
		int len = whatLeft.length();
		// loop is the digit count of the leading group; 0 means the leading group is a full three
		// digits.
		int loop = len % 3;
		StringBuffer sb = new StringBuffer();
		char[] chars = whatLeft.toCharArray();

		int i = 0;
		if (loop == 0) {
			// When the length is a multiple of three, the integer part must be non-empty for this
			// substring.
			sb.append(whatLeft.substring(0, 3));  // copy 0,1,2 characters
			i = 3;
		} else {
			sb.append(whatLeft.substring(0, loop));
			i = loop;
		}

		// c counts the digits after the leading group, and a separator goes before every third
		// one: "123456" gives "123" then ".456".
		for (int c = 0; i < len; i++, c++) {
			if (c % 3 == 0) {
				sb.append('.');
			}
			sb.append(chars[i]);
		}
		if (last != null) {
			sb.append(last);
		}
		if (minus) {
			return "-" + sb.toString();
		}
		return sb.toString();
	}

	/**
	 * Mirror of formatWithDotGrouping: commas group the thousands and a comma in the input becomes
	 * a decimal point, so "1234,5" gives "1,234.5".
	 */
	private static String formatWithCommaGrouping(String s) {
		boolean minus = false;
		// A minus anywhere sets the flag, but only the first character is removed.
		if (s.indexOf("-") != -1) {
			minus = true;
			s = s.substring(1);
		}
		s = s.replace(',', '.');
		int posPoint = s.indexOf('.');
		String last = null;
		if (posPoint != -1) {
			last = s.substring(posPoint);
			s = s.substring(0, posPoint);
		}
		int len = s.length();
		int loop = len % 3;
		StringBuffer sb = new StringBuffer();
		char[] chars = s.toCharArray();

		int i = 0;
		if (loop == 0) {
			sb.append(s.substring(0, 3));  // copy 0,1,2 characters
			i = 3;
		} else {
			sb.append(s.substring(0, loop));
			i = loop;
		}

		for (int c = 0; i < len; i++, c++) {
			if (c % 3 == 0) {
				sb.append(',');
			}
			sb.append(chars[i]);
		}
		if (last != null) {
			sb.append(last);
		}
		if (minus) {
			return "-" + sb.toString();
		}
		return sb.toString();
	}

	/**
	 * Zeroes all six slots, returns to input mode with the first field focused, and reloads the
	 * labels for the current language.
	 */
	public void reset() {
		super.reset();
		showingResult = false;
		values[0] = "0";
		values[1] = "0";
		values[2] = "0";
		values[3] = "0";
		values[4] = "0";
		values[5] = "0";
		selectedIndex = 0;
		currencyPrefix = Strings.getInstance().getText(12, isEnglish);
		headerText = Strings.getInstance().getText(19, isEnglish);
		subHeaderText = Strings.getInstance().getText(18, isEnglish);
		totalTitle = Strings.getInstance().getText(13, isEnglish);
		firstLabel = Strings.getInstance().getText(14, isEnglish);
		secondLabel = Strings.getInstance().getText(15, isEnglish);
		thirdLabel = Strings.getInstance().getText(17, isEnglish);
		fourthLabel = Strings.getInstance().getText(16, isEnglish);
		errorTitle = Strings.getInstance().getText(20, isEnglish);
		errorMessage = Strings.getInstance().getText(21, isEnglish);
		resultLabel1 = Strings.getInstance().getText(9, isEnglish);
		resultLabel2 = Strings.getInstance().getText(10, isEnglish);
		resultLabel3 = Strings.getInstance().getText(11, isEnglish);
	}
}
