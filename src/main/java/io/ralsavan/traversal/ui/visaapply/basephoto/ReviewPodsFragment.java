/*
 * Builds a review screen listing pods grouped by category, with a confirm checkbox that gates the
 * action button and a toggle that collapses the price text. onCreateView inflates the binding,
 * creates a ReviewPodsHandler that shares the binding and navigation controller, attaches a
 * PodsReviewAdapter whose clicks go to the handler's onPodsSelected, then fills texts and pods.
 * populatePods asks the handler, category by category, for pods drawn from the pods field and
 * gives the resulting list to the adapter. The binding and adapter sit in AutoClearedValue holders
 * tied to this fragment, and the back button and toolbar arrow both pop the navigation stack.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.ProfileDetailBinding;
import io.ralsavan.traversal.model.CategoryList;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReviewPodsFragment extends BaseFragment implements OnBackPressedHandler {

  /**
   * Created anew in setUpHandler on every onCreateView; setHandler can replace it, and resetFields
   * tolerates it being null.
   */
  public ReviewPodsHandler handler;

  public AutoClearedValue<ProfileDetailBinding> binding;

  /**
   * Only cleared, in _$_clearFindViewByIdCache when the view is destroyed; nothing in this class
   * fills it.
   */
  private HashMap viewCache;

  private DataBindingComponent dataBindingComponent = new BindingComponent(this);

  @Override
  public void _$_clearFindViewByIdCache() {
    HashMap cache = this.viewCache;
    if(cache != null) {
      cache.clear();
    }

  }

  @Override
  public boolean onBackPressed2() {
    // Returns true to report the back press as handled after popping one entry off the navigation
    // stack.
    this.getNavigationController().popBackStack();
    return true;
  }

  public void setUpHandler() {
    this.handler = new ReviewPodsHandler();
    this.handler.setFragment(this);

    // Reads the binding field, so setBinding must have run first or the handler gets null.
    this.handler.setBinding(this.getBinding());
    this.handler.setNavigationController(this.getNavigationController());
  }

  public AutoClearedValue<ProfileDetailBinding> getBinding() {
    return this.binding;
  }

  public final ReviewPodsHandler getHandler() {
    return this.handler;
  }

  /**
   * False on creation; the expand toggle flips it, and while true the arrow points down and
   * priceText is hidden.
   */
  private boolean expanded;

  public final boolean isExpanded() {
    return this.expanded;
  }

  /**
   * Read by populatePods during onCreateView, so pods set later appear only after populatePods
   * runs again.
   */
  public List<Pods> pods;

  public final List<Pods> getPods() {
    return this.pods;
  }

  public final void setPods(List<Pods> pods) {
    this.pods = pods;
  }

  public AutoClearedValue<PodsReviewAdapter> podsAdapter;

  public final AutoClearedValue<PodsReviewAdapter> getPodsAdapter() {
    return this.podsAdapter;
  }

  public void populatePods() {
    List allPods = new ArrayList<>();
    // Categories come from the handler in its order and one entry is added per category, so the
    // adapter's item count equals the category count.
    List<String> listCategoryByOrder = this.handler.getListCategoryByOrder(false);

    for (String category : listCategoryByOrder) {
      this.handler.setCategory(category);
      // The handler's category is switched before each lookup; the third flag is false only for
      // the passport category, and all other flags are the same for every category.
      allPods.add(this.handler.getPodWithOptionChoice(this.pods, false,
              !CategoryList.passport.name().equals(category), true, false, false, false, true));
    }

    // Gives the freshly built list to the adapter through setItems; a later call after setPods
    // rebuilds it from the new pods.
    this.podsAdapter.get().setItems(allPods);
  }

  public final void setUpExpandToggle() {
    AutoClearedValue<ProfileDetailBinding> currentBinding = this.getBinding();
        currentBinding.get().avatarView.setOnClickListener(new View.OnClickListener() {

          @Override
          public final void onClick(View it) {
            ReviewPodsFragment fragment = ReviewPodsFragment.this;
            // Each tap flips expanded, then sets the arrow and price text from the new value:
            // going from collapsed to expanded gives the down arrow and hides priceText.
            fragment.setExpanded(!fragment.isExpanded());
            AutoClearedValue<ProfileDetailBinding> binding = ReviewPodsFragment.this.getBinding();
            binding.get().avatarView.setImageDrawable(null);
            binding = ReviewPodsFragment.this.getBinding();
            ImageView imageView = binding.get().avatarView;
            Drawable drawable = ContextCompat.getDrawable(ReviewPodsFragment.this.requireContext(), ReviewPodsFragment.this.isExpanded() ? R.drawable.ic_gray_arrow_down : R.drawable.ic_gray_arrow_up);

            imageView.setImageDrawable(drawable);
            binding = ReviewPodsFragment.this.getBinding();
            TextView productInfoText = binding.get().priceText;
            productInfoText.setVisibility( ReviewPodsFragment.this.isExpanded() ? View.GONE : View.VISIBLE);
          }
        });
  }

  /**
   * Empty hook called at the end of bindTexts, after all texts and listeners are in place, for
   * subclasses to extend.
   */
  public void onContentReady() {
  }

  /**
   * Forgets the category and sub-category the handler was left on by the last populatePods, before
   * other pods replace the current ones or a request starts.
   */
  public void resetFields() {
    if (this.handler != null) {
      this.handler.setCategory(null);
      this.handler.setSubCategory(null);
    }
  }

  /**
   * Sets each label from a localized string key, then wires the confirm checkbox and expand
   * toggle; it reads the binding, so it must run after setBinding.
   */
  public void bindTexts() {
    AutoClearedValue<ProfileDetailBinding> currentBinding = this.getBinding();
    ProfileDetailBinding binding = currentBinding.get();

    TextView textView = binding.noteText;
    String text = this.localizedString("review_service_order");
    textView.setText(text);

    textView = binding.dateText;
    text = this.localizedString("product_info");
    textView.setText(text);

    textView = binding.nameText;
    text = this.localizedString("review_service_description");
    textView.setText(text);

    currentBinding = this.getBinding();
    binding = currentBinding.get();

    Button addToCartButton = binding.actionButton;
    String addToCartText = this.localizedString("add_to_cart");
    addToCartButton.setText(addToCartText);

    CheckBox confirmCheckBox = binding.selectCheckBox;
    String confirmText = this.localizedString("review_confirm_checkbox");
    confirmCheckBox.setText(confirmText);

    textView = binding.labelText;
    text = this.localizedString("total");
    textView.setText(text);

    textView = binding.valueText;
    text = this.localizedString("traveler_info");
    textView.setText(text);

    currentBinding = this.getBinding();
    binding = currentBinding.get();
    CheckBox confirmBox = binding.selectCheckBox;
    // Until the box is first changed the action button keeps whatever enabled state the layout
    // gives it; afterwards it follows the checked state.
    confirmBox.setOnCheckedChangeListener(new ConfirmCheckedListener(binding));

    this.setUpExpandToggle();
    this.onContentReady();
  }

  public void setBinding(AutoClearedValue<ProfileDetailBinding> binding) {
    this.binding = binding;
  }

  public final void setHandler( ReviewPodsHandler handler) {
    this.handler = handler;
  }

  public final void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  /**
   * Read only when onCreateView builds the pods adapter, so setSelectable has effect only if
   * called before the view is created.
   */
  private boolean selectable = true;

  public final void setSelectable(boolean selectable) {
    this.selectable = selectable;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clears first so the superclass call starts from an empty menu.
    menu.clear();
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Order matters: the binding must exist before setUpHandler, the adapter must be wrapped in
    // podsAdapter before populatePods, and bindTexts wires listeners on the same binding.
    // The screen takes part in the options menu, so onCreateOptionsMenu can clear the host's items.
    this.setHasOptionsMenu(true);
    ProfileDetailBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.review_pods_fragment, container, false, this.dataBindingComponent);
    this.setBinding(new AutoClearedValue<>(this, dataBinding));
    this.setUpHandler();

    AutoClearedValue<ProfileDetailBinding> currentBinding = this.getBinding();
    ProfileDetailBinding binding = currentBinding.get();

    binding.setPresenter(this.handler);
    // Clicks on a row arrive with that row's list of pods, which is forwarded to the handler's
    // onPodsSelected.
    final PodsReviewAdapter adapter = new PodsReviewAdapter(this.dataBindingComponent, new ItemClickListener() {
      @Override
      public void onItemClick(View view, Object obj, Integer num) {
        // The cast checks only that the object is a List; the element type is not checked here.
        onItemClick(view, (List<Pods>) obj, num);
      }

      public final void onItemClick(View view, List<Pods> item, Integer position) {
        ReviewPodsHandler selectedHandler = ReviewPodsFragment.this.getHandler();
        selectedHandler.onPodsSelected(item);
      }
    }, this.selectable);

    currentBinding = this.getBinding();
    binding = currentBinding.get();
    RecyclerView podsList = binding.itemsList;
    podsList.setAdapter(adapter);

    this.podsAdapter = new AutoClearedValue<>(this, adapter);
    this.bindTexts();
    this.populatePods();
    return dataBinding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this._$_clearFindViewByIdCache();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    AutoClearedValue<ProfileDetailBinding> binding = this.getBinding();
    ProfileDetailBinding profileDetailBinding = binding.get();
    // The toolbar is looked up inside the view bound as divider, not at the root, and cast to the
    // AppCompat Toolbar.
    View toolbar = profileDetailBinding.divider.findViewById(R.id.toolbar);
    this.setupToolbar((Toolbar)toolbar, null, R.drawable.ic_arrow_left, new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        ReviewPodsFragment.this.onBackPressed2();
      }
    });
  }
}
