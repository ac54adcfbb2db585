package app.service.tasks;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's shared JSON instance, built from the library defaults with a few options changed.
 */
public abstract class JsonConfig {
    public static final a2.m_2 json;

    static {
        a2.c_2 defaults = a2.c_2.d;
        Intrinsics.checkNotNullParameter(defaults, "from");
        a2.f builder = new a2.f();
        builder.a = defaults.a.a;
        builder.b = defaults.a.f;
        builder.c = defaults.a.b;
        builder.d = defaults.a.c;
        builder.e = defaults.a.e;
        builder.f = defaults.a.g;
        builder.g = defaults.a.h;
        builder.h = defaults.a.j;
        builder.i = defaults.a.p;
        builder.j = defaults.a.l;
        builder.k = defaults.a.m;
        builder.l = defaults.a.n;
        builder.m = defaults.a.o;
        builder.n = defaults.a.k;
        builder.o = defaults.a.d;
        builder.p = defaults.a.i;
        builder.q = defaults.b;
        // These overrides come after the copy from the defaults; placed earlier, the copy would
        // overwrite them.
        builder.c = true;
        builder.b = false;
        builder.a = true;
        builder.d = true;

        // A throw here fails the static initializer, so the class cannot load and every use of
        // json fails.
        if (builder.p) {
            if (!Intrinsics.areEqual(builder.h, "type")) {
                throw new IllegalArgumentException(
                        "Class discriminator should not be specified when array polymorphism is specified"
                );
            } else if (builder.i != a2.a_2.POLYMORPHIC) {
                throw new IllegalArgumentException(
                        "useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state."
                );
            }
        }
        if (!builder.e) {
            // With e false, f must stay exactly four spaces; with e true it may hold only space,
            // tab, CR and LF, so "\t" passes and " x" throws.
            if (!Intrinsics.areEqual(builder.f, "    ")) {
                throw new IllegalArgumentException(
                        "Indent should not be specified when default printing mode is used"
                );
            }
        } else if (!Intrinsics.areEqual(builder.f, "    ")) {
            String indent = builder.f;
            for (int i = 0; i < indent.length(); i++) {
                char c = indent.charAt(i);
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                    throw new IllegalArgumentException(("Only whitespace, tab, newline and carriage return are allowed as pretty " +
                                                        "print symbols. Had " + indent).toString()
                    );
                }
            }
        }

        // Argument order differs from builder field order (o is fourth, n eleventh); match
        // positions, not letters, when editing.
        a2.h_2 configuration = new a2.h_2(
                builder.a, builder.c, builder.d, builder.o, builder.e, builder.b, builder.f, builder.g,
                builder.p, builder.h, builder.n, builder.j, builder.k, builder.l, builder.m, builder.i
        );
        B0.a_2 module = builder.q;
        Intrinsics.checkNotNullParameter(module, "module");

        json = new a2.m_2(configuration, module);
    }
}
