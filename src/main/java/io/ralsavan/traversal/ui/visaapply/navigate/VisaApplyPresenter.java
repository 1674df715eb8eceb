package io.ralsavan.traversal.ui.visaapply.navigate;

import android.view.View;

import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.camera.PodFieldHandler;
import io.ralsavan.traversal.model.CategoryList;
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore;
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator;
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import l.c0.d.j_2;
import l.m_2;

/**
 * Builds the category rows for the navigate screen and keeps a touched map per application in the
 * package config request. It also opens the screen that matches a clicked row.
 */
public final class VisaApplyPresenter extends VisaApplyValidator {

    public MainNavigateApplyVisaFragment fragment;

    private boolean loaded;


    @Override
    public void onSingleClick(View v) {

    }

    /**
     * The fragment must be set first, or this throws NullPointerException. It removes every
     * observer the fragment holds on the check results.
     */
    public final void stopObserving() {
        fragment.getViewModel().getListVisaCheckResults().removeObservers(fragment);
    }

    public final void setFragment(MainNavigateApplyVisaFragment fragment) {
        this.fragment = fragment;
    }

    // Rebuilds the category list, records which categories were touched for this application
    // and updates each category's progress.
    public final void refreshCategories() {
        // Starts from an empty list on each call, so rows from an earlier call never remain. Every
        // row starts at -1 until the loop below replaces it.
        fragment.setTypeItems(new ArrayList<>());
        for (String category: PodFieldHandler.getListCategoryByOrder$default(this, false, 1, null))
            fragment.getTypeItems().add(new m_2<>(category, -1));

        List<Integer> selectedItems = new ArrayList<>();
        // With no touched map, a new one is created, and every category is marked false for this
        // application. The key is String.valueOf of the application id, so with no application
        // request the key is "null".
        if (VisaApplyStore.instance.getPackageConfigRequest() == null ||
              VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched() == null) {
            if (VisaApplyStore.instance.getPackageConfigRequest() != null)
                VisaApplyStore.instance.getPackageConfigRequest().setCategoryTouched(new HashMap<>());

            HashMap<String, Boolean> categoryMap = new HashMap<>();
            for (m_2<String, Integer> type: fragment.getTypeItems())
                categoryMap.put(type.f(), false);

            if (VisaApplyStore.instance.getPackageConfigRequest() != null &&
                    VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched() != null)
                VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched()
                        .put(String.valueOf(getApplicationRequest() != null
                                ? getApplicationRequest().getApplicationId() : null), categoryMap);

            // Posted only while the fragment is enabled.
            if (fragment.isEnable())
                org.greenrobot.eventbus.c.c().l(VisaApplyStore.instance.getPackageConfigRequest());
        }
        else {
            // With an existing map, only categories missing from it are added as false. Existing
            // values are kept. The request is posted once at the end, only if something was added,
            // and whether the fragment is enabled is not checked here.
            boolean sendPackageConfig = false;
            for (m_2<String, Integer> type: fragment.getTypeItems()) {
                HashMap<String, Boolean> categoryMap = null;
                if (VisaApplyStore.instance.getPackageConfigRequest() != null &&
                        VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched() != null)
                    categoryMap = VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched()
                            .get(String.valueOf(getApplicationRequest() != null
                                    ? getApplicationRequest().getApplicationId() : null));

                if (categoryMap != null) {
                    if (!categoryMap.containsKey(type.f())) {
                        if (VisaApplyStore.instance.getPackageConfigRequest() != null &&
                                VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched() != null) {
                            HashMap<String, Boolean> touchedMap = VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched()
                                    .get(String.valueOf(getApplicationRequest() != null
                                            ? getApplicationRequest().getApplicationId() : null));
                            if (touchedMap != null)
                                touchedMap.put(type.f(), false);
                        }
                        sendPackageConfig = true;
                    }
                }
            }

            if (sendPackageConfig) org.greenrobot.eventbus.c.c().l(VisaApplyStore.instance.getPackageConfigRequest());
        }

        // setCategory changes presenter state, so after this loop the category is the last row's.
        for (m_2<String, Integer> type: fragment.getTypeItems()) {
                setCategory(type.f());

                List<String> requires = PodFieldHandler.getPodWithOptionChoice$default(this, null, false,
                        !j_2.a(getCategory(),
                                CategoryList.passport.name()), false, false, false, false, false, 251, null);

                HashMap<String, Boolean> categoryMap = null;
                if (VisaApplyStore.instance.getPackageConfigRequest() != null &&
                        VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched() != null)
                    categoryMap = VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched()
                            .get(String.valueOf(getApplicationRequest() != null
                                    ? getApplicationRequest().getApplicationId() : null));

                // Untouched categories count as unchecked; a touched one without a value counts as checked.
                boolean checked = false;
                if (categoryMap != null && categoryMap.containsKey(getCategory()))
                    checked = !j_2.a(categoryMap.get(getCategory()), false);

                int progress = VisaApplyValidator.getCategoryStatus$default(this, checked,
                        requires, false, null,
                        getApplicationRequest() != null ? getApplicationRequest().getApplicationId() : null,
                        !fragment.isEnable(), false, 76, null);
                selectedItems.add(progress);

            }

        // selectedItems holds one progress per row, in the same order as typeItems, so one index
        // walks both lists.
        int index = 0;
        for (int progress: selectedItems) {
            fragment.getTypeItems().set(index, m_2.d(fragment.getTypeItems().get(index), null, progress, 1, null));
            index++;
        }

        fragment.getAdapter().get().setItems(fragment.getTypeItems());

    }
    public final boolean isLoaded() {
        return loaded;
    }

    /**
     * First marks the category touched (true) if it was false or absent. Then it opens the
     * matching screen, except for rows whose second value is 0, which open nothing.
     */
    public final void onItemSelected(m_2<String, Integer> type) {
        Boolean categoryProgress = null;
        if (VisaApplyStore.instance.getPackageConfigRequest() != null &&
                VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched() != null) {
            HashMap<String, Boolean> categoryMap = VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched()
                    .get(String.valueOf(getApplicationRequest() != null
                            ? getApplicationRequest().getApplicationId() : null));
            if (categoryMap != null)
                categoryProgress = categoryMap.get(type.f());
        }

        // A category already true is neither rewritten nor posted again.
        if (j_2.a(categoryProgress, false) || categoryProgress == null) {
            if (VisaApplyStore.instance.getPackageConfigRequest() != null &&
                    VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched() != null) {
                HashMap<String, Boolean> categoryMap = VisaApplyStore.instance.getPackageConfigRequest().getCategoryTouched()
                        .get(String.valueOf(getApplicationRequest() != null
                                ? getApplicationRequest().getApplicationId() : null));
                if (categoryMap != null)
                    categoryMap.put(type.f(), true);
            }

            if (fragment.isEnable())
                org.greenrobot.eventbus.c.c().l(VisaApplyStore.instance.getPackageConfigRequest());
        }

        if (j_2.a(type.f(), CategoryList.passport.name())) {
            // For passport, a value of 1 passes true as the second argument. Any other non-zero
            // value passes whether the fragment is enabled instead.
            if (type.g() != 0) {
                if (type.g() == 1)
                    FragmentNavigator.navigateToPassport$default(getNavigator(), null, true, false, false, 13, null);
                else FragmentNavigator.navigateToPassport$default(getNavigator(), null, false, fragment.isEnable(), false, 11, null);
            }
        }
        else if (j_2.a(type.f(), CategoryList.photo.name())) {
                 if (type.g() != 0)
                     FragmentNavigator.navigateToPhoto$default(getNavigator(), fragment.isEnable(), false, 2, null);
        }
        else {
            if (type.g() != 0)
                FragmentNavigator.navigateToCategory$default(getNavigator(), type.f(), fragment.isEnable(), false, 4, null);
        }
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void setViewModel(VisaApplyViewModel visaApplyViewModel) {
        // Only rejects null. The view model is not stored.
        j_2.f(visaApplyViewModel, "<set-?>");
    }
}
