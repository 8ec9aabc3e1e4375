package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Handles BACK and OK for the ZikirScreen count-entry box. Both return to the counter screen.
 */
final class ZikirCommandListener implements CommandListener {
	private final ZikirScreen owner;

	ZikirCommandListener(final ZikirScreen zikirScreen) {
		super();
		owner = zikirScreen;
	}

	public final void commandAction(final Command c, final Displayable d) {
		if (c == ZikirScreen.getBackCommand(owner)) {
			owner.display.setCurrent(owner);
		} else {
			if (c == ZikirScreen.getOkCommand(owner)) {
				// The raw text is kept for display in the fourth cell, and its integer value
				// becomes the target count. An entry that is no int (empty, a lone minus, too
				// long) leaves both as they were, as BACK does.
				try {
					ZikirScreen.setSelectedValue(owner, Integer.parseInt(ZikirScreen.getInputBox(owner).getString()));
					ZikirScreen.setInputText(owner, ZikirScreen.getInputBox(owner).getString());
				} catch (NumberFormatException e) {
				}
				owner.display.setCurrent(owner);
			}
		}
	}
}
