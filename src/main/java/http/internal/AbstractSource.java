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
 * 响应体 source 的基类：读取出错时标记连接不再接受新的交换，读取完毕时结束此 source。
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
     * 分离超时并把状态置为 6；状态既不是 5 也不是 6 时抛出异常。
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

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
