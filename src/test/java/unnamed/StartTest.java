/*
 * Opens each of the six screens from the menu in turn, and checks that leaving sets selection back
 * to 0 on the same canvas.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest {

	@Test
	public void opensEachScreenFromTheMainScreenAndComesBack() {
		MainCanvas canvas = App.start();
		assertSame(canvas, App.current());
		assertEquals(320, canvas.screenWidth);
		assertEquals(240, canvas.screenHeight);
		App.paint();
		// UP presses that bring each screen's focus to its top-bar icon
		int[] upToIcon = { 0, 0, 2, 1, 0, 0 };
		for (int screen = 1; screen <= 6; screen++) {
			App.keys(Canvas.FIRE);
			assertEquals(screen, canvas.selection);
			App.paint();
			for (int i = 0; i < upToIcon[screen - 1]; i++) {
				App.keys(Canvas.UP);
			}
			App.keys(Canvas.FIRE);
			assertEquals(0, canvas.selection);
			assertSame(canvas, App.current());
			// Leaving a screen keeps menuIndex, so DOWN moves to the next row.
			App.keys(Canvas.DOWN);
		}
	}
}
