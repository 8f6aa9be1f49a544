/*
 * Reads a whole file into memory and turns bytes into single-line Base64 text; chaining the two
 * gives a file's contents as text.
 */
package com.norretia.fanyi.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64Util {
    /**
     * All bytes of the file at path.
     */
    public static byte[] readFileByBytes(String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("file not found: " + path);
        }
        // The buffer is sized once from the file length. The loop below fills it in steps because
        // one read call may return fewer bytes than asked for.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            // Stops when the buffer is full or when read returns -1 at the end of the stream.
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
        }
        return data;
    }

    /**
     * Standard Base64 on one line.
     */
    public static String encode(byte[] data) {
        // NO_WRAP leaves out the line breaks that DEFAULT inserts every 76 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
