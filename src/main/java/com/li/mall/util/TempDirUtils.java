/*
 * Manages files under an "xlz" folder inside the app's private data directory. One method
 * recursively deletes a path there; the other copies a local file into it and returns the new
 * absolute path.
 */
package com.li.mall.util;

import android.content.Context;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class TempDirUtils {

	public static void delPath(Context context,String path) {
		String backupdDir = context.getApplicationInfo().dataDir + "/xlz/" + path;

		try {
			File file = new File(backupdDir);
			FileUtils.deleteDirectory(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static String changePath(Context context, String path, String origin) {

		if (origin.startsWith("http://"))
			return origin;

		if (origin.startsWith("file://"))
			origin = origin.substring(7);

		String backupdDir = context.getApplicationInfo().dataDir + "/xlz/" + path;

		try {
			File desFile = new File(backupdDir);
			// touch creates the destination and any missing parent folders before the copy
			// overwrites it. An IOException yields null instead of a path.
			FileUtils.touch(desFile);
			FileUtils.copyFile(new File(origin), desFile);
			return backupdDir;
		} catch (IOException e) {
			return null;
		}
	}

}
