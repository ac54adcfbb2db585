/*
 * Parses a block of header lines into Headers, stopping at the first empty line. The byte limit in
 * bytesLeft covers the whole block and is not reset for each line.
 */
package http.internal;

import buffers.BufferedInput;

import composeruntime.HeaderListBuilder;

import okhttp3.Headers;

import java.io.EOFException;

import kotlin.jvm.internal.Intrinsics;

import stream.StreamInput;

import text.CrossCounts;

public final class HeaderReader {

    public final Object source;

    public long bytesLeft;

    public HeaderReader(BufferedInput source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        // 262144 bytes, that is 256 KiB, for the whole header block.
        this.bytesLeft = 256 * 1024;
    }

    public HeaderReader(StreamInput inputStream) {
        this.source = inputStream;
        this.bytesLeft = 0L;
    }

    public final Headers readHeaders() throws EOFException {
        HeaderListBuilder headers = new HeaderListBuilder(1);
        while (true) {
            String line = ((BufferedInput) this.source).readLine(this.bytesLeft);
            this.bytesLeft -= line.length();
            if (line.length() == 0) {return headers.build();}
            // For "Content-Type: text/plain" the name is Content-Type and the value is "
            // text/plain", keeping its leading space. Text after a later colon stays in the value.
            int i = CrossCounts.indexOf(line, ':', 1, false, 4);
            if (i != -1) {
                String substring = line.substring(0, i);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                String substring2 = line.substring(i + 1);
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                headers.add(substring, substring2);
            } else if (line.charAt(0) == ':') {
                String substring2 = line.substring(1);
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                headers.add("", substring2);
            } else {
                // A line with no colon at all is kept whole as a value with an empty name.
                headers.add("", line);
            }
        }
    }
}
