/*
 * Parses the text of a scanned barcode into activation fields and publishes the outcome as a
 * one-shot event through parsedResult. The text is split into lines, which must match the required
 * fields from FieldConfig one to one and in order. Any blank line or count mismatch yields the
 * idle state instead of success. Taps are forwarded separately as click events carrying the view
 * id.
 */
package app.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.config.FieldConfig;
import d.a.a.navigation.ActivationField;
import app.util.SingleEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.text.StringsKt;
import com.journeyapps.barcodescanner.BarcodeResult;

/**
 * A viewModel representing the Qr scan view, which parses the scan result
 */
public final class QrScanViewModel extends ViewModel {
	public final MutableLiveData<SingleEvent<Integer>> clicks = new MutableLiveData<>();

	public final MutableLiveData<SingleEvent<Integer>> getClicks() {
		return this.clicks;
	}

	public final void onClick(View view) {
		this.clicks.setValue(new SingleEvent<>(view.getId()));
	}

	public final MutableLiveData<SingleEvent<ActivationState>> parsedResult;

	public final MutableLiveData<SingleEvent<ActivationState>> getParsedResult() {
		return this.parsedResult;
	}

	/**
	 * A null result or null text publishes nothing, so observers see no event at all for such
	 * scans.
	 */
	public final void onScanResult(BarcodeResult result) {
		if (result != null) {
			CharSequence text = result.getText();
			if (text != null) {
				FieldConfig.instance.getSeparator();

				// split the scanned text into lines, keeping empty ones
				String scannedText = text.toString();
				// Unlike String.split, which drops trailing empty strings, this loop keeps them.
				// For example, "a\nb\n" gives ["a", "b", ""], and the last element then fails the
				// blank check.
				String separator = "\n";
				List<String> activationData = new ArrayList<>(10);
				int start = 0;
				int index = scannedText.indexOf(separator, start);
				while (index != -1) {
					activationData.add(scannedText.substring(start, index));
					start = index + separator.length();
					index = scannedText.indexOf(separator, start);
				}
				activationData.add(scannedText.substring(start));

				Map<ActivationField, String> parsedFields = new HashMap<>();

				// Any blank line marks the whole scan as failed, even when the line count is
				// right.
				boolean containsMatchFailure = false;
				for (String str: activationData) {
					if (StringsKt.isBlank(str)) {
						containsMatchFailure = true;
					}
				}

				boolean parsingSuccess = true;
				// With three required fields, for example, a four-line scan fails here even if
				// every line has text.
				if (activationData.size() != FieldConfig.instance.getRequiredFields().length || containsMatchFailure) {
					parsingSuccess = false;
				}

				if (parsingSuccess) {
					ActivationField[] requiredFields = FieldConfig.instance.getRequiredFields();
					int i = 0;
					int fieldCount = requiredFields.length;

					// k walks the lines in step with j from zero, so line n is stored under
					// required field n.
					for (int j = 0, k = i; j < fieldCount; ++j, ++k) {
						ActivationField requiredField = requiredFields[j];

						parsedFields.put(requiredField, activationData.get(k));
					}

					// Only the user id and activation code are read from the map; if either is not
					// among the required fields, the success state carries null for it.
					parsedResult.setValue(new SingleEvent<ActivationState>
							(new ActivationState.ActivationSuccess(parsedFields.get(ActivationField.USER_ID), parsedFields.get(ActivationField.ACTIVATION_CODE))));
				} else {
					parsedResult.setValue(new SingleEvent<>(ActivationState.ActivationIdle.INSTANCE));
				}
			}
		}
	}


	public QrScanViewModel() {
		parsedResult = new MutableLiveData<>();
	}


}
