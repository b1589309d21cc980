package app.util;

import android.os.Environment;

import java.io.File;

/**
 * Files in the shared storage directories (Pictures, Movies, Music, Downloads).
 */
public final class FileUtils2 {

    /** A file named name in the public directory of type dirType (an Environment.DIRECTORY_*). */
    public static File createFile(String dirType, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(dirType);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /** The last part of a path: "/a/b/c.jpg" gives "c.jpg". */
    public static String getFileName(String path) {
        return path == null ? "" : path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }
}
