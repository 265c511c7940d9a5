/*
 * Maps the app's 37 data-bound layouts to their binding classes for Android data binding.
 * layoutIds first turns a layout resource id into a local number from 1 to 37. That number picks a
 * switch case, which checks the root view's tag against the one tag expected for that layout
 * before it builds the binding. tagLayoutIds holds the reverse route, from a root tag back to the
 * layout resource id, for getLayoutId. Both tables and the switch list the same 37 layouts and
 * must be changed together; a layout present in one and not the others is either not found or
 * rejected.
 */
package app.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mcbbank.mcb2faapps.R;

import app.databinding.AboutBinding;
import app.databinding.AcceptedBinding;
import app.databinding.ActivationFormBinding;
import app.databinding.ButtonsBinding;
import app.databinding.ChangeNameBinding;
import app.databinding.DetailBinding;
import app.databinding.FingerprintStatusBinding;
import app.databinding.InfoBinding;
import app.databinding.LaunchStatusViewBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.LoginFormBinding;
import app.databinding.MenuListBinding;
import app.databinding.NetworkStatusBinding;
import app.databinding.OrderDetailBindingImpl;
import app.databinding.OtpBinding;
import app.databinding.OtpStatusBindingImpl;
import app.databinding.PasswordChangeBindingImpl;
import app.databinding.PermissionBinding;
import app.databinding.PinBinding;
import app.databinding.PinChangeBinding;
import app.databinding.PinCodeBinding;
import app.databinding.PinPermissionViewBindingImpl;
import app.databinding.PromoBinding;
import app.databinding.PromptBinding;
import app.databinding.QrScannerBinding;
import app.databinding.ScanViewBindingImpl;
import app.databinding.SpannedTextBinding;
import app.databinding.StatusBinding;
import app.databinding.TanCopyBindingImpl;
import app.databinding.TimerStatusBinding;
import app.databinding.OtpWhenOnlineBinding;
import app.databinding.TokenBindingImpl;
import app.databinding.TransactionBindingImpl;
import app.databinding.TransactionStatusBinding;
import app.databinding.TransactionViewBindingImpl;
import app.databinding.TransferBinding;
import app.databinding.WebPageBinding;

import java.util.ArrayList;
import java.util.List;

public class BindingMapper extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the case numbers of getDataBinder.
   * SparseIntArray.get returns 0 for a missing key, so the numbers start at 1 and 0 is kept to
   * mean a layout this mapper does not know. The initial capacity of 37 equals the number of
   * entries put in below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(37);
  static {
    // The number given here is the case that builds the layout's binding: menu_fragment is put
    // with 22, and case 22 checks the tag "layout/menu_fragment_0" and builds MenuListBinding. If
    // an entry is renumbered without moving its case, the case checks another layout's tag, the
    // tag no longer matches and an IllegalArgumentException is thrown.
    layoutIds.put(R.layout.activation_manual_password_fragment, 1);
    layoutIds.put(R.layout.activation_manual_user_id_fragment, 2);
    layoutIds.put(R.layout.activation_qr_fragment, 3);
    layoutIds.put(R.layout.app_to_app_otp_without_data_fragment, 4);
    layoutIds.put(R.layout.change_name_fragment, 5);
    layoutIds.put(R.layout.change_pin_fragement_fragment, 6);
    layoutIds.put(R.layout.contact_fragment, 7);
    layoutIds.put(R.layout.custom_login_fragment, 8);
    layoutIds.put(R.layout.delete_user_fragment, 9);
    layoutIds.put(R.layout.fingerprint_bottom_sheet, 10);
    layoutIds.put(R.layout.forgot_pin_fragment, 11);
    layoutIds.put(R.layout.fp_toggle_pin_required_bottom_sheet, 12);
    layoutIds.put(R.layout.fragment_about_us_template, 13);
    layoutIds.put(R.layout.fragment_login_pop_up, 14);
    layoutIds.put(R.layout.fragment_promotion, 15);
    layoutIds.put(R.layout.fragment_use_existing_pin, 16);
    layoutIds.put(R.layout.fragment_view_info_web, 17);
    layoutIds.put(R.layout.fragment_web_to_app_otp_with_data, 18);
    layoutIds.put(R.layout.fragment_web_to_app_otp_without_data, 19);
    layoutIds.put(R.layout.info_retchiles_fragment, 20);
    layoutIds.put(R.layout.login_selection_fragment, 21);
    layoutIds.put(R.layout.menu_fragment, 22);
    layoutIds.put(R.layout.otp_when_online_fragment, 23);
    layoutIds.put(R.layout.otp_with_data_accepted_fragment, 24);
    layoutIds.put(R.layout.pin_selection_fragment, 25);
    layoutIds.put(R.layout.sec_optic_otp_fragment, 26);
    layoutIds.put(R.layout.sec_optic_qr_fragment, 27);
    layoutIds.put(R.layout.splash_fragment, 28);
    layoutIds.put(R.layout.transaction_display_fragment, 29);
    layoutIds.put(R.layout.transaction_pin_required_fragment, 30);
    layoutIds.put(R.layout.transaction_type_expandable_fragment, 31);
    layoutIds.put(R.layout.transaction_type_login_fragment, 32);
    layoutIds.put(R.layout.transaction_type_other_case_fragment, 33);
    layoutIds.put(R.layout.transaction_type_text_fragment, 34);
    layoutIds.put(R.layout.transaction_type_transaction_fragment, 35);
    layoutIds.put(R.layout.user_settings_fragment, 36);
    // Last entry, number 37; a further layout needs its number here, a case with that number in
    // getDataBinder and a line in tagLayoutIds.
    layoutIds.put(R.layout.waiting_screen_fragment, 37);
  }
  /**
   * Builds the binding for a layout inflated as a single root view. Trace for splash_fragment:
   * layoutIds gives 28, the view's tag must be exactly "layout/splash_fragment_0", and case 28
   * then returns a new ButtonsBinding for the component and view. A layout missing from layoutIds
   * gives 0, and the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutIds.get gives 0 for any id it does not hold, including the ids of layouts bound
    // elsewhere.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only known layouts are checked further, so an untagged view of some other layout is not an
    // error here.
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag cannot be matched to its expected tag, so this
      // is thrown as an error instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one tag, the layout name between "layout/" and "_0". Any other value,
      // even one naming another of these layouts, throws IllegalArgumentException with the tag
      // received, so a view never gets the binding of a different layout. The binding class is set
      // by the case alone and does not follow the layout name: activation_manual_password_fragment
      // yields PasswordChangeBindingImpl.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the string literal, so a tag that is not a String is simply
          // unequal and falls through to the exception.
          if ("layout/activation_manual_password_fragment_0".equals(tag)) {
            return new PasswordChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activation_manual_password_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activation_manual_user_id_fragment_0".equals(tag)) {
            return new ActivationFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activation_manual_user_id_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activation_qr_fragment_0".equals(tag)) {
            return new ScanViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activation_qr_fragment is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/app_to_app_otp_without_data_fragment_0".equals(tag)) {
            return new LaunchStatusViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_to_app_otp_without_data_fragment is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/change_name_fragment_0".equals(tag)) {
            return new ChangeNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for change_name_fragment is invalid. Received: " + tag);
        }
        case  6: {
          // The tag text must repeat the layout file name exactly as spelled,
          // change_pin_fragement_fragment included; tagLayoutIds uses the same text.
          if ("layout/change_pin_fragement_fragment_0".equals(tag)) {
            return new PinChangeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for change_pin_fragement_fragment is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/contact_fragment_0".equals(tag)) {
            return new StatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_fragment is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/custom_login_fragment_0".equals(tag)) {
            return new LoginFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_login_fragment is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/delete_user_fragment_0".equals(tag)) {
            return new PromptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_user_fragment is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fingerprint_bottom_sheet_0".equals(tag)) {
            return new FingerprintStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fingerprint_bottom_sheet is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/forgot_pin_fragment_0".equals(tag)) {
            return new DetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for forgot_pin_fragment is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fp_toggle_pin_required_bottom_sheet_0".equals(tag)) {
            return new PinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fp_toggle_pin_required_bottom_sheet is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_about_us_template_0".equals(tag)) {
            return new AboutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us_template is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_login_pop_up_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_pop_up is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_promotion_0".equals(tag)) {
            return new PromoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotion is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_use_existing_pin_0".equals(tag)) {
            return new PinPermissionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_use_existing_pin is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_view_info_web_0".equals(tag)) {
            return new WebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_info_web is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_web_to_app_otp_with_data_0".equals(tag)) {
            return new TanCopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_to_app_otp_with_data is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_web_to_app_otp_without_data_0".equals(tag)) {
            return new TokenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_to_app_otp_without_data is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/info_retchiles_fragment_0".equals(tag)) {
            return new InfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for info_retchiles_fragment is invalid. Received: " + tag);
        }
        case  21: {
          // login_selection_fragment is bound as NetworkStatusBinding; the class names here do not
          // match the layout names, so find a binding by its layout's case.
          if ("layout/login_selection_fragment_0".equals(tag)) {
            return new NetworkStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for login_selection_fragment is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/menu_fragment_0".equals(tag)) {
            return new MenuListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_fragment is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/otp_when_online_fragment_0".equals(tag)) {
            return new OtpWhenOnlineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for otp_when_online_fragment is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/otp_with_data_accepted_fragment_0".equals(tag)) {
            return new OtpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for otp_with_data_accepted_fragment is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/pin_selection_fragment_0".equals(tag)) {
            return new PermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_selection_fragment is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/sec_optic_otp_fragment_0".equals(tag)) {
            return new OrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sec_optic_otp_fragment is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/sec_optic_qr_fragment_0".equals(tag)) {
            return new QrScannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sec_optic_qr_fragment is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/splash_fragment_0".equals(tag)) {
            return new ButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_fragment is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/transaction_display_fragment_0".equals(tag)) {
            return new TransactionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_display_fragment is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/transaction_pin_required_fragment_0".equals(tag)) {
            return new PinCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_pin_required_fragment is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/transaction_type_expandable_fragment_0".equals(tag)) {
            return new TransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_type_expandable_fragment is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/transaction_type_login_fragment_0".equals(tag)) {
            return new OtpStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_type_login_fragment is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/transaction_type_other_case_fragment_0".equals(tag)) {
            return new AcceptedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_type_other_case_fragment is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/transaction_type_text_fragment_0".equals(tag)) {
            return new TimerStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_type_text_fragment is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/transaction_type_transaction_fragment_0".equals(tag)) {
            return new TransactionStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_type_transaction_fragment is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/user_settings_fragment_0".equals(tag)) {
            return new TransferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_settings_fragment is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/waiting_screen_fragment_0".equals(tag)) {
            return new SpannedTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for waiting_screen_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from layoutIds; every number from 1 to 37 either
    // returns from its case or throws.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views, with the tag on views[0]. None of the 37
   * layouts has a case here, so the result is always null, but a known layout whose first view has
   * no tag still throws, as in the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no view to read a tag from, so it yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the mappers this one depends on: here just the data-binding library's base-adapters
   * mapper, with list capacity 1 for that single entry. A new list and a new mapper are built on
   * each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return mappers;
  }

  /**
   * The layout id for a root tag such as "layout/menu_fragment_0"; 0 for a tag of no layout
   * here.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map lookup, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gets null from the map and becomes 0. For example, "layout/splash_fragment_0"
    // gives R.layout.splash_fragment, while "layout/splash_fragment_1" gives 0.
    Integer layoutId = tagLayoutIds.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Only the id 0 ("_all") has a name: every binding marks its one variable with the id 1, which
   * stands for a different name in each.
   */
  @Override
  public String convertBrIdToString(int id) {
    return id == 0 ? "_all" : null;
  }

  /**
   * Reverse of layoutIds: keys are the root tags that getDataBinder checks, values are the layout
   * resource ids. Each key must equal, character for character, the literal in the matching case,
   * or getLayoutId and getDataBinder disagree about that layout. It holds 37 entries, one per
   * layout in layoutIds.
   */
  private static final java.util.HashMap<String, Integer> tagLayoutIds = new java.util.HashMap<String, Integer>(37);
  static {
    // Same order as layoutIds, so entry n here belongs to case n of getDataBinder; for example,
    // entry 22 maps "layout/menu_fragment_0" back to R.layout.menu_fragment.
    tagLayoutIds.put("layout/activation_manual_password_fragment_0", R.layout.activation_manual_password_fragment);
    tagLayoutIds.put("layout/activation_manual_user_id_fragment_0", R.layout.activation_manual_user_id_fragment);
    tagLayoutIds.put("layout/activation_qr_fragment_0", R.layout.activation_qr_fragment);
    tagLayoutIds.put("layout/app_to_app_otp_without_data_fragment_0", R.layout.app_to_app_otp_without_data_fragment);
    tagLayoutIds.put("layout/change_name_fragment_0", R.layout.change_name_fragment);
    tagLayoutIds.put("layout/change_pin_fragement_fragment_0", R.layout.change_pin_fragement_fragment);
    tagLayoutIds.put("layout/contact_fragment_0", R.layout.contact_fragment);
    tagLayoutIds.put("layout/custom_login_fragment_0", R.layout.custom_login_fragment);
    tagLayoutIds.put("layout/delete_user_fragment_0", R.layout.delete_user_fragment);
    tagLayoutIds.put("layout/fingerprint_bottom_sheet_0", R.layout.fingerprint_bottom_sheet);
    tagLayoutIds.put("layout/forgot_pin_fragment_0", R.layout.forgot_pin_fragment);
    tagLayoutIds.put("layout/fp_toggle_pin_required_bottom_sheet_0", R.layout.fp_toggle_pin_required_bottom_sheet);
    tagLayoutIds.put("layout/fragment_about_us_template_0", R.layout.fragment_about_us_template);
    tagLayoutIds.put("layout/fragment_login_pop_up_0", R.layout.fragment_login_pop_up);
    tagLayoutIds.put("layout/fragment_promotion_0", R.layout.fragment_promotion);
    tagLayoutIds.put("layout/fragment_use_existing_pin_0", R.layout.fragment_use_existing_pin);
    tagLayoutIds.put("layout/fragment_view_info_web_0", R.layout.fragment_view_info_web);
    tagLayoutIds.put("layout/fragment_web_to_app_otp_with_data_0", R.layout.fragment_web_to_app_otp_with_data);
    tagLayoutIds.put("layout/fragment_web_to_app_otp_without_data_0", R.layout.fragment_web_to_app_otp_without_data);
    tagLayoutIds.put("layout/info_retchiles_fragment_0", R.layout.info_retchiles_fragment);
    tagLayoutIds.put("layout/login_selection_fragment_0", R.layout.login_selection_fragment);
    tagLayoutIds.put("layout/menu_fragment_0", R.layout.menu_fragment);
    tagLayoutIds.put("layout/otp_when_online_fragment_0", R.layout.otp_when_online_fragment);
    tagLayoutIds.put("layout/otp_with_data_accepted_fragment_0", R.layout.otp_with_data_accepted_fragment);
    tagLayoutIds.put("layout/pin_selection_fragment_0", R.layout.pin_selection_fragment);
    tagLayoutIds.put("layout/sec_optic_otp_fragment_0", R.layout.sec_optic_otp_fragment);
    tagLayoutIds.put("layout/sec_optic_qr_fragment_0", R.layout.sec_optic_qr_fragment);
    tagLayoutIds.put("layout/splash_fragment_0", R.layout.splash_fragment);
    tagLayoutIds.put("layout/transaction_display_fragment_0", R.layout.transaction_display_fragment);
    tagLayoutIds.put("layout/transaction_pin_required_fragment_0", R.layout.transaction_pin_required_fragment);
    tagLayoutIds.put("layout/transaction_type_expandable_fragment_0", R.layout.transaction_type_expandable_fragment);
    tagLayoutIds.put("layout/transaction_type_login_fragment_0", R.layout.transaction_type_login_fragment);
    tagLayoutIds.put("layout/transaction_type_other_case_fragment_0", R.layout.transaction_type_other_case_fragment);
    tagLayoutIds.put("layout/transaction_type_text_fragment_0", R.layout.transaction_type_text_fragment);
    tagLayoutIds.put("layout/transaction_type_transaction_fragment_0", R.layout.transaction_type_transaction_fragment);
    tagLayoutIds.put("layout/user_settings_fragment_0", R.layout.user_settings_fragment);
    // An entry removed here but kept in layoutIds makes getLayoutId return 0 for a tag that
    // getDataBinder still accepts.
    tagLayoutIds.put("layout/waiting_screen_fragment_0", R.layout.waiting_screen_fragment);
  }
}
