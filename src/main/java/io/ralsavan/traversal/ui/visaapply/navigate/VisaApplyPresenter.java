/*
 * Presenter for the visa application category screen. It fills the fragment's category list, keeps
 * per-application touched flags in the shared VisaApplyStore package config request, and routes a
 * chosen category to its screen. refreshCategories builds rows from the ordered category list and
 * makes sure each category has a touched flag under the current application's key. It then
 * validates each category's pods to get a status code for its row and hands the rows to the
 * fragment's adapter. onItemSelected marks a category touched and navigates unless the row's
 * status is 0. Changes to the flags are published by posting the whole request on the default
 * EventBus. setFragment must be called before refreshCategories, onItemSelected or stopObserving.
 */
package io.ralsavan.traversal.ui.visaapply.navigate;

import android.view.View;

import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.camera.PodFieldHandler;
import io.ralsavan.traversal.model.CategoryList;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore;
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator;
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class VisaApplyPresenter extends VisaApplyValidator {

    public MainNavigateApplyVisaFragment fragment;

    /**
     * Read and written only through isLoaded and setLoaded; nothing else in this class sets it.
     */
    private boolean loaded;


    @Override
    public void onSingleClick(View v) {

    }

    public final void stopObserving() {
        // Removes every observer tied to this fragment on the visa check results, so no callbacks
        // arrive after this call.
        fragment.getViewModel().getListVisaCheckResults().removeObservers(fragment);
    }

    public final void setFragment(MainNavigateApplyVisaFragment fragment) {
        this.fragment = fragment;
    }

    // Rebuilds the category list, records which categories were touched for this application
    // and updates each category's progress.
    public final void refreshCategories() {
        // Each row starts with status -1 and gets its real code at the end of this method.
        fragment.setTypeItems(new ArrayList<>());
        for (String category: getListCategoryByOrder(false))
            fragment.getTypeItems().add(new Pair<>(category, -1));

        List<Integer> selectedItems = new ArrayList<>();
        // First branch, when no touched map exists yet: a fresh map is installed on the request if
        // there is one, and every category is stored under the application's key as untouched.
        if (VisaApplyStore.instance.getPackageConfigRequest() == null ||
              VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched() == null) {
            if (VisaApplyStore.instance.getPackageConfigRequest() != null)
                VisaApplyStore.instance.getPackageConfigRequest().setCategoryTouched(new HashMap<>());

            HashMap<String, Boolean> categoryMap = new HashMap<>();
            for (Pair<String, Integer> type: fragment.getTypeItems())
                categoryMap.put(type.getFirst(), false);

            // The key is String.valueOf of the application id, so with no application request
            // every lookup here and below uses the same text key.
            if (VisaApplyStore.instance.getPackageConfigRequest() != null &&
                    VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched() != null)
                VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched()
                        .put(String.valueOf(getApplicationRequest() != null
                                ? getApplicationRequest().getApplicationId() : null), categoryMap);

            // Unlike the second branch, this post depends on the fragment being enabled.
            if (fragment.isEnable())
                org.greenrobot.eventbus.EventBus.getDefault().post(VisaApplyStore.instance.getPackageConfigRequest());
        }
        else {
            // Second branch, when a touched map already exists: only categories missing from this
            // application's entry are added as false, and the request is posted once if any were
            // added, whether or not the fragment is enabled.
            boolean sendPackageConfig = false;
            for (Pair<String, Integer> type: fragment.getTypeItems()) {
                HashMap<String, Boolean> categoryMap = null;
                if (VisaApplyStore.instance.getPackageConfigRequest() != null &&
                        VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched() != null) {
                    categoryMap = VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched()
                            .get(String.valueOf(getApplicationRequest() != null
                                    ? getApplicationRequest().getApplicationId() : null));
                    if (categoryMap == null) {
                        categoryMap = new HashMap<>();
                        VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched()
                                .put(String.valueOf(getApplicationRequest() != null
                                        ? getApplicationRequest().getApplicationId() : null), categoryMap);
                    }
                }

                if (categoryMap != null) {
                    if (!categoryMap.containsKey(type.getFirst())) {
                        if (VisaApplyStore.instance.getPackageConfigRequest() != null &&
                                VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched() != null) {
                            HashMap<String, Boolean> touchedMap = VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched()
                                    .get(String.valueOf(getApplicationRequest() != null
                                            ? getApplicationRequest().getApplicationId() : null));
                            if (touchedMap != null)
                                touchedMap.put(type.getFirst(), false);
                        }
                        sendPackageConfig = true;
                    }
                }
            }

            if (sendPackageConfig) org.greenrobot.eventbus.EventBus.getDefault().post(VisaApplyStore.instance.getPackageConfigRequest());
        }

        for (Pair<String, Integer> type: fragment.getTypeItems()) {
                // The current category is set on this presenter before its pods are fetched and
                // validated.
                setCategory(type.getFirst());

                // The third flag is true for every category except passport.
                List<Pods> requires = getPodWithOptionChoice(null, false,
                        !Intrinsics.areEqual(getCategory2(),
                                CategoryList.passport.name()), true, false, false, false, true);

                HashMap<String, Boolean> categoryMap = null;
                if (VisaApplyStore.instance.getPackageConfigRequest() != null &&
                        VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched() != null)
                    categoryMap = VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched()
                            .get(String.valueOf(getApplicationRequest() != null
                                    ? getApplicationRequest().getApplicationId() : null));

                // Untouched categories count as unchecked; a touched one without a value counts as checked.
                boolean checked = false;
                if (categoryMap != null && categoryMap.containsKey(getCategory2()))
                    checked = !Intrinsics.areEqual(categoryMap.get(getCategory2()), false);

                // A row's status is the validation code of its category's pods (1 when untouched).
                int progress = validate(checked,
                        requires, false, null,
                        getApplicationRequest() != null ? getApplicationRequest().getApplicationId() : null,
                        !fragment.isEnable(), false);
                // selectedItems is filled in the same order as the rows, which the index loop
                // below relies on.
                selectedItems.add(progress);

            }

        int index = 0;
        for (int progress: selectedItems) {
            // Pair is immutable, so each row is replaced by a copy that carries its validation
            // code.
            fragment.getTypeItems().set(index, fragment.getTypeItems().get(index).copy(fragment.getTypeItems().get(index).getFirst(), progress));
            index++;
        }

        // Rows reach the adapter only here, after every status has been filled in.
        fragment.getAdapter().get().setItems(fragment.getTypeItems());

    }
    public final boolean isLoaded() {
        return loaded;
    }

    public final void onItemSelected(Pair<String, Integer> type) {
        // Stays null when there is no request, no touched map, no entry for this application, or
        // no flag for this category.
        Boolean categoryProgress = null;
        if (VisaApplyStore.instance.getPackageConfigRequest() != null &&
                VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched() != null) {
            HashMap<String, Boolean> categoryMap = VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched()
                    .get(String.valueOf(getApplicationRequest() != null
                            ? getApplicationRequest().getApplicationId() : null));
            if (categoryMap != null)
                categoryProgress = categoryMap.get(type.getFirst());
        }

        // Both false and missing count as not yet touched. The flag is then set true, and the
        // request is posted when the fragment is enabled, even if there was no map to store the
        // flag in.
        if (Intrinsics.areEqual(categoryProgress, false) || categoryProgress == null) {
            if (VisaApplyStore.instance.getPackageConfigRequest() != null &&
                    VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched() != null) {
                HashMap<String, Boolean> categoryMap = VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched()
                        .get(String.valueOf(getApplicationRequest() != null
                                ? getApplicationRequest().getApplicationId() : null));
                if (categoryMap != null)
                    categoryMap.put(type.getFirst(), true);
            }

            if (fragment.isEnable())
                org.greenrobot.eventbus.EventBus.getDefault().post(VisaApplyStore.instance.getPackageConfigRequest());
        }

        if (Intrinsics.areEqual(type.getFirst(), CategoryList.passport.name())) {
            // Status 0 blocks navigation for every category. For passport, status 1 opens the
            // screen with true, false, false as its last three flags, and any other nonzero code
            // passes the fragment's enabled flag for the two middle ones.
            if (type.getSecond() != 0) {
                if (type.getSecond() == 1)
                    getNavigationController().navigateToPassport(null, true, false, false);
                else getNavigationController().navigateToPassport(null, fragment.isEnable(), fragment.isEnable(), false);
            }
        }
        else if (Intrinsics.areEqual(type.getFirst(), CategoryList.photo.name())) {
                 if (type.getSecond() != 0)
                     getNavigationController().navigateToPhoto(fragment.isEnable(), false);
        }
        else {
            // Any other category name opens the generic category screen for that name.
            if (type.getSecond() != 0)
                getNavigationController().navigateToCategory(type.getFirst(), fragment.isEnable(), false);
        }
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void setViewModel(VisaApplyViewModel visaApplyViewModel) {
        Intrinsics.checkParameterIsNotNull(visaApplyViewModel, "<set-?>");
    }
}
