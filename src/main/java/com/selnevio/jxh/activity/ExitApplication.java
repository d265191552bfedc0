/*
 * Application object that publishes itself as a static instance when it is created, initialises
 * the global image loader with default settings, and collects the activities that register
 * themselves.
 */
package com.selnevio.jxh.activity;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the activities that were opened and sets up the image loader.
 */
public class ExitApplication extends Application {
	private static ExitApplication instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ExitApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this runs; it runs before any activity's onCreate, where
		// addActivity is called.
		instance = this;
		// The loader has to be initialised before any listener asks it to display an image.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
