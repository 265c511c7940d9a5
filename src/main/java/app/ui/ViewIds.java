package app.ui;

import com.mcbbank.mcb2faapps.R;

/**
 * The view ids the scanner observers look up in their fragment's view (findCachedView).
 */
public final class ViewIds {
    public static final int qr_scanner = R.id.qr_scanner;

    private ViewIds() {
    }
}
