package app.lanrotro.phone.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.service.tasks.CallWatchServiceStarter;

/** Watches the phone's call state while the call mode is "ask" or "auto". */
public final class CallWatchService extends Service {
    public static final CallWatchServiceStarter Companion = CallWatchServiceStarter.INSTANCE;

    public static void syncCallWatchService(Context context) {
        CallWatchServiceStarter.syncCallWatchService(context);
    }

    public static void start(Context context) {
        CallWatchServiceStarter.syncCallWatchService(context);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
