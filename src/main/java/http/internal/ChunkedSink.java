/*
 * Writes a request body in HTTP chunked transfer encoding onto the exchange's buffered output,
 * which it shares with the codec. Each write becomes one chunk. Close ends the body with the
 * zero-length terminator, detaches the timeout and moves the exchange to state 3. After that,
 * writes throw and flushes do nothing.
 */
package http.internal;

import buffers.BufferedOutput;
import buffers.ByteSink;
import buffers.DataBuffer;
import buffers.DelegatingTimeout;
import buffers.TimeoutPolicy;

import connection.ExchangeCodec;

import java.io.IOException;

public final class ChunkedSink implements ByteSink {

    public boolean closed;
    public final ExchangeCodec exchange;
    public final DelegatingTimeout timeout;

    public ChunkedSink(ExchangeCodec exchange) {
        this.exchange = exchange;
        this.timeout = new DelegatingTimeout(((BufferedOutput) (exchange).sink).sink.timeout());
    }

    @Override
    public final TimeoutPolicy timeout() {
        return timeout;
    }

    @Override
    public final synchronized void close() {
        if (closed) return;
        closed = true;
        ((BufferedOutput) exchange.sink).writeText("0\r\n\r\n");

        {
            //detachTimeout
            TimeoutPolicy _timeout = timeout.delegate;
            timeout.delegate = TimeoutPolicy.NONE;
            _timeout.clearDeadline();
            _timeout.clearTimeout();
            exchange.state = 3;
        }
    }

    @Override
    public final synchronized void flush() throws IOException {
        if (closed) return;
        ((BufferedOutput) exchange.sink).flush();
    }

    @Override
    public final void write(DataBuffer source, long byteCount) {
        if (closed) throw new IllegalStateException("closed");
        // An empty chunk is skipped because a zero size is the chunked-encoding end marker.
        if (byteCount == 0L) return;
        {
            BufferedOutput _sink = ((BufferedOutput) exchange.sink);
            if (_sink.closed) throw new IllegalStateException("closed");
            // For 26 bytes this emits 1a, CRLF, the 26 bytes, then CRLF. The hex size goes
            // straight into the output's buffer, so emitSegments is called before the text writes.
            _sink.buffer.writeHexLong(byteCount);
            _sink.emitSegments();
            ((BufferedOutput) exchange.sink).writeText("\r\n");
            ((BufferedOutput) exchange.sink).write(source, byteCount);
            ((BufferedOutput) exchange.sink).writeText("\r\n");
        }

    }
}
