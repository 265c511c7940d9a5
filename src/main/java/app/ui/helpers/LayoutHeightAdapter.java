package app.ui.helpers;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

/**
 * The app's binding adapter for a view's height, which the bindings call with a dimension read
 * from the resources (the spaces above the lock icon and the login form).
 */
public final class LayoutHeightAdapter {
    private LayoutHeightAdapter() {
    }

    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) height;
        view.setLayoutParams(params);
    }
}
