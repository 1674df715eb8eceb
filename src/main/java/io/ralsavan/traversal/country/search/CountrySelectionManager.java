/*
 * Keeps the country list of a multi-select country search and changes each country's check state
 * when it is tapped, capped by a maximum count, then hands the checked countries back to the
 * fragment. The view model, fragment and adapter are set through setters and must be set before
 * use: toggling uses the fragment and adapter, and refreshing uses the view model. When the
 * fragment was opened from a visa check, each tap is first tested against the saved visa check
 * request. A country that is already a destination, or that equals the country of citizenship,
 * brings up a message and its check state stays as it was.
 */
package io.ralsavan.traversal.country.search;

import android.content.Context;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.Country;
import io.ralsavan.traversal.model.apirequest.VisaCheckRequest;
import io.ralsavan.traversal.ui.search.country.SearchCountryViewModel;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CountrySelectionManager {
    public SearchCountryViewModel viewModel;
    public SearchCountryMultipleFragment fragment;
    public AutoClearedValue<CountrySearchAdapter> adapter;
    /**
     * May be null; each reader treats null as an empty list.
     */
    private List<Country> countries;

    /**
     * Counts the countries whose component14() returns true; a null list gives 0.
     */
    public final int countSelected(int maxSelection) {
        List<Country> countryList = countries;
        int count = 0;

        for (Country it : countryList == null ? new ArrayList<Country>() : countryList) {
            if (it.component14()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Lists must both be non-null, equal in size and match name by name in the same order, so
     * [France, Spain] against [Spain, France] is false, and two null lists are also false.
     */
    public final boolean isSameCountryList(List<Country> newList,
                                           List<Country> orginalArray) {
        if ((newList != null) && (orginalArray != null) && (newList.size() == orginalArray.size())) {
            int indext = 0;
            for (int top = newList.size(); indext < top; indext++) {
                String newName = newList.get(indext).getDisplayName();
                String originalName = orginalArray.get(indext).getDisplayName();
                // names are compared ignoring case; two missing names count as equal
                if (!(newName == null ? originalName == null : newName.equalsIgnoreCase(originalName))) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public final List<Country> getCountries() {
        return countries;
    }

    public final void setCountries(List<Country> dataList) {
        this.countries = dataList;
    }

    /**
     * Builds a new list on each call with the checked countries in list order; a null list gives
     * an empty result.
     */
    public final List<Country> getSelectedCountries() {
        List<Country> selected = new ArrayList<>();
        List<Country> countryList = countries;

        for (Country it : countryList == null ? new ArrayList<Country>() : countryList) {
            if (it.isCheck()) {
                selected.add(it);
            }
        }

        return selected;
    }

    /**
     * The country must be in the list, matched by equals: otherwise indexOf returns -1 and the
     * later get(index) call fails.
     */
    public final void toggleCountrySelection(Context context,
                                             Country country,
                                             int maxSelection) {
        List<Country> allCountries = countries;
        int index = allCountries != null ? allCountries.indexOf(country) : -1;
        if (fragment.getFromVisaCheck()) {

            VisaCheckRequest checkRequest = SharedPreferenceHelper.getSavedVisaCheckRequest(context);

            // Destinations are compared by ISO alpha-3 code with the tapped country's code; a null
            // country compares as null.
            final Iterator<String> destinations = checkRequest.getDestinationCountry().iterator();

            boolean notExist = true;
            while (destinations.hasNext()) {
                String v = destinations.next();


                if (Objects.equals(v, country != null ? country.getIsoAlpha3() : null)) {
                    notExist = false;
                    break;
                }
            }
            boolean isCoutryNot = Objects.equals(checkRequest.getCountryOfCitizenship(), country != null ? country.getIsoAlpha3() : null);
            //判断选择之后  之前的列表不能有重复值
            if (!notExist || isCoutryNot) {
                String localString;
                if (isCoutryNot) {
                    localString = TraversalApp.localizedString("destination_not_same_nationality");
                } else {

                    if (notExist) {
                        return;
                    }

                    localString = TraversalApp.localizedString("destination_exist_in_list");
                }

                DialogHelper.displaySimpleMessage(context, localString);
                return;
            }
            //将checkbox状态切换
            List<Country> countryList = this.countries;
            if (countryList != null) {
                // target and current are the same list element, so this flips its check state; an
                // element that is null is left as it is.
                Country target = countryList.get(index);
                if (target != null) {
                    List<Country> countryList1 = this.countries;
                    Country current;
                    boolean checked;
                    if (countryList1 != null) {
                        current = countryList1.get(index);
                        checked = current != null ? current.isCheck() : false;
                    } else {
                        checked = false;
                    }
                    target.setCheck(!checked);
                }
            }

            // The flip is already applied when this runs. Exceeding maxSelection unchecks the
            // tapped country again and skips the adapter refresh.
            if (this.countSelected(maxSelection) > maxSelection) {
                Country added = this.countries.get(index);
                if (added != null) {
                    added.setCheck(false);
                }
                return;
            }

            AutoClearedValue<CountrySearchAdapter> adapter = this.adapter;
            // Redraws every row so the checkboxes show the new state; the adapter must still hold
            // a value when this runs.
            adapter.get().notifyDataSetChanged();

        } else {
            //将checkbox状态切换

            List<Country> countryList = this.countries;
            if (countryList != null) {
                Country target = countryList.get(index);
                if (target != null) {
                    List<Country> countryList1 = this.countries;
                    Country current;
                    boolean checked;
                    if (countryList1 != null) {
                        current = countryList1.get(index);
                        checked = current != null ? current.isCheck() : false;
                    } else {
                        checked = false;
                    }
                    target.setCheck(!checked);
                }
            }

            // In this mode the flip stays in place even when the count goes over maxSelection;
            // only the redraw is skipped.
            if (this.countSelected(maxSelection) > maxSelection) {
                return;
            }

            AutoClearedValue<CountrySearchAdapter> adapter = this.adapter;
            adapter.get().notifyDataSetChanged();
        }
    }

    public final void confirmSelection() {
        // Passes only the countries that are checked now.
        this.fragment.returnResult(this.getSelectedCountries());
    }

    public final void refreshViewModel() {
        SearchCountryViewModel vm = this.viewModel;
        // Requests the full country list again from the view model.
        vm.searchAllCountries();
    }

    public final void setAdapter(AutoClearedValue<CountrySearchAdapter> adapter) {
        this.adapter = adapter;
    }

    public final void setFragment(SearchCountryMultipleFragment fragment) {
        this.fragment = fragment;
    }

    public final void setViewModel(SearchCountryViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
