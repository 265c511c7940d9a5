/*
 * Binds a menu layout to a MenuListViewModel by attaching four click listeners that forward clicks
 * to the view model. In mDirtyFlags, bit 0x1 marks a new view model and bit 0x2 a full
 * invalidation. setViewModel() and invalidateAll() set these bits and request a rebind, and
 * executeBindings() consumes them. No LiveData is observed, so the listeners change only on those
 * two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mcbbank.mcb2faapps.R;

import app.viewmodel.MenuListViewModel;

/**
 * Binding for menu list screens.
 */
public class MenuListBinding extends MenuBaseBinding {
    /**
     * Slots 4 to 6 of the 7-slot bindings array come from these view ids. The constructor casts
     * slot 4 to View, 5 to ImageView and 6 to RecyclerView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view6, 4);
        sViewsWithIds.put(R.id.imageView11, 5);
        sViewsWithIds.put(R.id.menu_list_rv, 6);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public MenuSelectClickHandler selectListener;

    public MenuBackClickHandler backListener;

    public MenuItemClickHandler itemListener;

    public MenuCloseClickHandler closeListener;

    public MenuListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    /**
     * Slot order must match MenuBaseBinding's parameters: 5 leadingIcon, 3 actionButton, 1
     * trailingIcon, 6 menuList, 0 rootLayout, 4 the helper view and 2 the view stored in divider.
     */
    private MenuListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[5], (Button) bindings[3], (ImageView) bindings[1],
                (RecyclerView) bindings[6], (ConstraintLayout) bindings[0], (View) bindings[4], (View) bindings[2]);
        // Tags are cleared only on the four views that executeBindings() wires; leadingIcon and menuList get
        // none.
        this.actionButton.setTag(null);
        this.trailingIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        // setRootTag() links root to this binding. invalidateAll() comes after every field is
        // assigned, because the scheduled pass uses them.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2. The 0x3 mask covers that bit, so the next pass
     * reattaches all four listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while either bit waits for executeBindings().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(MenuListViewModel ViewModel) {
        // With null, the next pass attaches null listeners, and the four views stop forwarding
        // clicks.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is registered (local field count 0), so every id returns
        // false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // Bits are copied and cleared under the lock, so a change during the pass schedules a
        // fresh one instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuListViewModel ViewModel = this.viewModel;
        // selectClick starts null and the else branch leaves it null, so a null view model gives
        // four null listeners.
        MenuSelectClickHandler selectClick = null;
        long viewModelChanged = dirtyFlags & 0x3L;
        MenuBackClickHandler backClick;
        MenuItemClickHandler itemClick;
        MenuCloseClickHandler closeClick;
        // Existing handler objects are reused; only their value is re-pointed at the current view
        // model.
        if (viewModelChanged != 0L && ViewModel != null) {
            selectClick = selectListener;
            if (selectClick == null) {
                selectClick = new MenuSelectClickHandler();
                selectListener = selectClick;
            }
            selectClick.value = ViewModel;
            backClick = backListener;
            if (backClick == null) {
                backClick = new MenuBackClickHandler();
                backListener = backClick;
            }
            backClick.value = ViewModel;
            itemClick = itemListener;
            if (itemClick == null) {
                itemClick = new MenuItemClickHandler();
                itemListener = itemClick;
            }
            itemClick.value = ViewModel;
            closeClick = closeListener;
            if (closeClick == null) {
                closeClick = new MenuCloseClickHandler();
                closeListener = closeClick;
            }
            closeClick.value = ViewModel;
        } else {
            backClick = null;
            itemClick = null;
            closeClick = null;
        }
        // actionButton calls onTertiaryClick, trailingIcon onQuaternaryClick, rootLayout
        // onPrimaryClick and divider onSecondaryClick.
        if (viewModelChanged != 0L) {
            this.actionButton.setOnClickListener(backClick);
            this.trailingIcon.setOnClickListener(closeClick);
            this.rootLayout.setOnClickListener(selectClick);
            this.divider.setOnClickListener(itemClick);
        }
    }

    /**
     * Each handler passes the clicked view to one view model method. value is always set to a
     * non-null view model before the handler is attached.
     */
    public static class MenuSelectClickHandler implements android.view.View.OnClickListener {
        public MenuListViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrimaryClick(arg0);
        }
    }

    public static class MenuBackClickHandler implements android.view.View.OnClickListener {
        public MenuListViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTertiaryClick(arg0);
        }
    }

    public static class MenuItemClickHandler implements android.view.View.OnClickListener {
        public MenuListViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondaryClick(arg0);
        }
    }

    public static class MenuCloseClickHandler implements android.view.View.OnClickListener {
        public MenuListViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onQuaternaryClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((MenuListViewModel) variable);
            return true;
        }
        return false;
    }
}
