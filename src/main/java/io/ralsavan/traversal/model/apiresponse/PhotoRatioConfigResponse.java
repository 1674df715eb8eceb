package io.ralsavan.traversal.model.apiresponse;

import h.g.b.x.a;
import h.g.b.x.c;

import l.c0.d.g_2;

/**
 * Mutable holder for a single photo ratio; null means no ratio was given.
 */
public final class PhotoRatioConfigResponse {
    @a
    @c("ratio")
    private Float ratio;

    public PhotoRatioConfigResponse() {
        // Mask 1 selects the default, so ratio is null.
        this((Float) null, 1, (g_2) null);
    }

    public PhotoRatioConfigResponse(Float ratio) {
        this.ratio = ratio;
    }

    public final Float getRatio() {
        return this.ratio;
    }

    public final void setRatio(Float ratio) {
        this.ratio = ratio;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public PhotoRatioConfigResponse(Float ratio, int mask, g_2 marker) {
        this((mask & 1) != 0 ? null : ratio);
    }
}
