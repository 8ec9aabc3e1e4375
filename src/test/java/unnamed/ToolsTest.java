/*
 * Exercises the qibla, zikir and zakat screens by keys on the shared canvas, typing numbers into
 * the TextBox that FIRE opens, and checks the helpers behind them: QiblaCalculator, ImageRotator,
 * StepCounter and Counter. Screen state is read with App.field. Each screen test ends on the menu,
 * and the zakat test sets the language back to English.
 */
package unnamed;

import static org.junit.Assert.*;


import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 4, 5 and 6: the qibla, the zikir counter and the zakat calculator.
 */
public class ToolsTest {

	@BeforeClass
	public static void start() {
		App.start();
	}

	/**
	 * FIRE on a focused field opens a TextBox, and OK hands the text back and returns to the
	 * canvas.
	 */
	private static void type(String text) throws Exception {
		App.keys(Canvas.FIRE);
		((TextBox) App.await(TextBox.class)).setString(text);
		App.command("OK");
		App.await(MainCanvas.class);
	}

	@Test
	public void qiblaShowsTheBearingFromTheSavedPlace() throws Exception {
		App.save(Strings.locationStoreName, "-6.2088", "106.8456", "7");
		App.open(1);
		App.paint();
		// The bearing is shown to two decimals and matches qiblaBearing for the same place in
		// qiblaBearingOnBothSidesOfMecca.
		assertEquals("295.15", App.field(App.main, "directionText"));
		assertEquals("lat: -6.2088 lon: 106.8456", App.field(App.main, "coordinatesText"));
		assertTrue(((PixelImage) App.field(App.main, "rotatedBitmap")).getWidth() > 20);
		App.keys(Canvas.FIRE);
		assertEquals(0, App.main.selection);
	}

	@Test
	public void zikirCountsToTheTargetAndWraps() throws Exception {
		App.open(2);
		StepCounter counter = (StepCounter) App.field(App.main, "counter");
		for (int i = 0; i < 33; i++) {
			App.keys(Canvas.FIRE);
		}
		assertEquals("3", counter.getTensDigit());
		assertEquals("3", counter.getOnesDigit());
		// The default target is 33, so the 34th press wraps the count back to 1.
		App.keys(Canvas.FIRE);
		assertEquals("1", counter.getOnesDigit());

		// UP, FIRE and DOWN change the target to 7, after which eight presses wrap the count to 1.
		App.keys(Canvas.UP, Canvas.FIRE, Canvas.DOWN);
		assertEquals(new Integer(7), App.field(App.main, "selectedValue"));
		for (int i = 0; i < 8; i++) {
			App.keys(Canvas.FIRE);
		}
		assertEquals("1", counter.getOnesDigit());

		App.keys(Canvas.UP, Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT);
		type("5");
		assertEquals(new Integer(5), App.field(App.main, "selectedValue"));
		App.keys(Canvas.FIRE);
		App.await(TextBox.class);
		// BACK on the TextBox leaves the target as it was.
		App.command("BACK");
		App.await(MainCanvas.class);
		assertEquals(new Integer(5), App.field(App.main, "selectedValue"));
		// OK on an empty box, or on a lone minus, keeps the target
		type("");
		type("-");
		assertEquals(new Integer(5), App.field(App.main, "selectedValue"));
		assertEquals("5", App.field(App.main, "inputText"));
		App.paint();
		App.keys(Canvas.UP, Canvas.FIRE);
		assertEquals(0, App.main.selection);
	}

	@Test
	public void zakatCountsFromTheThreeFieldsInTheChosenLanguage() throws Exception {
		App.open(3);
		type("100000");
		App.keys(Canvas.DOWN);
		type("5000");
		App.keys(Canvas.DOWN);
		type("0");
		App.keys(Canvas.DOWN, Canvas.FIRE);
		// A gold price of 0 counts as unfilled and is refused with an alert.
		assertEquals("Sorry,the price of gold must be filled", App.dismiss());
		App.await(MainCanvas.class);
		App.keys(Canvas.UP);
		type("10");
		App.keys(Canvas.DOWN, Canvas.FIRE);
		App.paint();
		String[] values = (String[]) App.field(App.main, "values");
		assertEquals("$ ", App.field(App.main, "currencyPrefix"));
		// values[3] is wealth less debt, 100000 - 5000 = 95000, and values[5] is 2.5 percent of
		// it, 95000 * 0.025 = 2375.
		assertEquals("95,000", values[3]);
		assertEquals("850", values[4]);
		assertEquals("2,375.0", values[5]);
		App.keys(Canvas.FIRE);
		// FIRE on the result hides it again.
		assertFalse(((Boolean) App.field(App.main, "showingResult")).booleanValue());
		App.keys(Canvas.UP, Canvas.FIRE);
		assertEquals(0, App.main.selection);

		App.save(Strings.languageStoreName, Strings.bahasaLabel);
		App.open(3);
		type("100000");
		// DOWN twice skips the debt field, and values[3] below shows the debt counted as 0 after
		// reopening.
		App.keys(Canvas.DOWN, Canvas.DOWN);
		type("10");
		// a lone minus is no number and is not taken
		type("-");
		App.keys(Canvas.DOWN, Canvas.FIRE);
		values = (String[]) App.field(App.main, "values");
		assertEquals("Rp ", App.field(App.main, "currencyPrefix"));
		// Bahasa swaps the separators, with dots grouping thousands and a comma before the
		// decimal, and the prefix is Rp.
		assertEquals("100.000", values[3]);
		assertEquals("2.500,0", values[5]);
		App.keys(Canvas.UP, Canvas.FIRE);
		App.save(Strings.languageStoreName, Strings.englishLabel);
	}

	@Test
	public void qiblaBearingOnBothSidesOfMecca() {
		// reference: the initial great-circle bearing to the Ka'bah (21.4225 N, 39.8262 E),
		// computed from unit vectors (the n-vector method, Gade 2010); London's is often given
		// as 119 degrees
		assertEquals(118.99, QiblaCalculator.qiblaBearing(51.5074, -0.1278), 0.01);
		assertEquals(295.15, QiblaCalculator.qiblaBearing(-6.2088, 106.8456), 0.01);
	}

	@Test
	public void rotatedImageSize() {
		ImageRotator rotator = new ImageRotator();
		// Each row holds an angle, the expected width and the expected height; at 90 degrees the
		// two sides swap.
		int[][] expected = { { 0, 100, 50 }, { 90, 50, 100 }, { 30, 93, 111 } };
		for (int i = 0; i < expected.length; i++) {
			rotator.setRotation(expected[i][0]);
			PixelImage rotated = rotator.rotate(new PixelImage(100, 50));
			assertEquals(expected[i][1], rotated.getWidth());
			assertEquals(expected[i][2], rotated.getHeight());
		}
	}

	@Test
	public void rotationKeepsTheImageAtZeroAndTurnsItClockwise() {
		ImageRotator rotator = new ImageRotator();
		PixelImage image = new PixelImage(3, 3);
		for (int i = 0; i < 9; i++) {
			image.getPixels()[i] = i + 1;
		}
		// A new rotator turns by 0, which must leave every pixel in place.
		assertArrayEquals(image.getPixels(), rotator.rotate(image).getPixels());
		// at 90 degrees the top row becomes the right column, as a needle pointing up turns east
		rotator.setRotation(90);
		assertArrayEquals(new int[] { 7, 4, 1, 8, 5, 2, 9, 6, 3 }, rotator.rotate(image).getPixels());
	}

	@Test
	public void stepCounterWrapsAndShowsFourDigits() {
		StepCounter counter = new StepCounter();
		for (int i = 0; i < 1234; i++) {
			// advance takes the target at which the count wraps; 2000 is above 1234, so the count
			// just climbs to 1234.
			counter.advance(2000);
		}
		assertEquals("1", counter.getThousandsDigit());
		assertEquals("2", counter.getHundredsDigit());
		assertEquals("3", counter.getTensDigit());
		assertEquals("4", counter.getOnesDigit());
		counter.reset();
		counter.advance(1);
		// With target 1 the second advance wraps back to 1 instead of showing 2.
		counter.advance(1);
		assertEquals("1", counter.getOnesDigit());
		assertEquals("0", counter.getTensDigit());
	}

	@Test
	public void zakatIsDueOnlyWhenTheGoldAmountIsBelowTheWealth() {
		Counter counter = new Counter();
		counter.setWealth(123456);
		counter.setDebt(0);
		counter.setGoldPrice(10);
		counter.recalculate();
		// 123456 * 0.025 = 3086.4, and the localized text swaps the separators.
		assertEquals("3,086.4", counter.zakatText());
		assertEquals("3.086,4", counter.zakatTextLocalized());
		assertEquals("123,456", counter.remainingText());
		counter.setDebt(124690);
		counter.recalculate();
		// 123456 - 124690 leaves -1234, which is below the gold amount, so nothing is due.
		assertEquals("0.0", counter.zakatText());
		assertEquals("-1,234", counter.remainingText());
		assertEquals("-1.234", counter.remainingTextLocalized());
	}
}
