/*
 * Reads a chunked response body chunk by chunk from the exchange's buffered input, on top of
 * AbstractSource's error handling. bytesRemaining holds the bytes left in the current chunk, and
 * -1 means no size line has been read yet. Read parses a new size line whenever bytesRemaining
 * reaches 0 or -1. A zero-size chunk reads the trailers, hands them to the client's cookie jar for
 * url, and ends the source.
 */
package http.internal;

import buffers.BufferedInput;
import buffers.DataBuffer;

import connection.ExchangeCodec;
import connection.HttpConnection;

import cookies.HeaderCookies;

import okhttp3.Headers;
import httpapi.HttpClient;
import httpapi.Url;

import httputil.HttpUtil;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import text.CrossCounts;
import text.TextMatching;

public final class ChunkedSource extends AbstractSource {

    public final ExchangeCodec exchange2;
    public final Url url;

    public long bytesRemaining;

    public boolean hasMore = true;

    public ChunkedSource(ExchangeCodec exchange2, Url url) {
        super(exchange2);
        Intrinsics.checkNotNullParameter(url, "url");
        this.exchange2 = exchange2;
        this.url = url;
        this.bytesRemaining = -1L;
    }

    @Override
    public final long read(DataBuffer sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (this.closed) throw new IllegalStateException("closed");
        if (!this.hasMore) return -1L;
        long remaining = bytesRemaining;
        if (remaining == 0L || remaining == -1L) {
            try {
                readChunkSize();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
            if (!this.hasMore) return -1L;
        }

        // Each read is capped at 8192 bytes and at what is left of the chunk, so a 10000-byte
        // chunk comes back as 8192 then 1808 before the next size line is parsed.
        long read = super.read(sink, Math.min(8192, bytesRemaining));
        // End of input in the middle of a chunk is a protocol error, and the connection takes no
        // new exchanges.
        if (read == -1L) {
            ((HttpConnection) exchange2.connection).noNewExchanges();
            ProtocolException e = new ProtocolException("unexpected end of stream");
            endSource();
            throw sneakyThrow(e);
        }
        this.bytesRemaining -= read;
        return read;
    }

    // Reads the next chunk's length; at length 0 it reads the trailing headers and ends this source.
    private void readChunkSize() throws IOException {
        // After a chunk's data, the CRLF that closes it is still pending, so it is consumed first.
        // Before the first chunk there is none.
        if (bytesRemaining != -1L)
            ((BufferedInput) exchange2.source).readLine(Long.MAX_VALUE);

        try {
            BufferedInput source = (BufferedInput) exchange2.source;
            bytesRemaining = source.readHexLong();
            String extensions = CrossCounts.trim(source.readLine(Long.MAX_VALUE)).toString();

            // Only nothing, or an extension starting with ';', may follow the hex size. A negative
            // size or any other text throws, with the size printed in decimal before that text.
            if (bytesRemaining < 0L || (extensions.length() > 0 && !TextMatching.startsWith(extensions, ";", false))) {
                throw new ProtocolException("expected chunk size and optional extensions but was \"" + bytesRemaining + extensions + "\"");
            }
        } catch (NumberFormatException e) {
            throw new ProtocolException(e.getMessage());
        }

        if (bytesRemaining == 0L) {
            hasMore = false;
            exchange2.trailers = ((HeaderReader) exchange2.headersReader).readHeaders();
            HttpClient client = (HttpClient) exchange2.client;
            Intrinsics.checkNotNull(client);
            Headers response = (Headers) exchange2.trailers;
            Intrinsics.checkNotNull(response);
            HeaderCookies.receiveHeaders(client.cookieJar, url, response);
            endSource();
        }
    }

    @Override
    public final void close() {
        if (closed) return;
        // Unread data is first drained through discard, and only if that fails does the connection
        // stop taking new exchanges. closed is set last because read throws once it is true.
        if (hasMore && !HttpUtil.discard(this, TimeUnit.MILLISECONDS)) {
            ((HttpConnection) exchange2.connection).noNewExchanges();
            endSource();
        }
        closed = true;
    }

    // Rethrows without declaring the checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
