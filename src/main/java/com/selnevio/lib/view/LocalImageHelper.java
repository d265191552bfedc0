/*
 * Lists the image files in AppConfig.PHOTO_DIR through one shared instance that is made on first
 * use.
 */
package com.selnevio.lib.view;

import android.content.Context;

import com.selnevio.lib.config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The images kept in AppConfig.PHOTO_DIR. */
public class LocalImageHelper {
	private static LocalImageHelper instance;

	public static synchronized LocalImageHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LocalImageHelper();
		}
		return instance;
	}

	/** The paths of the folder's image files, by name. */
	public List<String> getImages() {
		List<String> images = new ArrayList<String>();
		String[] names = new File(AppConfig.PHOTO_DIR).list();
		// list gives null for a missing or unreadable folder, which yields an empty list.
		if (names != null) {
			Arrays.sort(names);
			for (String name : names) {
				// Lower-casing the name accepts upper-case extensions such as .JPG; the path is
				// joined by plain concatenation, so PHOTO_DIR must end with a separator.
				if (name.toLowerCase().matches(".*\\.(jpe?g|png)")) {
					images.add(AppConfig.PHOTO_DIR + name);
				}
			}
		}
		return images;
	}
}
