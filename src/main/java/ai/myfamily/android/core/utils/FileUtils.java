/*
 * Turns content and file URIs into local File objects. getFile returns file-scheme paths directly
 * and sends every other URI to copyToTempFile, which asks getFileName for a display name, uses
 * splitToName to build a temp-file prefix and suffix, then streams the content into the default
 * temp directory under that name. copyFile and renameFile are standalone helpers for copying bytes
 * and renaming within a directory.
 */
package ai.myfamily.android.core.utils;

import ai.myfamily.android.core.utils.logging.Log;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class FileUtils {

    public static File copyToTempFile(Context context, Uri fileUri) throws IOException {
        // openInputStream may return null; the copy loop below skips a null stream, which leaves
        // an empty file.
        InputStream inputStream = context.getContentResolver().openInputStream(fileUri);
        File tempFile;

        String fileName = getFileName(context, fileUri);
        // Keeps only the part after the last forward or back slash, e.g. "dir/sub\a.txt" becomes
        // "a.txt".
        fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        String[] s = splitToName(fileName);
        // File.createTempFile throws IllegalArgumentException for a prefix under three characters,
        // so short names get "_" and a random UUID appended, e.g. "ab.png" gives prefix "ab_" plus
        // a UUID and suffix ".png".
        if (s[0].length() < 3) {
            s[0] = s[0] + '_' + UUID.randomUUID().toString();
        }
        tempFile = File.createTempFile(s[0], s[1]);
        // An empty name, "." or ".." cannot serve as a file name, so the temp file's generated
        // name is kept, newFile then equals tempFile and no rename takes place.
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            fileName = tempFile.getName();
        }

        // A file already in the temp directory under this name is deleted so the rename can take
        // its place; the bytes are written to newFile's path whether or not the rename succeeds.
        File newFile = new File(tempFile.getParent(), fileName);
        if (!newFile.equals(tempFile)) {
            if (newFile.exists()) {
                newFile.delete();
            }
            if (tempFile.renameTo(newFile)) {
                "Rename file to ".concat(fileName);
            }
        }

        // Marks the copy for removal when the VM exits normally.
        newFile.deleteOnExit();
        FileOutputStream out = null;
        try {
            try {
                out = new FileOutputStream(newFile);
            } catch (FileNotFoundException e) {
                Log.e(e);
            }
            // A 65536-byte buffer (4 * 1024 * 16).
            byte[] buff = new byte[4 * 1024 * 16];
            int len;
            if (inputStream != null) {
                while (-1 != (len = inputStream.read(buff))) {
                    out.write(buff, 0, len);
                }
            }
        } finally {
            // The nested finally still closes the output stream when closing the input stream
            // throws.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }

        return newFile;
    }

    /**
     * For content URIs, reads DISPLAY_NAME from the first row of the provider query, logging any
     * failure. Without a name, it falls back to the URI path after its last File.separator, e.g.
     * "/storage/docs/a.pdf" gives "a.pdf", and a path with no separator is returned whole.
     */
    public static String getFileName(Context context, Uri fileUri) {
        String result = null;
        if (fileUri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(fileUri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                Log.e(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = fileUri.getPath();
            int cut = result.lastIndexOf(File.separator);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * A file uri is the file itself; any other uri is copied to a temp file first.
     */
    public static File getFile(Context context, Uri fileUri) throws IOException {
        if ("file".equals(fileUri.getScheme())) {
            return new File(fileUri.getPath());
        }
        return copyToTempFile(context, fileUri);
    }

    public static void copyFile(File source, String path) {
        // try-with-resources closes both streams; any file at the target path is overwritten, and
        // IOExceptions are logged, not rethrown.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(path)) {
            byte[] buff = new byte[4 * 1024 * 16];
            int len;
            while (-1 != (len = in.read(buff))) {
                out.write(buff, 0, len);
            }
        } catch (IOException e) {
            Log.e(e);
        }
    }

    /**
     * Keeps the file in its directory under the new name, replacing any file already there.
     */
    public static File renameFile(File file, String name) {
        File newFile = new File(file.getParent(), name);
        if (!newFile.equals(file)) {
            if (newFile.exists()) {
                newFile.delete();
            }
            // The result of renameTo is not checked, and newFile is returned either way.
            file.renameTo(newFile);
        }
        return newFile;
    }

    /**
     * Splits at the last dot and keeps the dot in the extension: "a.tar.gz" gives ["a.tar",
     * ".gz"], "README" gives ["README", ""] and ".env" gives ["", ".env"].
     */
    private static String[] splitToName(String fname) {
        String name;
        String ext = "";
        int i = fname.lastIndexOf(".");
        if (i != -1) {
            name = fname.substring(0, i);
            ext = fname.substring(i);
        } else {
            name = fname;
        }
        return new String[]{name, ext};
    }
}
