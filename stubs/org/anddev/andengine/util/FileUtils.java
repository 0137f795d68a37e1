/* Stand-in for the 2010 engine's FileUtils: only the external storage check the game calls. */
package org.anddev.andengine.util;

import android.os.Environment;

public class FileUtils {
	public static boolean isExternalStorageWriteable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
