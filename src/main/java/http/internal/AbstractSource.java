package http.internal;

import buffers.BufferedInput;
import buffers.ByteSource;
import buffers.DataBuffer;
import buffers.DelegatingTimeout;
import buffers.TimeoutPolicy;

import connection.ExchangeCodec;
import connection.HttpConnection;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base class of the response body sources: a read error marks the connection as taking no new
 * exchanges, and reaching the end ends this source.
 */
public abstract class AbstractSource implements ByteSource {

    public boolean closed;
    public final ExchangeCodec exchange;
    public final DelegatingTimeout timeout;

    public AbstractSource(ExchangeCodec exchange) {
        this.exchange = exchange;
        // The input's timeout is wrapped so that endSource can swap the delegate for NONE once the
        // body ends.
        this.timeout = new DelegatingTimeout(((BufferedInput) (exchange).source).source.timeout());
    }

    @Override
    public final TimeoutPolicy timeout() {
        return timeout;
    }

    @Override
    public long read(DataBuffer sink, long byteCount) {
        ExchangeCodec exchange = this.exchange;
        Intrinsics.checkNotNullParameter(sink, "sink");
        try {
            return ((BufferedInput) exchange.source).read(sink, byteCount);
        } catch (Throwable e) {
            // Only an IOException stops the connection taking new exchanges and ends the source.
            // Other throwables pass through untouched.
            if (e instanceof IOException) {
                ((HttpConnection) exchange.connection).noNewExchanges();
                endSource();
            }
            throw sneakyThrow(e);
        }
    }


    /**
     * Detaches the timeout and sets the state to 6; throws when the state is neither 5 nor 6.
     */
    public final void endSource() {
        // State 6 means the source already ended, so repeated calls do nothing. Only state 5 may
        // move to 6; any other state throws.
        int state = exchange.state;
        if (state == 6) {
            return;
        }
        if (state != 5)
            throw new IllegalStateException("state: " + exchange.state);
        //detachTimeout
        TimeoutPolicy _timeout = timeout.delegate;
        // NONE is swapped in before the old delegate's deadline and timeout are cleared.
        timeout.delegate = TimeoutPolicy.NONE;
        _timeout.clearDeadline();
        _timeout.clearTimeout();
        exchange.state = 6;
    }

    // Rethrows without declaring the checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
