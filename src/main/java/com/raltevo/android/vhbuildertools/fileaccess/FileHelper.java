/*
 * Wraps File creation, existence checks and length in instance methods that can be overridden.
 */
package com.raltevo.android.vhbuildertools.fileaccess;

import java.io.File;

class FileHelper {
    public boolean fileExists(File file) {
        return file.exists();
    }

    public File fileFromPath(String path) {
        return new File(path);
    }

    /**
     * Returns 0 when the file does not exist.
     */
    public long fileLength(File file) {
        return file.length();
    }
}
