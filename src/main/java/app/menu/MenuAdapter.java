/*
 * Feeds a RecyclerView of top-level menu rows, each either plain text or text with an on/off
 * switch, and routes taps to the hosting fragment. A row tap is dispatched by MenuItem to start an
 * SDK request, open a screen, show an offline popup, or expand or collapse the settings submenu.
 * Expanding writes subMenuItems and rebinds; binding then attaches a nested SubMenuAdapter to the
 * settings row only. The handlers cast the listener to MenuFragment, so any other AuthTagB throws
 * ClassCastException on the first tap.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.callback.AuthTagB;
import app.fragments.DismissAndSubmitHandler;
import app.fragments.MenuFragment;
import app.menu.model.MenuDataModel;
import app.menu.model.MenuSwitchModel;
import app.menu.model.SubMenuModel;
import app.menu.model.screen.MenuContactFragmentModel;
import app.menu.model.screen.MenuInfoFragmentModel;
import app.menu.model.screen.SecOpticQrFragmentModel;
import d.a.a.navigation.MenuItem;
import d.a.a.navigation.UserAction;
import app.sdk.model.AddUserSdkRequest;
import app.sdk.model.CustomOtpSdkRequest;
import app.sdk.model.OtpWhenOnlineSdkRequest;
import app.ui.state.DialogRequest;
import app.ui.state.StatusType;
import com.selrira.consors.utils.InfoUtil;
import com.mcbbank.mcb2faapps.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    /**
     * Starts null, so the settings row shows no submenu until it is first expanded; collapsing
     * sets an empty list, not null. The SETTINGS handler writes this through the fragment's
     * menuAdapter reference.
     */
    public List<SubMenuModel> subMenuItems;
    public final AuthTagB clickListeners;
    public final List<MenuDataModel> menuItems;
    /**
     * One pool is shared by every nested submenu list, so their item views can be reused across
     * rebinds.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * Holds the views of one row. The switch and its two labels are found by id and stay null in
     * the simple layout, which is why every use of them checks for null.
     */
    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final TextView menuText;
        public final RecyclerView subMenuRecycler;
        public final Switch menuSwitch;
        public final TextView switchOnText;
        public final TextView switchOffText;

        public MenuViewHolder(View view) {
            super(view);
            this.menuText = (TextView) view.findViewById(R.id.menu_text_tv);
            this.subMenuRecycler = (RecyclerView) view.findViewById(R.id.submenu_rv);
            this.menuSwitch = (Switch) view.findViewById(R.id.menu_switch);
            this.switchOnText = (TextView) view.findViewById(R.id.swtich_on_tv);
            this.switchOffText = (TextView) view.findViewById(R.id.swtich_off_tv);
            this.menuText.setOnClickListener(it -> {
                // A holder can be tapped after its item is removed or before layout. NO_POSITION
                // is -1, which would make menuItems.get throw.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                MenuItem menuItem = menuItems.get(getAdapterPosition()).getMenuItem();
                MenuFragment fragment = (MenuFragment) clickListeners;
                // Cleared on every tap, so only the SETTINGS branch leaves it true.
                fragment.isSettingsSelected = false;
                switch (menuItem) {
                    case ADD_USER:
                        fragment.listener.startRequest(new AddUserSdkRequest(fragment.mainViewModel.isLoggedIn()));
                        return;
                    case INFORMATION:
                        fragment.listener.openScreen(new MenuInfoFragmentModel());
                        return;
                    case OTP_WHEN_ONLINE:
                        fragment.listener.startRequest(new OtpWhenOnlineSdkRequest());
                        return;
                    case CONTACT_US:
                        fragment.listener.openScreen(new MenuContactFragmentModel());
                        return;
                    case SETTINGS: {
                        // Toggles the user settings submenu
                        fragment.isSettingsSelected = true;
                        // Three entries, matching the prefetch count of 3 set when the submenu
                        // list is bound.
                        SubMenuModel[] subMenu = new SubMenuModel[3];
                        subMenu[0] = new SubMenuModel(UserAction.CHANGE_PIN, fragment.getString(R.string.menu_item_change_pin));
                        subMenu[1] = new SubMenuModel(UserAction.DELETE_USER, fragment.getString(R.string.menu_item_delete_user));
                        subMenu[2] = new SubMenuModel(UserAction.CHANGE_USER_NAME, fragment.getString(R.string.menu_item_change_user_name));
                        ArrayList<SubMenuModel> list;
                        if (subMenu.length == 0) {
                            list = new ArrayList<>();
                        } else {
                            list = new ArrayList<>(java.util.Arrays.asList(subMenu));
                        }
                        MenuAdapter menuAdapter = fragment.menuAdapter;
                        // The flag holds the state before this tap. If expanded, the list is
                        // emptied; otherwise the three entries are installed. Either way
                        // notifyDataSetChanged rebinds every row, which rebuilds the nested
                        // adapter from subMenuItems.
                        if (fragment.isSettingsExpanded) {
                            if (menuAdapter != null) {
                                menuAdapter.subMenuItems = new ArrayList<>();
                                menuAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (menuAdapter != null) {
                                menuAdapter.subMenuItems = list;
                                menuAdapter.notifyDataSetChanged();
                            }
                        }
                        // XOR with true flips the flag, so successive taps alternate between
                        // expand and collapse.
                        fragment.isSettingsExpanded ^= true;
                        return;
                    }
                    case OTP: {
                        // While offline the OTP cannot be sent, so only an info dialog is shown
                        if (Intrinsics.areEqual((Object) (Boolean) fragment.mainViewModel.getNetworkDownLiveData().getValue(), (Object) Boolean.valueOf(true))) {
                            Context context = fragment.requireContext();
                            StatusType statusType = StatusType.INFO;
                            String positiveButton = fragment.getContext().getResources().getString(R.string.pop_up_info_positive_button);
                            InfoUtil.INSTANCE.showPopUp(context,
                                    new DialogRequest.ShowPopup("Keine Verbindung",
                                    "Ihr Ger\u00e4t scheint offline zu sein. Die TAN wird daher nicht automatisch generiert und \u00fcbertragen. \n\nBitte erzeugen Sie die gew\u00fcnschte TAN und geben Sie die Aktion damit frei.",
                                    statusType, positiveButton, new DismissAndSubmitHandler(fragment)));
                            return;
                        }
                        fragment.listener.startRequest(new CustomOtpSdkRequest("", "".toCharArray(), true, false));
                        return;
                    }
                    case OTP_WITH_DATA:
                        fragment.listener.openScreen(new SecOpticQrFragmentModel(true));
                        return;
                    default:
                        return;
                }
            });
            if (this.menuSwitch != null) {
                // Only rows inflated from the toggle layout have a switch, so simple rows get no
                // listener here.
                this.menuSwitch.setOnClickListener(it -> {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ((MenuFragment) clickListeners).onToggleCheckChanged(menuItems.get(getAdapterPosition()).getMenuItem(), getAdapterPosition(), menuSwitch.isChecked());
                    // Uses the same scheme as onBindViewHolder: checked gives the on label
                    // switchBtnOffColor and the off label warmGrey, while unchecked gives
                    // switchButtonColor and switchBtnOffColor. Change both places together.
                    if (menuSwitch.isChecked()) {
                        if (switchOnText != null) {
                            switchOnText.setTextColor(it.getResources().getColor(R.color.switchBtnOffColor));
                        }
                        if (switchOffText != null) {
                            switchOffText.setTextColor(it.getResources().getColor(R.color.warmGrey));
                        }
                    } else {
                        if (switchOnText != null) {
                            switchOnText.setTextColor(it.getResources().getColor(R.color.switchButtonColor));
                        }
                        if (switchOffText != null) {
                            switchOffText.setTextColor(it.getResources().getColor(R.color.switchBtnOffColor));
                        }
                    }
                });
            }
        }

        public final TextView getMenuText() {
            return this.menuText;
        }
    }

    @Override
    public int getItemCount() {
        return this.menuItems.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Type 1 marks rows with a switch model and selects the toggle layout in
        // onCreateViewHolder. Every other row is type 0 and uses the simple layout.
        return this.menuItems.get(i).getMenuSwitchModel() != null ? 1 : 0;
    }

    public MenuAdapter(List<MenuDataModel> menuItems, AuthTagB clickListeners) {
        // Null arguments are rejected by throwing before any field is set.
        if (menuItems == null) {
            Intrinsics.checkNotNullParameter(menuItems, "menuItems");
            throw null;
        }
        if (clickListeners == null) {
            Intrinsics.checkNotNullParameter(clickListeners, "clickListeners");
            throw null;
        }
        this.menuItems = menuItems;
        this.clickListeners = clickListeners;
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        // Any view type other than 1 gets the simple layout.
        View view = i != 1 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_simple, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_with_toggle, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int i) {
        if (holder != null) {
            TextView menuTextView = holder.getMenuText();
            menuTextView.setText(this.menuItems.get(i).getMenuText());
            Switch menuSwitch = holder.menuSwitch;
            if (menuSwitch != null) {
                MenuSwitchModel menuSwitchModel = this.menuItems.get(i).getMenuSwitchModel();
                // A row with no switch model shows as unchecked.
                menuSwitch.setChecked(menuSwitchModel != null ? menuSwitchModel.isSelected() : false);
                if (menuSwitch.isChecked()) {
                    TextView switchOnText = holder.switchOnText;
                    if (switchOnText != null) {
                        switchOnText.setTextColor(menuSwitch.getResources().getColor(R.color.switchBtnOffColor));
                    }
                    TextView switchOffText = holder.switchOffText;
                    if (switchOffText != null) {
                        switchOffText.setTextColor(menuSwitch.getResources().getColor(R.color.warmGrey));
                    }
                } else {
                    TextView switchOnText2 = holder.switchOnText;
                    if (switchOnText2 != null) {
                        switchOnText2.setTextColor(menuSwitch.getResources().getColor(R.color.switchButtonColor));
                    }
                    TextView switchOffText2 = holder.switchOffText;
                    if (switchOffText2 != null) {
                        switchOffText2.setTextColor(menuSwitch.getResources().getColor(R.color.switchBtnOffColor));
                    }
                }
            }
            String menuText = this.menuItems.get(i).getMenuText();
            Context context = holder.getMenuText().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.menuText.context");
            // Only the user settings entry hosts the submenu list
            if (Intrinsics.areEqual((Object) menuText, (Object) context.getResources().getString(R.string.menu_item_user_settings))) {
                RecyclerView recyclerView = holder.subMenuRecycler;
                // Orientation 1 is vertical, without reversed layout.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), 1, false);
                linearLayoutManager.setInitialPrefetchItemCount(3);
                recyclerView.setLayoutManager(linearLayoutManager);
                List<SubMenuModel> list = this.subMenuItems;
                // While subMenuItems is still null the nested list gets no adapter and stays
                // empty.
                recyclerView.setAdapter(list != null ? new SubMenuAdapter(list, this.clickListeners) : null);
                recyclerView.setRecycledViewPool(this.recycledViewPool);
                return;
            }
            // Holders are recycled between rows, so the nested adapter is removed here. This keeps
            // a holder that once showed the settings submenu from showing it under another row.
            holder.subMenuRecycler.setAdapter(null);
            return;
        }
        // Reached only for a null holder, which is rejected by throwing.
        Intrinsics.checkNotNullParameter(holder, "holder");
        throw null;
    }
}
