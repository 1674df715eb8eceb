/*
 * Chooses a cart icon from a comma-separated cart string by looking only at its first entry.
 */
package io.ralsavan.traversal.util.apply_visa;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.ExtraServiceType;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ETSHelper {

    public static final ETSHelper INSTANCE = new ETSHelper();

    private ETSHelper() {
    }

    /**
     * A null cart, or a first entry other than FASTLANE, gives the renew-passport icon; "X,Y" is
     * decided by "X".
     */
    public static int getCardInCart(String cart) {
        List parts = null;
        if (cart != null) {
            List<String> lst = StringsKt.split(cart, new String[]{","}, false, 0);

            parts = lst;
        }

        // the first comma-separated entry decides the icon
        String firstItem = parts != null ? (String) CollectionsKt.getOrNull(parts, 0) : null;
        return Objects.equals(firstItem, ExtraServiceType.INSTANCE.getFASTLANE()) ? R.drawable.ic_fastlane_cart : R.drawable.ic_renew_passport;
    }
}
