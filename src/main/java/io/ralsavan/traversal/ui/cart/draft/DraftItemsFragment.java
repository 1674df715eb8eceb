/*
 * Drives the per-item actions of a draft cart list: it shows an options dialog for an item, then
 * sends edit or delete to the visa or extra-service view model according to the item's service
 * type. refresh posts a first-page draft request to the cart view model, binds the list to that
 * view model's paginator and resets it. stopRefreshing ends the loading and swipe indicators and
 * then asks the owning draft screen to refresh its drafts. The view models, binding and listener
 * all arrive through setters. The view models are used without null checks, so they must be set
 * before any dialog action or refresh runs.
 */
package io.ralsavan.traversal.ui.cart.draft;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.SwipeListBinding3;
import io.ralsavan.traversal.model.ExtraServiceType;
import io.ralsavan.traversal.model.OptionWithIcon;
import io.ralsavan.traversal.model.apirequest.DefaultPagingRequest;
import io.ralsavan.traversal.model.apirequest.PackageAndAppIdRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.base.LoadMoreObservable;
import io.ralsavan.traversal.ui.cart.CartViewModel;
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel;
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.Constants;

public final class DraftItemsFragment extends ClickGuard {
   /**
    * The three view models are public and are assigned through setters. The edit, delete and
    * refresh paths dereference them directly, so a missing one surfaces as a NullPointerException.
    */
   public CartViewModel viewModel;
   public VisaApplyViewModel visaViewModel;
   public ExtraServiceViewModel extraViewModel;
   /**
    * Either the holder or the value its get() returns may be null, and every use checks both
    * before touching the list binding.
    */
   private AutoClearedValue<SwipeListBinding3> binding;
   /**
    * Declared as CartDraftFragment but also used as a BaseFragment for hideLoading. When it is
    * null, stopRefreshing skips both listener calls.
    */
   private CartDraftFragment listener;


   // Accessor used by the item options dialog.
   public static final void accessSubmitDraft(DraftItemsFragment fragment, Context context, GetDraftItemsResponse item) {
      fragment.submitDraft(context, item);
   }

   /**
    * Picks the request by the item's service type. A visa draft sets a package/app-id request
    * carrying the service id as text and a null second value, while FASTLANE and PASSPORT drafts
    * set an order-info request for that id. Any other type does nothing.
    */
   private final void submitDraft(Context context, GetDraftItemsResponse item) {
      String serviceType = item.getServiceType();
      // Objects.equals tolerates a null service type, and the extra-service checks call equals on
      // the constants, so a null type falls through every branch without throwing.
      if(Objects.equals(serviceType, Constants.Companion.getSERVICE_TYPE_VISA())) {
         VisaApplyViewModel visaModel = this.visaViewModel;
         // This goes through the secondary setter; the delete path builds the same kind of request
         // but posts it through setPackageAppIdRequests instead.
         visaModel.setPackageAppIdSecondaryRequests(new RequestWithToken<>(context, new PackageAndAppIdRequest(String.valueOf(item.getServiceId()), null)));
      } else if(ExtraServiceType.INSTANCE.getFASTLANE().equals(serviceType) || ExtraServiceType.INSTANCE.getPASSPORT().equals(serviceType)) {
         this.extraViewModel.setOrderInfoRequest(new RequestWithToken<>(String.valueOf(item.getServiceId())));
      }

   }

   // Accessor used by the item options dialog.
   public static final void deleteDraft(DraftItemsFragment fragment, Context context, GetDraftItemsResponse item) {
      fragment.confirmDeleteDraft(context, item);
   }

   /**
    * Nothing is removed until the listener given to the dialog runs. The title, message and button
    * labels are looked up by localized string keys, and null is passed as the dialog helper's last
    * argument.
    */
   private final void confirmDeleteDraft(final Context context, final GetDraftItemsResponse response) {
      String title = TraversalApp.localizedString("delete_item_title");
      String message = TraversalApp.localizedString("delete_item_message");
      String positiveLabel = TraversalApp.localizedString("delete");
      String negativeLabel = TraversalApp.localizedString("cancel");
      DialogHelper.displayConfirmDialog(context, title, message, positiveLabel, negativeLabel, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            // The button index is ignored here. Routing mirrors submitDraft: a package/app-id
            // request for visa drafts, or a delete-order request for FASTLANE or PASSPORT drafts.
            // The view models are read through their getters only at click time.
            String serviceType = response.getServiceType();
            if(Objects.equals(serviceType, Constants.Companion.getSERVICE_TYPE_VISA())) {
               VisaApplyViewModel visaModel = DraftItemsFragment.this.getVisaViewModel();
               String serviceId = String.valueOf(response.getServiceId());
               visaModel.setPackageAppIdRequests(new RequestWithToken<>(context, new PackageAndAppIdRequest(serviceId, null)));
            } else if(ExtraServiceType.INSTANCE.getFASTLANE().equals(serviceType) || ExtraServiceType.INSTANCE.getPASSPORT().equals(serviceType)) {
               ExtraServiceViewModel extraModel = DraftItemsFragment.this.getExtraViewModel();
               String serviceId = String.valueOf(response.getServiceId());
               extraModel.setDeleteOrderRequest(new RequestWithToken<>(serviceId));
            }

         }
      }, null);
   }

   public final ExtraServiceViewModel getExtraViewModel() {
      return this.extraViewModel;
   }

   public final VisaApplyViewModel getVisaViewModel() {
      return this.visaViewModel;
   }

   /**
    * With loadFirst false the call has no effect. Otherwise it posts a new draft-items request
    * built from a default paging request, points a still-live list binding at the cart paginator,
    * and then resets that paginator if the view model returns one.
    */
   public final void refresh(Context context, boolean loadFirst) {
      if(loadFirst) {
         CartViewModel cartModel = this.viewModel;
         cartModel.setDraftItemsRequest(new RequestWithToken<>(context, (new DefaultPagingRequest(0, 0, 3, null)).getDefault()));
         AutoClearedValue<SwipeListBinding3> bindingValue = this.binding;
         if(bindingValue != null) {
            SwipeListBinding3 listBinding = bindingValue.get();
            if(listBinding != null) {
               listBinding.setModel(this.viewModel.getDraftItemsPaginator());
            }
         }

         cartModel = this.viewModel;
         LoadMoreObservable paginator = cartModel.getDraftItemsPaginator();
         if(paginator != null) {
            paginator.reset();
         }
      }

   }

   public final void setAction(FragmentNavigator action) {}

   public final void setBinding(AutoClearedValue<SwipeListBinding3> binding) {
      this.binding = binding;
   }

   public final void setExtraViewModel(ExtraServiceViewModel extraViewModel) {
      this.extraViewModel = extraViewModel;
   }

   public final void setListener(CartDraftFragment listener) {
      this.listener = listener;
   }

   public final void setViewModel(CartViewModel viewModel) {
      this.viewModel = viewModel;
   }

   public final void setVisaViewModel(VisaApplyViewModel visaViewModel) {
      this.visaViewModel = visaViewModel;
   }

   public final void showItemOptions(View v, final GetDraftItemsResponse item, Integer position) {
      // Kept final so the anonymous dialog listener can still pass this context on after this
      // method has returned.
      final Context viewContext = v.getContext();
      OptionWithIcon[] options = new OptionWithIcon[2];
      String label = TraversalApp.localizedString("edit_draft");
      // Third argument left at its default.
      options[0] = new OptionWithIcon(label, R.drawable.ic_pencil, 0, 4, null);
      label = TraversalApp.localizedString("delete_item");
      options[1] = new OptionWithIcon(label, R.drawable.ic_delete_noti, R.color.red_color);
      DialogHelper.displaySelectDialogWithIcon(viewContext, kotlin.collections.CollectionsKt.listOf(options), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            // Index 0 is the edit entry and index 1 the red delete entry, matching their order in
            // the options array; any other index does nothing.
            switch(which) {
            case 0:
               DraftItemsFragment.accessSubmitDraft(DraftItemsFragment.this, viewContext, item);
               break;
            case 1:
               DraftItemsFragment.deleteDraft(DraftItemsFragment.this, viewContext, item);
            }

         }
      });
   }

   /**
    * Runs in three steps: hide the owner's loading indicator, stop the swipe spinner if the view
    * binding is still alive, then ask the owner to refresh drafts with true. Each step is skipped
    * when its target is null.
    */
   public final void stopRefreshing() {
      BaseFragment baseListener = this.listener;
      if(baseListener != null) {
         baseListener.hideLoading();
      }

      AutoClearedValue<SwipeListBinding3> bindingValue = this.binding;
      if(bindingValue != null) {
         SwipeListBinding3 listBinding = bindingValue.get();
         if(listBinding != null) {
            SwipeRefreshLayout refreshLayout = listBinding.refreshLayout;
            if(refreshLayout != null) {
               refreshLayout.setRefreshing(false);
            }
         }
      }

      CartDraftFragment draftListener = this.listener;
      if(draftListener != null) {
         draftListener.refreshDrafts(true);
      }

   }
}
