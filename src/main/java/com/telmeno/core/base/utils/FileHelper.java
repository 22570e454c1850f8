/*
 * Static file helpers for the ad core: appending text to a file after making its parent
 * directories, reading a file's size, deleting a file, making sure a directory exists, and
 * rewriting a name so it holds only letters, digits, '.', '-' and '_'.
 */
package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/** The ad core's small file helpers. */
public final class FileHelper {

    private FileHelper() {
    }

    /**
     * The FileWriter is opened in append mode, so text is added after any existing content. An
     * IOException is swallowed, so the caller gets no sign that a write failed.
     */
    public static void writeToFile(String path, String text) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(text);
        } catch (IOException ignored) {
        }
    }

    /**
     * Gives 0 for null, for a path that does not exist and for a directory.
     */
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /**
     * Returns true when the directory already exists or mkdirs creates it.
     */
    public static boolean ensureDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** A name that a file system takes: every character other than a letter, digit, '.', '-' or '_' becomes '_'. */
    public static String normalizeFileName(String name) {
        return name == null ? null : name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
