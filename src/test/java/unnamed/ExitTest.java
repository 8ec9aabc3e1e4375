package unnamed;

import static org.junit.Assert.*;

import com.garlevex.muslimshalatpro.Main;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Job 12: Exit on the main screen ends the MIDlet.
 */
public class ExitTest {

	@Test
	public void exitEndsTheMidlet() {
		App.start();
		assertSame(Main.getMidlet(), MIDletBridge.getCurrentMIDlet());
		App.open(10);
		assertNotSame(Main.getMidlet(), MIDletBridge.getCurrentMIDlet());
	}
}
