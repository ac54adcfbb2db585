/*
 * Reads the element at the index given as a Number argument from items and returns null. All three
 * kind values run the same code, so kind does not change the outcome.
 */
package app.meeting.ui;

import A1.Function1;
import B1.Lambda;

import java.util.List;

public final class ListItemAccessor extends Lambda implements Function1 {
    public final int kind;
    public final List items;

    public ListItemAccessor(int kind, List items) {
        super(1);
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    int index = ((Number) o).intValue();
                    // List.get throws IndexOutOfBoundsException for an index below zero or at
                    // least size, so a bad index fails here instead of returning null.
                    items.get(index);
                    return null;
                }
            case 1:
                {
                    int index = ((Number) o).intValue();
                    items.get(index);
                    return null;
                }
            default:
                {
                    int index = ((Number) o).intValue();
                    items.get(index);
                    return null;
                }
        }
    }
}
