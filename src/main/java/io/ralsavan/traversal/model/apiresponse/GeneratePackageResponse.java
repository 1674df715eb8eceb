package io.ralsavan.traversal.model.apiresponse;

import h.g.b.x.a;
import h.g.b.x.c;

public final class GeneratePackageResponse extends BaseResponseModel<GeneratePackageResponse> {
    @a
    @c("package_id")
    private final int packageId;

    /**
     * This is the only constructor. packageId is a primitive int, so it can never be null.
     */
    public GeneratePackageResponse(int i) {
        super(null, null, null, 7, null);
        this.packageId = i;
    }

    public final int getPackageId() {
        return this.packageId;
    }
}
