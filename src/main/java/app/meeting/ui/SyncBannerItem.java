/*
 * Builds the sync banner inside a container node. It holds an info row whose two-line message
 * first counts pendingRecordings and then gives upload, processing or status detail, and it passes
 * a RetryButtonContent wrapped by O.f.b.
 */
package app.meeting.ui;

import A1.Function3;
import B1.Intrinsics;
import app.service.tasks.ProcessRecord;
import n1.Unit;

import java.util.ArrayList;

public final class SyncBannerItem implements Function3 {
    public final ArrayList pendingRecordings;
    public final G.e0_2 uploadingFile;
    public final G.e0_2 uploadProgress;
    public final G.e0_2 processState;
    public final G.e0_2 statusMessage;
    public final Palette palette;
    public final MainViewModel viewModel;

    public SyncBannerItem(ArrayList pendingRecordings, G.e0_2 uploadingFile, G.e0_2 uploadProgress, G.e0_2 processState, G.e0_2 statusMessage, Palette palette, MainViewModel viewModel) {
        this.pendingRecordings = pendingRecordings;
        this.uploadingFile = uploadingFile;
        this.uploadProgress = uploadProgress;
        this.processState = processState;
        this.statusMessage = statusMessage;
        this.palette = palette;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        s.c_2 item = (s.c_2) o;
        G.p_2 composer = (G.p_2) o1;
        int changed = ((Number) o2).intValue();
        // Here the skip test uses mask 0x11. Changed 16 gives 16 & 0x11 = 16, so composer.P() runs
        // if B() is true. Changed 17 gives 17, and the banner is drawn.
        if ((changed & 0x11) == 16 && composer.B()) {
            composer.P();
        } else {
            S.o_2 modifier = androidx.compose.foundation.layout.b_2.c(S.l_2.a, 20, 7);
            l0.D_2 measurePolicy = r.n_2.e(S.b_2.d, false);
            int keyHash = composer.P;
            G.p0 localMap = composer.m();
            S.o_2 materialized = S.a_2.d(composer, modifier);
            n0.n_2 constructor = n0.i_2.b;
            composer.Y();
            if (composer.O_3) {
                composer.l(constructor);
            } else {
                composer.h0();
            }
            G.d_2.S(n0.i_2.e, composer, measurePolicy);
            G.d_2.S(n0.i_2.d, composer, localMap);
            n0.h_2 setKeyHash = n0.i_2.f;
            if (composer.O_3 || !Intrinsics.areEqual(composer.K(), keyHash)) {
                A.k_2.o(keyHash, composer, keyHash, setKeyHash);
            }
            G.d_2.S(n0.i_2.c, composer, materialized);
            ArrayList pendingRecordings = this.pendingRecordings;
            // Only a size of exactly one uses the singular. Any other size, zero included, reads
            // like "0 recordings waiting to sync".
            String countLine = pendingRecordings.size() == 1 ? "1 recording waiting to sync" : pendingRecordings.size() + " recordings waiting to sync";
            G.e0_2 uploadingFile = this.uploadingFile;
            String uploading = (String) uploadingFile.getValue();
            G.e0_2 processState = this.processState;
            String detailLine;
            // Upload progress first, then the note of a running processing stage, then the last status message.
            if (uploading != null) {
                // The uploaded fraction is scaled by 100 and truncated by the int cast: 0.456
                // becomes 45, and 1.0 becomes 100. The number goes with the two strings to
                // A.k_2.f. The uploading value itself is read only for the null check.
                detailLine = A.k_2.f((int) (((Number) uploadProgress.getValue()).doubleValue() * 100), "Uploading\u2026 ", "%");
            } else {
                int stage = ((ProcessRecord) processState.getValue()).stage;
                // The stage must be 2 or 3 and not failed. processState is read through getValue
                // separately for each check and again for the note.
                if (2 <= stage && stage < 4 && !((ProcessRecord) processState.getValue()).failed) {
                    detailLine = ((ProcessRecord) processState.getValue()).note;
                } else {
                    detailLine = (String) statusMessage.getValue();
                    // A null status message falls back to the fixed text, so this path never
                    // yields a null detail line.
                    if (detailLine == null) {
                        detailLine = "Saved on this phone. They upload when the server is reachable.";
                    }
                }
            }
            String message = countLine + "\n" + detailLine;
            MainViewModel viewModel = this.viewModel;
            Palette palette = this.palette;
            // RetryButtonContent receives the uploadingFile and processState holders themselves,
            // not the values read above.
            MeetingComponents.infoRow(message, false, null, O.f.b(-1793000805, new RetryButtonContent(palette, viewModel, uploadingFile, processState), composer), composer, 3072, 6);
            // This single p(true) matches the single Y above. There is no U in this method, so
            // there is no false call.
            composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
