package app.service.tasks;

import java.io.File;
import java.io.FileFilter;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Accepts {@code .wav} files whose names are not in {@code excludedNames}.
 */
public final class WavFileFilter implements FileFilter {
    public final Set<String> excludedNames;

    public WavFileFilter(final Set<String> excludedNames) {
        this.excludedNames = excludedNames;
    }

    @Override
    public final boolean accept(final File pathname) {
        Intrinsics.checkNotNull(pathname);
        final var filename = pathname.getName();
        Intrinsics.checkNotNullExpressionValue(filename, "getName(...)");
        final var ext = StringsKt.substringAfterLast(filename, '.', "");
        // Both checks are case-sensitive, and exclusion matches the bare file name, so that name
        // is excluded in any directory.
        return ext.equals("wav") && !this.excludedNames.contains(pathname.getName());
    }
}
