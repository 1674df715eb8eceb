/*
 * A singleton predicate that is true when a pod's format equals the name of TypeFrontEnd.warning.
 * PodFilter hands INSTANCE to removeAll to drop warning pods. It extends Kotlin's Lambda with
 * arity one so it can be used as a Function1.
 */
package io.ralsavan.traversal.ui.ets_service.order_overview;

import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.model.TypeFrontEnd;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WarningFormatFilter extends Lambda<Boolean> implements Function1<Pods, Boolean> {
    public static final WarningFormatFilter INSTANCE = new WarningFormatFilter();

    WarningFormatFilter() {
        // Declares the lambda's arity as one parameter.
        super(1);
    }

    public final boolean isWarning(final Pods filter) {
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        // areEqual compares null-safely, so a pod with no format is not a warning.
        return Intrinsics.areEqual(filter.getFormat(), TypeFrontEnd.warning.name());
    }

    @Override
    public Boolean invoke(Pods o) {
        // Only unwraps to isWarning.
        return isWarning(o);
    }
}
