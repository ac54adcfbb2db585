package app.service.tasks;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.ClassDiscriminatorMode;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * The app's shared JSON instance, built from the library defaults with a few options changed.
 */
public abstract class JsonConfig {
    public static final Json json;

    static {
        json = JsonKt.Json(Json.Default, builder -> {
        // These overrides come after the copy from the defaults; placed earlier, the copy would
        // overwrite them.
        builder.setIgnoreUnknownKeys(true);
        builder.setExplicitNulls(false);
        builder.setEncodeDefaults(true);
        builder.setLenient(true);

        // A throw here fails the static initializer, so the class cannot load and every use of
        // json fails.
        if (builder.getUseArrayPolymorphism()) {
            if (!Intrinsics.areEqual(builder.getClassDiscriminator(), "type")) {
                throw new IllegalArgumentException(
                        "Class discriminator should not be specified when array polymorphism is specified"
                );
            } else if (builder.getClassDiscriminatorMode() != ClassDiscriminatorMode.POLYMORPHIC) {
                throw new IllegalArgumentException(
                        "useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state."
                );
            }
        }
        if (!builder.getPrettyPrint()) {
            // Without prettyPrint the indent must stay exactly four spaces; with it the indent may
            // hold only space, tab, CR and LF, so "\t" passes and " x" throws.
            if (!Intrinsics.areEqual(builder.getPrettyPrintIndent(), "    ")) {
                throw new IllegalArgumentException(
                        "Indent should not be specified when default printing mode is used"
                );
            }
        } else if (!Intrinsics.areEqual(builder.getPrettyPrintIndent(), "    ")) {
            String indent = builder.getPrettyPrintIndent();
            for (int i = 0; i < indent.length(); i++) {
                char c = indent.charAt(i);
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                    throw new IllegalArgumentException("Only whitespace, tab, newline and carriage return are allowed as pretty " +
                                                       "print symbols. Had " + indent
                    );
                }
            }
        }

        return Unit.INSTANCE;
        });
    }
}
