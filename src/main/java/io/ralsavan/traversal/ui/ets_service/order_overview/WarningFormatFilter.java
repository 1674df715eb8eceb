package io.ralsavan.traversal.ui.ets_service.order_overview;

import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.model.TypeFrontEnd;

import l.c0.c.l_2;
import l.c0.d.j_2;
import l.c0.d.k_2;

/**
 * A shared, stateless predicate that flags pods whose format matches the name of
 * TypeFrontEnd.warning.
 */
final class WarningFormatFilter extends k_2 implements l_2<Pods, Boolean> {
    public static final WarningFormatFilter INSTANCE = new WarningFormatFilter();

    WarningFormatFilter() {
        super(1);
    }

    public final boolean isWarning(final Pods filter) {
        j_2.f(filter, "filter");
        return j_2.a(filter.getFormat(), TypeFrontEnd.warning.name());
    }

    @Override
    public Object invoke(Object o) {
        // Only unwraps to isWarning. A non-Pods argument fails the cast.
        return isWarning((Pods) o);
    }
}
