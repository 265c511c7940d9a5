/*
 * Lists sub-menu entries in a RecyclerView, showing each SubMenuModel's menuText and reporting
 * taps to a MenuFragment. The holder installs one click listener when the row is inflated, and
 * bind only sets the text. A tap passes the entry's subMenuItem and its current adapter position
 * to handleMenuAction.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcbbank.mcb2faapps.R;

import app.fragments.MenuFragment;
import app.menu.model.SubMenuModel;
import app.auth.callback.AuthTagB;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class for adapting sub menu list into recyclerview
 */
public final class SubMenuAdapter extends RecyclerView.Adapter {
    public final List<SubMenuModel> menuItems;
    /**
     * Must be a MenuFragment at runtime: the click listener casts it to that class, so another
     * AuthTagB implementation fails with ClassCastException on the first tap.
     */
    public final AuthTagB clickListeners;

    /**
     * A null for either argument is rejected with an exception naming it; the list is stored as
     * given.
     */
    public SubMenuAdapter(List<SubMenuModel> menuItems, AuthTagB clickListeners) {
        if (menuItems == null) {
            Intrinsics.checkNotNullParameter(menuItems, "menuItems");
            throw null;
        } else if (clickListeners != null) {
            this.menuItems = menuItems;
            this.clickListeners = clickListeners;
        } else {
            Intrinsics.checkNotNullParameter(clickListeners, "clickListeners");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return this.menuItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent != null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_menu_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new MenuViewHolder(view);
        }
        Intrinsics.checkNotNullParameter(parent, "parent");
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
        if (menuViewHolder != null) {
            menuViewHolder.titleView.setText(this.menuItems.get(position).menuText);
        } else {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
    }

    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                // menu_text_tv must exist in item_sub_menu_item as a TextView; a missing id fails
                // when the holder is created.
                View findViewById = itemView.findViewById(R.id.menu_text_tv);
                Intrinsics.checkNotNullExpressionValue((Object) findViewById, "itemView.findViewById(R.id.menu_text_tv)");
                this.titleView = (TextView) findViewById;
                this.titleView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        // The position is read when the tap happens rather than captured at bind,
                        // so it matches the row's current data. NO_POSITION, reported during
                        // removal or a pending update, ends the tap without a call.
                        int position = MenuViewHolder.this.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        ((MenuFragment) SubMenuAdapter.this.clickListeners).handleMenuAction(SubMenuAdapter.this.menuItems.get(position).subMenuItem, position);
                    }
                });
                return;
            }
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            throw null;
        }
    }
}
