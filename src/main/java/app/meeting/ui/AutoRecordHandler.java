package app.meeting.ui;

import android.app.Application;

import app.lanrotro.phone.core.CallWatchService;
import app.lanrotro.phone.core.CallWatcher;
import app.service.tasks.CallWatchServiceStarter;

/**
 * Applies an auto-record mode: it updates state, stores the mode under "autoRecordMode", then
 * resyncs the call-watch service.
 */
public final class AutoRecordHandler implements A1.c_2 {
    public final A1.a_2 onEnabled;
    public final G.e0_2 state;
    public final MainViewModel viewModel;

    public AutoRecordHandler(MainViewModel viewModel, A1.a_2 onEnabled, G.e0_2 state) {
        this.viewModel = viewModel;
        this.onEnabled = onEnabled;
        this.state = state;
    }

    @Override
    public final Object h(Object value) {
        String str = (String) value;
        B1.i_2.e(str, "it");
        this.state.setValue(str);
        MainViewModel mainViewModel = this.viewModel;
        CallWatcher callWatch = mainViewModel.lanrotroApp.getCallWatch();
        callWatch.getClass();
        // Written before syncCallWatchService runs, so the sync always follows the store of the
        // new mode.
        callWatch.prefs.edit().putString("autoRecordMode", str).apply();
        CallWatchServiceStarter companion = CallWatchService.Companion;
        Application application = mainViewModel.application();
        companion.getClass();
        CallWatchServiceStarter.syncCallWatchService(application);
        // Exact string compare: every mode except "off", including any unknown value, triggers
        // onEnabled.
        if (!str.equals("off")) {
            this.onEnabled.a();
        }
        return n1.x_2.a;
    }
}
