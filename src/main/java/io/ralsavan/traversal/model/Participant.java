/*
 * Data-bindable holder for a participant's name, an int type and a status; the name and status may
 * be null, and all three are changed freely through setters. The constructors either copy another
 * participant or fill the fields from arguments, with defaults chosen by mask bits.
 */
package io.ralsavan.traversal.model;

import androidx.databinding.BaseObservable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Participant extends BaseObservable {

    private String name;
    private String status;
    private int type;

    public Participant() {
        // Mask 7 sets bits 1, 2 and 4, so all three fields start at null, 0 and null.
        this(null, 0, null, 7, null);
    }

    public Participant(Participant participant) {
        this(null, 0, null, 7, null);
        // The null check runs after the defaults are set, so a null source throws before any field
        // is copied.
        Intrinsics.checkParameterIsNotNull(participant, "item");
        this.name = participant.name;
        this.type = participant.type;
        this.status = participant.status;
    }

    public Participant(String name, int type, String status) {
        this.name = name;
        this.type = type;
        this.status = status;
    }

    // Uses null, 0 and null for the arguments whose mask bits are set.
    public Participant(String name, int type, String status, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? 0 : type, (mask & 4) != 0 ? null : status);
    }

    public final String getName() {
        return this.name;
    }

    public final String getStatus() {
        return this.status;
    }

    public final int getType() {
        return this.type;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public enum ParticipantType {
        ATTENDEE,
        VIEWER
    }
}
