package unnamed;

import com.garlevex.muslimshalatpro.Main;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator with no window, as the README's start does, once a test class
 * (each runs in its own JVM), and drives what the display shows with keys and commands.
 */
final class App {

	static MainCanvas main;

	static MainCanvas start() {
		if (Main.getMidlet() == null) {
			Headless.main(new String[] { "--appclassloader", "system", "--device", "dev/device.xml", "com.garlevex.muslimshalatpro.Main" });
			main = (MainCanvas) await(MainCanvas.class);
		}
		return main;
	}

	static Displayable current() {
		return Display.getDisplay(Main.getMidlet()).getCurrent();
	}

	/**
	 * The display changes a moment after setCurrent: waits up to five seconds for a kind of screen.
	 */
	static Displayable await(Class kind) {
		for (int i = 0; i < 100 && !kind.isInstance(current()); i++) {
			pause(50);
		}
		if (!kind.isInstance(current())) {
			throw new AssertionError("expected a " + kind.getName() + " on the display, not " + current());
		}
		return current();
	}

	static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static void keys(int... actions) {
		for (int i = 0; i < actions.length; i++) {
			main.keyPressed(main.getKeyCode(actions[i]));
		}
	}

	static void paint() {
		main.paint(Image.createImage(320, 240).getGraphics());
	}

	/**
	 * Moves the main screen's focus down to the given row, from the top, and presses FIRE on it.
	 */
	static void open(int row) {
		for (int i = 0; i < 10; i++) {
			keys(Canvas.UP);
		}
		for (int i = 0; i < row; i++) {
			keys(Canvas.DOWN);
		}
		keys(Canvas.FIRE);
	}

	/**
	 * Presses the command with this label on the current screen, as its soft key does.
	 */
	static void command(String label) throws Exception {
		Displayable shown = current();
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Vector all = (Vector) commands.invoke(shown);
		for (int i = 0; i < all.size(); i++) {
			Command c = (Command) all.elementAt(i);
			if (c.getLabel().equals(label)) {
				MIDletBridge.getMIDletAccess(Main.getMidlet()).getDisplayAccess().commandAction(c, shown);
				return;
			}
		}
		throw new AssertionError("no " + label + " command on " + shown);
	}

	/**
	 * Saves settings into their record store as the wizard steps and the language form do.
	 */
	static void save(String store, String... values) throws Exception {
		Vector records = new Vector();
		for (int i = 0; i < values.length; i++) {
			records.addElement(values[i].getBytes());
		}
		RecordStoreHelper.saveRecords(store, records);
	}

	/**
	 * Dismisses the alert on the display, as its soft key does, and gives back its text.
	 */
	static String dismiss() {
		Alert alert = (Alert) await(Alert.class);
		MIDletBridge.getMIDletAccess(Main.getMidlet()).getDisplayAccess().commandAction(Alert.DISMISS_COMMAND, alert);
		return alert.getString();
	}

	/**
	 * What a screen holds in a private field.
	 */
	static Object field(Object owner, String name) throws Exception {
		for (Class c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
