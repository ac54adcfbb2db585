/*
 * Composable content with two modes chosen by kind. Kind 0 draws one of two elements, depending on
 * two G.e0_2 holders. Any other kind draws a clickable "Download" text whose click runs a
 * remembered DownloadLambda built from a Context and a ServerApi$AndroidVersion. Both modes call
 * composer.P() instead of drawing when composer.B() is true and the low two bits of the changed
 * value equal 2. Because context and version are Object fields, their types depend on kind: G.e0_2
 * holders for kind 0, and Context and ServerApi$AndroidVersion otherwise.
 */
package app.meeting.ui;

import android.content.Context;
import app.lanrotro.phone.core.ServerApi$AndroidVersion;
import app.update.DownloadLambda;
import java.util.List;

public final class DownloadButtonContent implements A1.e_2 {
    public final int kind;
    public final Palette state;
    public final Object context;
    public final Object version;

    public DownloadButtonContent(Palette p, Object c, Object v, int i) {
        this.kind = i;
        this.state = p;
        this.context = c;
        this.version = v;
    }

    @Override
    public final Object f(Object $composer, Object $changed) {
        n1.x_2 unit = n1.x_2.a;
        switch (this.kind) {
            case 0:
                G.p_2 composer = (G.p_2) $composer;
                if ((((Number) $changed).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    List palette = MeetingComponents.palette;
                    // When the context holder reads true, a D.x_2 element is drawn with
                    // state.ink2. Otherwise an r.n_2 element is drawn, colored state.ond when the
                    // version holder reads true and state.ink3 when it reads false.
                    if (((Boolean) ((G.e0_2) this.context).getValue()).booleanValue()) {
                        // Each branch calls composer.U with its own key. The single
                        // composer.p(false) after the if follows whichever branch ran.
                        composer.U(-1101833260);
                        S.o_2 modifier = androidx.compose.foundation.layout.c_2.f(S.l_2.a, 10);
                        D.x_2.a(1.5f, 0, 390, this.state.ink2, 0L, composer, modifier);
                    } else {
                        composer.U(-1698108088);
                        r.n_2.a(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.f(S.l_2.a, 6), ((Boolean) ((G.e0_2) this.version).getValue()).booleanValue() ? this.state.ond : this.state.ink3, w.e_2.a), composer, 0);
                    }
                    composer.p(false);
                }
                return unit;
            default:
                G.p_2 composer2 = (G.p_2) $composer;
                if ((((Number) $changed).intValue() & 3) == 2 && composer2.B()) {
                    composer2.P();
                } else {
                    w0.F_2 style = AppComponents.captionStyle(13, B0.m_2.i);
                    long color = this.state.accent;
                    composer2.U(-873182357);
                    // The | operators do not short-circuit, so all three composer checks run every
                    // time. The lambda is rebuilt only if any check reports true or the slot from
                    // composer.K() holds G.l_2.a. Otherwise the earlier instance is reused.
                    boolean changed = composer2.f(androidx.compose.foundation.layout.a_2.a) | composer2.h((Context) this.context) | composer2.f((ServerApi$AndroidVersion) this.version);
                    Object rememberedValue = composer2.K();
                    if (changed || rememberedValue == G.l_2.a) {
                        rememberedValue = new DownloadLambda((Context) this.context, 3, (ServerApi$AndroidVersion) this.version);
                        composer2.e0(rememberedValue);
                    }
                    composer2.p(false);
                    D.J_2.b("Download", androidx.compose.foundation.a_2.b(S.l_2.a, false, null, (A1.a_2) rememberedValue, 7), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer2, 6, 0, 65528);
                }
                return unit;
        }
    }
}
