/*
 * Narrows and orders the pods shown on an order overview. getListCategoryByOrder collects (order,
 * category) pairs from visible, non-warning pods and from the options chosen for them, sorts the
 * pairs by order, and keeps each category once. getPodWithOptionChoice filters a pod list by
 * category, sub-category and show-UI setting. It then adds selected option pods through the
 * inherited recursive collector, optionally drops the passport pod, removes warning pods and sorts
 * the rest by order. Both methods hide pods whose showUI value is in DynamicLayoutConfig's no-show
 * list. The remaining members only null-check their arguments.
 */
package io.ralsavan.traversal.ui.ets_service.order_overview;

import android.util.Pair;
import android.view.View;

import io.ralsavan.traversal.model.DynamicLayoutConfig;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.model.TypeFrontEnd;
import io.ralsavan.traversal.ui.cart.CartViewModel;
import io.ralsavan.traversal.ui.visaapply.basephoto.ReviewPodsHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Relies on ReviewPodsHandler for getFragment, getPodList, getCategory2, getSubCategory2,
 * collectSelectedPodsRecursively and removePassportPod.
 */
public class PodFilter extends ReviewPodsHandler {
    public final void setCart(CartViewModel cart) {
        Intrinsics.checkParameterIsNotNull(cart, "<set-?>");
    }

    @Override
    public void onSingleClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
    }

    @Override
    public List<String> getListCategoryByOrder(boolean forQtyCategory) {
        // (order, category) pairs of the visible, non-warning pods and of their chosen options
        List<Pair<Integer, String>> orderedCategories = new ArrayList<>();
        // A pod whose showUI is in the no-show list is skipped together with its options. A pod
        // with no showUI is always examined.
        for (Pods pods : getFragment().getPods()) {
            if (pods.getShowUI() != null) {
                List<String> noShowUIList = DynamicLayoutConfig.INSTANCE.getNoShowUIList();
                String showUI = pods.getShowUI();
                if (showUI == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (noShowUIList.contains(showUI)) {
                    continue;
                }
            }
            // Warning-format pods add nothing, neither their own category nor their options'
            // categories.
            if (!Intrinsics.areEqual(pods.getFormat(), TypeFrontEnd.warning.name())) {
                String category = pods.getCategory();
                // A pod lacking a category or an order adds no pair of its own, but its chosen
                // options are still examined.
                if (category != null) {
                    Number order = pods.getOrder();
                    if (order != null) {
                        orderedCategories.add(new Pair<>(order.intValue(), category));
                    }
                }
                HashMap<String, ArrayList<Pods>> optionChoice = pods.getOptionChoice();
                if (optionChoice != null) {
                    // Only the option list keyed by the pod's current value counts. If the value
                    // is "yes", only the options under "yes" contribute.
                    ArrayList<Pods> options = optionChoice.get(pods.getValue());
                    if (options != null) {
                        for (Pods option : options) {
                            String optionCategory = option.getCategory();
                            if (optionCategory != null) {
                                Number order = option.getOrder();
                                if (order != null) {
                                    orderedCategories.add(new Pair<>(order.intValue(), optionCategory));
                                }
                            }
                        }
                    }
                }
            }
        }
        // The sort is stable, so the first category seen among equal orders comes first. For
        // example, (3,"B"), (1,"A"), (3,"A") sorts to (1,"A"), (3,"B"), (3,"A") and yields ["A",
        // "B"].
        if (orderedCategories.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(orderedCategories, new PairFirstComparator<>());
        }
        // Distinct categories in order
        List<String> categories = new ArrayList<>();
        for (Pair<Integer, String> pair : orderedCategories) {
            if (!categories.contains(pair.second)) {
                String category = pair.second;
                Intrinsics.checkExpressionValueIsNotNull(category, "it.second");
                categories.add(category);
            }
        }
        // Returns a read-only copy of the collected categories.
        return kotlin.collections.CollectionsKt.toList(categories);
    }

    @Override
    public List<Pods> getPodWithOptionChoice(List<Pods> listPods, final boolean isCheckCategory, final boolean isCheckPassports, boolean isIgnoreFormat, boolean isCheckSubCategory, boolean ignoreSubCategory, boolean categoryListener, boolean hidePods) {
        List<Pods> result = new ArrayList<>();
        // A null list falls back to getPodList(). If that is also null, the result starts empty.
        if (listPods == null) {
            listPods = getPodList();
        }
        if (listPods != null) {
            for (Pods pods : listPods) {
                String format = pods.getFormat();
                // Pods without a format are skipped unless explicitly requested
                if ((format == null || StringsKt.isBlank(format)) && !isCheckSubCategory) {
                    continue;
                }
                HashMap<String, ArrayList<Pods>> optionChoice;
                // Category mode applies only when category2 is set and isCheckCategory is false.
                // The category must match case-insensitively. The sub-category must also match
                // unless subCategory2 is null or ignoreSubCategory is true. For example, category2
                // "Passport" matches a pod whose category is "passport".
                if (getCategory2() != null && !isCheckCategory) {
                    if (StringsKt.equals(pods.getCategory(), getCategory2(), true)
                            && (getSubCategory2() == null || StringsKt.equals(pods.getSubCategory(), getSubCategory2(), true) || ignoreSubCategory)) {
                        // When isIgnoreFormat is set, a pod whose showUI is in the no-show list is
                        // left out. Otherwise showUI is not checked at all.
                        if (isIgnoreFormat && pods.getShowUI() != null) {
                            List<String> noShowUIList = DynamicLayoutConfig.INSTANCE.getNoShowUIList();
                            String showUI = pods.getShowUI();
                            if (showUI == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (!noShowUIList.contains(showUI)) {
                                result.add(pods);
                            }
                        } else {
                            result.add(pods);
                        }
                    }
                    // The option choices of a pod that failed the category match are still passed
                    // to collectSelectedPodsRecursively.
                    optionChoice = pods.getOptionChoice();
                    if (optionChoice == null) {
                        continue;
                    }
                } else {
                    // Outside category mode, every pod that survived the format check is kept,
                    // subject only to the showUI check.
                    if (isIgnoreFormat && pods.getShowUI() != null) {
                        List<String> noShowUIList = DynamicLayoutConfig.INSTANCE.getNoShowUIList();
                        String showUI = pods.getShowUI();
                        if (showUI == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (!noShowUIList.contains(showUI)) {
                            result.add(pods);
                        }
                    } else {
                        result.add(pods);
                    }
                    optionChoice = pods.getOptionChoice();
                    if (optionChoice == null) {
                        continue;
                    }
                }
                // Appends the chosen option pods into the same result list, passing the filter
                // flags down.
                collectSelectedPodsRecursively(result, optionChoice, pods, ignoreSubCategory, isIgnoreFormat, isCheckCategory);
            }
        }
        if (isCheckPassports) {
            // Runs before the warning removal and sorting, so it sees the full collected list.
            removePassportPod(result);
        }
        // Warnings are removed after collection, so warning pods that came from option choices are
        // dropped too.
        kotlin.collections.CollectionsKt.removeAll(result, WarningFormatFilter.INSTANCE);
        if (result.size() > 1) {
            // Sorted ascending by order. Pods with a null order come first, and equal orders keep
            // their collection order.
            kotlin.collections.CollectionsKt.sortWith(result, new PodOrderComparator<>());
        }
        return result;
    }
}
