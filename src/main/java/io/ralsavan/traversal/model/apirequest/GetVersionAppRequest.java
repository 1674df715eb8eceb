/*
 * Empty data-binding observable request with no fields of its own.
 */
package io.ralsavan.traversal.model.apirequest;

import androidx.databinding.BaseObservable;

public final class GetVersionAppRequest extends BaseObservable {
    public GetVersionAppRequest() {
    }

}
