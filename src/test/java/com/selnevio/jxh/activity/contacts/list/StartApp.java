/*
 * Runs as a test to bring the app up in Robolectric: it signs user 7 in with AppServer running,
 * prints the server's port, then prints each launcher entry numbered from 1.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app from its launcher under Robolectric, with the server stand-in (README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		MainActivityTest.signIn(true);
		System.out.println("Server stand-in on port " + MainActivityTest.serverPort);
		ListAdapter entries = Robolectric.setupActivity(MainActivity.class).getListView().getAdapter();
		for (int i = 0; i < entries.getCount(); i++) {
			System.out.println((i + 1) + ". " + entries.getItem(i));
		}
	}
}
