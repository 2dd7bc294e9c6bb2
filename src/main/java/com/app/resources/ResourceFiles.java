/*
 * Saves and restores Android Parcel data as files in the app's private storage and checks for or
 * deletes those files by name. ResourceLoader uses it as the on-disk tier of its per-screen
 * resource cache. I/O errors are logged and reported instead of thrown.
 */
package com.app.resources;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;

import com.app.main.sLog;
import com.zenvevel.newPoker.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ResourceFiles {

	/**
	 * Copies the whole file into memory in buffer_size chunks, then unmarshalls the bytes. If
	 * opening or reading fails, the Parcel holds whatever bytes were read before the error,
	 * possibly none.
	 */
	public static Parcel readParcel(String file_name, Activity activity, int buffer_size) {
		Parcel data = Parcel.obtain();

		ByteArrayOutputStream bais = new ByteArrayOutputStream();
		byte b[] = new byte[buffer_size];
		try {
			int read_len = 0;
			try (FileInputStream fis = activity.openFileInput(file_name)) {
				while ((read_len = fis.read(b, 0, b.length)) != -1) {
					bais.write(b, 0, read_len);
				}
			}
			bais.flush();

		} catch (IOException e) {
			e.printStackTrace();
			MyApp.reportException(e);
		}

		data.unmarshall(bais.toByteArray(), 0, bais.size());
		// unmarshall leaves the position at the end, so it is rewound here so the caller's reads
		// start at the first byte.
		data.setDataPosition(0);

		return data;
	}

	public static void writeParcel(Parcel data, String file_name, Activity activity) {

		try {
			// MODE_PRIVATE replaces any existing file of that name, so each write stores only the
			// latest table.
			try (FileOutputStream fos = activity.openFileOutput(file_name, Context.MODE_PRIVATE)) {
				fos.write(data.marshall(), 0, data.marshall().length);
			}
		} catch (IOException e) {
			sLog.log("ResourceLoader", "file " + file_name + " not wrote");
			e.printStackTrace();
			MyApp.reportException(e);
		}

	}

	public static boolean fileExists(Activity activity, String fileName) {
		sLog.log("ResourceLoader", "activity " + activity + " fileName" + fileName);
		// getFileStreamPath resolves the name inside the same private files directory that
		// openFileInput and openFileOutput use.
		File file = activity.getFileStreamPath(fileName);
		return file.exists();
	}

	public static boolean deleteFile(Activity activity, String fileName) {
		File file = activity.getFileStreamPath(fileName);
		return file.delete();
	}

}
