package com.app.main;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Tells whether the program's version changed since the cached layout tables were written.
 */
public class AppVersion {

    private static final String VERSION_FILE = "app_version";

    public enum VersionCheckType {
        True, False, FileNonExist
    }

    /**
     * Compares the stored version code with this build's and stores this build's for the next check.
     */
    public static VersionCheckType checkVersion(Context context) {
        // Becomes "0" when the package info cannot be found.
        String current = String.valueOf(BuildSettings.getVersionCode(context));
        File file = new File(context.getFilesDir(), VERSION_FILE);
        VersionCheckType result;
        // A missing file gives FileNonExist rather than False, so a first run can be told apart
        // from an upgrade.
        if (!file.exists()) {
            result = VersionCheckType.FileNonExist;
        } else {
            result = current.equals(read(file)) ? VersionCheckType.True : VersionCheckType.False;
        }
        // The file is rewritten only when it is absent or differs. After a successful write, the
        // next call returns True.
        if (result != VersionCheckType.True) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(current.getBytes("UTF-8"));
            } catch (IOException e) {
                sLog.log("AppVersion", e.toString());
            }
        }
        return result;
    }

    private static String read(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = in.read(data);
            // Math.max turns a read of -1 on an empty file into an empty string.
            return new String(data, 0, Math.max(n, 0), "UTF-8");
        } catch (IOException e) {
            // An empty string never equals a version code string, so a failed read gives False.
            return "";
        }
    }
}
