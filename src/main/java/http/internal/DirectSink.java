/*
 * Writes a request body to the exchange's buffered output and adds no framing of its own. Closing
 * writes no trailer: it only detaches the timeout and moves the exchange to state 3. A second
 * close is then a no-op, and later writes throw.
 */
package http.internal;

import buffers.BufferedOutput;
import buffers.ByteSink;
import buffers.DataBuffer;
import buffers.DelegatingTimeout;
import buffers.TimeoutPolicy;

import connection.ExchangeCodec;

import httputil.HttpUtil;

import java.io.IOException;

/**
 * A sink that writes straight to the underlying output, without chunking.
 */
public final class DirectSink implements ByteSink {

    public boolean closed;
    public final ExchangeCodec exchange;
    public final DelegatingTimeout timeout;

    public DirectSink(ExchangeCodec exchange) {
        this.exchange = exchange;
        this.timeout = new DelegatingTimeout(((BufferedOutput) (exchange).sink).sink.timeout());
    }

    @Override
    public final TimeoutPolicy timeout() {
        return this.timeout;
    }

    @Override
    public final void close() {
        if (this.closed) return;
        this.closed = true;
        // The replaced delegate has its deadline and timeout cleared once NONE is installed, so
        // the closed body leaves no deadline on the underlying sink.
        ExchangeCodec exchange = this.exchange;
        //detachTimeout
        TimeoutPolicy _timeout = this.timeout.delegate;
        this.timeout.delegate = TimeoutPolicy.NONE;
        _timeout.clearDeadline();
        _timeout.clearTimeout();
        exchange.state = 3;
    }

    @Override
    public final void flush() throws IOException {
        if (this.closed) return;
        ((BufferedOutput) this.exchange.sink).flush();
    }

    @Override
    public final void write(DataBuffer source, long byteCount) {
        if (this.closed) throw new IllegalStateException("closed");
        // byteCount is checked against source.size, from offset 0, before anything is written.
        HttpUtil.checkOffsetAndCount(source.size, 0L, byteCount);
        ((BufferedOutput) this.exchange.sink).write(source, byteCount);
    }
}
