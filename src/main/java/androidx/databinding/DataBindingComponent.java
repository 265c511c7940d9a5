package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler writes for each app: it hands the
 * bindings the app's instance binding adapters. The app has only a static one
 * (app.ui.helpers.LayoutHeightAdapter), so there is nothing to hand out.
 */
public interface DataBindingComponent {
}
