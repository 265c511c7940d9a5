/*
 * Binds a WebToAppOtpViewModel to the token layout. mapBindings fills an 18-slot array; the
 * constructor hands 17 slots to TokenBinding and keeps slot 0 as the root ConstraintLayout.
 * setViewModel or invalidateAll then queue a pass, and each pass points four cached listeners at
 * the current model. The model is read from mViewModel when executeBindings runs, not when
 * setViewModel was called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.WebToAppOtpViewModel;

import com.mcbbank.mcb2faapps.R;

/**
 * Wires six clickable views of a token layout to four WebToAppOtpViewModel handlers. No observable fields
 * are tracked, so only setViewModel and invalidateAll lead to a binding pass.
 */
public class TokenBindingImpl extends TokenBinding  {

    /**
     * Covers slots 7 to 17. Slots 1 to 6 are absent; they are the six views that get listeners and
     * whose tags the constructor clears, along with the root in slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view8, 7);
        sViewsWithIds.put(R.id.textView18, 8);
        sViewsWithIds.put(R.id.textView19, 9);
        sViewsWithIds.put(R.id.view10, 10);
        sViewsWithIds.put(R.id.token_title_tv, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.timer_text_tv, 13);
        sViewsWithIds.put(R.id.remaining_time_title_tv, 14);
        sViewsWithIds.put(R.id.tan_copy_lin_lay, 15);
        sViewsWithIds.put(R.id.tan_copied_tv, 16);
        sViewsWithIds.put(R.id.image_arrow, 17);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Each listener is created on the first pass that has a model and kept; later passes only
     * repoint its value.
     */
    public TokenBindingImpl.TokenCloseClickListener closeListener;
    public TokenBindingImpl.TokenBackClickListener backListener;
    public TokenBindingImpl.TokenCopyClickListener copyListener;
    public TokenBindingImpl.TokenShareClickListener shareListener;
    // 0x1: view model changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    /**
     * The array has 18 slots, indexes 0 to 17, with 17 the highest slot in the table.
     */
    public TokenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    /**
     * Passes the slots in the superclass parameter order. For example, titleLabel, stored as
     * timerTextTv, takes slot 13, which the table assigns to R.id.timer_text_tv. Reordering the
     * casts misplaces views or fails a cast.
     */
    private TokenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            );
        this.copyIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.helpIcon.setTag(null);
        this.titleText.setTag(null);
        this.closeIcon.setTag(null);
        this.copiedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Assigns 0x2 and drops a pending 0x1, but the pass checks both bits, so the model is still
     * rebound.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * True while any dirty bit is set. Because executeBindings zeroes the flags, this becomes
     * false after every pass until the next set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model, sets 0x1, notifies property id 1 and requests a rebind. Passing null makes
     * the next pass detach the listeners from all six views.
     */
    @Override
    public void setViewModel(WebToAppOtpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock, so a setViewModel during the pass sets new bits
     * and triggers another pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebToAppOtpViewModel viewModel = mViewModel;
        TokenBindingImpl.TokenCloseClickListener closeListener = null;
        TokenBindingImpl.TokenBackClickListener backListener = null;
        TokenBindingImpl.TokenCopyClickListener copyListener = null;
        TokenBindingImpl.TokenShareClickListener shareListener = null;

        // With a null model all four locals stay null, so every view receives a null listener.
        // With a model, each cached listener's value is set before any view gets it.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onThirdClicked
                    closeListener = this.closeListener;
                    if (closeListener == null) {
                        closeListener = new TokenBindingImpl.TokenCloseClickListener();
                        this.closeListener = closeListener;
                    }
                    closeListener.value = viewModel;
                    // read viewModel::onFirstClicked
                    backListener = this.backListener;
                    if (backListener == null) {
                        backListener = new TokenBindingImpl.TokenBackClickListener();
                        this.backListener = backListener;
                    }
                    backListener.value = viewModel;
                    // read viewModel::onFourthClicked
                    copyListener = this.copyListener;
                    if (copyListener == null) {
                        copyListener = new TokenBindingImpl.TokenCopyClickListener();
                        this.copyListener = copyListener;
                    }
                    copyListener.value = viewModel;
                    // read viewModel::onSecondClicked
                    shareListener = this.shareListener;
                    if (shareListener == null) {
                        shareListener = new TokenBindingImpl.TokenShareClickListener();
                        this.shareListener = shareListener;
                    }
                    shareListener.value = viewModel;
                }
        }
        // The handler mapping is: copyIcon calls onFirstClicked, helpIcon calls onSecondClicked,
        // shareIcon and copiedText call onThirdClicked, and titleText and closeIcon call
        // onFourthClicked. Changing a pairing here changes which handler a tap runs.
        if ((dirtyFlags & 0x3L) != 0) {
            this.copyIcon.setOnClickListener(backListener);
            this.shareIcon.setOnClickListener(closeListener);
            this.helpIcon.setOnClickListener(shareListener);
            this.titleText.setOnClickListener(copyListener);
            this.closeIcon.setOnClickListener(copyListener);
            this.copiedText.setOnClickListener(closeListener);
        }
    }
    // Listener Stub Implementations
    public static class TokenCloseClickListener implements android.view.View.OnClickListener{
        /**
         * executeBindings sets this to a non-null model before the listener is installed.
         */
        public WebToAppOtpViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onThirdClicked(arg0); 
        }
    }
    public static class TokenBackClickListener implements android.view.View.OnClickListener{
        public WebToAppOtpViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFirstClicked(arg0); 
        }
    }
    public static class TokenCopyClickListener implements android.view.View.OnClickListener{
        public WebToAppOtpViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFourthClicked(arg0); 
        }
    }
    public static class TokenShareClickListener implements android.view.View.OnClickListener{
        public WebToAppOtpViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondClicked(arg0); 
        }
    }

    /**
     * Only id 1 is accepted and passed to setViewModel; a value of another type fails the cast,
     * and other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((WebToAppOtpViewModel) variable);
            return true;
        }
        return false;
    }
}
