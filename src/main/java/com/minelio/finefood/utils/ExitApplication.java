package com.minelio.finefood.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * One list of the app's open screens, kept for the whole process.
 */
public class ExitApplication {

	private static ExitApplication instance;
	private final List<Activity> activityList = new LinkedList<Activity>();

	private ExitApplication() {
	}

	public static synchronized ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}
}
