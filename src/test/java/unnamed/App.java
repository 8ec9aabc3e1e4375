package unnamed;

import com.garlevex.muslimshalatpro.Main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator with no window, as the README's start does, once for all
 * tests, and drives the main canvas with keys.
 */
final class App {

	static MainCanvas main;

	static MainCanvas start() {
		if (Main.getMidlet() == null) {
			Headless.main(new String[] { "--appclassloader", "system", "--device", "dev/device.xml", "com.garlevex.muslimshalatpro.Main" });
			// the display shows the main canvas a moment after startApp
			for (int i = 0; i < 100 && !(current() instanceof MainCanvas); i++) {
				pause(50);
			}
			main = (MainCanvas) current();
		}
		return main;
	}

	static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static Displayable current() {
		return Display.getDisplay(Main.getMidlet()).getCurrent();
	}

	static void keys(int... actions) {
		for (int i = 0; i < actions.length; i++) {
			main.keyPressed(main.getKeyCode(actions[i]));
		}
	}

	static void paint() {
		main.paint(Image.createImage(320, 240).getGraphics());
	}
}
