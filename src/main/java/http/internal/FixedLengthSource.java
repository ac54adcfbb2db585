/*
 * Reads a response body whose length is given up front, counting bytesRemaining down to zero and
 * ending the source there. A zero length ends the source in the constructor, so the first read
 * already returns -1.
 */
package http.internal;

import buffers.DataBuffer;

import connection.ExchangeCodec;
import connection.HttpConnection;

import httputil.HttpUtil;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class FixedLengthSource extends AbstractSource {

    public final ExchangeCodec exchange3;

    public long bytesRemaining;

    public FixedLengthSource(ExchangeCodec exchange, long contentLength) {
        super(exchange);
        this.bytesRemaining = contentLength;
        this.exchange3 = exchange;
        if (this.bytesRemaining == 0L) endSource();
    }

    @Override
    public final long read(DataBuffer sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (this.closed) throw new IllegalStateException("closed");

        long remaining = this.bytesRemaining;
        if (remaining == 0L) return -1L;
        // Reads at most 8192 bytes and never past the declared length. For 10000 bytes, reads
        // return 8192 then 1808, endSource runs, and further reads return -1.
        long read = super.read(sink, Math.min(remaining, 8192L));
        if (read == -1L) {
            ((HttpConnection) exchange3.connection).noNewExchanges();
            ProtocolException e = new ProtocolException("unexpected end of stream");
            this.endSource();
            throw sneakyThrow(e);
        }
        bytesRemaining -= read;
        if (bytesRemaining == 0L) endSource();
        return read;
    }

    @Override
    public final void close() {
        if (this.closed) return;
        // A body closed with bytes still unread is drained via discard, and if that fails the
        // connection takes no new exchanges. closed is set after draining, since read throws once
        // closed.
        if (bytesRemaining != 0L && !HttpUtil.discard(this, TimeUnit.MILLISECONDS)) {
            ((HttpConnection) exchange3.connection).noNewExchanges();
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
