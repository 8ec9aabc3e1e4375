package unnamed;

import com.garlevex.muslimshalatpro.Main;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main canvas: the main menu, and the images, fonts and state that the feature screens built
 * on it share. selection is the screen shown: 0 the menu, 1 prayer times, 2 qibla, 3 zikir, 4
 * zakat, 5 calendar, 6 hadith; a screen sets it to 0 to go back to the menu. Keys reach the
 * screens as game actions.
 */
public abstract class MainCanvas extends Canvas {

	protected int screenWidth;
	protected int screenHeight;
	protected int anchor = Graphics.TOP | Graphics.LEFT;
	/**
	 * The language, from PrayerSettings.isEnglish: true for English. Read again on reset.
	 */
	protected boolean isEnglish;
	protected Strings texts = Strings.getInstance();
	protected PrayerSettings prayerSettings = PrayerSettings.getInstance();

	protected Image headerImage, topBarImage, tileImage, rowImage, dateBar, bottomBar, bottomLeftImage, bottomRightImage;
	protected Image indicatorImage, iconImage, topIcon, backIcon, titleImage, emblemImage, buttonOnImage, buttonOffImage;
	protected ImageFont font, smallFont, boldFont, font2, font4, regularFont, selectedFont, valueFont, textFont, counterRenderer, textRenderer, labelRenderer;

	/**
	 * Set every second by PrayerTimesScreen: "(hh:mm:ss)" to the time at currentPrayerIndex.
	 */
	protected String countdownText = "";
	protected int currentPrayerIndex;
	protected int selection;

	private String[] prayerLabels = { Strings.imsakLabel, Strings.fajrLabel, Strings.sunriseLabel, Strings.ishraqLabel, Strings.dhuhrLabel, Strings.asrLabel, Strings.maghribLabel, Strings.ishaLabel };
	private int menuIndex;
	/**
	 * True from a key press until the RepaintTask scheduled with it clears it; the menu shows the
	 * focused row lit meanwhile.
	 */
	private boolean pressed;
	private Timer timer = new Timer();

	public MainCanvas() {
		screenWidth = getWidth();
		screenHeight = getHeight();
		isEnglish = prayerSettings.isEnglish();
		headerImage = topBarImage = ImageLoader.load("/image/header.png");
		tileImage = rowImage = dateBar = bottomBar = bottomLeftImage = bottomRightImage = ImageLoader.load("/image/bar.png");
		indicatorImage = iconImage = topIcon = backIcon = ImageLoader.load("/image/icon.png");
		titleImage = emblemImage = ImageLoader.load("/image/title.png");
		// one strip of the printable ASCII characters '!' to '~', 7 pixels each
		char[] chars = new char[94];
		int[] widths = new int[94];
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) ('!' + i);
			widths[i] = 7;
		}
		font = smallFont = boldFont = font2 = font4 = regularFont = selectedFont = valueFont = textFont = counterRenderer = textRenderer = labelRenderer = new ImageFont(ImageLoader.load("/image/font.png"), chars, widths, 0);
	}

	static void setFlag(MainCanvas canvas, boolean flag) {
		canvas.pressed = flag;
	}

	/**
	 * Reads the language again; the screens' reset methods call this first.
	 */
	public void reset() {
		isEnglish = prayerSettings.isEnglish();
	}

	abstract void paintPrayerTimes(Graphics g);

	abstract void handlePrayerTimesKey(int key);

	abstract void paintQibla(Graphics g);

	abstract void handleQiblaKey(int key);

	abstract void paintZikir(Graphics g);

	abstract void handleZikirKey(int key);

	abstract void paintZakat(Graphics g);

	abstract void handleZakatKey(int key);

	abstract void paintCalendar(Graphics g);

	abstract void handleCalendarKey(int key);

	abstract void paintHadith(Graphics g);

	abstract void handleHadithKey(int key);

	public void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.drawImage(headerImage, 0, 0, anchor);
		if (selection == 1) {
			paintPrayerTimes(g);
			if (countdownText.length() > 0) {
				String next = prayerLabels[currentPrayerIndex] + " " + countdownText;
				textRenderer.drawString(g, next, 4, (headerImage.getHeight() - textRenderer.getHeight()) / 2, 0, 0, anchor);
			}
		} else if (selection == 2) {
			paintQibla(g);
		} else if (selection == 3) {
			paintZikir(g);
		} else if (selection == 4) {
			paintZakat(g);
		} else if (selection == 5) {
			paintCalendar(g);
		} else if (selection == 6) {
			paintHadith(g);
		} else {
			String[] labels = { texts.getText(22, isEnglish), "Qibla", "Zikir", "Zakat", "Calendar", "Hadith", texts.getText(23, isEnglish), Strings.languageLabel, Strings.helpLabel, Strings.aboutLabel, texts.getText(8, isEnglish) };
			Font f = Font.getDefaultFont();
			int rowHeight = (screenHeight - headerImage.getHeight()) / labels.length;
			g.setFont(f);
			for (int i = 0; i < labels.length; i++) {
				int y = headerImage.getHeight() + i * rowHeight;
				g.setColor(0x660000);
				if (i == menuIndex) {
					g.setColor(pressed ? 0xdba842 : 0x660000);
					g.fillRect(0, y, screenWidth, rowHeight);
					g.setColor(0xffffff);
				}
				g.drawString(labels[i], 8, y + (rowHeight - f.getHeight()) / 2, anchor);
			}
		}
	}

	protected void keyPressed(int keyCode) {
		int key = getGameAction(keyCode);
		if (selection == 1) {
			handlePrayerTimesKey(key);
		} else if (selection == 2) {
			handleQiblaKey(key);
		} else if (selection == 3) {
			handleZikirKey(key);
		} else if (selection == 4) {
			handleZakatKey(key);
		} else if (selection == 5) {
			handleCalendarKey(key);
		} else if (selection == 6) {
			handleHadithKey(key);
		} else if (key == UP && menuIndex > 0) {
			menuIndex--;
		} else if (key == DOWN && menuIndex < 10) {
			menuIndex++;
		} else if (key == FIRE) {
			openMenuItem();
		}
		pressed = true;
		repaint();
		timer.schedule(new RepaintTask(this), 200L);
	}

	/**
	 * The six screens open reset, on this canvas; the other rows leave it.
	 */
	private void openMenuItem() {
		Main main = Main.getMidlet();
		if (menuIndex < 6) {
			reset();
			selection = menuIndex + 1;
		} else if (menuIndex == 6) {
			main.settingStart();
		} else if (menuIndex == 7) {
			main.showDisplay(new LanguageForm());
		} else if (menuIndex == 8) {
			main.showDisplay(new HelpScreen());
		} else if (menuIndex == 9) {
			main.showHelpandAbout(Strings.aboutLabel, "Prayer times, qibla, zikir counter, zakat, Hijri calendar and hadith.");
		} else {
			main.notifyDestroyed();
		}
	}
}
