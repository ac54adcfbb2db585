/*
 * Maps each Screen ordinal to one screen composable, each wrapped in its own replace group with a
 * distinct key so that slots of different screens are never mixed. Screens that need navigation
 * get a callback remembered in a nested group and rebuilt only when the objects it captures
 * change. Each screen receives the shared view model and changed flags 0, and the incoming changed
 * value is ignored.
 */
package lambdas;

import actions.ActivityViewModelAction;

import activityactions.ActivityAction;

import animation.AnimatedScope;

import app.lanrotro.phone.MainActivity;

import basics.Unit;

import composeruntime.ComposeDefaults;
import composeruntime.Composer;
import composeruntime.ComposerLocals;

import coroutines.NoBranchException;

import functions.ClickCallback;
import functions.ComposeContent;

import jvmsupport.Intrinsics;

import app.meeting.ui.MainViewModel;
import app.meeting.ui.LanrotroComponents;
import app.meeting.ui.Screen;

/**
 * Draws the screen for the current Screen value inside AnimatedContent.
 */
public final class ScreenTransitionContent implements ComposeContent {

    public final MainViewModel viewModel;
    public final MainActivity activity;

    public ScreenTransitionContent(MainViewModel viewModel, MainActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object s, Object composerArg, Object changedArg) {
        ComposerLocals empty;
        AnimatedScope animatedScope = (AnimatedScope) scope;
        Screen screen = (Screen) s;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The AnimatedContent scope and the screen must be non-null, or Intrinsics throws.
        Intrinsics.checkNotNullParameter(animatedScope, "$this$AnimatedContent");
        Intrinsics.checkNotNullParameter(screen, "s");
        MainViewModel stateViewModel = this.viewModel;
        // Ordinals 0 to 6 select sign-in, recording list, meeting detail, settings, active
        // recording, upload progress and diagnostics.
        switch (screen.ordinal()) {
            case 0: {
                composer.startReplaceGroup(811912836);
                LanrotroComponents.signInScreen(stateViewModel, composer, 0);
                composer.endGroup(false);
                return Unit.INSTANCE;
            }
            case 1: {
                composer.startReplaceGroup(811914853);
                empty = ComposeDefaults.EMPTY;
                composer.startReplaceGroup(811915844);
                MainActivity recordingActivity = this.activity;
                // The non-short-circuit | runs both changed calls on every pass, so each keeps its
                // own comparison slot in step. The callback is rebuilt if either object changed or
                // nothing is stored yet.
                boolean shouldRemember = (composer.changed(recordingActivity)) | (composer.changed(stateViewModel));
                Object remembered = composer.rememberedValue();
                ClickCallback goToRecording;
                if ((shouldRemember | (remembered == empty))) {
                    // The action captures the activity, kind 1 and the view model, and is passed
                    // to recordingList as goToRecording.
                    remembered = new ActivityViewModelAction(recordingActivity, 1, stateViewModel);
                    composer.updateRememberedValue(remembered);
                }
                goToRecording = (ClickCallback) remembered;
                composer.endGroup(false);
                LanrotroComponents.recordingList(stateViewModel, goToRecording, composer, 0);
                composer.endGroup(false);
                return Unit.INSTANCE;
            }
            case 2: {
                composer.startReplaceGroup(811921701);
                LanrotroComponents.meetingDetailScreen(stateViewModel, composer, 0);
                composer.endGroup(false);
                return Unit.INSTANCE;
            }
            case 3: {
                composer.startReplaceGroup(811923685);
                empty = ComposeDefaults.EMPTY;
                composer.startReplaceGroup(811925017);
                MainActivity settingsActivity = this.activity;
                // Only the activity is captured here, so only a change to it forces a new
                // callback.
                boolean shouldRemember = composer.changed(settingsActivity);
                Object remembered = composer.rememberedValue();
                ClickCallback goToDiagnostics;
                if ((shouldRemember | (remembered == empty))) {
                    // ActivityAction of kind 2 over the activity becomes goToDiagnostics for
                    // settingsScreen.
                    remembered = new ActivityAction(2, settingsActivity);
                    composer.updateRememberedValue(remembered);
                }
                goToDiagnostics = (ClickCallback) remembered;
                composer.endGroup(false);
                LanrotroComponents.settingsScreen(stateViewModel, goToDiagnostics, composer, 0);
                composer.endGroup(false);
                return Unit.INSTANCE;
            }
            case 4: {
                composer.startReplaceGroup(811927623);
                LanrotroComponents.activeRecordingScreen(stateViewModel, composer, 0);
                composer.endGroup(false);
                return Unit.INSTANCE;
            }
            case 5: {
                composer.startReplaceGroup(811929672);
                LanrotroComponents.uploadProgressScreen(stateViewModel, composer, 0);
                composer.endGroup(false);
                return Unit.INSTANCE;
            }
            case 6: {
                composer.startReplaceGroup(811931785);
                LanrotroComponents.diagnosticsScreen(stateViewModel, composer, 0);
                composer.endGroup(false);
                return Unit.INSTANCE;
            }
            default: {
                // An ordinal outside 0 to 6 still opens and closes a group before throwing
                // NoBranchException, so the group stack stays balanced.
                composer.startReplaceGroup(811911963);
                composer.endGroup(false);
                throw new NoBranchException();
            }
        }
    }
}
