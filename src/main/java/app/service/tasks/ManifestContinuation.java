package app.service.tasks;

import app.lanrotro.phone.core.CallDetector;
import app.lanrotro.phone.core.ServerApi$ManifestItem;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps syncManifest's state (entries, iterator, key, name, item) across suspensions; resuming
 * passes null as the first argument, so these saved fields are what carry over.
 */
public final class ManifestContinuation extends ContinuationImpl {
    public Object result;
    public final CallDetector owner;
    public CallDetector client;
    public Map entries;
    public Iterator iterator;
    public String key;
    public String name;
    public ServerApi$ManifestItem item;

    public int resumePoint;

    public ManifestContinuation(CallDetector owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumePoint |= Integer.MIN_VALUE;
        return this.owner.syncManifest(null, this);
    }
}
