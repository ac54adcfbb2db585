/*
 * Holds one UI color scheme as 18 color values plus a dark flag, with two ready-made instances,
 * LIGHT and DARK. Colors are stored as long values produced by Z.F_2.c or taken from Z.r_2.c.
 * Every field is final, so an instance cannot change after it is built. equals, hashCode and
 * toString all walk the color fields in constructor order.
 */
package app.meeting.ui;

public final class Palette {
    public static final PaletteCompanion Companion = new PaletteCompanion();
    /**
     * LIGHT passes Z.r_2.c for three slots (surface, onAccent and onOnd), so those three share one
     * value; its last argument marks it as not dark.
     */
    public static final Palette LIGHT = new Palette(Z.F_2.c(4294704381L), Z.r_2.c, Z.F_2.c(4294112503L), Z.F_2.c(4293323505L), Z.F_2.c(4279901217L), Z.F_2.c(4283060576L), Z.F_2.c(4287271328L), Z.F_2.c(4293191660L), Z.F_2.c(4282080219L), Z.F_2.c(4293455099L), Z.F_2.c(4291220470L), Z.r_2.c, Z.F_2.c(4292885307L), Z.F_2.c(4294699497L), Z.F_2.c(4281306987L), Z.F_2.c(4293129196L), Z.F_2.c(4290765779L), Z.r_2.c, false);
    /**
     * DARK reuses one literal for both surface3 and line, and another for both onAccent and onOnd.
     * Because all 19 arguments are positional, any reordering silently swaps colors between roles.
     */
    public static final Palette DARK = new Palette(Z.F_2.c(4279440665L), Z.F_2.c(4279901475L), Z.F_2.c(4280559666L), Z.F_2.c(4281020217L), Z.F_2.c(4293520626L), Z.F_2.c(4290231754L), Z.F_2.c(4286810777L), Z.F_2.c(4281020217L), Z.F_2.c(4286553333L), Z.F_2.c(4280429117L), Z.F_2.c(4281614430L), Z.F_2.c(4279243546L), Z.F_2.c(4293941850L), Z.F_2.c(4281539098L), Z.F_2.c(4284470182L), Z.F_2.c(4279378973L), Z.F_2.c(4280568122L), Z.F_2.c(4279243546L), true);
    public final long accent;
    public final long accentLine;
    public final long accentSoft;
    public final long bg;
    /**
     * This is the only non-color field; equals compares it last, and hashCode adds it after the
     * color chain.
     */
    public final boolean isDark;
    public final long ink;
    public final long ink2;
    public final long ink3;
    public final long line;
    public final long onAccent;
    public final long onOnd;
    public final long ond;
    public final long ondLine;
    public final long ondSoft;
    public final long rec;
    public final long recSoft;
    public final long surface;
    public final long surface2;
    public final long surface3;

    /**
     * Takes all 19 values positionally: bg and three surfaces, three inks, line, four accent
     * values, two rec values, four ond values, then isDark. LIGHT and DARK depend on exactly this
     * order, which differs from the field declaration order.
     */
    public Palette(long bg, long surface, long surface2, long surface3, long ink, long ink2, long ink3, long line, long accent, long accentSoft, long accentLine, long onAccent, long rec, long recSoft, long ond, long ondSoft, long ondLine, long onOnd, boolean isDark) {
        this.bg = bg;
        this.surface = surface;
        this.surface2 = surface2;
        this.surface3 = surface3;
        this.ink = ink;
        this.ink2 = ink2;
        this.ink3 = ink3;
        this.line = line;
        this.accent = accent;
        this.accentSoft = accentSoft;
        this.accentLine = accentLine;
        this.onAccent = onAccent;
        this.rec = rec;
        this.recSoft = recSoft;
        this.ond = ond;
        this.ondSoft = ondSoft;
        this.ondLine = ondLine;
        this.onOnd = onOnd;
        this.isDark = isDark;
    }

    /**
     * Only accent, ink, ink2 and ink3 have getters; the other colors are read through the public
     * fields.
     */
    public final long getAccent() {
        return this.accent;
    }

    public final long getInk() {
        return this.ink;
    }

    public final long getInk2() {
        return this.ink2;
    }

    public final long getInk3() {
        return this.ink3;
    }

    /**
     * Compares the 18 colors one by one through Z.r_2.c in constructor order, returning false at
     * the first mismatch, and then compares isDark.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Palette)) {
            return false;
        }
        Palette palette = (Palette) other;
        if (!Z.r_2.c(this.bg, palette.bg)) {
            return false;
        }
        if (!Z.r_2.c(this.surface, palette.surface)) {
            return false;
        }
        if (!Z.r_2.c(this.surface2, palette.surface2)) {
            return false;
        }
        if (!Z.r_2.c(this.surface3, palette.surface3)) {
            return false;
        }
        if (!Z.r_2.c(this.ink, palette.ink)) {
            return false;
        }
        if (!Z.r_2.c(this.ink2, palette.ink2)) {
            return false;
        }
        if (!Z.r_2.c(this.ink3, palette.ink3)) {
            return false;
        }
        if (!Z.r_2.c(this.line, palette.line)) {
            return false;
        }
        if (!Z.r_2.c(this.accent, palette.accent)) {
            return false;
        }
        if (!Z.r_2.c(this.accentSoft, palette.accentSoft)) {
            return false;
        }
        if (!Z.r_2.c(this.accentLine, palette.accentLine)) {
            return false;
        }
        if (!Z.r_2.c(this.onAccent, palette.onAccent)) {
            return false;
        }
        if (!Z.r_2.c(this.rec, palette.rec)) {
            return false;
        }
        if (!Z.r_2.c(this.recSoft, palette.recSoft)) {
            return false;
        }
        if (!Z.r_2.c(this.ond, palette.ond)) {
            return false;
        }
        if (!Z.r_2.c(this.ondSoft, palette.ondSoft)) {
            return false;
        }
        if (!Z.r_2.c(this.ondLine, palette.ondLine)) {
            return false;
        }
        if (!Z.r_2.c(this.onOnd, palette.onOnd)) {
            return false;
        }
        return this.isDark == palette.isDark;
    }

    @Override
    public final int hashCode() {
        int h = Z.r_2.h;
        // Starts from bg's Long.hashCode times 31 and threads the running value through A.k_2.d
        // with 31 for each further color, from surface out to onOnd, then adds isDark's hash. A
        // field added to equals needs a matching step in this chain.
        return Boolean.hashCode(this.isDark) + A.k_2.d(this.onOnd, A.k_2.d(this.ondLine, A.k_2.d(this.ondSoft, A.k_2.d(this.ond, A.k_2.d(this.recSoft, A.k_2.d(this.rec, A.k_2.d(this.onAccent, A.k_2.d(this.accentLine, A.k_2.d(this.accentSoft, A.k_2.d(this.accent, A.k_2.d(this.line, A.k_2.d(this.ink3, A.k_2.d(this.ink2, A.k_2.d(this.ink, A.k_2.d(this.surface3, A.k_2.d(this.surface2, A.k_2.d(this.surface, Long.hashCode(this.bg) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Every color is passed through Z.r_2.i before concatenation, while isDark is appended as
        // a plain boolean.
        String i = Z.r_2.i(this.bg);
        String i2 = Z.r_2.i(this.surface);
        String i3 = Z.r_2.i(this.surface2);
        String i4 = Z.r_2.i(this.surface3);
        String i5 = Z.r_2.i(this.ink);
        String i6 = Z.r_2.i(this.ink2);
        String i7 = Z.r_2.i(this.ink3);
        String i8 = Z.r_2.i(this.line);
        String i9 = Z.r_2.i(this.accent);
        String i10 = Z.r_2.i(this.accentSoft);
        String i11 = Z.r_2.i(this.accentLine);
        String i12 = Z.r_2.i(this.onAccent);
        String i13 = Z.r_2.i(this.rec);
        String i14 = Z.r_2.i(this.recSoft);
        String i15 = Z.r_2.i(this.ond);
        String i16 = Z.r_2.i(this.ondSoft);
        String i17 = Z.r_2.i(this.ondLine);
        String i18 = Z.r_2.i(this.onOnd);
        // Labels follow the field names except for the surfaces, which print as surf, surf2 and
        // surf3. The first five pieces go through A.k_2.l, and the rest are joined with +.
        return A.k_2.l("Palette(bg=", i, ", surf=", i2, ", surf2=") + i3 + ", surf3=" + i4 + ", ink=" + i5 + ", ink2=" + i6 + ", ink3=" + i7 + ", line=" + i8 + ", accent=" + i9 + ", accentSoft=" + i10 + ", accentLine=" + i11 + ", onAccent=" + i12 + ", rec=" + i13 + ", recSoft=" + i14 + ", ond=" + i15 + ", ondSoft=" + i16 + ", ondLine=" + i17 + ", onOnd=" + i18 + ", isDark=" + this.isDark + ")";
    }
}
