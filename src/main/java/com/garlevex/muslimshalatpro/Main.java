/*
 * Acts as the MIDlet entry point. The first startApp call hands a settings table to VservManager.
 * Once VservManager.startMainApp is true, startApp builds the settings wizard and shows the main
 * screen. A single static instance lets other screens reach the display through getMidlet, so they
 * can switch screens, raise modal alerts, start the wizard or return to the reset main screen.
 */
package com.garlevex.muslimshalatpro;

import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdjustmentForm;
import unnamed.AsrJuristicScreen;
import unnamed.CalculationMethodForm;
import unnamed.HadithScreen;
import unnamed.HighLatitudeForm;
import unnamed.LocationStep;
import unnamed.ScreenNavigator;

public class Main extends MIDlet {
	private Display display;
	private static Main instance;
	private HadithScreen mainScreen;
	private ScreenNavigator screenManager;

	/**
	 * Stores the instance first so getMidlet works for the screens built below. The five steps are
	 * added to the navigator in this order, and only the HadithScreen is shown now.
	 */
	public void startMainApp() {
		instance = this;
		display = Display.getDisplay(this);
		screenManager = new ScreenNavigator(display);
		screenManager.addScreen(new LocationStep());
		screenManager.addScreen(new CalculationMethodForm());
		screenManager.addScreen(new AsrJuristicScreen());
		screenManager.addScreen(new HighLatitudeForm());
		screenManager.addScreen(new AdjustmentForm());
		mainScreen = new HadithScreen();
		display.setCurrent(mainScreen);
	}

	public void pauseMainApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	/**
	 * Returns null until startMainApp has run.
	 */
	public static Main getMidlet() {
		return instance;
	}

	public void showDisplay(Displayable display) {
		this.display.setCurrent(display);
	}

	/**
	 * Shows the main screen and then calls its reset; appStart performs the same two steps.
	 */
	public void backMain() {
		display.setCurrent(mainScreen);
		mainScreen.reset();
	}

	public void showAlert(String msg) {

		// With a FOREVER timeout the alert stays up until the user dismisses it.
		Alert alert = new Alert("Alert!", msg, null, AlertType.ERROR);
		alert.setTimeout(Alert.FOREVER);
		display.setCurrent(alert);

	}

	/**
	 * The first argument becomes the alert title and the second its body text.
	 */
	public void showHelpandAbout(String msh, String title) {

		Alert alert = new Alert(msh, title, null, AlertType.ERROR);
		alert.setTimeout(Alert.FOREVER);
		display.setCurrent(alert);

	}

	public void settingStart() {
		screenManager.showFirstScreen();
	}

	public void appStart() {
		display.setCurrent(mainScreen);
		mainScreen.reset();
	}


	/**
	 * Forwards to pauseMainApp only after VservManager.startMainApp has turned true.
	 */
	public void pauseApp() {
		if (VservManager.startMainApp) {
			pauseMainApp();
		}
	}

	public void constructorMainApp() {

	}

	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	static boolean isStartInstanceRunning = false;

	/**
	 * startApp may be called again after a pause, so isStartInstanceRunning keeps the VservManager
	 * setup from running twice before the flag turns true. Once the flag is true, every call
	 * rebuilds the screens through startMainApp.
	 */
	protected void startApp() {
		if (VservManager.startMainApp) {
			startMainApp();
		} else if (isStartInstanceRunning) {
			return;
		} else {
			isStartInstanceRunning = true;
			configHashTable = new Hashtable();
			configHashTable.put("showAds", "true");
			configHashTable.put("zoneId", "YOUR_ZONE_ID");
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("supportedScreens",
					"352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("staticAdResource",
					"Your_Resource_Name.Extention");
			configHashTable.put("staticAdTemplate", "staticAd_start.txt");
			configHashTable.put("staticAdPosition", "0");
			VservManager startAd = new VservManager(this ,
					configHashTable);
			startAd.showAtStart();
		}
	}

}
