/*
 * Receives broadcasts and acts only on the boot-completed action, calling the same call-watch
 * service sync that the application runs in onCreate, so that sync also runs after the device
 * restarts.
 */
package app.lanrotro.phone.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import app.service.tasks.CallWatchServiceStarter;

public final class BootReceiver extends BroadcastReceiver {
@Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            CallWatchServiceStarter.syncCallWatchService(context);
        }
    }
}
