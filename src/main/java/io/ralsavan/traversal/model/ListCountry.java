/*
 * Keeps a list of Country objects and merges new batches into it without duplicates. A country is
 * identified by its alpha-2 code or, when that is null, its display name. add gathers the keys
 * already held and the distinct keys of the incoming batch, then drops the held ones. It then
 * appends the first incoming country for each remaining key, in batch order. findCountry scans
 * linearly and matches either field.
 */
package io.ralsavan.traversal.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ListCountry {
    private List<Country> countryList = new ArrayList<>();

    public final void add(List<Country> countries) {
        ArrayList<String> listKey = new ArrayList<>();
        ArrayList<String> resultKey = new ArrayList<>();
        for (Country country : countryList) {
            String isoAlpha2 = country.getIsoAlpha2();
            String displayName = country.getDisplayName();
            // Countries with neither a code nor a name are skipped. An empty but non-null code
            // still becomes the key, since the fallback checks only for null.
            if ((isoAlpha2 == null || isoAlpha2.isEmpty()) && (displayName == null || displayName.isEmpty())) {
                continue;
            }
            listKey.add(isoAlpha2 != null ? isoAlpha2 : displayName);
        }

        for (Country country : countries) {
            String isoAlpha2 = country.getIsoAlpha2();
            String displayName = country.getDisplayName();
            if ((isoAlpha2 == null || isoAlpha2.isEmpty()) && (displayName == null || displayName.isEmpty())) {
                continue;
            }
            String key = isoAlpha2 != null ? isoAlpha2 : displayName;
            if (!resultKey.contains(key)) {
                resultKey.add(key);
            }
        }
        // For example, held keys [US] and batch keys [FR, US, DE] leave [FR, DE], so only those
        // two countries are appended.
        resultKey.removeAll(listKey);

        for (String s : resultKey) {
            for (Country country : countries) {
                // Recomputes the same code-or-name key used above, so each remaining key maps back
                // to its first country in the batch.
                if (Objects.equals(country.getIsoAlpha2() != null ? country.getIsoAlpha2() : country.getDisplayName(), s)) {
                    countryList.add(country);
                    break;
                }
            }
        }
    }

    public final Country findCountry(String name) {
        if (countryList.size() > 0) {
            for (Country country : countryList) {
                if (Objects.equals(country.getIsoAlpha2(), name) || Objects.equals(country.getDisplayName(), name)) {
                    return country;
                }
            }
        }

        return null;
    }

    public final List<Country> getCountryList() {
        return countryList;
    }

    public final void setCountryList(List<Country> countryList) {
        this.countryList = countryList;
    }
}
