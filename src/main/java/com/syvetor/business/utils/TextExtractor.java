/*
 * Cuts the text that follows a start marker and ends at an end marker, falling back to the rest of
 * the string when no usable end is found.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class TextExtractor {
    /**
     * Returns null when the start marker is absent. The first end search begins at index 0, so an
     * end before the content, e.g. start 10 and end 12, falls through to the last-occurrence
     * search, e.g. 40 gives substring(16, 40).
     */
    public static String extractContent(String text) {
        int startIndex = text.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex != -1) {
            int endIndex = text.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // the content begins six characters after the start marker
            if (endIndex != -1) {
                if (startIndex + 6 < endIndex) {
                    return text.substring(startIndex + 6, endIndex);
                }
                int lastEndIndex = text.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (lastEndIndex != -1 && startIndex + 6 < lastEndIndex) {
                    return text.substring(startIndex + 6, lastEndIndex);
                }
            }
            // Text shorter than startIndex + 6 makes substring throw
            // StringIndexOutOfBoundsException.
            return text.substring(startIndex + 6);
        } else {
            return null;
        }
    }
}
