/*
 * Reads a response body that ends only when the underlying input does.
 */
package http.internal;

import buffers.DataBuffer;

import connection.ExchangeCodec;

import kotlin.jvm.internal.Intrinsics;

public final class UnknownLengthSource extends AbstractSource {

    public UnknownLengthSource(ExchangeCodec exchange) {
        super(exchange);
    }

    public boolean seenEof;

    @Override
    public final long read(DataBuffer sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (this.closed) throw new IllegalStateException("closed");
        if (seenEof) return -1L;

        long read = super.read(sink, 8192L);
        // The first -1 ends the source and is remembered, so later reads return -1 without
        // touching the input.
        if (read == -1L) {
            this.seenEof = true;
            this.endSource();
            return -1L;
        }
        return read;
    }

    @Override
    public final void close() {
        if (closed) return;
        // Closing before the end of input ends the source without draining it.
        if (!seenEof) {
            endSource();
        }

        closed = true;
    }
}
