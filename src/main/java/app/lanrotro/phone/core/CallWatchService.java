package app.lanrotro.phone.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.lanrotro.phone.LanrotroApp;
import app.service.tasks.AppLog;
import app.service.tasks.CallWatchServiceStarter;
import app.service.tasks.RecordingServiceStarter;

/**
 * Watches the phone's call state while the call mode is "ask" or "auto": when a call starts it
 * offers a recording ("ask", a notification on the "calls" channel with a Record button) or
 * starts one ("auto"); when the call ends the call recording is stopped.
 */
public final class CallWatchService extends Service {
    public static final CallWatchServiceStarter Companion = CallWatchServiceStarter.INSTANCE;
    static final int WATCH_ID = 42;
    static final int OFFER_ID = 43;

    public boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String number) {
            onCallState(state);
        }
    };

    public static void syncCallWatchService(Context context) {
        CallWatchServiceStarter.syncCallWatchService(context);
    }

    public static void start(Context context) {
        CallWatchServiceStarter.syncCallWatchService(context);
    }

    /** The application, which holds the app's components. */
    public LanrotroApp graph() {
        return (LanrotroApp) getApplication();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        startForeground(WATCH_ID, new Notification.Builder(this, "watch")
                .setSmallIcon(android.R.drawable.stat_sys_phone_call)
                .setContentTitle("Watching for calls")
                .setOngoing(true)
                .build());
        try {
            getSystemService(TelephonyManager.class).listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            // Without READ_PHONE_STATE there is no call state to watch; the next sync tries again.
            AppLog.INSTANCE.log("calls: cannot watch the call state (" + e.getMessage() + ")");
            stopSelf();
        }
    }

    void onCallState(int state) {
        if (state == TelephonyManager.CALL_STATE_OFFHOOK && !graph().getRecorder().isRecording().getValue()) {
            if ("auto".equals(graph().getCallWatch().getAutoRecordMode())) {
                RecordingServiceStarter.startRecording(getApplication(), "Phone call", "call");
            } else {
                Intent record = new Intent(this, RecordingService.class).setAction("app.lanrotro.phone.START")
                        .putExtra("title", "Phone call").putExtra("app", "call");
                PendingIntent tap = PendingIntent.getForegroundService(this, 0, record, PendingIntent.FLAG_IMMUTABLE);
                getSystemService(NotificationManager.class).notify(OFFER_ID, new Notification.Builder(this, "calls")
                        .setSmallIcon(android.R.drawable.stat_sys_phone_call)
                        .setContentTitle("Record this call?")
                        .setAutoCancel(true)
                        .addAction(new Notification.Action.Builder(null, "Record", tap).build())
                        .build());
            }
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            PendingRecording current = graph().getRecorder().getCurrentRecording().getValue();
            if (current != null && "call".equals(current.app)) {
                RecordingService.startServiceSafely(getApplication(),
                        new Intent(this, RecordingService.class).setAction("app.lanrotro.phone.STOP"));
            }
            // Once the recorder has wound down, the offer is withdrawn.
            handler.postDelayed(() -> {
                if (!graph().getRecorder().isRecording().getValue() && running) handleIdle();
            }, 1000);
        }
    }

    public void handleIdle() {
        getSystemService(NotificationManager.class).cancel(OFFER_ID);
    }

    @Override
    public void onDestroy() {
        running = false;
        getSystemService(TelephonyManager.class).listen(listener, PhoneStateListener.LISTEN_NONE);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
