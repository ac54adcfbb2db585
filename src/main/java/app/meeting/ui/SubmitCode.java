/*
 * Function0 callbacks for the code-entry step of sign-in, with kind choosing the action. Kind 0
 * reads the code from codeState and trims it. If any text is left, it marks the view model busy
 * and launches signInJob in the view model's scope. Any other kind sets codeSent to false and
 * empties codeState.
 */
package app.meeting.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SubmitCode implements Function0 {
    public final int kind;
    public final MainViewModel viewModel;
    public final MutableState codeState;

    public SubmitCode(MainViewModel viewModel, MutableState codeState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.codeState = codeState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String c = (String) this.codeState.getValue();
                MainViewModel vm = this.viewModel;
                // A null value in codeState makes this throw before any flag changes.
                Intrinsics.checkNotNullParameter(c, "code");
                String clean = StringsKt.trim((CharSequence) c).toString();
                // If the trimmed code is empty, nothing is launched and no flags change.
                if (clean.length() != 0) {
                    // The busy flag is set and the old error is cleared before the job is
                    // launched.
                    vm.setAuthBusy(true);
                    vm.setAuthError(null);
                    // The trimmed text is what gets sent, so " 1234 " becomes "1234". invoke
                    // returns right after launching and does not wait for the job. The job runs in
                    // viewModelScope, so it is cancelled when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, cont) -> SignInJobKt.signInJob(vm, clean, cont));
                }
                return Unit.INSTANCE;
            default:
                // Going back also clears the typed code, so the next attempt starts with an empty
                // field.
                this.viewModel.setCodeSent(false);
                this.codeState.setValue("");
                return Unit.INSTANCE;
        }
    }
}
