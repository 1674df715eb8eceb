package io.ralsavan.traversal.model.apiresponse;

import h.g.b.x.a;
import h.g.b.x.c;

import l.c0.d.g_2;

/**
 * Confidence and value pair read from the Confidence and Value keys, which are capitalized unlike
 * the other keys.
 */
public final class ValueOutput {
    @a
    @c("Confidence")
    private final Float confidence;
    @a
    @c("Value")
    private final Boolean value;

    public ValueOutput() {
        // Mask 3 sets both bits, so confidence and value become null.
        this((Float) null, (Boolean) null, 3, (g_2) null);
    }

    public ValueOutput(Float confidence, Boolean value) {
        this.confidence = confidence;
        this.value = value;
    }

    public final Float getConfidence() {
        return this.confidence;
    }

    public final Boolean getValue() {
        return this.value;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public ValueOutput(Float confidence, Boolean value, int mask, g_2 marker) {
        this((mask & 1) != 0 ? null : confidence, (mask & 2) != 0 ? null : value);
    }
}
