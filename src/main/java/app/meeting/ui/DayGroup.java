/*
 * Holds a group's id, label and list of items with value equality. equals compares the three
 * fields in that order with Intrinsics.areEqual, which treats two nulls as equal, and toString
 * prints all three.
 */
package app.meeting.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DayGroup {
    public final String id;
    public final String label;
    public final List items;

    public DayGroup(String id, String label, List items) {
        this.id = id;
        this.label = label;
        this.items = items;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DayGroup)) {
            return false;
        }
        DayGroup other = (DayGroup) o;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(label, other.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(items, other.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this calls hashCode on each field directly, so all three fields must be
        // non-null. The result is (id.hashCode() * 31 + label.hashCode()) * 31 + items.hashCode(),
        // built from the same fields that equals compares.
        int hash = (id.hashCode() * 31 + this.label.hashCode()) * 31;
        return items.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "DayGroup(id=" + id + ", label=" + label + ", items=" + items + ")";
    }
}
