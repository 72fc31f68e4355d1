package com.ua.zenvenix.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-stream reads and writes in UTF-8.
 */
public class Streams {

    private Streams() {
    }

    /**
     * Reads the stream to its end and closes it; a null stream reads as "".
     */
    public static String readFully(InputStream in) throws IOException {
        return in == null ? "" : new String(readBytes(in), "UTF-8");
    }

    /**
     * Reads the stream's bytes to its end and closes it; a null stream (a provider that has
     * nothing behind a uri) is an IOException.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("No stream.");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Writes the text and closes the stream.
     */
    public static void writeFully(String text, OutputStream out) throws IOException {
        try {
            out.write(text.getBytes("UTF-8"));
            out.flush();
        } finally {
            out.close();
        }
    }
}
