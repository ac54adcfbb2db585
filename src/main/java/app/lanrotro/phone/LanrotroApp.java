package app.lanrotro.phone;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import app.lanrotro.phone.core.CallDetector;
import app.lanrotro.phone.core.CallWatcher;

import kotlin.Lazy;
import kotlin.LazyKt;

import startup.ComponentInit;

import app.service.tasks.CallWatchServiceStarter;
import app.service.tasks.RecordingSession;
import app.service.tasks.ServerApi;

// Application that registers the notification channels and holds the
// lazily created process-wide singletons.
public final class LanrotroApp extends Application {
    public static final int $stable;
    /**
     * Each component is built on first getValue(), not at startup; the index passed to
     * ComponentInit must yield the type its getter casts to.
     */
    public final Lazy callWatcher = LazyKt.lazy(new ComponentInit(this, 0));
    public final Lazy serverApi = LazyKt.lazy(new ComponentInit(this, 1));
    public final Lazy recordingSession = LazyKt.lazy(new ComponentInit(this, 2));
    public final Lazy callDetector = LazyKt.lazy(new ComponentInit(this, 3));

    static {
        $stable = 0;
    }

    /**
     * The getters give one shared instance per process, created on the first call.
     */
    public final CallWatcher getCallWatch() { return (CallWatcher)this.callWatcher.getValue(); }
    public final ServerApi getApi() { return (ServerApi)this.serverApi.getValue(); }

    public final RecordingSession getRecorder() { return (RecordingSession)this.recordingSession.getValue(); }

    public final CallDetector getDetector() { return (CallDetector)this.callDetector.getValue(); }

    @Override
    public final void onCreate() {
        super.onCreate();
        NotificationManager mgr = getSystemService(NotificationManager.class);
        String recName = getString(R.string.notice_rec);
        // Creating an existing channel again does not raise its importance.
        NotificationChannel ch = new NotificationChannel("recording", recName, NotificationManager.IMPORTANCE_LOW);
        ch.setShowBadge(false);
        mgr.createNotificationChannel(ch);

        String callsName = getString(R.string.notice_calls);
        NotificationChannel callsCh = new NotificationChannel("calls", callsName, NotificationManager.IMPORTANCE_HIGH);
        mgr.createNotificationChannel(callsCh);

        String watchName = getString(R.string.notice_watch);
        NotificationChannel watchCh = new NotificationChannel("watch", watchName, NotificationManager.IMPORTANCE_MIN);
        watchCh.setShowBadge(false);
        mgr.createNotificationChannel(watchCh);

        // Bring the call-watch service in line with its current setting.
        // This runs after the channels exist, so any notification the service posts has its
        // channel registered.
        CallWatchServiceStarter.syncCallWatchService(this);
    }
}
