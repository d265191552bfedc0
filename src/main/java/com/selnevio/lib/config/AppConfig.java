/*
 * Constants shared across the app; PHOTO_DIR is computed once from external storage when the class
 * loads.
 */
package com.selnevio.lib.config;

import android.os.Environment;

public class AppConfig {
	/** The enterprise id sent to the server. */
	public static final int EID = 1;
	/** Where the app keeps its photos; it ends in "/". */
	public static final String PHOTO_DIR = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/chahaoyou/";
}
