/*
 * Stand-in for the ad service's SDK, which is not part of this project. It shows no ad: showAtStart
 * sets startMainApp and calls the MIDlet's startApp again, which then goes on to startMainApp.
 */
package com.garlevex.muslimshalatpro;

import java.util.Hashtable;

public class VservManager {
	public static boolean startMainApp = false;

	private Main midlet;

	public VservManager(Main midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		startMainApp = true;
		midlet.startApp();
	}
}
