/*
 * Shows a selectable list of app languages, highlights the one saved in shared preferences, and
 * hands taps and confirmation to a LanguageChanger. onCreateView builds the binding, reads the
 * saved language, creates the handler and adapter, wires them together and fills the list.
 * onActivityCreated then sets up the toolbar and starts observing the profile result. The toolbar
 * arrow, the back key and the done menu item all end in confirmLanguageChange, and a SUCCESS
 * profile result seen after LOADING makes the handler apply the language.
 */
package io.ralsavan.traversal.language;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.AppLanguageFragmentBinding;
import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.LanguageModel;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.resource.ResourceStatus;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AppLanguageFragment extends BaseFragment implements OnBackPressedHandler {

  private static String TAG = "AppLanguageFragment";

  public static final Companion Companion = new Companion(null);

  /**
   * Assigned in onCreateView; before that the field is null, so get() cannot be called earlier.
   */
  public AutoClearedValue<AppLanguageFragmentBinding> binding;

  /**
   * Wraps the same adapter set on the list; the handler receives this wrapper, not the adapter
   * itself.
   */
  public AutoClearedValue<LanguageAdapter> adapter;

  /**
   * Language code read from preferences, compared against LanguageModel's code array to choose the
   * highlighted row.
   */
  private String currentLanguage;

  private HashMap _$_findViewCache;

  /**
   * Shared by the fragment layout and every row layout the adapter inflates.
   */
  private DataBindingComponent dataBindingComponent = new BindingComponent(this);

  public LanguageChanger handler;

  // Lazily obtained {@link ProfileViewModel} whose store comes from this fragment.
  private final Lazy viewModel$delegate =
      FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), this::getDefaultViewModelCreationExtras, null);

  public static final class Companion {
    public final String getTAG() {
      return AppLanguageFragment.access$getTAG$cp();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public static final String access$getTAG$cp() {
    return TAG;
  }

  private final void populateLanguages() {
    LanguageAdapter languageAdapter = adapter.get();
    LanguageModel model = LanguageModel.INSTANCE;
    // Rows show the display strings, while the matching below uses the parallel code array.
    languageAdapter.setItems(kotlin.collections.ArraysKt.toList(model.getDisplayStringArray()));
    int length = model.getStringArray().length;

    // Select the entry matching the saved language, or none.
    for (int i = 0; i < length; ++i) {
      // Index i in the code array is taken as row i of the display list, so both arrays must share
      // order; a match at i = 2 highlights the third row and returns early.
      if (Intrinsics.areEqual(currentLanguage, LanguageModel.INSTANCE.getStringArray()[i])) {
        adapter.get().setSelectedPosition(i);
        return;
      }
    }

    // Reached when no code matches; -1 is never a row position, so no row shows as selected.
    adapter.get().setSelectedPosition(-1);
  }

  /**
   * Goes through the lazy delegate, so the model is resolved once from this fragment's
   * ViewModelStore and reused on later calls.
   */
  public final ProfileViewModel getViewModel() {
    return (ProfileViewModel) viewModel$delegate.getValue();
  }

  private final void observeAccountInfo() {
    // Gives the handler the same ProfileViewModel this observer watches.
    handler.setViewModel(this.getViewModel());
    // Drops earlier observers on this view lifecycle owner so repeated calls do not stack
    // duplicate callbacks.
    this.getViewModel().getUserProfileResult().removeObservers(this.getViewLifecycleOwner());
    this.getViewModel().getUserProfileResult().observe(this.getViewLifecycleOwner(), new Observer<Resource<AccountInformation>>() {
      @Override
      public final void onChanged(Resource<AccountInformation> accountInformation) {
        if (accountInformation != null) {
          ResourceStatus status = accountInformation.status;
          switch (status) {
            case LOADING:
              AppLanguageFragment.this.showLoading();
              // Marks a request in flight; later outcomes act only while this flag is set, so a
              // last value redelivered on re-observing just hides loading, with no error shown and
              // no language applied.
              AppLanguageFragment.this.setAwaitingResponse(true);
              break;
            case ERROR:
            case NOTFOUND:
              AppLanguageFragment.this.hideLoading();
              if (AppLanguageFragment.this.isAwaitingResponse()) {
                AppLanguageFragment.this.setAwaitingResponse(false);
                AppLanguageFragment.this.showError(accountInformation.code, accountInformation.message);
              }
              break;
            case SUCCESS:
              AppLanguageFragment.this.hideLoading();
              if (AppLanguageFragment.this.isAwaitingResponse()) {
                AppLanguageFragment.this.setAwaitingResponse(false);
                // The flag was cleared first, so the language is applied once per
                // LOADING-then-SUCCESS pair.
                LanguageChanger languageChanger = AppLanguageFragment.this.getHandler();
                Context context = AppLanguageFragment.this.requireContext();
                languageChanger.applyLanguage(context);
              }
              break;
            default:
              break;
          }
        }
      }
    });
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if (_$_findViewCache != null) {
      _$_findViewCache.clear();
    }
  }

  @Override
  public boolean onBackPressed() {
    Context context = this.requireContext();
    handler.confirmLanguageChange(context);
    return true;
  }

  public final String getCurrentLanguage() {
    return currentLanguage;
  }

  public final LanguageChanger getHandler() {
    return handler;
  }

  public final void setupToolbar() {
    View toolbar = binding.get().toolBarContainer.findViewById(R.id.toolbar);
    // The arrow routes through onBackPressed, so it and the back key share one confirm path.
    this.initToolbar((Toolbar) toolbar, this.getLocalizedString("change_language"), R.drawable.ic_arrow_left, new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        AppLanguageFragment.this.onBackPressed();
      }
    });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.setupToolbar();
    // Runs after setupToolbar; both need the view built in onCreateView, and observation is bound
    // to the view lifecycle owner.
    this.observeAccountInfo();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Requests options menu callbacks so onCreateOptionsMenu can add the done item.
    this.setHasOptionsMenu(true);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clears items from other menu contributors first, so the inflated done item sits at index 0
    // for getItem below.
    menu.clear();
    inflater.inflate(R.menu.only_done, menu);
    MenuItem it = menu.getItem(0);
    it.setTitle(this.getLocalizedString("done"));
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AppLanguageFragmentBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.app_language_fragment, container, false, dataBindingComponent);
    binding = new AutoClearedValue<>(this, dataBinding);
    // Read before populateLanguages runs below, which needs it to pick the highlighted row.
    this.currentLanguage = SharedPreferenceHelper.getCurrentLanguage(this.getContext());
    this.handler = new LanguageChanger();
    // The listener looks the handler up at click time and passes it the tapped display string.
    LanguageAdapter languageAdapter = new LanguageAdapter(dataBindingComponent, new ItemClickListener<String>() {
      @Override
      public final void onItemClick(View v, String language, Integer position) {
        LanguageChanger handler = AppLanguageFragment.this.getHandler();
        handler.onLanguageSelected(v, language);
      }
    });

    RecyclerView languageList = binding.get().languageList;
    languageList.setAdapter(languageAdapter);
    adapter = new AutoClearedValue<>(this, languageAdapter);

    // The handler keeps references to the adapter wrapper and this fragment.
    handler.setBinding(adapter);
    handler.setFragment(this);
    // Must follow the adapter assignment above, since populateLanguages reads adapter.get().
    this.populateLanguages();
    return dataBinding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this._$_clearFindViewByIdCache();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Any item other than done falls through to the default handling.
    if (item.getItemId() != R.id.action_done) {
      return super.onOptionsItemSelected(item);
    } else {
      Context context = this.requireContext();
      handler.confirmLanguageChange(context);
      return true;
    }
  }
}
