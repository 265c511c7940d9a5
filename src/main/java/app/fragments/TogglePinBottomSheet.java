/*
 * Builds a bottom sheet that asks for a PIN, with masked input, an error line and two buttons.
 * Both buttons get a PinClickListener (selector 0 for negative, 1 for positive), which reads the
 * binding and listener fields through this sheet. A text watcher clears the error once the field
 * holds text again. onCreate sets the dialog style, onCreateView inflates the binding and wires
 * the views, and getBinding throws if called before that.
 */
package app.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mcbbank.mcb2faapps.R;

import app.databinding.PinInputBinding;
import app.ui.state.MaskedPasswordTransformation;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TogglePinBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Assigned in onCreateView; getBinding and the click listeners depend on it being set first.
     */
    public PinInputBinding binding;
    /**
     * May stay null; PinClickListener then skips the refresh or the request but still dismisses.
     * When set, it must be a MenuFragment, because PinClickListener casts it.
     */
    public PinListener listener;
    /**
     * Only ever cleared here; the shown code never fills it.
     */
    public HashMap viewCache;

    public interface PinListener {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the dialog attaches the returned root view itself.
        ViewDataBinding viewDataBinding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fp_toggle_pin_required_bottom_sheet, container, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.inflate(\u2026      false\n            )");
        this.binding = (PinInputBinding) viewDataBinding;
        // this.binding has just been set from a checked non-null value, so this check and each
        // later re-check pass and the throws after them are not reached.
        PinInputBinding pinInputBinding = this.binding;
        if (pinInputBinding != null) {
            // Selector 0 dismisses after refreshing the MenuFragment's labels.
            pinInputBinding.negativeButtonTv.setOnClickListener(new PinClickListener(0, this));
            PinInputBinding pinInputBinding2 = this.binding;
            if (pinInputBinding2 != null) {
                // Selector 1 validates the PIN and sends the toggle request.
                pinInputBinding2.positiveButtonTv.setOnClickListener(new PinClickListener(1, this));
                PinInputBinding pinInputBinding3 = this.binding;
                if (pinInputBinding3 != null) {
                    EditText pinEt = pinInputBinding3.pinEt;
                    Intrinsics.checkNotNullExpressionValue(pinEt, "binding.pinEt");
                    // Hides the PIN as it is typed.
                    pinEt.setTransformationMethod(new MaskedPasswordTransformation());
                    PinInputBinding pinInputBinding4 = this.binding;
                    if (pinInputBinding4 != null) {
                        // clear the error text once the user types something
                        pinInputBinding4.pinEt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void afterTextChanged(Editable editable) {
                                // The error is cleared only while text is present; clearing the
                                // field leaves any existing error unchanged.
                                if (TogglePinBottomSheet.this.getBinding().pinEt.length() != 0) {
                                    TextView textView = TogglePinBottomSheet.this.getBinding().togPinErrorTv;
                                    Intrinsics.checkNotNullExpressionValue(textView, "binding.togPinErrorTv");
                                    textView.setText("");
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                            }
                        });
                        PinInputBinding pinInputBinding5 = this.binding;
                        if (pinInputBinding5 != null) {
                            return pinInputBinding5.getRoot();
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is DialogFragment.STYLE_NORMAL, so only the theme changes to DialogStyle.
        setStyle(0, R.style.DialogStyle);
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView() sets the binding.
     */
    public final PinInputBinding getBinding() {
        PinInputBinding pinInputBinding = this.binding;
        if (pinInputBinding != null) {
            return pinInputBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
