/*
 * Applies a settings change from the UI. It puts the new value into the given state first, then
 * stores it in the call watcher's prefs under the key chosen by kind.
 */
package app.meeting.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.lanrotro.phone.core.CallWatcher;

/**
 * Stores one setting per kind: 0 is the Boolean "autoSpeakerphone", 1 is the String
 * "retention", and any other value is the String "serverBase".
 */
public final class PreferenceSaver implements Function1 {
    public final MutableState state;
    public final int kind;
    public final MainViewModel viewModel;

    public PreferenceSaver(MainViewModel viewModel, MutableState state, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Unboxing assumes a non-null Boolean; a null value throws before the state or the
                // preference changes.
                boolean enabled = ((Boolean) value).booleanValue();
                this.state.setValue(Boolean.valueOf(enabled));
                this.viewModel.lanrotroApp.getCallWatch().prefs.edit().putBoolean("autoSpeakerphone", enabled).apply();
                break;
            case 1:
                String str = (String) value;
                // The string kinds reject null through checkNotNullParameter before touching
                // state. The string is stored exactly as given, without trimming, so " 30" keeps
                // its leading space.
                Intrinsics.checkNotNullParameter(str, "it");
                this.state.setValue(str);
                CallWatcher callWatch = this.viewModel.lanrotroApp.getCallWatch();
                callWatch.getClass();
                callWatch.prefs.edit().putString("retention", str).apply();
                break;
            default:
                String str2 = (String) value;
                Intrinsics.checkNotNullParameter(str2, "it");
                this.state.setValue(str2);
                CallWatcher callWatch2 = this.viewModel.lanrotroApp.getCallWatch();
                callWatch2.getClass();
                callWatch2.prefs.edit().putString("serverBase", str2).apply();
                break;
        }
        return Unit.INSTANCE;
    }
}
