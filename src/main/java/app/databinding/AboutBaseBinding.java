/*
 * Holds the about template's title text and close icon, both fixed at construction. It also holds
 * a presenter field that subclasses write in setPresenter and read while binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.TitleViewModel;

/**
 * Views of the about template (fragment_about_us_template), bound to a TitleViewModel as its
 * presenter.
 */
public abstract class AboutBaseBinding extends ViewDataBinding {
    public final TextView aboutTitleTv;
    public final ImageView closeTemplateIv;

    /**
     * Null until setPresenter runs. A binding pass with no presenter leaves the title empty and
     * the close icon without a click handler.
     */
    public TitleViewModel presenter;

    public AboutBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView aboutTitleTv, ImageView closeTemplateIv) {
        super(bindingComponent, root, localFieldCount);
        this.aboutTitleTv = aboutTitleTv;
        this.closeTemplateIv = closeTemplateIv;
    }

    public abstract void setPresenter(TitleViewModel presenter);
}
