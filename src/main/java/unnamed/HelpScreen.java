/*
 * Builds a Help form with one block of localized text and an OK command that returns to the main
 * screen through the midlet.
 */
package unnamed;

import com.garlevex.muslimshalatpro.Main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class HelpScreen extends Form implements CommandListener {

	private static Command okCommand = new Command("OK", Command.BACK, 1);
	
	private PrayerSettings settings = PrayerSettings.getInstance();
	
	/**
	 * Set before the constructor body runs, so the language is fixed when the form is built.
	 */
	private boolean english = settings.isEnglish();

	public HelpScreen() {
		super("Help");
		// Text entry 24 in the chosen language.
		append(Strings.getInstance().getText(24, english));

		addCommand(okCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			Main.getMidlet().backMain();
		} 
	}
}
