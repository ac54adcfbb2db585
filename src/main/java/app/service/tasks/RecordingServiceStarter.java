package app.service.tasks;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;

import app.lanrotro.phone.core.RecordingService;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/** How the rest of the app starts a recording or asks for a recording to be processed. */
public final class RecordingServiceStarter {

    /**
     * Start {@link RecordingService} as a foreground service. A failed start is logged
     * and swallowed rather than thrown.
     */
    public static void startServiceSafely(ContextWrapper context, Intent intent) {
        // Catching Throwable turns any start failure, Errors included, into a log line that
        // callers never see, e.g. "service: could not start (SecurityException: msg)".
        Object it = null;
        try {
            it = context.startForegroundService(intent);
        } catch (Throwable th) {
            it = ResultKt.createFailure(th);
        }

        Throwable error = it instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) it).exception : null;
        if (error != null) {
            AppLog.INSTANCE.log("service: could not start (" +
                                error.getClass().getSimpleName() + ": " + error.getMessage() + ")");
        }
    }

    /** Starts a recording with the given title and app. */
    public static void startRecording(ContextWrapper context, String title, String app) {
        // A null app throws here, before any intent is built; a null title is passed through as
        // the extra.
        Intrinsics.checkNotNullParameter(app, "app");
        Intent intent = new Intent(context, RecordingService.class)
                .setAction("app.lanrotro.phone.START")
                .putExtra("title", title)
                .putExtra("app", app);

        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        startServiceSafely(context, intent);
    }

    /** Asks the recording service to process the recording with this id. */
    public static void requestProcess(Application application, String id) {
        // A null id throws here, and no service start is attempted.
        Intrinsics.checkNotNullParameter(id, "id");
        Intent intent = new Intent(application, RecordingService.class)
                .setAction("app.lanrotro.phone.PROCESS")
                .putExtra("id", id);

        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        startServiceSafely(application, intent);
    }
}
