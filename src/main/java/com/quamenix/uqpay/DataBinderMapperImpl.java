/*
 * Turns Android layout resource ids and view tag strings into ViewDataBinding objects for sixty
 * layouts, under the data binding library's DataBinderMapper contract. A static SparseIntArray
 * maps each layout resource id to a local index from 1 to 60. getDataBinder switches on that
 * index, checks that the root view carries the exact tag string expected for that layout, and
 * builds the matching binding class around the view and component. getLayoutId goes the other way,
 * from a tag string to a layout resource id, through the HashMap in InnerLayoutIdLookup.
 * collectDependencies returns two further mappers that handle layouts absent from these tables.
 */
package com.quamenix.uqpay;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.BankInputFormBinding;
import app.payment.databinding.BankItemBinding;
import bindings.BankListBinding;
import app.payment.databinding.BankTermsBinding;
import app.payment.databinding.BarcodeCardBinding;
import app.payment.databinding.CardDetailBinding;
import app.payment.databinding.CardFormBinding;
import app.payment.databinding.CardListBinding2;
import app.payment.databinding.CardListBindingImpl;
import app.payment.databinding.PaymentLoginListBinding;
import app.payment.databinding.CardTabBindingImpl;
import bindings.CellCardListBinding;
import app.payment.databinding.CellItemBindingImpl;
import app.payment.databinding.CloseDescriptionBinding;
import app.payment.databinding.ContainerBindingImpl;
import bindings.CvvDescriptionBinding;
import app.payment.databinding.DialogBinding;
import app.payment.databinding.DialogOptionListBinding;
import app.payment.databinding.EmptyStateBinding;
import app.payment.databinding.FailureBinding;
import app.payment.databinding.FrameBinding2;
import app.payment.databinding.FrameBindingImpl;
import app.payment.databinding.FrameItemBinding;
import app.payment.databinding.FrameRootBindingImpl;
import app.payment.databinding.IconLabelItemBinding;
import app.payment.databinding.LoadingBinding;
import app.payment.databinding.LockedItemBindingImpl;
import app.payment.databinding.MenuListBinding;
import app.payment.databinding.MigrationButtonBinding;
import app.payment.databinding.MigrationDescriptionBinding;
import app.payment.databinding.MigrationTitleBinding;
import app.payment.databinding.AnimatedDialogBinding;
import bindings.OnboardingContentBinding;
import app.payment.databinding.OptionListBindingImpl;
import app.payment.databinding.PaymentBankListBinding;
import app.payment.databinding.PaymentCardBinding;
import app.payment.databinding.PaymentCardBinding2;
import app.payment.databinding.PaymentCardItemBinding;
import app.payment.databinding.PaymentIntroBinding;
import app.payment.databinding.PaymentLoadingBinding;
import app.payment.databinding.PaymentMemberOptionBinding;
import app.payment.databinding.PaymentMethodBinding;
import app.payment.databinding.PaymentMethodItemBindingImpl;
import app.payment.databinding.PaymentQrBinding;
import app.payment.databinding.PaymentSmsFragmentBinding;
import app.payment.databinding.PlainViewBindingImpl;
import app.payment.databinding.ProgressBinding;
import app.payment.databinding.QrPaymentBinding;
import app.payment.databinding.SingleModelBindingImpl;
import app.payment.databinding.SingleRootBindingImpl;
import app.payment.databinding.SingleViewBindingImpl;
import app.payment.databinding.SmsCodeInputBinding;
import app.payment.databinding.SmsSendBinding;
import app.payment.databinding.SwitchItemBinding;
import app.payment.databinding.TabPagerBindingImpl;
import app.payment.databinding.ToolbarTabsBinding;
import app.payment.databinding.TutorialBindingImpl;
import app.payment.databinding.WebPageBinding;
import app.payment.databinding.WebViewBindingImpl;
import app.payment.databinding.WebViewToolbarBindingImpl;

import com.norvovel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own. Every lookup reads the static tables below, so any number
 * of instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices run from 1 to 60 with no gaps or repeats. Zero stays unused because
   * SparseIntArray.get returns 0 for a key it does not hold, so 0 must mean "layout not known
   * here". Adding a layout takes a new constant, a put into the lookup table, a case in
   * getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTCREDITCARDMIGRATION = 1;

  private static final int LAYOUT_LIBPAYMENTACTIVITYBANKREGISTRATION = 2;

  private static final int LAYOUT_LIBPAYMENTACTIVITYCARDLIST = 3;

  private static final int LAYOUT_LIBPAYMENTACTIVITYCARDREGISTRATION = 4;

  private static final int LAYOUT_LIBPAYMENTACTIVITYDPAYREGISTRATION = 5;

  private static final int LAYOUT_LIBPAYMENTACTIVITYONBOARDING = 6;

  private static final int LAYOUT_LIBPAYMENTBARCODEDIALOG = 7;

  private static final int LAYOUT_LIBPAYMENTBARCODEVIEW = 8;

  private static final int LAYOUT_LIBPAYMENTBUTTONADDPAYMENTMETHOD = 9;

  private static final int LAYOUT_LIBPAYMENTCELLBANKLIST = 10;

  private static final int LAYOUT_LIBPAYMENTCELLBANKSELECTION = 11;

  private static final int LAYOUT_LIBPAYMENTCELLBANKSELECTIONNOHIT = 12;

  private static final int LAYOUT_LIBPAYMENTCELLBANKSELECTIONSEPARATOR = 13;

  private static final int LAYOUT_LIBPAYMENTCELLBANKSELECTIONSHADOW = 14;

  private static final int LAYOUT_LIBPAYMENTCELLCARDLIST = 15;

  private static final int LAYOUT_LIBPAYMENTCELLCARDLISTERROR = 16;

  private static final int LAYOUT_LIBPAYMENTCELLCARDLISTITEMMARGIN = 17;

  private static final int LAYOUT_LIBPAYMENTCELLCARDLISTPLACEHOLDER = 18;

  private static final int LAYOUT_LIBPAYMENTCELLCARDOPTION = 19;

  private static final int LAYOUT_LIBPAYMENTCELLCARDSETTING = 20;

  private static final int LAYOUT_LIBPAYMENTCELLDPAYLIST = 21;

  /**
   * Indices 22 to 25 are the migration cells. Each has its own layout, tag and binding class, so
   * they cannot be bound in place of one another.
   */
  private static final int LAYOUT_LIBPAYMENTCELLMIGRATIONBUTTON = 22;

  private static final int LAYOUT_LIBPAYMENTCELLMIGRATIONCARDLIST = 23;

  private static final int LAYOUT_LIBPAYMENTCELLMIGRATIONDESCRIPTION = 24;

  private static final int LAYOUT_LIBPAYMENTCELLMIGRATIONTITLE = 25;

  private static final int LAYOUT_LIBPAYMENTCELLNEWCARD = 26;

  private static final int LAYOUT_LIBPAYMENTCELLSMSAUTH = 27;

  private static final int LAYOUT_LIBPAYMENTCELLUSAGELIMIT = 28;

  private static final int LAYOUT_LIBPAYMENTDIALOGCARDMENU = 29;

  private static final int LAYOUT_LIBPAYMENTDIALOGCARDOPTION = 30;

  private static final int LAYOUT_LIBPAYMENTDIALOGCARDREGISTER = 31;

  private static final int LAYOUT_LIBPAYMENTDIALOGCOUPONRECEIVED = 32;

  private static final int LAYOUT_LIBPAYMENTDIALOGPAYMENTCOMPLETE = 33;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTBANKAGREEMENT = 34;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTBANKINPUTFORM = 35;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTBANKSELECTION = 36;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTCARDCVVDESCRIPTION = 37;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTCARDDEACTIVATE = 38;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTCARDLIST = 39;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTCARDREGISTRATION = 40;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTCARDSETTING = 41;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTCARDTAB = 42;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTDPAYREGISTRATIONWEB = 43;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTONBOARDING = 44;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTONBOARDINGCONTENT = 45;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTPAYWEB = 46;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTPAYCARD = 47;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTSMSAUTHENTICATION = 48;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTSMSCODE = 49;

  private static final int LAYOUT_LIBPAYMENTFRAGMENTSMSSEND = 50;

  private static final int LAYOUT_LIBPAYMENTLOADING = 51;

  private static final int LAYOUT_LIBPAYMENTLOCK = 52;

  private static final int LAYOUT_LIBPAYMENTQRVIEW = 53;

  private static final int LAYOUT_LIBPAYMENTTUTORIALINSTRUCTIONOVERLAY = 54;

  private static final int LAYOUT_LIBPAYMENTVIEWCARDLISTLOADING = 55;

  private static final int LAYOUT_LIBPAYMENTVIEWCARDLISTTAB = 56;

  private static final int LAYOUT_LIBPAYMENTVIEWMEMBERSHIPCARD = 57;

  private static final int LAYOUT_LIBPAYMENTVIEWPAYCARD = 58;

  private static final int LAYOUT_LIBPAYMENTVIEWPROGRESSBAR = 59;

  /**
   * The highest index, 60, equals the number of entries and the initial capacity given to both
   * lookup tables. A layout added after it would take 61.
   */
  private static final int LAYOUT_LIBVIEWPROGRESSBAR = 60;

  // Maps layout resource ids to the local indices used by getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(60);

  static {
    // Each put binds one layout resource id to one local index. SparseIntArray keeps its keys
    // sorted and finds them by binary search, so the order of these calls does not affect lookups.
    // Putting the same resource id twice would keep only the later index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_card_migration, LAYOUT_FRAGMENTCREDITCARDMIGRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_activity_bank_registration, LAYOUT_LIBPAYMENTACTIVITYBANKREGISTRATION);
    // Keys are R.layout constants assigned by the Android resource system, so their numeric order
    // need not follow the local indices they map to.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_activity_card_list, LAYOUT_LIBPAYMENTACTIVITYCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_activity_card_registration, LAYOUT_LIBPAYMENTACTIVITYCARDREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_activity_dpay_registration, LAYOUT_LIBPAYMENTACTIVITYDPAYREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_activity_onboarding, LAYOUT_LIBPAYMENTACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_barcode_dialog, LAYOUT_LIBPAYMENTBARCODEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_barcode_view, LAYOUT_LIBPAYMENTBARCODEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_button_add_payment_method, LAYOUT_LIBPAYMENTBUTTONADDPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_bank_list, LAYOUT_LIBPAYMENTCELLBANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_bank_selection, LAYOUT_LIBPAYMENTCELLBANKSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_bank_selection_no_hit, LAYOUT_LIBPAYMENTCELLBANKSELECTIONNOHIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_bank_selection_separator, LAYOUT_LIBPAYMENTCELLBANKSELECTIONSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_bank_selection_shadow, LAYOUT_LIBPAYMENTCELLBANKSELECTIONSHADOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_card_list, LAYOUT_LIBPAYMENTCELLCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_card_list_error, LAYOUT_LIBPAYMENTCELLCARDLISTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_card_list_item_margin, LAYOUT_LIBPAYMENTCELLCARDLISTITEMMARGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_card_list_placeholder, LAYOUT_LIBPAYMENTCELLCARDLISTPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_card_option, LAYOUT_LIBPAYMENTCELLCARDOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_card_setting, LAYOUT_LIBPAYMENTCELLCARDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_dpay_list, LAYOUT_LIBPAYMENTCELLDPAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_migration_button, LAYOUT_LIBPAYMENTCELLMIGRATIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_migration_card_list, LAYOUT_LIBPAYMENTCELLMIGRATIONCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_migration_description, LAYOUT_LIBPAYMENTCELLMIGRATIONDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_migration_title, LAYOUT_LIBPAYMENTCELLMIGRATIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_new_card, LAYOUT_LIBPAYMENTCELLNEWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_sms_auth, LAYOUT_LIBPAYMENTCELLSMSAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_cell_usage_limit, LAYOUT_LIBPAYMENTCELLUSAGELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_dialog_card_menu, LAYOUT_LIBPAYMENTDIALOGCARDMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_dialog_card_option, LAYOUT_LIBPAYMENTDIALOGCARDOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_dialog_card_register, LAYOUT_LIBPAYMENTDIALOGCARDREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_dialog_coupon_received, LAYOUT_LIBPAYMENTDIALOGCOUPONRECEIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_dialog_payment_complete, LAYOUT_LIBPAYMENTDIALOGPAYMENTCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_bank_agreement, LAYOUT_LIBPAYMENTFRAGMENTBANKAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_bank_input_form, LAYOUT_LIBPAYMENTFRAGMENTBANKINPUTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_bank_selection, LAYOUT_LIBPAYMENTFRAGMENTBANKSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_card_cvv_description, LAYOUT_LIBPAYMENTFRAGMENTCARDCVVDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_card_deactivate, LAYOUT_LIBPAYMENTFRAGMENTCARDDEACTIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_card_list, LAYOUT_LIBPAYMENTFRAGMENTCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_card_registration, LAYOUT_LIBPAYMENTFRAGMENTCARDREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_card_setting, LAYOUT_LIBPAYMENTFRAGMENTCARDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_card_tab, LAYOUT_LIBPAYMENTFRAGMENTCARDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_dpay_registration_web, LAYOUT_LIBPAYMENTFRAGMENTDPAYREGISTRATIONWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_onboarding, LAYOUT_LIBPAYMENTFRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_onboarding_content, LAYOUT_LIBPAYMENTFRAGMENTONBOARDINGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_pay_web, LAYOUT_LIBPAYMENTFRAGMENTPAYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_paycard, LAYOUT_LIBPAYMENTFRAGMENTPAYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_sms_authentication, LAYOUT_LIBPAYMENTFRAGMENTSMSAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_sms_code, LAYOUT_LIBPAYMENTFRAGMENTSMSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_fragment_sms_send, LAYOUT_LIBPAYMENTFRAGMENTSMSSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_loading, LAYOUT_LIBPAYMENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_lock, LAYOUT_LIBPAYMENTLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_qr_view, LAYOUT_LIBPAYMENTQRVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_tutorial_instruction_overlay, LAYOUT_LIBPAYMENTTUTORIALINSTRUCTIONOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_view_card_list_loading, LAYOUT_LIBPAYMENTVIEWCARDLISTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_view_card_list_tab, LAYOUT_LIBPAYMENTVIEWCARDLISTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_view_membership_card, LAYOUT_LIBPAYMENTVIEWMEMBERSHIPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_view_paycard, LAYOUT_LIBPAYMENTVIEWPAYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_payment_view_progressbar, LAYOUT_LIBPAYMENTVIEWPROGRESSBAR);
    // This is the last of the 60 entries. The capacity of 60 passed to the SparseIntArray
    // constructor lets all of them fit without the backing arrays growing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_view_progressbar, LAYOUT_LIBVIEWPROGRESSBAR);
  }

  /**
   * Lists the other mappers the data binding runtime should also consult, so layouts missing from
   * this class's tables can still be bound by them.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below. Both mappers and the list are created fresh
    // on each call, so a caller can keep or change the returned list without affecting later
    // calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // This is the mapper from the base adapters package of the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This mapper covers a second package's data binding layouts. Layouts it knows are resolved by
    // it, not by the switch in this class.
    result.add(new com.quamenix.design.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. The layout id is first turned into a
   * local index, and unknown ids fall through to null. Known ids require a non-null tag on the
   * root view that exactly matches the tag string for that layout; then a new binding wrapping the
   * view is returned. The component is passed unchanged to the binding constructor.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.lib_payment_loading yields 51, while a resource id never put into the
    // table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Indices start at 1, so this test separates known layouts from the 0 returned for missing
    // keys. No stored value is zero or negative.
    if(localizedLayoutId > 0) {
      // The tag is read once before choosing a case because every case compares it. A view with no
      // tag therefore fails here for any known layout, before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException for every known layout. A tag that is
        // present but wrong is reported per layout below, as IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // There is one case per local index. Each compares with "literal".equals(tag), so a tag that
      // is not a String simply fails the comparison and reaches the throw instead of causing a
      // ClassCastException.
      switch(localizedLayoutId) {
        // Example trace: R.layout.fragment_credit_card_migration maps to 1, the tag must be
        // exactly "layout/fragment_credit_card_migration_0", and a WebViewToolbarBindingImpl is
        // returned. Binding class names do not follow the layout names, so read each case's
        // pairing rather than inferring it.
        case  LAYOUT_FRAGMENTCREDITCARDMIGRATION: {
          if ("layout/fragment_credit_card_migration_0".equals(tag)) {
            return new WebViewToolbarBindingImpl(view, component);
          }
          // Every case ends by throwing when the tag differs, naming the layout and the received
          // tag in the message. No case falls through to the next, because every path in a case
          // either returns or throws.
          throw new IllegalArgumentException("The tag for fragment_credit_card_migration is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTACTIVITYBANKREGISTRATION: {
          if ("layout/lib_payment_activity_bank_registration_0".equals(tag)) {
            return new FrameRootBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_activity_bank_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTACTIVITYCARDLIST: {
          if ("layout/lib_payment_activity_card_list_0".equals(tag)) {
            return new FrameBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_activity_card_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTACTIVITYCARDREGISTRATION: {
          if ("layout/lib_payment_activity_card_registration_0".equals(tag)) {
            return new ContainerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_activity_card_registration is invalid. Received: " + tag);
        }
        // FrameBinding2 here is a different class from FrameBindingImpl at index 3 and
        // FrameRootBindingImpl at index 2. Keep the three apart when editing these activity cases.
        case  LAYOUT_LIBPAYMENTACTIVITYDPAYREGISTRATION: {
          if ("layout/lib_payment_activity_dpay_registration_0".equals(tag)) {
            return new FrameBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_activity_dpay_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTACTIVITYONBOARDING: {
          if ("layout/lib_payment_activity_onboarding_0".equals(tag)) {
            return new FrameItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTBARCODEDIALOG: {
          if ("layout/lib_payment_barcode_dialog_0".equals(tag)) {
            return new CloseDescriptionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_barcode_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTBARCODEVIEW: {
          if ("layout/lib_payment_barcode_view_0".equals(tag)) {
            return new PaymentMemberOptionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_barcode_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTBUTTONADDPAYMENTMETHOD: {
          if ("layout/lib_payment_button_add_payment_method_0".equals(tag)) {
            return new PaymentCardItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_button_add_payment_method is invalid. Received: " + tag);
        }
        // Indices 10 to 14 cover the bank list and bank selection rows, each with its own tag. For
        // example, a view tagged for the plain selection row but looked up with the no-hit layout
        // id throws here.
        case  LAYOUT_LIBPAYMENTCELLBANKLIST: {
          if ("layout/lib_payment_cell_bank_list_0".equals(tag)) {
            return new BankListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_bank_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTCELLBANKSELECTION: {
          if ("layout/lib_payment_cell_bank_selection_0".equals(tag)) {
            return new BankItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_bank_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTCELLBANKSELECTIONNOHIT: {
          if ("layout/lib_payment_cell_bank_selection_no_hit_0".equals(tag)) {
            return new EmptyStateBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_bank_selection_no_hit is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTCELLBANKSELECTIONSEPARATOR: {
          if ("layout/lib_payment_cell_bank_selection_separator_0".equals(tag)) {
            return new SingleRootBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_bank_selection_separator is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTCELLBANKSELECTIONSHADOW: {
          if ("layout/lib_payment_cell_bank_selection_shadow_0".equals(tag)) {
            return new PlainViewBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_bank_selection_shadow is invalid. Received: " + tag);
        }
        // Like the other bindings imported from the bindings package rather than
        // app.payment.databinding, CellCardListBinding is constructed the same way, with the view
        // and component.
        case  LAYOUT_LIBPAYMENTCELLCARDLIST: {
          if ("layout/lib_payment_cell_card_list_0".equals(tag)) {
            return new CellCardListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_card_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTCELLCARDLISTERROR: {
          if ("layout/lib_payment_cell_card_list_error_0".equals(tag)) {
            return new FailureBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_card_list_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTCELLCARDLISTITEMMARGIN: {
          if ("layout/lib_payment_cell_card_list_item_margin_0".equals(tag)) {
            return new SingleViewBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_card_list_item_margin is invalid. Received: " + tag);
        }
        // The placeholder row uses PaymentCardBinding, while the dpay list row at index 21 uses
        // PaymentCardBinding2. Keep the two distinct when editing either case.
        case  LAYOUT_LIBPAYMENTCELLCARDLISTPLACEHOLDER: {
          if ("layout/lib_payment_cell_card_list_placeholder_0".equals(tag)) {
            return new PaymentCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_card_list_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTCELLCARDOPTION: {
          if ("layout/lib_payment_cell_card_option_0".equals(tag)) {
            return new IconLabelItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_card_option is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTCELLCARDSETTING: {
          if ("layout/lib_payment_cell_card_setting_0".equals(tag)) {
            return new SwitchItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_card_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTCELLDPAYLIST: {
          if ("layout/lib_payment_cell_dpay_list_0".equals(tag)) {
            return new PaymentCardBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_dpay_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTCELLMIGRATIONBUTTON: {
          if ("layout/lib_payment_cell_migration_button_0".equals(tag)) {
            return new MigrationButtonBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_migration_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTCELLMIGRATIONCARDLIST: {
          if ("layout/lib_payment_cell_migration_card_list_0".equals(tag)) {
            return new PaymentMethodBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_migration_card_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTCELLMIGRATIONDESCRIPTION: {
          if ("layout/lib_payment_cell_migration_description_0".equals(tag)) {
            return new MigrationDescriptionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_migration_description is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTCELLMIGRATIONTITLE: {
          if ("layout/lib_payment_cell_migration_title_0".equals(tag)) {
            return new MigrationTitleBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_migration_title is invalid. Received: " + tag);
        }
        // A fresh PaymentMethodItemBindingImpl is returned on every call for this layout, because
        // this class keeps no cache of bindings. Two calls with the same view produce two separate
        // binding objects.
        case  LAYOUT_LIBPAYMENTCELLNEWCARD: {
          if ("layout/lib_payment_cell_new_card_0".equals(tag)) {
            return new PaymentMethodItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_new_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTCELLSMSAUTH: {
          if ("layout/lib_payment_cell_sms_auth_0".equals(tag)) {
            return new CellItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_sms_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTCELLUSAGELIMIT: {
          if ("layout/lib_payment_cell_usage_limit_0".equals(tag)) {
            return new SingleModelBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_cell_usage_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTDIALOGCARDMENU: {
          if ("layout/lib_payment_dialog_card_menu_0".equals(tag)) {
            return new MenuListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_dialog_card_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTDIALOGCARDOPTION: {
          if ("layout/lib_payment_dialog_card_option_0".equals(tag)) {
            return new OptionListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_dialog_card_option is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTDIALOGCARDREGISTER: {
          if ("layout/lib_payment_dialog_card_register_0".equals(tag)) {
            return new DialogOptionListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_dialog_card_register is invalid. Received: " + tag);
        }
        // The tag test compares the full string exactly. A tag that differs only in its trailing
        // number, or in letter case, is rejected with the exception below.
        case  LAYOUT_LIBPAYMENTDIALOGCOUPONRECEIVED: {
          if ("layout/lib_payment_dialog_coupon_received_0".equals(tag)) {
            return new DialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_dialog_coupon_received is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTDIALOGPAYMENTCOMPLETE: {
          if ("layout/lib_payment_dialog_payment_complete_0".equals(tag)) {
            return new AnimatedDialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_dialog_payment_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTFRAGMENTBANKAGREEMENT: {
          if ("layout/lib_payment_fragment_bank_agreement_0".equals(tag)) {
            return new BankTermsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_bank_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTFRAGMENTBANKINPUTFORM: {
          if ("layout/lib_payment_fragment_bank_input_form_0".equals(tag)) {
            return new BankInputFormBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_bank_input_form is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTFRAGMENTBANKSELECTION: {
          if ("layout/lib_payment_fragment_bank_selection_0".equals(tag)) {
            return new PaymentBankListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_bank_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTFRAGMENTCARDCVVDESCRIPTION: {
          if ("layout/lib_payment_fragment_card_cvv_description_0".equals(tag)) {
            return new CvvDescriptionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_card_cvv_description is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTFRAGMENTCARDDEACTIVATE: {
          if ("layout/lib_payment_fragment_card_deactivate_0".equals(tag)) {
            return new PaymentIntroBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_card_deactivate is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTFRAGMENTCARDLIST: {
          if ("layout/lib_payment_fragment_card_list_0".equals(tag)) {
            return new PaymentLoginListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_card_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTFRAGMENTCARDREGISTRATION: {
          if ("layout/lib_payment_fragment_card_registration_0".equals(tag)) {
            return new CardFormBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_card_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTFRAGMENTCARDSETTING: {
          if ("layout/lib_payment_fragment_card_setting_0".equals(tag)) {
            // Three card-list-related layouts bind to unrelated-sounding classes. The card setting
            // fragment here uses CardListBindingImpl, the card list fragment at index 39 uses
            // PaymentLoginListBinding, and the card list loading view at 55 uses CardListBinding2.
            return new CardListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_card_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTFRAGMENTCARDTAB: {
          if ("layout/lib_payment_fragment_card_tab_0".equals(tag)) {
            return new TabPagerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_card_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTFRAGMENTDPAYREGISTRATIONWEB: {
          if ("layout/lib_payment_fragment_dpay_registration_web_0".equals(tag)) {
            return new WebViewBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_dpay_registration_web is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTFRAGMENTONBOARDING: {
          if ("layout/lib_payment_fragment_onboarding_0".equals(tag)) {
            return new ToolbarTabsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_onboarding is invalid. Received: " + tag);
        }
        // LottieDialogBindingImpl is written with its full package name because it is not among
        // the imports, so the simple name would not resolve.
        case  LAYOUT_LIBPAYMENTFRAGMENTONBOARDINGCONTENT: {
          if ("layout/lib_payment_fragment_onboarding_content_0".equals(tag)) {
            return new app.payment.databinding.LottieDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_onboarding_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTFRAGMENTPAYWEB: {
          if ("layout/lib_payment_fragment_pay_web_0".equals(tag)) {
            return new WebPageBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_pay_web is invalid. Received: " + tag);
        }
        // The paycard fragment is bound by PaymentQrBinding, while the QR view at index 53 is
        // bound by QrPaymentBinding. The two names are easy to swap by mistake.
        case  LAYOUT_LIBPAYMENTFRAGMENTPAYCARD: {
          if ("layout/lib_payment_fragment_paycard_0".equals(tag)) {
            return new PaymentQrBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_paycard is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTFRAGMENTSMSAUTHENTICATION: {
          if ("layout/lib_payment_fragment_sms_authentication_0".equals(tag)) {
            return new PaymentSmsFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_sms_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTFRAGMENTSMSCODE: {
          if ("layout/lib_payment_fragment_sms_code_0".equals(tag)) {
            return new SmsCodeInputBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_sms_code is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTFRAGMENTSMSSEND: {
          if ("layout/lib_payment_fragment_sms_send_0".equals(tag)) {
            return new SmsSendBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_fragment_sms_send is invalid. Received: " + tag);
        }
        // lib_payment_loading (51), lib_payment_view_card_list_loading (55),
        // lib_payment_view_progressbar (59) and lib_view_progressbar (60) are separate entries
        // with separate tags and binding classes, so none can stand in for another.
        case  LAYOUT_LIBPAYMENTLOADING: {
          if ("layout/lib_payment_loading_0".equals(tag)) {
            return new LoadingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTLOCK: {
          if ("layout/lib_payment_lock_0".equals(tag)) {
            return new LockedItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTQRVIEW: {
          if ("layout/lib_payment_qr_view_0".equals(tag)) {
            return new QrPaymentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_qr_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTTUTORIALINSTRUCTIONOVERLAY: {
          if ("layout/lib_payment_tutorial_instruction_overlay_0".equals(tag)) {
            return new TutorialBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_tutorial_instruction_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTVIEWCARDLISTLOADING: {
          if ("layout/lib_payment_view_card_list_loading_0".equals(tag)) {
            return new CardListBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_view_card_list_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTVIEWCARDLISTTAB: {
          if ("layout/lib_payment_view_card_list_tab_0".equals(tag)) {
            return new CardTabBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_view_card_list_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTVIEWMEMBERSHIPCARD: {
          if ("layout/lib_payment_view_membership_card_0".equals(tag)) {
            return new BarcodeCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_view_membership_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTVIEWPAYCARD: {
          if ("layout/lib_payment_view_paycard_0".equals(tag)) {
            return new CardDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_view_paycard is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBPAYMENTVIEWPROGRESSBAR: {
          if ("layout/lib_payment_view_progressbar_0".equals(tag)) {
            return new ProgressBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_payment_view_progressbar is invalid. Received: " + tag);
        }
        // This last case is index 60. Its tag, "layout/lib_view_progressbar_0", differs from index
        // 59's "layout/lib_payment_view_progressbar_0" only in the middle segment, and equals()
        // tells them apart.
        case  LAYOUT_LIBVIEWPROGRESSBAR: {
          if ("layout/lib_view_progressbar_0".equals(tag)) {
            return new PaymentLoadingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for lib_view_progressbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // index has a case that returns or throws. Null tells the caller this mapper does not handle
    // the layout.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. Every path returns null: an empty array, an
   * unknown layout, and a known layout whose first view is tagged. The only other outcome is the
   * missing-tag exception.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before reading views[0], which would throw ArrayIndexOutOfBoundsException on an
    // empty array. A null array would throw NullPointerException at views.length.
    if(views.length == 0) {
      return null;
    }
    // This is the same index lookup as the single-view method, so unknown layout ids skip the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. For a known layout, a null tag there raises the same
      // RuntimeException as the single-view variant.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Works in the inverse direction: takes the tag string of an inflated root view and returns its
   * layout resource id, or 0 for a null or unlisted tag.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag yields 0, the same value returned for any tag missing from sKeys.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys runs InnerLayoutIdLookup's static initializer, so the table is
    // filled before this lookup. For example, "layout/lib_payment_lock_0" yields
    // R.layout.lib_payment_lock.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, which avoids a NullPointerException for
    // unknown tags. Zero cannot be mistaken for a real layout because Android resource ids are
    // nonzero.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the tag-to-layout table in its own class, so the HashMap is built on first use of sKeys
   * rather than with the outer class's static block.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings compared in getDataBinder, and values are the layout resource
     * ids used as keys of INTERNAL_LAYOUT_ID_LOOKUP. The two tables and the switch must list the
     * same 60 layouts for a tag to lead back to a binding.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(60);

    static {
      // For a tag to work end to end, it must also appear as the string literal in its layout's
      // case in getDataBinder. For example, this entry matches the check in the index 1 case.
      sKeys.put("layout/fragment_credit_card_migration_0", R.layout.fragment_credit_card_migration);
      sKeys.put("layout/lib_payment_activity_bank_registration_0", R.layout.lib_payment_activity_bank_registration);
      sKeys.put("layout/lib_payment_activity_card_list_0", R.layout.lib_payment_activity_card_list);
      sKeys.put("layout/lib_payment_activity_card_registration_0", R.layout.lib_payment_activity_card_registration);
      sKeys.put("layout/lib_payment_activity_dpay_registration_0", R.layout.lib_payment_activity_dpay_registration);
      sKeys.put("layout/lib_payment_activity_onboarding_0", R.layout.lib_payment_activity_onboarding);
      sKeys.put("layout/lib_payment_barcode_dialog_0", R.layout.lib_payment_barcode_dialog);
      sKeys.put("layout/lib_payment_barcode_view_0", R.layout.lib_payment_barcode_view);
      sKeys.put("layout/lib_payment_button_add_payment_method_0", R.layout.lib_payment_button_add_payment_method);
      sKeys.put("layout/lib_payment_cell_bank_list_0", R.layout.lib_payment_cell_bank_list);
      sKeys.put("layout/lib_payment_cell_bank_selection_0", R.layout.lib_payment_cell_bank_selection);
      sKeys.put("layout/lib_payment_cell_bank_selection_no_hit_0", R.layout.lib_payment_cell_bank_selection_no_hit);
      sKeys.put("layout/lib_payment_cell_bank_selection_separator_0", R.layout.lib_payment_cell_bank_selection_separator);
      sKeys.put("layout/lib_payment_cell_bank_selection_shadow_0", R.layout.lib_payment_cell_bank_selection_shadow);
      sKeys.put("layout/lib_payment_cell_card_list_0", R.layout.lib_payment_cell_card_list);
      sKeys.put("layout/lib_payment_cell_card_list_error_0", R.layout.lib_payment_cell_card_list_error);
      sKeys.put("layout/lib_payment_cell_card_list_item_margin_0", R.layout.lib_payment_cell_card_list_item_margin);
      sKeys.put("layout/lib_payment_cell_card_list_placeholder_0", R.layout.lib_payment_cell_card_list_placeholder);
      sKeys.put("layout/lib_payment_cell_card_option_0", R.layout.lib_payment_cell_card_option);
      sKeys.put("layout/lib_payment_cell_card_setting_0", R.layout.lib_payment_cell_card_setting);
      sKeys.put("layout/lib_payment_cell_dpay_list_0", R.layout.lib_payment_cell_dpay_list);
      sKeys.put("layout/lib_payment_cell_migration_button_0", R.layout.lib_payment_cell_migration_button);
      sKeys.put("layout/lib_payment_cell_migration_card_list_0", R.layout.lib_payment_cell_migration_card_list);
      sKeys.put("layout/lib_payment_cell_migration_description_0", R.layout.lib_payment_cell_migration_description);
      sKeys.put("layout/lib_payment_cell_migration_title_0", R.layout.lib_payment_cell_migration_title);
      sKeys.put("layout/lib_payment_cell_new_card_0", R.layout.lib_payment_cell_new_card);
      sKeys.put("layout/lib_payment_cell_sms_auth_0", R.layout.lib_payment_cell_sms_auth);
      // HashMap.put replaces an existing value, so a repeated tag would keep only the later layout
      // id. Each tag here is distinct, one per layout.
      sKeys.put("layout/lib_payment_cell_usage_limit_0", R.layout.lib_payment_cell_usage_limit);
      sKeys.put("layout/lib_payment_dialog_card_menu_0", R.layout.lib_payment_dialog_card_menu);
      sKeys.put("layout/lib_payment_dialog_card_option_0", R.layout.lib_payment_dialog_card_option);
      sKeys.put("layout/lib_payment_dialog_card_register_0", R.layout.lib_payment_dialog_card_register);
      sKeys.put("layout/lib_payment_dialog_coupon_received_0", R.layout.lib_payment_dialog_coupon_received);
      sKeys.put("layout/lib_payment_dialog_payment_complete_0", R.layout.lib_payment_dialog_payment_complete);
      sKeys.put("layout/lib_payment_fragment_bank_agreement_0", R.layout.lib_payment_fragment_bank_agreement);
      sKeys.put("layout/lib_payment_fragment_bank_input_form_0", R.layout.lib_payment_fragment_bank_input_form);
      sKeys.put("layout/lib_payment_fragment_bank_selection_0", R.layout.lib_payment_fragment_bank_selection);
      sKeys.put("layout/lib_payment_fragment_card_cvv_description_0", R.layout.lib_payment_fragment_card_cvv_description);
      sKeys.put("layout/lib_payment_fragment_card_deactivate_0", R.layout.lib_payment_fragment_card_deactivate);
      sKeys.put("layout/lib_payment_fragment_card_list_0", R.layout.lib_payment_fragment_card_list);
      sKeys.put("layout/lib_payment_fragment_card_registration_0", R.layout.lib_payment_fragment_card_registration);
      sKeys.put("layout/lib_payment_fragment_card_setting_0", R.layout.lib_payment_fragment_card_setting);
      sKeys.put("layout/lib_payment_fragment_card_tab_0", R.layout.lib_payment_fragment_card_tab);
      sKeys.put("layout/lib_payment_fragment_dpay_registration_web_0", R.layout.lib_payment_fragment_dpay_registration_web);
      sKeys.put("layout/lib_payment_fragment_onboarding_0", R.layout.lib_payment_fragment_onboarding);
      sKeys.put("layout/lib_payment_fragment_onboarding_content_0", R.layout.lib_payment_fragment_onboarding_content);
      sKeys.put("layout/lib_payment_fragment_pay_web_0", R.layout.lib_payment_fragment_pay_web);
      sKeys.put("layout/lib_payment_fragment_paycard_0", R.layout.lib_payment_fragment_paycard);
      sKeys.put("layout/lib_payment_fragment_sms_authentication_0", R.layout.lib_payment_fragment_sms_authentication);
      sKeys.put("layout/lib_payment_fragment_sms_code_0", R.layout.lib_payment_fragment_sms_code);
      sKeys.put("layout/lib_payment_fragment_sms_send_0", R.layout.lib_payment_fragment_sms_send);
      sKeys.put("layout/lib_payment_loading_0", R.layout.lib_payment_loading);
      sKeys.put("layout/lib_payment_lock_0", R.layout.lib_payment_lock);
      sKeys.put("layout/lib_payment_qr_view_0", R.layout.lib_payment_qr_view);
      sKeys.put("layout/lib_payment_tutorial_instruction_overlay_0", R.layout.lib_payment_tutorial_instruction_overlay);
      sKeys.put("layout/lib_payment_view_card_list_loading_0", R.layout.lib_payment_view_card_list_loading);
      sKeys.put("layout/lib_payment_view_card_list_tab_0", R.layout.lib_payment_view_card_list_tab);
      sKeys.put("layout/lib_payment_view_membership_card_0", R.layout.lib_payment_view_membership_card);
      sKeys.put("layout/lib_payment_view_paycard_0", R.layout.lib_payment_view_paycard);
      sKeys.put("layout/lib_payment_view_progressbar_0", R.layout.lib_payment_view_progressbar);
      // This is the last of 60 entries, the same count as the index constants and the
      // SparseIntArray entries.
      sKeys.put("layout/lib_view_progressbar_0", R.layout.lib_view_progressbar);
    }
  }
}
