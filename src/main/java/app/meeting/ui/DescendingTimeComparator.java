package app.meeting.ui;

import java.util.Comparator;

public final class DescendingTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped, second before first, so the result is the reverse of
        // comparing the two e values in the given order.
        return f0.c_2.r((Long) ((n1.i_2) obj2).e, (Long) ((n1.i_2) obj).e);
    }
}
