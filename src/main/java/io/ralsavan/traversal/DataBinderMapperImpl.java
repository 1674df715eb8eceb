/*
 * Resolves a layout resource id and its inflated root view to the data-binding class generated for
 * that layout. A static SparseIntArray turns each R.layout id into a dense internal id from 1 to
 * 245. getDataBinder reads the root view's tag and sends that id to one of five switch factories,
 * one per block of 50 ids; the matching case checks the tag before it constructs the binding.
 * getLayoutId goes the other way, from a root tag to an R.layout id by reflection on R.layout, and
 * convertBrIdToString reflects over BR to name an id. The table is filled once, when the class
 * initializes, and is only read afterwards.
 */
package io.ralsavan.traversal;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.databinding.AiValidationBinding;
import io.ralsavan.traversal.databinding.WebPageBinding;
import io.ralsavan.traversal.databinding.PasswordBinding2;
import io.ralsavan.traversal.databinding.DownloadBinding;
import io.ralsavan.traversal.databinding.InstructionBinding;
import io.ralsavan.traversal.databinding.EmptyBinding2;
import io.ralsavan.traversal.databinding.InputByAlphabetAndNumberWithTitleBinding;
import io.ralsavan.traversal.databinding.InputTextBinding;
import io.ralsavan.traversal.databinding.SignInWithEmailBinding;
import io.ralsavan.traversal.databinding.ConstraintItemBinding;
import io.ralsavan.traversal.databinding.LinearItemBinding;
import io.ralsavan.traversal.databinding.TravelerProfileItemBinding;
import io.ralsavan.traversal.databinding.AirportItemBinding;
import io.ralsavan.traversal.databinding.ImageCollectionItemBinding;
import io.ralsavan.traversal.databinding.LocationItemBinding;
import io.ralsavan.traversal.databinding.PodsItemBinding;
import io.ralsavan.traversal.databinding.VisaCheckBinding2;
import io.ralsavan.traversal.databinding.VisaProductDetailBinding;
import io.ralsavan.traversal.databinding.VisaApplyFormBinding;
import io.ralsavan.traversal.databinding.WebViewBinding3;
import io.ralsavan.traversal.databinding.IconTextBinding;
import io.ralsavan.traversal.databinding.WorldClockBinding;
import io.ralsavan.traversal.databinding.ForgotPasswordBinding;
import io.ralsavan.traversal.databinding.ConstraintRootBinding;
import io.ralsavan.traversal.databinding.InputByAlphabetWithTitleBinding;
import io.ralsavan.traversal.databinding.InputFieldBinding;
import io.ralsavan.traversal.databinding.MailingAddressFormBinding;
import io.ralsavan.traversal.databinding.ConstraintContainerBinding;
import io.ralsavan.traversal.databinding.LinearContainerBinding;
import io.ralsavan.traversal.databinding.TabPagerBinding2;
import io.ralsavan.traversal.databinding.SearchResultsBinding;
import io.ralsavan.traversal.databinding.ApplicationReviewBinding;
import io.ralsavan.traversal.databinding.SearchResultsBinding2;
import io.ralsavan.traversal.databinding.RootLayoutBinding2;
import io.ralsavan.traversal.databinding.VisaApplicationItemBinding;
import io.ralsavan.traversal.databinding.VisaCheckResultBinding;
import io.ralsavan.traversal.databinding.DocumentCopiesBinding;
import io.ralsavan.traversal.databinding.ToolbarBinding;
import io.ralsavan.traversal.databinding.ContactBinding;
import io.ralsavan.traversal.databinding.SendToBinding;
import io.ralsavan.traversal.databinding.ConstraintItemBinding2;
import io.ralsavan.traversal.databinding.ConstraintRowBinding;
import io.ralsavan.traversal.databinding.ValueInputBinding;
import io.ralsavan.traversal.databinding.TextInputBinding3;
import io.ralsavan.traversal.databinding.EmptyLayoutBinding;
import io.ralsavan.traversal.databinding.WarningBinding;
import io.ralsavan.traversal.databinding.PinLockBinding2;
import io.ralsavan.traversal.databinding.TimeZoneBinding;
import io.ralsavan.traversal.databinding.ExpandableTitleBinding;
import io.ralsavan.traversal.databinding.StateDisplayBinding;
import io.ralsavan.traversal.databinding.SearchTabsBinding;
import io.ralsavan.traversal.databinding.PassportListBinding;
import io.ralsavan.traversal.databinding.OriginalDocumentsBinding;
import io.ralsavan.traversal.databinding.ToolbarScrollBindingImpl;
import io.ralsavan.traversal.databinding.ContactItemBindingImpl;
import io.ralsavan.traversal.databinding.CorpAddressBindingImpl;
import io.ralsavan.traversal.databinding.EmergencyContactListItemBinding;
import io.ralsavan.traversal.databinding.FragmentAddNewFlightBinding;
import io.ralsavan.traversal.databinding.FragmentMergeFlightsBinding;
import io.ralsavan.traversal.databinding.InputByImageBinding;
import io.ralsavan.traversal.databinding.InputBySwitchBinding;
import io.ralsavan.traversal.databinding.MainNavigateApplicationFragmentBinding;
import io.ralsavan.traversal.databinding.MyTripsItemFlightMergeBinding;
import io.ralsavan.traversal.databinding.NotificationItemBinding;
import io.ralsavan.traversal.databinding.PaymentSummaryBinding;
import io.ralsavan.traversal.databinding.IconTextBinding2;
import io.ralsavan.traversal.databinding.TitlePodsBinding;
import io.ralsavan.traversal.databinding.SingleTextBinding;
import io.ralsavan.traversal.databinding.VisaApplicationStatusBinding;
import io.ralsavan.traversal.databinding.PassportBinding2;
import io.ralsavan.traversal.databinding.VisaProductCardBinding;
import io.ralsavan.traversal.databinding.FindVisaFormBinding;
import io.ralsavan.traversal.databinding.CartBinding2;
import io.ralsavan.traversal.databinding.AddressItemBinding;
import io.ralsavan.traversal.databinding.TimelineItemBinding2;
import io.ralsavan.traversal.databinding.SimpleConstraintBinding;
import io.ralsavan.traversal.databinding.ConstraintPanelBinding;
import io.ralsavan.traversal.databinding.PhotoPickerBinding;
import io.ralsavan.traversal.databinding.EditableFieldBinding;
import io.ralsavan.traversal.databinding.AccountTabsBinding;
import io.ralsavan.traversal.databinding.ConstraintOnlyBinding;
import io.ralsavan.traversal.databinding.NotificationListBinding;
import io.ralsavan.traversal.databinding.TabbedPagerBinding;
import io.ralsavan.traversal.databinding.DynamicListBinding;
import io.ralsavan.traversal.databinding.ScanCameraBinding;
import io.ralsavan.traversal.databinding.PersonalDetailsBindingImpl;
import io.ralsavan.traversal.databinding.IconTextBindingImpl;
import io.ralsavan.traversal.databinding.DetailsListBindingImpl;
import io.ralsavan.traversal.databinding.VisaStatusBindingImpl;
import io.ralsavan.traversal.databinding.FilterBinding;
import io.ralsavan.traversal.databinding.VisaDeliveryBinding;
import io.ralsavan.traversal.databinding.CorporationInfoBinding2;
import io.ralsavan.traversal.databinding.PassportScanBinding;
import io.ralsavan.traversal.databinding.ConstraintRootBinding3;
import io.ralsavan.traversal.databinding.ConstraintRootSecondBinding;
import io.ralsavan.traversal.databinding.TagEditBinding;
import io.ralsavan.traversal.databinding.ButtonBarBinding;
import io.ralsavan.traversal.databinding.PaymentHistoryBinding;
import io.ralsavan.traversal.databinding.EmptyLayoutBinding2;
import io.ralsavan.traversal.databinding.NotificationItemBinding2;
import io.ralsavan.traversal.databinding.CartInfoBinding;
import io.ralsavan.traversal.databinding.TipCardBinding;
import io.ralsavan.traversal.databinding.AutocompleteItemBinding2;
import io.ralsavan.traversal.databinding.NavigateItemBinding;
import io.ralsavan.traversal.databinding.CurrencyRateBinding;
import io.ralsavan.traversal.databinding.ClickableLabelBinding;
import io.ralsavan.traversal.databinding.DualTextBinding;
import io.ralsavan.traversal.databinding.ApplyVisaSummaryBinding;
import io.ralsavan.traversal.databinding.ShipmentDetailBinding;
import io.ralsavan.traversal.databinding.VisaPriceBinding2;
import io.ralsavan.traversal.databinding.DraftItemBinding2;
import io.ralsavan.traversal.databinding.ParticipantsBinding;
import io.ralsavan.traversal.databinding.EmptyConstraintBinding;
import io.ralsavan.traversal.databinding.InputByNumberWithTitleBinding;
import io.ralsavan.traversal.databinding.OnboardingPagerBinding;
import io.ralsavan.traversal.databinding.MembershipCardBinding;
import io.ralsavan.traversal.databinding.EmptyConstraintBinding2;
import io.ralsavan.traversal.databinding.PlaceholderListBindingImpl;
import io.ralsavan.traversal.databinding.PaymentHistoryBindingImpl;
import io.ralsavan.traversal.databinding.PriceBreakdownBindingImpl;
import io.ralsavan.traversal.databinding.CountryItemBindingImpl;
import io.ralsavan.traversal.databinding.OtherEmailListBindingImpl;
import io.ralsavan.traversal.databinding.SwipeItemBindingImpl;
import io.ralsavan.traversal.databinding.VisaSearchBinding;
import io.ralsavan.traversal.databinding.WeatherListBinding;
import io.ralsavan.traversal.databinding.VisaReviewBinding;
import io.ralsavan.traversal.databinding.DraftListBinding;
import io.ralsavan.traversal.databinding.CurrencyExchangeBinding2;
import io.ralsavan.traversal.databinding.ExchangeRateItemBinding2;
import io.ralsavan.traversal.databinding.ConstraintRootBinding4;
import io.ralsavan.traversal.databinding.ConstraintRootBinding22;
import io.ralsavan.traversal.databinding.TextInputBinding4;
import io.ralsavan.traversal.databinding.TitleSubtitleBinding;
import io.ralsavan.traversal.databinding.MoreScreenBinding;
import io.ralsavan.traversal.databinding.ConstraintItemBinding3;
import io.ralsavan.traversal.databinding.InputTravelerInfoBinding;
import io.ralsavan.traversal.databinding.EtsTaskItemBinding;
import io.ralsavan.traversal.databinding.PaymentOptionItemBinding;
import io.ralsavan.traversal.databinding.VisaStatusBinding2;
import io.ralsavan.traversal.databinding.SearchResultsBinding3;
import io.ralsavan.traversal.databinding.PasswordInputBinding;
import io.ralsavan.traversal.databinding.VisaInstructionsBinding;
import io.ralsavan.traversal.databinding.VisaExpiryBinding;
import io.ralsavan.traversal.databinding.WeatherInfoBinding2;
import io.ralsavan.traversal.databinding.TravelVisaBinding2;
import io.ralsavan.traversal.databinding.PassportScanBinding2;
import io.ralsavan.traversal.databinding.DraftItemBinding4;
import io.ralsavan.traversal.databinding.PhotoCaptureBinding;
import io.ralsavan.traversal.databinding.ExtraServiceDetailBinding;
import io.ralsavan.traversal.databinding.ConstraintRootBinding5;
import io.ralsavan.traversal.databinding.ConstraintRootOneBinding;
import io.ralsavan.traversal.databinding.InputByPhoneWithTitleBinding;
import io.ralsavan.traversal.databinding.ScrollRootBinding;
import io.ralsavan.traversal.databinding.ArrowItemBinding;
import io.ralsavan.traversal.databinding.ConstraintRootTwoBinding;
import io.ralsavan.traversal.databinding.OrderSummaryBinding;
import io.ralsavan.traversal.databinding.DeliveryInfoBinding2;
import io.ralsavan.traversal.databinding.PriceSummaryItemBinding;
import io.ralsavan.traversal.databinding.SearchResultsBinding4;
import io.ralsavan.traversal.databinding.SettingsBinding;
import io.ralsavan.traversal.databinding.OrderDetailsBinding;
import io.ralsavan.traversal.databinding.LoadingBinding;
import io.ralsavan.traversal.databinding.WorldClockBinding3;
import io.ralsavan.traversal.databinding.ApeCountrySelectBinding;
import io.ralsavan.traversal.databinding.ScanPassportBinding2;
import io.ralsavan.traversal.databinding.MainTabsBinding;
import io.ralsavan.traversal.databinding.NotificationBadgeBinding;
import io.ralsavan.traversal.databinding.ExtraServiceBinding3;
import io.ralsavan.traversal.databinding.EmptyConstraintBinding3;
import io.ralsavan.traversal.databinding.LinearContainerBinding2;
import io.ralsavan.traversal.databinding.PodsOptionBinding;
import io.ralsavan.traversal.databinding.InputFieldBinding2;
import io.ralsavan.traversal.databinding.TravelerListBinding;
import io.ralsavan.traversal.databinding.ContainerBinding3;
import io.ralsavan.traversal.databinding.OrderDetailBinding;
import io.ralsavan.traversal.databinding.ClickableTextBinding;
import io.ralsavan.traversal.databinding.WebViewBinding4;
import io.ralsavan.traversal.databinding.SearchResultBinding;
import io.ralsavan.traversal.databinding.EstimatedPriceBinding;
import io.ralsavan.traversal.databinding.MembershipBinding5;
import io.ralsavan.traversal.databinding.ViewInputTextWithIconBinding;
import io.ralsavan.traversal.databinding.WorldClockItemListBinding;
import io.ralsavan.traversal.databinding.AppLanguageFragmentBinding2;
import io.ralsavan.traversal.databinding.ApplyVisaSortByPopupBinding;
import io.ralsavan.traversal.databinding.DraftItemBinding5;
import io.ralsavan.traversal.databinding.BarcodeScannerBinding;
import io.ralsavan.traversal.databinding.PodsItemBinding2;
import io.ralsavan.traversal.databinding.ConstraintLayoutBinding;
import io.ralsavan.traversal.databinding.PhotoViewBinding;
import io.ralsavan.traversal.databinding.TextInputBinding6;
import io.ralsavan.traversal.databinding.EmergencyContactBinding3;
import io.ralsavan.traversal.databinding.ShippingAddressBinding;
import io.ralsavan.traversal.databinding.ConstraintLayoutOnlyBinding;
import io.ralsavan.traversal.databinding.NotificationItemBinding3;
import io.ralsavan.traversal.databinding.TitleIconBinding;
import io.ralsavan.traversal.databinding.VisaTypeBinding;
import io.ralsavan.traversal.databinding.SearchResultsBinding5;
import io.ralsavan.traversal.databinding.MailingAddressBinding2;
import io.ralsavan.traversal.databinding.TravelerListBinding2;
import io.ralsavan.traversal.databinding.ItemDescriptionBinding;
import io.ralsavan.traversal.databinding.RadioItemBinding;
import io.ralsavan.traversal.databinding.SubmittedVisaBinding;
import io.ralsavan.traversal.databinding.CartSummaryBindingImpl;
import io.ralsavan.traversal.databinding.ImageTextBinding;
import io.ralsavan.traversal.databinding.VisaResultsBinding;
import io.ralsavan.traversal.databinding.PlaceholderBindingImpl;
import io.ralsavan.traversal.databinding.CartListBinding;
import io.ralsavan.traversal.databinding.PodDetailBindingImpl;
import io.ralsavan.traversal.databinding.ExpandableBinding;
import io.ralsavan.traversal.databinding.SpacerBinding;
import io.ralsavan.traversal.databinding.DividerBinding;
import io.ralsavan.traversal.databinding.OrderListBindingImpl;
import io.ralsavan.traversal.databinding.TravelerProfileFormBinding;
import io.ralsavan.traversal.databinding.ResendActivationBinding;
import io.ralsavan.traversal.databinding.ProviderItemBinding2;
import io.ralsavan.traversal.databinding.ProductDetailsBinding;
import io.ralsavan.traversal.databinding.TravelHistoryItemBinding;
import io.ralsavan.traversal.databinding.ImageTextItemBinding;
import io.ralsavan.traversal.databinding.ShippingAddressBindingImpl;
import io.ralsavan.traversal.databinding.VisaResultsBindingImpl;
import io.ralsavan.traversal.databinding.CartItemBindingImpl;
import io.ralsavan.traversal.databinding.TextInstructionBindingImpl;
import io.ralsavan.traversal.databinding.ServicesMenuBindingImpl;
import io.ralsavan.traversal.databinding.EmptyConstraintBinding4;
import io.ralsavan.traversal.databinding.EditableFieldBinding2;
import io.ralsavan.traversal.databinding.PodTagsBinding;
import io.ralsavan.traversal.databinding.ToolBarBinding;
import io.ralsavan.traversal.databinding.ConstraintRootBinding6;
import io.ralsavan.traversal.databinding.ConstraintHostBinding;
import io.ralsavan.traversal.databinding.AddTravelerBinding;
import io.ralsavan.traversal.databinding.ImageDeleteBinding;
import io.ralsavan.traversal.databinding.FragmentRegisterWithEmailBinding;
import io.ralsavan.traversal.databinding.FragmentSearchBinding;
import io.ralsavan.traversal.databinding.ItemTravelerHeaderBinding;
import io.ralsavan.traversal.databinding.ToolbarLayoutBinding;
import io.ralsavan.traversal.databinding.ItemCardBinding3;
import io.ralsavan.traversal.databinding.EmergencyContactFormBinding;
import io.ralsavan.traversal.databinding.MembershipFormBinding;
import io.ralsavan.traversal.databinding.PassportFormBinding2;
import io.ralsavan.traversal.databinding.MembershipBinding3;
import io.ralsavan.traversal.databinding.TravelHistoryBindingImpl;
import io.ralsavan.traversal.databinding.MainTabBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The data binding library calls these DataBinderMapper overrides; app code does not. The class
 * has no instance fields, and every method reads only the static table, R and BR, so any two
 * instances answer every call alike. A maintainer adding a layout edits two places that must
 * agree: a put in the static block and a case label in the factory whose block of 50 covers the
 * new id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout resource ids and values are the internal ids used as case labels below.
     * SparseIntArray.get returns 0 for a key that was never put, so internal ids start at 1 and
     * every reader tests for a value above 0. The constructor argument is only an initial
     * capacity, and the array grows as put adds keys. Lookups use a binary search over sorted
     * keys, so finding one of the 245 entries takes about eight comparisons.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(244);

    static {
        // Each put pairs one layout with the case label that builds its binding. Without a put,
        // the layout's case is unreachable and getDataBinder returns null for that layout. With a
        // put but no matching case, the routed factory's default branch returns null. If the same
        // R.layout key were put twice, only the later value would be kept, so each layout can map
        // to one internal id only.
        layoutIds.put(R.layout.account_details_fragment, 1);
        layoutIds.put(R.layout.activated_fragment, 2);
        layoutIds.put(R.layout.add_contact_fragment, 3);
        layoutIds.put(R.layout.add_membership_fragment, 4);
        layoutIds.put(R.layout.add_passport_fragment, 5);
        layoutIds.put(R.layout.add_travel_document_fragment, 6);
        layoutIds.put(R.layout.add_travel_history_fragment, 7);
        layoutIds.put(R.layout.add_traveler_fragment, 8);
        layoutIds.put(R.layout.add_visa_fragment, 9);
        layoutIds.put(R.layout.apec_country_item, 10);
        layoutIds.put(R.layout.app_language_fragment, 11);
        layoutIds.put(R.layout.app_language_item, 12);
        layoutIds.put(R.layout.apply_visa_base_address_layout, 13);
        layoutIds.put(R.layout.apply_visa_base_input_photo_fragment, 14);
        layoutIds.put(R.layout.apply_visa_base_input_photos_fragment, 15);
        layoutIds.put(R.layout.apply_visa_document_required, 16);
        layoutIds.put(R.layout.apply_visa_dynamic_layout_fragment, 17);
        layoutIds.put(R.layout.apply_visa_find_visa_fragment, 18);
        layoutIds.put(R.layout.apply_visa_list_filter, 19);
        layoutIds.put(R.layout.apply_visa_overview, 20);
        layoutIds.put(R.layout.apply_visa_passport_information_fragment, 21);
        layoutIds.put(R.layout.apply_visa_passport_scan_method_fragment, 22);
        layoutIds.put(R.layout.apply_visa_popup_passport_info_fragment, 23);
        layoutIds.put(R.layout.apply_visa_sort_by_popup, 24);
        layoutIds.put(R.layout.apply_visa_submitted_fragment, 25);
        layoutIds.put(R.layout.apply_visa_visa_result_fragment, 26);
        layoutIds.put(R.layout.base_web_view_payment_fragment, 27);
        layoutIds.put(R.layout.base_webview_fragment, 28);
        layoutIds.put(R.layout.blank_fragment, 29);
        layoutIds.put(R.layout.book_contact_list, 30);
        layoutIds.put(R.layout.cart_delivery_fragment, 31);
        layoutIds.put(R.layout.cart_delivery_info_fragment, 32);
        layoutIds.put(R.layout.cart_delivery_item, 33);
        layoutIds.put(R.layout.cart_draft_fragment, 34);
        layoutIds.put(R.layout.cart_draft_item, 35);
        layoutIds.put(R.layout.cart_fragment, 36);
        layoutIds.put(R.layout.cart_item, 37);
        layoutIds.put(R.layout.cart_payment_fragment, 38);
        layoutIds.put(R.layout.cart_payment_item, 39);
        layoutIds.put(R.layout.change_password_fragment, 40);
        layoutIds.put(R.layout.collapse_layout_item, 41);
        layoutIds.put(R.layout.contact_us_fragment, 42);
        layoutIds.put(R.layout.corp_address_fragment, 43);
        layoutIds.put(R.layout.corp_address_layout, 44);
        layoutIds.put(R.layout.corporation_info_fragment, 45);
        layoutIds.put(R.layout.cost_details_item, 46);
        layoutIds.put(R.layout.currency_exchange_fragment, 47);
        layoutIds.put(R.layout.custom_camera_fragment, 48);
        layoutIds.put(R.layout.custom_tabbar, 49);
        // Id 50 is the top of the first block: (50 - 1) / 50 is 0, so custom_zxing_scanner is
        // built by createBindings1To50. Moving an entry across a multiple of 50 means moving its
        // case to the neighbouring factory as well, or the lookup ends in that factory's default
        // null.
        layoutIds.put(R.layout.custom_zxing_scanner, 50);
        // Id 51 opens the second block: (51 - 1) / 50 is 1, which routes document_ets_require_item
        // to createBindings51To100. Without the minus one in getDataBinder, id 50 would compute 50
        // / 50 = 1, reach the second factory, find no case 50 there and return null.
        layoutIds.put(R.layout.document_ets_require_item, 51);
        layoutIds.put(R.layout.document_require_item, 52);
        layoutIds.put(R.layout.download_item, 53);
        layoutIds.put(R.layout.edit_swipe_fragment, 54);
        layoutIds.put(R.layout.email_sent_fragment, 55);
        layoutIds.put(R.layout.emergency_contact_list_item, 56);
        layoutIds.put(R.layout.ets_application_process_item, 57);
        layoutIds.put(R.layout.ets_passport_information_fragment, 58);
        layoutIds.put(R.layout.ets_status_item, 59);
        layoutIds.put(R.layout.exchange_rate_list_item, 60);
        layoutIds.put(R.layout.extra_service_card_fragment, 61);
        layoutIds.put(R.layout.extra_service_item, 62);
        layoutIds.put(R.layout.filter_item, 63);
        layoutIds.put(R.layout.find_extra_service_result_fragment, 64);
        layoutIds.put(R.layout.find_service_fragment, 65);
        layoutIds.put(R.layout.first_instruction_pager, 66);
        layoutIds.put(R.layout.forgot_password_fragment, 67);
        layoutIds.put(R.layout.fragment_add_itinerary_item, 68);
        layoutIds.put(R.layout.fragment_add_new_flight, 69);
        layoutIds.put(R.layout.fragment_add_new_lodging, 70);
        layoutIds.put(R.layout.fragment_add_new_transportation, 71);
        layoutIds.put(R.layout.fragment_add_participants, 72);
        layoutIds.put(R.layout.fragment_add_timezones, 73);
        layoutIds.put(R.layout.fragment_change_timezone, 74);
        layoutIds.put(R.layout.fragment_create_trip, 75);
        layoutIds.put(R.layout.fragment_create_trip_intro, 76);
        layoutIds.put(R.layout.fragment_main_itinerary, 77);
        layoutIds.put(R.layout.fragment_manual_activity_input, 78);
        layoutIds.put(R.layout.fragment_manual_flight_input, 79);
        layoutIds.put(R.layout.fragment_manual_lodging_input, 80);
        layoutIds.put(R.layout.fragment_manual_transportation_input, 81);
        layoutIds.put(R.layout.fragment_merge_flights, 82);
        layoutIds.put(R.layout.fragment_merge_trips, 83);
        layoutIds.put(R.layout.fragment_move_activity, 84);
        layoutIds.put(R.layout.fragment_move_flight, 85);
        layoutIds.put(R.layout.fragment_move_lodging, 86);
        layoutIds.put(R.layout.fragment_move_transportation, 87);
        layoutIds.put(R.layout.fragment_view_participants, 88);
        layoutIds.put(R.layout.full_image_fragment, 89);
        layoutIds.put(R.layout.in_cart_fragment, 90);
        layoutIds.put(R.layout.input_by_alphabet_and_number_no_space_with_title, 91);
        layoutIds.put(R.layout.input_by_alphabet_and_number_with_title, 92);
        layoutIds.put(R.layout.input_by_alphabet_with_title, 93);
        layoutIds.put(R.layout.input_by_height, 94);
        layoutIds.put(R.layout.input_by_image, 95);
        layoutIds.put(R.layout.input_by_images, 96);
        layoutIds.put(R.layout.input_by_list_alphabet_with_title, 97);
        layoutIds.put(R.layout.input_by_number_with_title, 98);
        layoutIds.put(R.layout.input_by_password, 99);
        // Id 100 still belongs to the second block, because 99 / 50 is 1 in integer division. That
        // is why input_by_phone_with_title is handled at the end of createBindings51To100 and not
        // at the start of the next factory.
        layoutIds.put(R.layout.input_by_phone_with_title, 100);
        // Id 101 gives 100 / 50 = 2, so input_by_question_boolean starts createBindings101To150.
        // Every id from 101 through 150 gives a quotient of 2.
        layoutIds.put(R.layout.input_by_question_boolean, 101);
        layoutIds.put(R.layout.input_by_question_input, 102);
        layoutIds.put(R.layout.input_by_question_select, 103);
        layoutIds.put(R.layout.input_by_select_dates_return_data, 104);
        layoutIds.put(R.layout.input_by_select_field, 105);
        layoutIds.put(R.layout.input_by_select_field_return_data, 106);
        layoutIds.put(R.layout.input_by_select_field_with_image, 107);
        layoutIds.put(R.layout.input_by_switch, 108);
        layoutIds.put(R.layout.input_by_text_with_title, 109);
        layoutIds.put(R.layout.input_object_with_title, 110);
        layoutIds.put(R.layout.instruction_fragment, 111);
        layoutIds.put(R.layout.item_view_data_with_title, 112);
        layoutIds.put(R.layout.layout_flight_information, 113);
        layoutIds.put(R.layout.layout_input_text_with_plus_button, 114);
        layoutIds.put(R.layout.list_emergency_contact_item, 115);
        layoutIds.put(R.layout.list_input_object_with_title, 116);
        // The key is the generated R.layout field with exactly this spelling. Case 117 compares
        // the tag against a string with the same spelling, so renaming the layout file means
        // changing both this key and that literal.
        layoutIds.put(R.layout.local_emegrency_fragment, 117);
        layoutIds.put(R.layout.login_with_email_fragment, 118);
        layoutIds.put(R.layout.mailing_address_fragment, 119);
        layoutIds.put(R.layout.main_container_fragment, 120);
        layoutIds.put(R.layout.main_navigate_application_fragment, 121);
        layoutIds.put(R.layout.membership_fragment, 122);
        layoutIds.put(R.layout.membership_item_fragment, 123);
        layoutIds.put(R.layout.membership_list_item, 124);
        layoutIds.put(R.layout.more_option_fragment, 125);
        layoutIds.put(R.layout.more_option_item, 126);
        layoutIds.put(R.layout.my_contact_fragment, 127);
        layoutIds.put(R.layout.my_shipping_addresses_fragment, 128);
        layoutIds.put(R.layout.my_trips_fragment, 129);
        layoutIds.put(R.layout.my_trips_item_activity, 130);
        layoutIds.put(R.layout.my_trips_item_flight_1, 131);
        layoutIds.put(R.layout.my_trips_item_flight_bottom, 132);
        layoutIds.put(R.layout.my_trips_item_flight_layover, 133);
        layoutIds.put(R.layout.my_trips_item_flight_merge, 134);
        layoutIds.put(R.layout.my_trips_item_flight_middle, 135);
        layoutIds.put(R.layout.my_trips_item_flight_top, 136);
        layoutIds.put(R.layout.my_trips_item_lodging, 137);
        layoutIds.put(R.layout.my_trips_item_merge, 138);
        layoutIds.put(R.layout.my_trips_item_participant, 139);
        layoutIds.put(R.layout.my_trips_item_timezone, 140);
        layoutIds.put(R.layout.my_trips_item_transportation, 141);
        layoutIds.put(R.layout.my_trips_list_fragment, 142);
        layoutIds.put(R.layout.my_trips_list_item, 143);
        layoutIds.put(R.layout.my_trips_search_city_item, 144);
        layoutIds.put(R.layout.my_trips_search_hotel_item, 145);
        layoutIds.put(R.layout.new_main_navigate_item, 146);
        layoutIds.put(R.layout.notification_details_fragment, 147);
        layoutIds.put(R.layout.notification_fragment, 148);
        layoutIds.put(R.layout.notification_item, 149);
        // Id 150 gives 149 / 50 = 2, so object_dynamic_layout_fragment is the last layout handled
        // by the third factory.
        layoutIds.put(R.layout.object_dynamic_layout_fragment, 150);
        // Id 151 gives 150 / 50 = 3, so order_card_item opens createBindings151To200.
        layoutIds.put(R.layout.order_card_item, 151);
        layoutIds.put(R.layout.order_overview_fragment, 152);
        layoutIds.put(R.layout.order_view_fragment, 153);
        layoutIds.put(R.layout.order_view_item, 154);
        layoutIds.put(R.layout.orders_status_fragment, 155);
        layoutIds.put(R.layout.other_traveler_overview_fragment, 156);
        layoutIds.put(R.layout.other_traveler_overview_item, 157);
        layoutIds.put(R.layout.pager_status_fragment, 158);
        layoutIds.put(R.layout.passcode_fragment, 159);
        layoutIds.put(R.layout.payment_details_fragment, 160);
        layoutIds.put(R.layout.payment_history_fragment, 161);
        layoutIds.put(R.layout.payment_history_item, 162);
        layoutIds.put(R.layout.payment_history_item_fragment, 163);
        layoutIds.put(R.layout.payment_method_item, 164);
        layoutIds.put(R.layout.payment_orders_item, 165);
        layoutIds.put(R.layout.personal_details_item, 166);
        layoutIds.put(R.layout.personal_details_popup, 167);
        layoutIds.put(R.layout.personal_info_fragment, 168);
        layoutIds.put(R.layout.photo_item, 169);
        layoutIds.put(R.layout.pick_airport_list, 170);
        layoutIds.put(R.layout.pick_time_zone_fragment, 171);
        layoutIds.put(R.layout.pick_time_zone_list, 172);
        layoutIds.put(R.layout.pod_title_view, 173);
        layoutIds.put(R.layout.pods_query_service_bottom_sheet_fragment, 174);
        layoutIds.put(R.layout.pp_submit_in_persion_warning, 175);
        layoutIds.put(R.layout.price_break_down_bottom, 176);
        layoutIds.put(R.layout.price_details_item, 177);
        layoutIds.put(R.layout.price_summary_item, 178);
        layoutIds.put(R.layout.privacy_webview_fragment, 179);
        layoutIds.put(R.layout.query_ets_service_bottom_sheet_fragment, 180);
        layoutIds.put(R.layout.register_activate_fragment, 181);
        layoutIds.put(R.layout.register_info_fragment, 182);
        layoutIds.put(R.layout.review_pod_item, 183);
        layoutIds.put(R.layout.review_pods_fragment, 184);
        layoutIds.put(R.layout.review_pods_item, 185);
        layoutIds.put(R.layout.review_pods_sub_category_item, 186);
        layoutIds.put(R.layout.scanner_fragment, 187);
        layoutIds.put(R.layout.search_address_item, 188);
        layoutIds.put(R.layout.search_country_item, 189);
        layoutIds.put(R.layout.search_list_fragment, 190);
        layoutIds.put(R.layout.search_list_fragment_with_action, 191);
        layoutIds.put(R.layout.search_list_item, 192);
        layoutIds.put(R.layout.search_list_multiple_fragment, 193);
        layoutIds.put(R.layout.search_list_provider, 194);
        layoutIds.put(R.layout.search_location_fragment, 195);
        layoutIds.put(R.layout.search_location_list_item, 196);
        layoutIds.put(R.layout.search_provider_fragment, 197);
        layoutIds.put(R.layout.search_state_item, 198);
        layoutIds.put(R.layout.search_text_item, 199);
        // Id 200 gives 199 / 50 = 3, so second_instruction_pager ends the fourth block.
        layoutIds.put(R.layout.second_instruction_pager, 200);
        // Id 201 gives 200 / 50 = 4, the highest quotient getDataBinder's switch handles. Every id
        // from 201 to 250 goes to createBindings201To244.
        layoutIds.put(R.layout.section_main_navigate_application_item, 201);
        layoutIds.put(R.layout.select_email_list_fragment, 202);
        layoutIds.put(R.layout.set_password_fragment, 203);
        layoutIds.put(R.layout.settings_fragment, 204);
        layoutIds.put(R.layout.settings_item, 205);
        layoutIds.put(R.layout.shipping_address_list_item, 206);
        layoutIds.put(R.layout.single_app_view_fragment, 207);
        layoutIds.put(R.layout.single_main_navigate, 208);
        layoutIds.put(R.layout.sort_by_item, 209);
        layoutIds.put(R.layout.splash_fragment, 210);
        layoutIds.put(R.layout.status_fragment, 211);
        layoutIds.put(R.layout.step_instruction_dialog, 212);
        layoutIds.put(R.layout.step_instruction_item, 213);
        layoutIds.put(R.layout.swipe_and_drag_currency_edit_list, 214);
        layoutIds.put(R.layout.swipe_and_drag_item_edit_list, 215);
        layoutIds.put(R.layout.third_instruction_pager, 216);
        layoutIds.put(R.layout.tracking_order_details, 217);
        layoutIds.put(R.layout.travel_document_list_item, 218);
        layoutIds.put(R.layout.travel_history_fragment, 219);
        layoutIds.put(R.layout.travel_history_item, 220);
        layoutIds.put(R.layout.travel_tips_fragment, 221);
        layoutIds.put(R.layout.travel_visa_check_fragment, 222);
        layoutIds.put(R.layout.traveler_card_item, 223);
        layoutIds.put(R.layout.traveler_passport_fragment, 224);
        layoutIds.put(R.layout.traveler_passport_item, 225);
        layoutIds.put(R.layout.traveler_profile_fragment, 226);
        layoutIds.put(R.layout.traveler_profile_item, 227);
        layoutIds.put(R.layout.traveler_visa_fragment, 228);
        layoutIds.put(R.layout.traveler_visa_item, 229);
        layoutIds.put(R.layout.verify_account_fragment, 230);
        layoutIds.put(R.layout.view_input_text_with_icon, 231);
        layoutIds.put(R.layout.visa_application_landing_page_fragment, 232);
        layoutIds.put(R.layout.visa_application_native_page_fragment, 233);
        layoutIds.put(R.layout.visa_application_standard_page_fragment, 234);
        layoutIds.put(R.layout.visa_card_fragment, 235);
        layoutIds.put(R.layout.visa_check_list_item, 236);
        layoutIds.put(R.layout.visa_pods_category_item, 237);
        layoutIds.put(R.layout.visa_product_item, 238);
        layoutIds.put(R.layout.visa_status_item, 239);
        layoutIds.put(R.layout.warning_banner_ai_validation, 240);
        layoutIds.put(R.layout.weather_check_fragment, 241);
        layoutIds.put(R.layout.weather_list_item, 242);
        layoutIds.put(R.layout.world_clock_fragment, 243);
        // Up to this entry, ids rise in the alphabetical order of the layout names, from
        // account_details_fragment at 1 to world_clock_item_list at 244.
        layoutIds.put(R.layout.world_clock_item_list, 244);
        // fragment_traveler_overview takes 245, after world_clock_item_list, even though its name
        // sorts among the fragment_ entries. Ids only have to match their case labels, not follow
        // name order. 245 - 1 = 244, and 244 / 50 = 4, so its case is in the fifth factory despite
        // that factory's name.
        layoutIds.put(R.layout.fragment_traveler_overview, 245);
    }

    /**
     * Builds the binding for internal ids 1 through 50. Each case accepts only the exact root tag
     * of its own layout and then calls the binding's two-argument constructor with the component
     * and the root view. Any other tag value, including the tag of a different layout, raises
     * IllegalArgumentException naming the expected layout and the received tag. The default branch
     * returns null; it is reached only when an id outside this block is passed, and getDataBinder
     * never passes one for an id taken from the table.
     */
    private ViewDataBinding createBindings1To50(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        // The internal id, not the R.layout id, selects the case, so these labels must stay equal
        // to the values put into layoutIds for the same layouts.
        switch (internalId) {
            // Case 1 is reached only through the first put in the static block, which maps
            // R.layout.account_details_fragment to 1. The same pairing holds for every case below:
            // a label serves exactly the layout whose put stored that number.
            case 1:
                // The literal sits on the left of equals. A tag that is not a String, such as an
                // Integer, therefore compares false and falls through to the exception without a
                // cast, and the call could not throw a NullPointerException even on a null tag.
                if ("layout/account_details_fragment_0".equals(tag)) {
                    // The class is written with its full package because it is not among the
                    // imports; the binding is constructed the same way as the imported ones.
                    return new io.ralsavan.traversal.databinding.AccountInfoBinding2(bindingComponent, view);
                }
                // Worked case: a root tagged layout/account_details_fragment_1 passes no check
                // here. The exception message reads "The tag for account_details_fragment is
                // invalid. Received: layout/account_details_fragment_1", naming the expected
                // layout first and the actual tag, through its toString, last.
                throw new IllegalArgumentException(
                        "The tag for account_details_fragment is invalid. Received: " + tag);
            case 2:
                if ("layout/activated_fragment_0".equals(tag)) {
                    // io.ralsavan.traversal.databinding.ItemCardBinding is named with its package
                    // here. It is a different class from ItemCardBinding3, which case 234
                    // constructs for visa_application_standard_page_fragment.
                    return new io.ralsavan.traversal.databinding.ItemCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for activated_fragment is invalid. Received: " + tag);
            case 3:
                // The tag has to match the layout that was requested, not just any layout this
                // mapper knows. Worked case: a root carrying layout/add_membership_fragment_0
                // passed with R.layout.add_contact_fragment resolves to id 3, fails this
                // comparison and throws, even though that tag would pass at case 4.
                if ("layout/add_contact_fragment_0".equals(tag)) {
                    return new EmergencyContactFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for add_contact_fragment is invalid. Received: " + tag);
            case 4:
                if ("layout/add_membership_fragment_0".equals(tag)) {
                    return new MembershipFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for add_membership_fragment is invalid. Received: " + tag);
            case 5:
                if ("layout/add_passport_fragment_0".equals(tag)) {
                    return new PassportFormBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for add_passport_fragment is invalid. Received: " + tag);
            case 6:
                if ("layout/add_travel_document_fragment_0".equals(tag)) {
                    return new MembershipBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for add_travel_document_fragment is invalid. Received: " + tag);
            case 7:
                if ("layout/add_travel_history_fragment_0".equals(tag)) {
                    // This case builds TravelHistoryBindingImpl for the add-history screen.
                    // travel_history_item at case 220 uses TravelHistoryItemBinding instead, so
                    // the two layouts get different binding classes.
                    return new TravelHistoryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for add_travel_history_fragment is invalid. Received: " + tag);
            case 8:
                if ("layout/add_traveler_fragment_0".equals(tag)) {
                    return new InputTravelerInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for add_traveler_fragment is invalid. Received: " + tag);
            case 9:
                if ("layout/add_visa_fragment_0".equals(tag)) {
                    return new TravelVisaBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for add_visa_fragment is invalid. Received: " + tag);
            case 10:
                if ("layout/apec_country_item_0".equals(tag)) {
                    return new ApeCountrySelectBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for apec_country_item is invalid. Received: " + tag);
            case 11:
                if ("layout/app_language_fragment_0".equals(tag)) {
                    return new AppLanguageFragmentBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for app_language_fragment is invalid. Received: " + tag);
            case 12:
                if ("layout/app_language_item_0".equals(tag)) {
                    return new RadioItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for app_language_item is invalid. Received: " + tag);
            case 13:
                if ("layout/apply_visa_base_address_layout_0".equals(tag)) {
                    // ShippingAddressBindingImpl is built only for apply_visa_base_address_layout
                    // in this mapper. my_shipping_addresses_fragment at case 128 gets
                    // ShippingAddressBinding, a separate class, so changing one does not change
                    // what the other layout receives.
                    return new ShippingAddressBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for apply_visa_base_address_layout is invalid. Received: " + tag);
            case 14:
                if ("layout/apply_visa_base_input_photo_fragment_0".equals(tag)) {
                    return new AiValidationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for apply_visa_base_input_photo_fragment is invalid. Received: " + tag);
            case 15:
                if ("layout/apply_visa_base_input_photos_fragment_0".equals(tag)) {
                    return new VisaApplyFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for apply_visa_base_input_photos_fragment is invalid. Received: " + tag);
            case 16:
                if ("layout/apply_visa_document_required_0".equals(tag)) {
                    return new DocumentCopiesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for apply_visa_document_required is invalid. Received: " + tag);
            case 17:
                if ("layout/apply_visa_dynamic_layout_fragment_0".equals(tag)) {
                    return new ToolbarScrollBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for apply_visa_dynamic_layout_fragment is invalid. Received: " + tag);
            case 18:
                if ("layout/apply_visa_find_visa_fragment_0".equals(tag)) {
                    return new FindVisaFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for apply_visa_find_visa_fragment is invalid. Received: " + tag);
            case 19:
                if ("layout/apply_visa_list_filter_0".equals(tag)) {
                    return new FilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for apply_visa_list_filter is invalid. Received: " + tag);
            case 20:
                if ("layout/apply_visa_overview_0".equals(tag)) {
                    return new ApplyVisaSummaryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for apply_visa_overview is invalid. Received: " + tag);
            case 21:
                if ("layout/apply_visa_passport_information_fragment_0".equals(tag)) {
                    return new VisaReviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for apply_visa_passport_information_fragment is invalid. Received: " + tag);
            case 22:
                if ("layout/apply_visa_passport_scan_method_fragment_0".equals(tag)) {
                    // PassportScanBinding2 serves apply_visa_passport_scan_method_fragment. The
                    // similarly named PassportScanBinding is built for
                    // ets_passport_information_fragment at case 58.
                    return new PassportScanBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for apply_visa_passport_scan_method_fragment is invalid. Received: " + tag);
            case 23:
                if ("layout/apply_visa_popup_passport_info_fragment_0".equals(tag)) {
                    return new ScanPassportBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for apply_visa_popup_passport_info_fragment is invalid. Received: " + tag);
            case 24:
                if ("layout/apply_visa_sort_by_popup_0".equals(tag)) {
                    return new ApplyVisaSortByPopupBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for apply_visa_sort_by_popup is invalid. Received: " + tag);
            case 25:
                if ("layout/apply_visa_submitted_fragment_0".equals(tag)) {
                    return new SubmittedVisaBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for apply_visa_submitted_fragment is invalid. Received: " + tag);
            case 26:
                if ("layout/apply_visa_visa_result_fragment_0".equals(tag)) {
                    // VisaResultsBindingImpl here and VisaResultsBinding at case 64 are different
                    // classes, paired with apply_visa_visa_result_fragment and
                    // find_extra_service_result_fragment.
                    return new VisaResultsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for apply_visa_visa_result_fragment is invalid. Received: " + tag);
            case 27:
                if ("layout/base_web_view_payment_fragment_0".equals(tag)) {
                    return new WebPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for base_web_view_payment_fragment is invalid. Received: " + tag);
            case 28:
                if ("layout/base_webview_fragment_0".equals(tag)) {
                    return new WebViewBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for base_webview_fragment is invalid. Received: " + tag);
            case 29:
                if ("layout/blank_fragment_0".equals(tag)) {
                    // blank_fragment still has a tag check and a binding class, ToolbarBinding.
                    // Every layout in the table, however small, goes through the same tag test
                    // before construction.
                    return new ToolbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for blank_fragment is invalid. Received: " + tag);
            case 30:
                if ("layout/book_contact_list_0".equals(tag)) {
                    return new ContactItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for book_contact_list is invalid. Received: " + tag);
            case 31:
                if ("layout/cart_delivery_fragment_0".equals(tag)) {
                    return new CartBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for cart_delivery_fragment is invalid. Received: " + tag);
            case 32:
                if ("layout/cart_delivery_info_fragment_0".equals(tag)) {
                    return new VisaDeliveryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for cart_delivery_info_fragment is invalid. Received: " + tag);
            case 33:
                if ("layout/cart_delivery_item_0".equals(tag)) {
                    return new ShipmentDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for cart_delivery_item is invalid. Received: " + tag);
            case 34:
                if ("layout/cart_draft_fragment_0".equals(tag)) {
                    return new DraftListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for cart_draft_fragment is invalid. Received: " + tag);
            case 35:
                if ("layout/cart_draft_item_0".equals(tag)) {
                    return new DraftItemBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for cart_draft_item is invalid. Received: " + tag);
            case 36:
                if ("layout/cart_fragment_0".equals(tag)) {
                    // cart_fragment yields MainTabsBinding. main_container_fragment at case 120
                    // yields MainTabBinding, whose name differs by one letter, so a change of
                    // import or class name must keep the two apart.
                    return new MainTabsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for cart_fragment is invalid. Received: " + tag);
            case 37:
                if ("layout/cart_item_0".equals(tag)) {
                    return new DraftItemBinding5(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for cart_item is invalid. Received: " + tag);
            case 38:
                if ("layout/cart_payment_fragment_0".equals(tag)) {
                    return new CartSummaryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for cart_payment_fragment is invalid. Received: " + tag);
            case 39:
                if ("layout/cart_payment_item_0".equals(tag)) {
                    return new CartItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for cart_payment_item is invalid. Received: " + tag);
            case 40:
                if ("layout/change_password_fragment_0".equals(tag)) {
                    return new PasswordBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for change_password_fragment is invalid. Received: " + tag);
            case 41:
                if ("layout/collapse_layout_item_0".equals(tag)) {
                    // IconTextBinding is built for collapse_layout_item. IconTextBinding2 at case
                    // 173 and IconTextBindingImpl at case 213 belong to pod_title_view and
                    // step_instruction_item.
                    return new IconTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for collapse_layout_item is invalid. Received: " + tag);
            case 42:
                if ("layout/contact_us_fragment_0".equals(tag)) {
                    return new ContactBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for contact_us_fragment is invalid. Received: " + tag);
            case 43:
                if ("layout/corp_address_fragment_0".equals(tag)) {
                    return new CorpAddressBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for corp_address_fragment is invalid. Received: " + tag);
            case 44:
                if ("layout/corp_address_layout_0".equals(tag)) {
                    return new AddressItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for corp_address_layout is invalid. Received: " + tag);
            case 45:
                if ("layout/corporation_info_fragment_0".equals(tag)) {
                    return new CorporationInfoBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for corporation_info_fragment is invalid. Received: " + tag);
            case 46:
                if ("layout/cost_details_item_0".equals(tag)) {
                    return new VisaPriceBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for cost_details_item is invalid. Received: " + tag);
            case 47:
                if ("layout/currency_exchange_fragment_0".equals(tag)) {
                    return new CurrencyExchangeBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for currency_exchange_fragment is invalid. Received: " + tag);
            case 48:
                if ("layout/custom_camera_fragment_0".equals(tag)) {
                    return new PhotoCaptureBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_camera_fragment is invalid. Received: " + tag);
            case 49:
                if ("layout/custom_tabbar_0".equals(tag)) {
                    return new NotificationBadgeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_tabbar is invalid. Received: " + tag);
            case 50:
                if ("layout/custom_zxing_scanner_0".equals(tag)) {
                    return new BarcodeScannerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for custom_zxing_scanner is invalid. Received: " + tag);
            // The default branch covers ids outside 1 to 50. For example, calling this method
            // directly with 51 returns null and never reaches a tag check. Null here is distinct
            // from the exception above: the exception means a known layout with the wrong tag,
            // null means this factory does not own the id.
            default:
                return null;
        }
    }

    /**
     * Uses the same contract as the first factory for ids 51 through 100: an exact tag match
     * constructs the binding, any other tag throws IllegalArgumentException, and an id outside the
     * block returns null from the default branch.
     */
    private ViewDataBinding createBindings51To100(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch (internalId) {
            case 51:
                if ("layout/document_ets_require_item_0".equals(tag)) {
                    return new ImageTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for document_ets_require_item is invalid. Received: " + tag);
            case 52:
                if ("layout/document_require_item_0".equals(tag)) {
                    return new TextInstructionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for document_require_item is invalid. Received: " + tag);
            case 53:
                if ("layout/download_item_0".equals(tag)) {
                    return new DownloadBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for download_item is invalid. Received: " + tag);
            case 54:
                if ("layout/edit_swipe_fragment_0".equals(tag)) {
                    // edit_swipe_fragment yields WorldClockBinding. world_clock_fragment at case
                    // 243 yields WorldClockBinding3 and world_clock_item_list at case 244 yields
                    // WorldClockItemListBinding; each layout has its own class.
                    return new WorldClockBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for edit_swipe_fragment is invalid. Received: " + tag);
            case 55:
                if ("layout/email_sent_fragment_0".equals(tag)) {
                    return new SendToBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for email_sent_fragment is invalid. Received: " + tag);
            case 56:
                if ("layout/emergency_contact_list_item_0".equals(tag)) {
                    // This item layout and list_emergency_contact_item at case 115 have
                    // near-identical names but different bindings: EmergencyContactListItemBinding
                    // here and EmergencyContactBinding3 there. The tag literal is what tells them
                    // apart.
                    return new EmergencyContactListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for emergency_contact_list_item is invalid. Received: " + tag);
            case 57:
                if ("layout/ets_application_process_item_0".equals(tag)) {
                    return new TimelineItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for ets_application_process_item is invalid. Received: " + tag);
            case 58:
                if ("layout/ets_passport_information_fragment_0".equals(tag)) {
                    return new PassportScanBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for ets_passport_information_fragment is invalid. Received: " + tag);
            case 59:
                if ("layout/ets_status_item_0".equals(tag)) {
                    return new DraftItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for ets_status_item is invalid. Received: " + tag);
            case 60:
                if ("layout/exchange_rate_list_item_0".equals(tag)) {
                    return new ExchangeRateItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for exchange_rate_list_item is invalid. Received: " + tag);
            case 61:
                if ("layout/extra_service_card_fragment_0".equals(tag)) {
                    return new ExtraServiceDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for extra_service_card_fragment is invalid. Received: " + tag);
            case 62:
                if ("layout/extra_service_item_0".equals(tag)) {
                    return new ExtraServiceBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for extra_service_item is invalid. Received: " + tag);
            case 63:
                if ("layout/filter_item_0".equals(tag)) {
                    // Binding class names do not follow layout names; filter_item produces
                    // PodsItemBinding2, for instance. The only reliable way to find which class a
                    // layout yields, or which layout a class serves, is to read its case here.
                    return new PodsItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for filter_item is invalid. Received: " + tag);
            case 64:
                if ("layout/find_extra_service_result_fragment_0".equals(tag)) {
                    return new VisaResultsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for find_extra_service_result_fragment is invalid. Received: " + tag);
            case 65:
                if ("layout/find_service_fragment_0".equals(tag)) {
                    return new ServicesMenuBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for find_service_fragment is invalid. Received: " + tag);
            case 66:
                if ("layout/first_instruction_pager_0".equals(tag)) {
                    return new InstructionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for first_instruction_pager is invalid. Received: " + tag);
            case 67:
                if ("layout/forgot_password_fragment_0".equals(tag)) {
                    return new ForgotPasswordBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for forgot_password_fragment is invalid. Received: " + tag);
            case 68:
                if ("layout/fragment_add_itinerary_item_0".equals(tag)) {
                    return new ConstraintItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_add_itinerary_item is invalid. Received: " + tag);
            case 69:
                if ("layout/fragment_add_new_flight_0".equals(tag)) {
                    return new FragmentAddNewFlightBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_add_new_flight is invalid. Received: " + tag);
            case 70:
                if ("layout/fragment_add_new_lodging_0".equals(tag)) {
                    return new SimpleConstraintBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_add_new_lodging is invalid. Received: " + tag);
            case 71:
                if ("layout/fragment_add_new_transportation_0".equals(tag)) {
                    return new ConstraintRootBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_add_new_transportation is invalid. Received: " + tag);
            case 72:
                if ("layout/fragment_add_participants_0".equals(tag)) {
                    return new ParticipantsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_add_participants is invalid. Received: " + tag);
            case 73:
                if ("layout/fragment_add_timezones_0".equals(tag)) {
                    return new ConstraintRootBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_add_timezones is invalid. Received: " + tag);
            case 74:
                if ("layout/fragment_change_timezone_0".equals(tag)) {
                    return new ConstraintRootBinding5(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_change_timezone is invalid. Received: " + tag);
            case 75:
                if ("layout/fragment_create_trip_0".equals(tag)) {
                    return new EmptyConstraintBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_create_trip is invalid. Received: " + tag);
            case 76:
                if ("layout/fragment_create_trip_intro_0".equals(tag)) {
                    return new ConstraintLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_create_trip_intro is invalid. Received: " + tag);
            case 77:
                if ("layout/fragment_main_itinerary_0".equals(tag)) {
                    // PlaceholderBindingImpl serves fragment_main_itinerary.
                    // PlaceholderListBindingImpl at case 150 serves
                    // object_dynamic_layout_fragment.
                    return new PlaceholderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_main_itinerary is invalid. Received: " + tag);
            case 78:
                if ("layout/fragment_manual_activity_input_0".equals(tag)) {
                    return new EmptyConstraintBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_manual_activity_input is invalid. Received: " + tag);
            case 79:
                if ("layout/fragment_manual_flight_input_0".equals(tag)) {
                    return new EmptyBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_manual_flight_input is invalid. Received: " + tag);
            case 80:
                if ("layout/fragment_manual_lodging_input_0".equals(tag)) {
                    return new ConstraintRootBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_manual_lodging_input is invalid. Received: " + tag);
            case 81:
                if ("layout/fragment_manual_transportation_input_0".equals(tag)) {
                    return new ConstraintRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_manual_transportation_input is invalid. Received: " + tag);
            case 82:
                if ("layout/fragment_merge_flights_0".equals(tag)) {
                    // FragmentMergeFlightsBinding belongs to the merge-flights screen.
                    // MyTripsItemFlightMergeBinding at case 134 is the separate class for the
                    // my_trips_item_flight_merge row.
                    return new FragmentMergeFlightsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_merge_flights is invalid. Received: " + tag);
            case 83:
                if ("layout/fragment_merge_trips_0".equals(tag)) {
                    return new ConstraintPanelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_merge_trips is invalid. Received: " + tag);
            case 84:
                if ("layout/fragment_move_activity_0".equals(tag)) {
                    return new ConstraintRootSecondBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_move_activity is invalid. Received: " + tag);
            case 85:
                if ("layout/fragment_move_flight_0".equals(tag)) {
                    return new EmptyConstraintBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_move_flight is invalid. Received: " + tag);
            case 86:
                if ("layout/fragment_move_lodging_0".equals(tag)) {
                    return new ConstraintRootBinding22(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_move_lodging is invalid. Received: " + tag);
            case 87:
                if ("layout/fragment_move_transportation_0".equals(tag)) {
                    return new ConstraintRootOneBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_move_transportation is invalid. Received: " + tag);
            case 88:
                if ("layout/fragment_view_participants_0".equals(tag)) {
                    return new LinearContainerBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_view_participants is invalid. Received: " + tag);
            case 89:
                if ("layout/full_image_fragment_0".equals(tag)) {
                    return new PhotoViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for full_image_fragment is invalid. Received: " + tag);
            case 90:
                if ("layout/in_cart_fragment_0".equals(tag)) {
                    return new CartListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for in_cart_fragment is invalid. Received: " + tag);
            case 91:
                if ("layout/input_by_alphabet_and_number_no_space_with_title_0".equals(tag)) {
                    // EditableFieldBinding2 serves the no-space variant of the alphabet-and-number
                    // input. input_by_text_with_title at case 109 gets EditableFieldBinding, so
                    // the two input layouts are bound by different classes.
                    return new EditableFieldBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_alphabet_and_number_no_space_with_title is invalid. Received: " + tag);
            case 92:
                if ("layout/input_by_alphabet_and_number_with_title_0".equals(tag)) {
                    return new InputByAlphabetAndNumberWithTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_alphabet_and_number_with_title is invalid. Received: " + tag);
            case 93:
                if ("layout/input_by_alphabet_with_title_0".equals(tag)) {
                    return new InputByAlphabetWithTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_alphabet_with_title is invalid. Received: " + tag);
            case 94:
                if ("layout/input_by_height_0".equals(tag)) {
                    return new ValueInputBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_height is invalid. Received: " + tag);
            case 95:
                if ("layout/input_by_image_0".equals(tag)) {
                    return new InputByImageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_image is invalid. Received: " + tag);
            case 96:
                if ("layout/input_by_images_0".equals(tag)) {
                    return new PhotoPickerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_images is invalid. Received: " + tag);
            case 97:
                if ("layout/input_by_list_alphabet_with_title_0".equals(tag)) {
                    return new TagEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_list_alphabet_with_title is invalid. Received: " + tag);
            case 98:
                if ("layout/input_by_number_with_title_0".equals(tag)) {
                    return new InputByNumberWithTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_number_with_title is invalid. Received: " + tag);
            case 99:
                if ("layout/input_by_password_0".equals(tag)) {
                    // input_by_password yields TextInputBinding4. The related classes
                    // TextInputBinding3 and TextInputBinding6 go to
                    // input_by_select_field_with_image (case 107) and input_by_question_input
                    // (case 102).
                    return new TextInputBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_password is invalid. Received: " + tag);
            case 100:
                if ("layout/input_by_phone_with_title_0".equals(tag)) {
                    return new InputByPhoneWithTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_phone_with_title is invalid. Received: " + tag);
            default:
                // Reached only for ids outside 51 to 100. For example, 37 passed here returns
                // null, because cart_item's case lives in the first factory.
                return null;
        }
    }

    /**
     * Handles ids 101 through 150 under the same tag rule and null default as the earlier
     * factories.
     */
    private ViewDataBinding createBindings101To150(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch (internalId) {
            // getDataBinder reaches this case because (101 - 1) / 50 is 2.
            case 101:
                if ("layout/input_by_question_boolean_0".equals(tag)) {
                    return new PodsOptionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_question_boolean is invalid. Received: " + tag);
            case 102:
                if ("layout/input_by_question_input_0".equals(tag)) {
                    return new TextInputBinding6(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_question_input is invalid. Received: " + tag);
            case 103:
                if ("layout/input_by_question_select_0".equals(tag)) {
                    return new PodDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_question_select is invalid. Received: " + tag);
            case 104:
                if ("layout/input_by_select_dates_return_data_0".equals(tag)) {
                    return new PodTagsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_select_dates_return_data is invalid. Received: " + tag);
            case 105:
                if ("layout/input_by_select_field_0".equals(tag)) {
                    return new InputTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_select_field is invalid. Received: " + tag);
            case 106:
                if ("layout/input_by_select_field_return_data_0".equals(tag)) {
                    return new InputFieldBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_select_field_return_data is invalid. Received: " + tag);
            case 107:
                if ("layout/input_by_select_field_with_image_0".equals(tag)) {
                    return new TextInputBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_select_field_with_image is invalid. Received: " + tag);
            case 108:
                if ("layout/input_by_switch_0".equals(tag)) {
                    return new InputBySwitchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_switch is invalid. Received: " + tag);
            case 109:
                if ("layout/input_by_text_with_title_0".equals(tag)) {
                    return new EditableFieldBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_by_text_with_title is invalid. Received: " + tag);
            case 110:
                if ("layout/input_object_with_title_0".equals(tag)) {
                    return new ButtonBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for input_object_with_title is invalid. Received: " + tag);
            case 111:
                if ("layout/instruction_fragment_0".equals(tag)) {
                    return new OnboardingPagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for instruction_fragment is invalid. Received: " + tag);
            case 112:
                if ("layout/item_view_data_with_title_0".equals(tag)) {
                    return new TitleSubtitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for item_view_data_with_title is invalid. Received: " + tag);
            case 113:
                if ("layout/layout_flight_information_0".equals(tag)) {
                    return new ScrollRootBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for layout_flight_information is invalid. Received: " + tag);
            case 114:
                if ("layout/layout_input_text_with_plus_button_0".equals(tag)) {
                    return new InputFieldBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for layout_input_text_with_plus_button is invalid. Received: " + tag);
            case 115:
                if ("layout/list_emergency_contact_item_0".equals(tag)) {
                    return new EmergencyContactBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for list_emergency_contact_item is invalid. Received: " + tag);
            case 116:
                if ("layout/list_input_object_with_title_0".equals(tag)) {
                    return new ExpandableBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for list_input_object_with_title is invalid. Received: " + tag);
            case 117:
                if ("layout/local_emegrency_fragment_0".equals(tag)) {
                    // The tag literal keeps the layout's name exactly as spelled. A root tagged
                    // with any other spelling fails here, even if it looks equivalent to a reader.
                    return new ToolBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for local_emegrency_fragment is invalid. Received: " + tag);
            case 118:
                if ("layout/login_with_email_fragment_0".equals(tag)) {
                    return new SignInWithEmailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for login_with_email_fragment is invalid. Received: " + tag);
            case 119:
                if ("layout/mailing_address_fragment_0".equals(tag)) {
                    return new MailingAddressFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for mailing_address_fragment is invalid. Received: " + tag);
            case 120:
                if ("layout/main_container_fragment_0".equals(tag)) {
                    return new MainTabBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_container_fragment is invalid. Received: " + tag);
            case 121:
                if ("layout/main_navigate_application_fragment_0".equals(tag)) {
                    return new MainNavigateApplicationFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for main_navigate_application_fragment is invalid. Received: " + tag);
            case 122:
                if ("layout/membership_fragment_0".equals(tag)) {
                    return new AccountTabsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for membership_fragment is invalid. Received: " + tag);
            case 123:
                if ("layout/membership_item_fragment_0".equals(tag)) {
                    // PaymentHistoryBinding is built for membership_item_fragment.
                    // PaymentHistoryBindingImpl at case 163 is the class for
                    // payment_history_item_fragment.
                    return new PaymentHistoryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for membership_item_fragment is invalid. Received: " + tag);
            case 124:
                if ("layout/membership_list_item_0".equals(tag)) {
                    return new MembershipCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for membership_list_item is invalid. Received: " + tag);
            case 125:
                if ("layout/more_option_fragment_0".equals(tag)) {
                    return new MoreScreenBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_option_fragment is invalid. Received: " + tag);
            case 126:
                if ("layout/more_option_item_0".equals(tag)) {
                    return new ArrowItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for more_option_item is invalid. Received: " + tag);
            case 127:
                if ("layout/my_contact_fragment_0".equals(tag)) {
                    return new TravelerListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_contact_fragment is invalid. Received: " + tag);
            case 128:
                if ("layout/my_shipping_addresses_fragment_0".equals(tag)) {
                    return new ShippingAddressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_shipping_addresses_fragment is invalid. Received: " + tag);
            case 129:
                if ("layout/my_trips_fragment_0".equals(tag)) {
                    return new SpacerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_fragment is invalid. Received: " + tag);
            case 130:
                if ("layout/my_trips_item_activity_0".equals(tag)) {
                    return new ConstraintRootBinding6(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_item_activity is invalid. Received: " + tag);
            case 131:
                // The layout name itself ends in _1, so its root tag is
                // layout/my_trips_item_flight_1_0. getLayoutId strips only the final two
                // characters, which maps this tag back to my_trips_item_flight_1 and not to a
                // shorter name.
                if ("layout/my_trips_item_flight_1_0".equals(tag)) {
                    return new ConstraintItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_item_flight_1 is invalid. Received: " + tag);
            case 132:
                if ("layout/my_trips_item_flight_bottom_0".equals(tag)) {
                    return new ConstraintContainerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_item_flight_bottom is invalid. Received: " + tag);
            case 133:
                if ("layout/my_trips_item_flight_layover_0".equals(tag)) {
                    return new EmptyLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_item_flight_layover is invalid. Received: " + tag);
            case 134:
                if ("layout/my_trips_item_flight_merge_0".equals(tag)) {
                    // MyTripsItemFlightMergeBinding is the class for the flight-merge row.
                    // my_trips_item_merge at case 138 gets ConstraintItemBinding3.
                    return new MyTripsItemFlightMergeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_item_flight_merge is invalid. Received: " + tag);
            case 135:
                if ("layout/my_trips_item_flight_middle_0".equals(tag)) {
                    return new ConstraintOnlyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_item_flight_middle is invalid. Received: " + tag);
            case 136:
                if ("layout/my_trips_item_flight_top_0".equals(tag)) {
                    return new EmptyLayoutBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_item_flight_top is invalid. Received: " + tag);
            case 137:
                if ("layout/my_trips_item_lodging_0".equals(tag)) {
                    return new EmptyConstraintBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_item_lodging is invalid. Received: " + tag);
            case 138:
                if ("layout/my_trips_item_merge_0".equals(tag)) {
                    return new ConstraintItemBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_item_merge is invalid. Received: " + tag);
            case 139:
                if ("layout/my_trips_item_participant_0".equals(tag)) {
                    return new ConstraintRootTwoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_item_participant is invalid. Received: " + tag);
            case 140:
                if ("layout/my_trips_item_timezone_0".equals(tag)) {
                    return new ContainerBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_item_timezone is invalid. Received: " + tag);
            case 141:
                if ("layout/my_trips_item_transportation_0".equals(tag)) {
                    return new ConstraintLayoutOnlyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_item_transportation is invalid. Received: " + tag);
            case 142:
                if ("layout/my_trips_list_fragment_0".equals(tag)) {
                    return new DividerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_list_fragment is invalid. Received: " + tag);
            case 143:
                if ("layout/my_trips_list_item_0".equals(tag)) {
                    return new ConstraintHostBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_list_item is invalid. Received: " + tag);
            case 144:
                if ("layout/my_trips_search_city_item_0".equals(tag)) {
                    return new LinearItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_search_city_item is invalid. Received: " + tag);
            case 145:
                if ("layout/my_trips_search_hotel_item_0".equals(tag)) {
                    return new LinearContainerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for my_trips_search_hotel_item is invalid. Received: " + tag);
            case 146:
                if ("layout/new_main_navigate_item_0".equals(tag)) {
                    return new WarningBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for new_main_navigate_item is invalid. Received: " + tag);
            case 147:
                if ("layout/notification_details_fragment_0".equals(tag)) {
                    return new NotificationItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for notification_details_fragment is invalid. Received: " + tag);
            case 148:
                if ("layout/notification_fragment_0".equals(tag)) {
                    return new NotificationListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for notification_fragment is invalid. Received: " + tag);
            case 149:
                if ("layout/notification_item_0".equals(tag)) {
                    return new NotificationItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for notification_item is invalid. Received: " + tag);
            // Id 150 closes this block. Any higher id routed here, such as 151 in a direct call,
            // falls to the default null.
            case 150:
                if ("layout/object_dynamic_layout_fragment_0".equals(tag)) {
                    return new PlaceholderListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for object_dynamic_layout_fragment is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    /**
     * Handles ids 151 through 200 with the same tag check and null default.
     */
    private ViewDataBinding createBindings151To200(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch (internalId) {
            // getDataBinder reaches this case because (151 - 1) / 50 is 3.
            case 151:
                if ("layout/order_card_item_0".equals(tag)) {
                    return new EtsTaskItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for order_card_item is invalid. Received: " + tag);
            case 152:
                if ("layout/order_overview_fragment_0".equals(tag)) {
                    return new OrderSummaryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for order_overview_fragment is invalid. Received: " + tag);
            case 153:
                if ("layout/order_view_fragment_0".equals(tag)) {
                    return new OrderDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for order_view_fragment is invalid. Received: " + tag);
            case 154:
                if ("layout/order_view_item_0".equals(tag)) {
                    return new NotificationItemBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for order_view_item is invalid. Received: " + tag);
            case 155:
                if ("layout/orders_status_fragment_0".equals(tag)) {
                    return new OrderListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for orders_status_fragment is invalid. Received: " + tag);
            case 156:
                if ("layout/other_traveler_overview_fragment_0".equals(tag)) {
                    // other_traveler_overview_fragment yields AddTravelerBinding, while
                    // add_traveler_fragment at case 8 yields InputTravelerInfoBinding.
                    return new AddTravelerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for other_traveler_overview_fragment is invalid. Received: " + tag);
            case 157:
                if ("layout/other_traveler_overview_item_0".equals(tag)) {
                    return new TravelerProfileItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for other_traveler_overview_item is invalid. Received: " + tag);
            case 158:
                if ("layout/pager_status_fragment_0".equals(tag)) {
                    return new TabPagerBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for pager_status_fragment is invalid. Received: " + tag);
            case 159:
                if ("layout/passcode_fragment_0".equals(tag)) {
                    return new PinLockBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for passcode_fragment is invalid. Received: " + tag);
            case 160:
                if ("layout/payment_details_fragment_0".equals(tag)) {
                    return new PaymentSummaryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for payment_details_fragment is invalid. Received: " + tag);
            case 161:
                if ("layout/payment_history_fragment_0".equals(tag)) {
                    return new TabbedPagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for payment_history_fragment is invalid. Received: " + tag);
            case 162:
                if ("layout/payment_history_item_0".equals(tag)) {
                    return new CartInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for payment_history_item is invalid. Received: " + tag);
            case 163:
                if ("layout/payment_history_item_fragment_0".equals(tag)) {
                    return new PaymentHistoryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for payment_history_item_fragment is invalid. Received: " + tag);
            case 164:
                if ("layout/payment_method_item_0".equals(tag)) {
                    return new PaymentOptionItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for payment_method_item is invalid. Received: " + tag);
            case 165:
                if ("layout/payment_orders_item_0".equals(tag)) {
                    return new DeliveryInfoBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for payment_orders_item is invalid. Received: " + tag);
            case 166:
                if ("layout/personal_details_item_0".equals(tag)) {
                    return new ClickableTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for personal_details_item is invalid. Received: " + tag);
            case 167:
                if ("layout/personal_details_popup_0".equals(tag)) {
                    return new TitleIconBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for personal_details_popup is invalid. Received: " + tag);
            case 168:
                if ("layout/personal_info_fragment_0".equals(tag)) {
                    return new TravelerProfileFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for personal_info_fragment is invalid. Received: " + tag);
            case 169:
                if ("layout/photo_item_0".equals(tag)) {
                    return new ImageDeleteBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for photo_item is invalid. Received: " + tag);
            case 170:
                if ("layout/pick_airport_list_0".equals(tag)) {
                    return new AirportItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for pick_airport_list is invalid. Received: " + tag);
            case 171:
                if ("layout/pick_time_zone_fragment_0".equals(tag)) {
                    // The five search-list screens get five distinct classes: SearchResultsBinding
                    // here, SearchResultsBinding3 for search_list_fragment, SearchResultsBinding4
                    // for the with-action variant, SearchResultsBinding5 for the multiple variant
                    // and SearchResultsBinding2 for search_provider_fragment.
                    return new SearchResultsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for pick_time_zone_fragment is invalid. Received: " + tag);
            case 172:
                if ("layout/pick_time_zone_list_0".equals(tag)) {
                    return new TimeZoneBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for pick_time_zone_list is invalid. Received: " + tag);
            case 173:
                if ("layout/pod_title_view_0".equals(tag)) {
                    return new IconTextBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for pod_title_view is invalid. Received: " + tag);
            case 174:
                if ("layout/pods_query_service_bottom_sheet_fragment_0".equals(tag)) {
                    return new DynamicListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for pods_query_service_bottom_sheet_fragment is invalid. Received: " + tag);
            case 175:
                if ("layout/pp_submit_in_persion_warning_0".equals(tag)) {
                    // As with local_emegrency_fragment, the literal must match the layout file
                    // name letter for letter, or every inflation of this layout throws here.
                    return new TipCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for pp_submit_in_persion_warning is invalid. Received: " + tag);
            case 176:
                if ("layout/price_break_down_bottom_0".equals(tag)) {
                    return new PriceBreakdownBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for price_break_down_bottom is invalid. Received: " + tag);
            case 177:
                if ("layout/price_details_item_0".equals(tag)) {
                    return new VisaStatusBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for price_details_item is invalid. Received: " + tag);
            case 178:
                if ("layout/price_summary_item_0".equals(tag)) {
                    return new PriceSummaryItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for price_summary_item is invalid. Received: " + tag);
            case 179:
                if ("layout/privacy_webview_fragment_0".equals(tag)) {
                    return new WebViewBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for privacy_webview_fragment is invalid. Received: " + tag);
            case 180:
                if ("layout/query_ets_service_bottom_sheet_fragment_0".equals(tag)) {
                    return new VisaTypeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for query_ets_service_bottom_sheet_fragment is invalid. Received: " + tag);
            case 181:
                if ("layout/register_activate_fragment_0".equals(tag)) {
                    return new ResendActivationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for register_activate_fragment is invalid. Received: " + tag);
            case 182:
                if ("layout/register_info_fragment_0".equals(tag)) {
                    return new FragmentRegisterWithEmailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for register_info_fragment is invalid. Received: " + tag);
            case 183:
                if ("layout/review_pod_item_0".equals(tag)) {
                    return new ImageCollectionItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for review_pod_item is invalid. Received: " + tag);
            case 184:
                if ("layout/review_pods_fragment_0".equals(tag)) {
                    return new ApplicationReviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for review_pods_fragment is invalid. Received: " + tag);
            case 185:
                if ("layout/review_pods_item_0".equals(tag)) {
                    return new ExpandableTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for review_pods_item is invalid. Received: " + tag);
            case 186:
                if ("layout/review_pods_sub_category_item_0".equals(tag)) {
                    return new TitlePodsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for review_pods_sub_category_item is invalid. Received: " + tag);
            case 187:
                if ("layout/scanner_fragment_0".equals(tag)) {
                    return new ScanCameraBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for scanner_fragment is invalid. Received: " + tag);
            case 188:
                if ("layout/search_address_item_0".equals(tag)) {
                    return new AutocompleteItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for search_address_item is invalid. Received: " + tag);
            case 189:
                if ("layout/search_country_item_0".equals(tag)) {
                    return new CountryItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for search_country_item is invalid. Received: " + tag);
            case 190:
                if ("layout/search_list_fragment_0".equals(tag)) {
                    return new SearchResultsBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for search_list_fragment is invalid. Received: " + tag);
            case 191:
                if ("layout/search_list_fragment_with_action_0".equals(tag)) {
                    return new SearchResultsBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for search_list_fragment_with_action is invalid. Received: " + tag);
            case 192:
                if ("layout/search_list_item_0".equals(tag)) {
                    return new SearchResultBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for search_list_item is invalid. Received: " + tag);
            case 193:
                if ("layout/search_list_multiple_fragment_0".equals(tag)) {
                    return new SearchResultsBinding5(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for search_list_multiple_fragment is invalid. Received: " + tag);
            case 194:
                if ("layout/search_list_provider_0".equals(tag)) {
                    return new ProviderItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for search_list_provider is invalid. Received: " + tag);
            case 195:
                if ("layout/search_location_fragment_0".equals(tag)) {
                    return new FragmentSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for search_location_fragment is invalid. Received: " + tag);
            case 196:
                if ("layout/search_location_list_item_0".equals(tag)) {
                    return new LocationItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for search_location_list_item is invalid. Received: " + tag);
            case 197:
                if ("layout/search_provider_fragment_0".equals(tag)) {
                    return new SearchResultsBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for search_provider_fragment is invalid. Received: " + tag);
            case 198:
                if ("layout/search_state_item_0".equals(tag)) {
                    return new StateDisplayBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for search_state_item is invalid. Received: " + tag);
            case 199:
                if ("layout/search_text_item_0".equals(tag)) {
                    return new SingleTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for search_text_item is invalid. Received: " + tag);
            case 200:
                if ("layout/second_instruction_pager_0".equals(tag)) {
                    // Id 200 is the last case of this block. second_instruction_pager gets
                    // PersonalDetailsBindingImpl, while the other two instruction pagers at cases
                    // 66 and 216 get InstructionBinding and VisaInstructionsBinding.
                    return new PersonalDetailsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for second_instruction_pager is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    /**
     * Handles every id from 201 through 245, one more than the method name suggests. getDataBinder
     * computes quotient 4 for every id from 201 to 250, so id 245 arrives here and finds its case
     * at the end of this switch.
     */
    private ViewDataBinding createBindings201To244(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch (internalId) {
            // getDataBinder reaches this case because (201 - 1) / 50 is 4.
            case 201:
                if ("layout/section_main_navigate_application_item_0".equals(tag)) {
                    return new NavigateItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for section_main_navigate_application_item is invalid. Received: " + tag);
            case 202:
                if ("layout/select_email_list_fragment_0".equals(tag)) {
                    return new OtherEmailListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for select_email_list_fragment is invalid. Received: " + tag);
            case 203:
                if ("layout/set_password_fragment_0".equals(tag)) {
                    return new PasswordInputBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for set_password_fragment is invalid. Received: " + tag);
            case 204:
                if ("layout/settings_fragment_0".equals(tag)) {
                    return new SettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for settings_fragment is invalid. Received: " + tag);
            case 205:
                if ("layout/settings_item_0".equals(tag)) {
                    return new EstimatedPriceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for settings_item is invalid. Received: " + tag);
            case 206:
                if ("layout/shipping_address_list_item_0".equals(tag)) {
                    return new MailingAddressBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for shipping_address_list_item is invalid. Received: " + tag);
            case 207:
                if ("layout/single_app_view_fragment_0".equals(tag)) {
                    return new ProductDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for single_app_view_fragment is invalid. Received: " + tag);
            case 208:
                if ("layout/single_main_navigate_0".equals(tag)) {
                    return new ItemTravelerHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for single_main_navigate is invalid. Received: " + tag);
            case 209:
                if ("layout/sort_by_item_0".equals(tag)) {
                    return new PodsItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for sort_by_item is invalid. Received: " + tag);
            case 210:
                if ("layout/splash_fragment_0".equals(tag)) {
                    return new RootLayoutBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for splash_fragment is invalid. Received: " + tag);
            case 211:
                if ("layout/status_fragment_0".equals(tag)) {
                    return new SearchTabsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for status_fragment is invalid. Received: " + tag);
            case 212:
                if ("layout/step_instruction_dialog_0".equals(tag)) {
                    return new VisaApplicationStatusBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for step_instruction_dialog is invalid. Received: " + tag);
            case 213:
                if ("layout/step_instruction_item_0".equals(tag)) {
                    return new IconTextBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for step_instruction_item is invalid. Received: " + tag);
            case 214:
                if ("layout/swipe_and_drag_currency_edit_list_0".equals(tag)) {
                    return new CurrencyRateBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for swipe_and_drag_currency_edit_list is invalid. Received: " + tag);
            case 215:
                if ("layout/swipe_and_drag_item_edit_list_0".equals(tag)) {
                    return new SwipeItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for swipe_and_drag_item_edit_list is invalid. Received: " + tag);
            case 216:
                if ("layout/third_instruction_pager_0".equals(tag)) {
                    return new VisaInstructionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for third_instruction_pager is invalid. Received: " + tag);
            case 217:
                if ("layout/tracking_order_details_0".equals(tag)) {
                    return new OrderDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for tracking_order_details is invalid. Received: " + tag);
            case 218:
                if ("layout/travel_document_list_item_0".equals(tag)) {
                    return new MembershipBinding5(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for travel_document_list_item is invalid. Received: " + tag);
            case 219:
                if ("layout/travel_history_fragment_0".equals(tag)) {
                    // travel_history_fragment yields TravelerListBinding2, and my_contact_fragment
                    // at case 127 yields TravelerListBinding.
                    return new TravelerListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for travel_history_fragment is invalid. Received: " + tag);
            case 220:
                if ("layout/travel_history_item_0".equals(tag)) {
                    return new TravelHistoryItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for travel_history_item is invalid. Received: " + tag);
            case 221:
                if ("layout/travel_tips_fragment_0".equals(tag)) {
                    return new ToolbarLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for travel_tips_fragment is invalid. Received: " + tag);
            case 222:
                if ("layout/travel_visa_check_fragment_0".equals(tag)) {
                    return new VisaCheckBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for travel_visa_check_fragment is invalid. Received: " + tag);
            case 223:
                if ("layout/traveler_card_item_0".equals(tag)) {
                    return new VisaApplicationItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for traveler_card_item is invalid. Received: " + tag);
            case 224:
                if ("layout/traveler_passport_fragment_0".equals(tag)) {
                    return new PassportListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for traveler_passport_fragment is invalid. Received: " + tag);
            case 225:
                if ("layout/traveler_passport_item_0".equals(tag)) {
                    return new PassportBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for traveler_passport_item is invalid. Received: " + tag);
            case 226:
                if ("layout/traveler_profile_fragment_0".equals(tag)) {
                    return new DetailsListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for traveler_profile_fragment is invalid. Received: " + tag);
            case 227:
                if ("layout/traveler_profile_item_0".equals(tag)) {
                    return new ClickableLabelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for traveler_profile_item is invalid. Received: " + tag);
            case 228:
                if ("layout/traveler_visa_fragment_0".equals(tag)) {
                    return new VisaSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for traveler_visa_fragment is invalid. Received: " + tag);
            case 229:
                if ("layout/traveler_visa_item_0".equals(tag)) {
                    return new VisaExpiryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for traveler_visa_item is invalid. Received: " + tag);
            case 230:
                if ("layout/verify_account_fragment_0".equals(tag)) {
                    return new LoadingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for verify_account_fragment is invalid. Received: " + tag);
            case 231:
                if ("layout/view_input_text_with_icon_0".equals(tag)) {
                    return new ViewInputTextWithIconBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for view_input_text_with_icon is invalid. Received: " + tag);
            case 232:
                if ("layout/visa_application_landing_page_fragment_0".equals(tag)) {
                    return new ItemDescriptionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for visa_application_landing_page_fragment is invalid. Received: " + tag);
            case 233:
                if ("layout/visa_application_native_page_fragment_0".equals(tag)) {
                    return new ImageTextItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for visa_application_native_page_fragment is invalid. Received: " + tag);
            case 234:
                if ("layout/visa_application_standard_page_fragment_0".equals(tag)) {
                    return new ItemCardBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for visa_application_standard_page_fragment is invalid. Received: " + tag);
            case 235:
                if ("layout/visa_card_fragment_0".equals(tag)) {
                    return new VisaProductDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for visa_card_fragment is invalid. Received: " + tag);
            case 236:
                if ("layout/visa_check_list_item_0".equals(tag)) {
                    return new VisaCheckResultBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for visa_check_list_item is invalid. Received: " + tag);
            case 237:
                if ("layout/visa_pods_category_item_0".equals(tag)) {
                    return new OriginalDocumentsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for visa_pods_category_item is invalid. Received: " + tag);
            case 238:
                if ("layout/visa_product_item_0".equals(tag)) {
                    return new VisaProductCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for visa_product_item is invalid. Received: " + tag);
            case 239:
                if ("layout/visa_status_item_0".equals(tag)) {
                    return new VisaStatusBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for visa_status_item is invalid. Received: " + tag);
            case 240:
                if ("layout/warning_banner_ai_validation_0".equals(tag)) {
                    return new DualTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for warning_banner_ai_validation is invalid. Received: " + tag);
            case 241:
                if ("layout/weather_check_fragment_0".equals(tag)) {
                    return new WeatherListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for weather_check_fragment is invalid. Received: " + tag);
            case 242:
                if ("layout/weather_list_item_0".equals(tag)) {
                    return new WeatherInfoBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for weather_list_item is invalid. Received: " + tag);
            case 243:
                if ("layout/world_clock_fragment_0".equals(tag)) {
                    return new WorldClockBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for world_clock_fragment is invalid. Received: " + tag);
            case 244:
                if ("layout/world_clock_item_list_0".equals(tag)) {
                    // Id 244 is the last entry in name order; id 245 follows it below.
                    return new WorldClockItemListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for world_clock_item_list is invalid. Received: " + tag);
            // Worked routing: layoutIds maps R.layout.fragment_traveler_overview to 245, and (245
            // - 1) / 50 = 4 selects this factory. The class is named with its full package because
            // it is not imported.
            case 245:
                if ("layout/fragment_traveler_overview_0".equals(tag)) {
                    return new io.ralsavan.traversal.databinding.FragmentTravelerOverviewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(
                        "The tag for fragment_traveler_overview is invalid. Received: " + tag);
            default:
                // Ids 246 to 250 would also be routed here, by quotient 4, and would return null,
                // since no case exists for them.
                return null;
        }
    }


    /**
     * Lists the other mappers the library should also consult. Here that is only the base-adapters
     * mapper from androidx.databinding.library.baseAdapters.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 1 matches the single mapper added below. Each call builds a
        // fresh list and a fresh mapper instance, so callers may change the returned list without
        // affecting later calls.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one root view. It looks up the internal id, requires a tag only for
     * layouts this mapper knows, and routes to a factory by block of 50. It returns null for
     * layouts not in the table, so the library can try other mappers, and it throws when a known
     * layout's root has no tag or the wrong tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layoutId that this module never put, such as one belonging to another mapper, reads
        // back as 0.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Internal ids start at 1, so this test separates known layouts from the 0 that get
        // returns for a missing key. An unknown layout skips the tag read entirely and ends at the
        // null below.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known. A view from a foreign layout with no
            // tag therefore causes no exception here. The factories expect the tag in the form
            // layout/<name>_0.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag fails with an unchecked RuntimeException
                // before any factory runs, so no factory ever compares against a null tag.
                throw new RuntimeException("view must have a tag");
            }
            // Internal ids are handled by one factory per block of 50.
            switch((localizedLayoutId - 1) / 50) {
                case 0: {
                    // Quotient 0 covers internal ids 1 through 50. For example, cart_item has id
                    // 37, and 36 / 50 is 0.
                    return createBindings1To50(bindingComponent, view, localizedLayoutId, tag);
                }
                case 1: {
                    // Quotient 1 covers ids 51 through 100. For example, forgot_password_fragment
                    // has id 67, and 66 / 50 is 1.
                    return createBindings51To100(bindingComponent, view, localizedLayoutId, tag);
                }
                case 2: {
                    // Quotient 2 covers ids 101 through 150. For example, settings-free
                    // my_trips_item_lodging has id 137, and 136 / 50 is 2.
                    return createBindings101To150(bindingComponent, view, localizedLayoutId, tag);
                }
                case 3: {
                    // Quotient 3 covers ids 151 through 200. For example, scanner_fragment has id
                    // 187, and 186 / 50 is 3.
                    return createBindings151To200(bindingComponent, view, localizedLayoutId, tag);
                }
                case 4: {
                    // Quotient 4 covers ids 201 through 250, which includes the last table entry
                    // at 245. The switch has no case for 5 or above, so an id of 251 or more would
                    // skip every branch and end at the null below.
                    return createBindings201To244(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached when layoutId is not in the table. It would also be reached for a quotient
        // outside 0 to 4, which the current table cannot produce because its highest id is 245.
        return null;
    }

    /**
     * Returns the R.layout id named by a root tag "layout/<name>_0" when that layout is in the
     * table, else 0, the value DataBindingUtil reads as "not a layout of this mapper".
     */
    @Override
    public int getLayoutId(String tag) {
        // A tag must both start with layout/ and end with _0. Because the prefix ends in a slash,
        // the two checks together guarantee a length of at least 9, so the substring below always
        // has an end index at or past its start. A null tag returns 0 before any string call.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // The tag is cut between the seven-character prefix and the two-character suffix, and
            // the remaining name is looked up as a public static int field of R.layout. For
            // example, layout/cart_item_0 becomes cart_item, and getInt(null) reads the static
            // field's value without an instance.
            int layoutId = R.layout.class.getField(tag.substring("layout/".length(), tag.length() - 2)).getInt(null);
            // Reflection can find R.layout fields for layouts this mapper never registered. The
            // table check returns 0 for those, so only layouts with a binding case here map to an
            // id.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // NoSuchFieldException, for a name with no R.layout field, and IllegalAccessException
            // both extend ReflectiveOperationException, so either one yields 0 and does not
            // propagate.
            return 0;
        }
    }

    /**
     * Returns the BR name of a binding variable or bindable property id, or null for an unknown
     * id.
     */
    @Override
    public String convertBrIdToString(int id) {
        // Scans every public field of BR in the order getFields returns, which the platform does
        // not specify. If two fields held the same value, which name is returned depends on that
        // order.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                // getInt(null) reads each static field's value. The first field equal to id ends
                // the scan, so a matching id costs at most one pass over BR.
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read stops the whole scan with null. Fields after it are
                // not checked, even if one of them would match.
                return null;
            }
        }
        // No field held the id, so the id is not a BR constant of this module.
        return null;
    }

    /**
     * Overload for layouts whose binding spans several root views. Views[0] stands in for the
     * whole set when the tag is checked.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the table is consulted, so views[0] below is
        // always in bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        // The lookup works as in the single-view overload: a missing layout reads as 0 and skips
        // the tag check.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read. Tags on the later views in the array are not
            // inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // As with a single root, a known layout whose first view has no tag fails with an
                // unchecked RuntimeException.
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }


}
