/*
 * Rebuilds the menu list whenever a new List arrives. A fresh MenuAdapter over that list, with the
 * fragment as its second argument, is stored on the fragment and set on the binding's
 * RecyclerView.
 */
package app.fragments;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.MenuBaseBinding;
import app.menu.MenuAdapter;

/**
 * Fills the menu list from LiveData<List>
 * */
public final class MenuListObserver<T> implements Observer<List> {
    public final MenuFragment owner;

    @Override
    public final void onChanged(List it) {
        // A new adapter replaces the old one on each emission rather than updating it.
        this.owner.menuAdapter = new MenuAdapter(it, this.owner);
        MenuBaseBinding binding = this.owner.binding;
        RecyclerView recyclerView = binding.menuList;
        recyclerView.setAdapter(this.owner.menuAdapter);
    }

    public MenuListObserver(MenuFragment n) {
        this.owner = n;
    }
}
