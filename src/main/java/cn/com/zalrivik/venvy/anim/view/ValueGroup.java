/*
 * Pairs a flags bitmask with the property changes one animator drives.
 */
package cn.com.zalrivik.venvy.anim.view;

import java.util.ArrayList;

final class ValueGroup {
    int flags;
    ArrayList<PropertyChange> changes;

    ValueGroup(int flags, ArrayList<PropertyChange> changes) {
        this.flags = flags;
        this.changes = changes;
    }
}
