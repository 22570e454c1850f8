/*
 * Compresses a whole byte array in one pass with a zlib-format Deflater at the given level.
 */
package com.syvetor.base.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/** Deflates bytes (zlib format) at a compression level. */
public class ByteCompressor {

    public static byte[] compress(byte[] data, int level) {
        Deflater deflater = new Deflater(level);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
        byte[] buffer = new byte[1024];
        // Each deflate call fills at most 1024 bytes, so the loop runs until all input and the
        // trailer are out.
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }
}
