/*
 * Shows a list of plain title strings in a RecyclerView and turns a tap on a title into a request
 * to open a web page. onCreateViewHolder inflates each row, and the holder wires the title's click
 * handler once; onBindViewHolder only fills the text and sets divider visibility, so recycled rows
 * keep their listener. On a tap the handler reads the title at the holder's current position and
 * compares it case-insensitively against the fragment's string resources for each info page. On a
 * match it hands a ViewInfoWebModel with the matching URL to the fragment's listener. The click
 * target must be an InfoFragment, and its listener must already be set.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcbbank.mcb2faapps.R;

import app.auth.callback.AuthCallback;
import app.auth.callback.AuthTagA;
import app.config.AppDefaults;
import app.fragments.InfoFragment;
import app.menu.model.screen.ViewInfoWebModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class for adapting info into recyclerview
 */
public final class InfoListAdapter extends RecyclerView.Adapter {
    /**
     * Row titles in display order. Each one is both the shown text and the key the click handler
     * matches against the page-name resources, so a title that equals none of them produces no
     * navigation.
     */
    public final List<String> items;
    /**
     * Receives taps. The click handler casts it to InfoFragment and reads that fragment's listener
     * and resources, so passing any other AuthTagA implementation fails with ClassCastException on
     * the first tap.
     */
    public final AuthTagA clickListeners;

    /**
     * Both arguments are required. A null for either is rejected with an exception naming that
     * parameter before any field is set, and the throw null after each check is never reached.
     */
    public InfoListAdapter(List<String> itemList, AuthTagA clickListeners) {
        if (itemList == null) {
            Intrinsics.checkNotNullParameter(itemList, "itemList");
            throw null;
        } else if (clickListeners != null) {
            this.items = itemList;
            this.clickListeners = clickListeners;
        } else {
            Intrinsics.checkNotNullParameter(clickListeners, "clickListeners");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        // One row per title with no header or footer rows, so a RecyclerView position is directly
        // an index into items.
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent != null) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so the row's layout params are resolved against it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_retchiles, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new InfoViewHolder(view);
        }
        Intrinsics.checkNotNullParameter(parent, "parent");
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder always comes from onCreateViewHolder above, so the cast to InfoViewHolder
        // holds for every position.
        InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
        if (infoViewHolder != null) {
            infoViewHolder.titleView.setText(this.items.get(position));
            // The divider under the last row is hidden only when AppDefaults reports disabled. GONE,
            // so the row also gives up the divider's space.
            if (!AppDefaults.instance.isEnabled() && position == this.items.size() - 1) {
                infoViewHolder.dividerView.setVisibility(View.GONE);
                return;
            }
            // Set explicitly for every other row because holders are recycled: a holder that once
            // showed the last row with a hidden divider would otherwise keep it hidden at its new
            // position.
            infoViewHolder.dividerView.setVisibility(View.VISIBLE);
            return;
        }
        Intrinsics.checkNotNullParameter(holder, "holder");
        throw null;
    }

    /**
     * Holds the row's title and divider views, looked up once per inflated row, and owns the
     * single click listener that stays with the holder across rebinds.
     */
    public final class InfoViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final View dividerView;

        public InfoViewHolder(final View view) {
            super(view);
            if (view != null) {
                // Both lookups assume item_info_retchiles contains menu_title as a TextView and a
                // divider view. A missing id fails the not-null check here, when the holder is
                // created, rather than during bind.
                View findViewById = this.itemView.findViewById(R.id.menu_title);
                Intrinsics.checkNotNullExpressionValue((Object) findViewById, "itemView.findViewById(R.id.menu_title)");
                this.titleView = (TextView) findViewById;
                View findViewById2 = this.itemView.findViewById(R.id.divider);
                Intrinsics.checkNotNullExpressionValue((Object) findViewById2, "itemView.findViewById(R.id.divider)");
                this.dividerView = findViewById2;
                // The listener reads the position at click time instead of capturing it at bind
                // time, so after items move or rows are recycled the tap still maps to the title
                // currently shown.
                this.titleView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        // NO_POSITION is reported while the row is being removed or its data
                        // change is not yet laid out; returning here avoids indexing items with
                        // -1.
                        if (InfoViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        AuthTagA clickListeners = InfoListAdapter.this.clickListeners;
                        String str = InfoListAdapter.this.items.get(InfoViewHolder.this.getAdapterPosition());
                        InfoViewHolder.this.getAdapterPosition();
                        // The cast gives access to the fragment whose listener field, resources
                        // and context the rest of the handler uses. requireContext() below also
                        // throws if that fragment is no longer attached.
                        InfoFragment infoFragment = (InfoFragment) clickListeners;
                        if (str != null) {
                            // Cleared on every tap with a non-null title, before any match is
                            // tried, so it becomes false even when the title matches no page and
                            // nothing opens.
                            infoFragment.redirectPending = false;
                            // Both sides are lower-cased with the default locale, which makes the
                            // match case-insensitive: a title "FAQ" and a resource reading "Faq"
                            // both become "faq" and select the FAQ URL.
                            String lowerCase = str.toLowerCase();
                            Intrinsics.checkNotNullExpressionValue((Object) lowerCase, "(this as java.lang.String).toLowerCase()");
                            String a = infoFragment.getString(R.string.page_info_about_app_text);
                            Intrinsics.checkNotNullExpressionValue((Object) a, "getString(R.string.page_info_about_app_text)");
                            String lowerCase2 = a.toLowerCase();
                            Intrinsics.checkNotNullExpressionValue((Object) lowerCase2, "(this as java.lang.String).toLowerCase()");
                            // The about-app page is checked first. It is the only page whose model
                            // gets a non-empty third value: the page_info_header text formatted
                            // with the fixed arguments "1.0.0" and 1011. It shows its screen and
                            // returns here instead of falling through to the shared call at the
                            // end.
                            if (Intrinsics.areEqual((Object) lowerCase, (Object) lowerCase2)) {
                                AuthCallback listener = infoFragment.listener;
                                if (listener != null) {
                                    String url = infoFragment.requireContext().getString(R.string.menu_url_about);
                                    Intrinsics.checkNotNullExpressionValue((Object) url, "requireContext().getStri\u2026(R.string.menu_url_about)");
                                    String string = infoFragment.getResources().getString(R.string.page_info_header, "1.0.0", 1011);
                                    Intrinsics.checkNotNullExpressionValue((Object) string, "resources.getString(\n   \u2026                        )");
                                    listener.showScreen(new ViewInfoWebModel(str, url, string));
                                    return;
                                }
                                // Reached when the fragment's listener was never assigned. Every
                                // branch below checks it the same way before building a model, so
                                // an unset listener fails only once a title has matched.
                                Intrinsics.throwUninitializedPropertyAccessException("listener");
                                throw null;
                            }
                            String a2 = infoFragment.getString(R.string.page_info_about_us_text);
                            Intrinsics.checkNotNullExpressionValue((Object) a2, "getString(R.string.page_info_about_us_text)");
                            String lowerCase3 = a2.toLowerCase();
                            Intrinsics.checkNotNullExpressionValue((Object) lowerCase3, "(this as java.lang.String).toLowerCase()");
                            // Remains null only on paths that return or throw before the final
                            // call. Each remaining matching branch assigns both this and listener
                            // before falling through to the single showScreen call.
                            ViewInfoWebModel viewInfoWebModel = null;
                            AuthCallback listener;
                            // The remaining pages are tried in a fixed order:
                            // page_info_about_us_text, page_info_faq_text,
                            // page_info_tan_generator_text, page_info_terms_text,
                            // page_info_data_protection, page_info_imprint. The first resource
                            // equal to the title wins, and each of these models gets an empty
                            // third value.
                            if (Intrinsics.areEqual((Object) lowerCase, (Object) lowerCase3)) {
                                listener = infoFragment.listener;
                                if (listener != null) {
                                    String url2 = infoFragment.requireContext().getString(R.string.menu_url_about_us);
                                    Intrinsics.checkNotNullExpressionValue((Object) url2, "requireContext().getStri\u2026string.menu_url_about_us)");
                                    viewInfoWebModel = new ViewInfoWebModel(str, url2, "");
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                                    throw null;
                                }
                            } else {
                                String a3 = infoFragment.getString(R.string.page_info_faq_text);
                                Intrinsics.checkNotNullExpressionValue((Object) a3, "getString(R.string.page_info_faq_text)");
                                String lowerCase4 = a3.toLowerCase();
                                Intrinsics.checkNotNullExpressionValue((Object) lowerCase4, "(this as java.lang.String).toLowerCase()");
                                if (Intrinsics.areEqual((Object) lowerCase, (Object) lowerCase4)) {
                                    listener = infoFragment.listener;
                                    if (listener != null) {
                                        String url3 = infoFragment.requireContext().getString(R.string.menu_url_faq);
                                        Intrinsics.checkNotNullExpressionValue((Object) url3, "requireContext().getString(R.string.menu_url_faq)");
                                        viewInfoWebModel = new ViewInfoWebModel(str, url3, "");
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                                        throw null;
                                    }
                                } else {
                                    String a4 = infoFragment.getString(R.string.page_info_tan_generator_text);
                                    Intrinsics.checkNotNullExpressionValue((Object) a4, "getString(R.string.page_info_tan_generator_text)");
                                    String lowerCase5 = a4.toLowerCase();
                                    Intrinsics.checkNotNullExpressionValue((Object) lowerCase5, "(this as java.lang.String).toLowerCase()");
                                    if (Intrinsics.areEqual((Object) lowerCase, (Object) lowerCase5)) {
                                        listener = infoFragment.listener;
                                        if (listener != null) {
                                            String url4 = infoFragment.requireContext().getString(R.string.menu_url_tan_generator);
                                            Intrinsics.checkNotNullExpressionValue((Object) url4, "requireContext().getStri\u2026g.menu_url_tan_generator)");
                                            viewInfoWebModel = new ViewInfoWebModel(str, url4, "");
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("listener");
                                            throw null;
                                        }
                                    } else {
                                        String a5 = infoFragment.getString(R.string.page_info_terms_text);
                                        Intrinsics.checkNotNullExpressionValue((Object) a5, "getString(R.string.page_info_terms_text)");
                                        String lowerCase6 = a5.toLowerCase();
                                        Intrinsics.checkNotNullExpressionValue((Object) lowerCase6, "(this as java.lang.String).toLowerCase()");
                                        if (Intrinsics.areEqual((Object) lowerCase, (Object) lowerCase6)) {
                                            listener = infoFragment.listener;
                                            if (listener != null) {
                                                String url5 = infoFragment.requireContext().getString(R.string.menu_url_terms_of_use);
                                                Intrinsics.checkNotNullExpressionValue((Object) url5, "requireContext().getStri\u2026ng.menu_url_terms_of_use)");
                                                viewInfoWebModel = new ViewInfoWebModel(str, url5, "");
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("listener");
                                                throw null;
                                            }
                                        } else {
                                            String a6 = infoFragment.getString(R.string.page_info_data_protection);
                                            Intrinsics.checkNotNullExpressionValue((Object) a6, "getString(R.string.page_info_data_protection)");
                                            String lowerCase7 = a6.toLowerCase();
                                            Intrinsics.checkNotNullExpressionValue((Object) lowerCase7, "(this as java.lang.String).toLowerCase()");
                                            if (Intrinsics.areEqual((Object) lowerCase, (Object) lowerCase7)) {
                                                listener = infoFragment.listener;
                                                if (listener != null) {
                                                    String url6 = infoFragment.requireContext().getString(R.string.menu_url_privacy_policy);
                                                    Intrinsics.checkNotNullExpressionValue((Object) url6, "requireContext().getStri\u2026.menu_url_privacy_policy)");
                                                    viewInfoWebModel = new ViewInfoWebModel(str, url6, "");
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                                                    throw null;
                                                }
                                            } else {
                                                String a7 = infoFragment.getString(R.string.page_info_imprint);
                                                Intrinsics.checkNotNullExpressionValue((Object) a7, "getString(R.string.page_info_imprint)");
                                                String lowerCase8 = a7.toLowerCase();
                                                Intrinsics.checkNotNullExpressionValue((Object) lowerCase8, "(this as java.lang.String).toLowerCase()");
                                                if (Intrinsics.areEqual((Object) lowerCase, (Object) lowerCase8)) {
                                                    listener = infoFragment.listener;
                                                    if (listener != null) {
                                                        String url7 = infoFragment.requireContext().getString(R.string.menu_url_site_notice);
                                                        Intrinsics.checkNotNullExpressionValue((Object) url7, "requireContext().getStri\u2026ing.menu_url_site_notice)");
                                                        viewInfoWebModel = new ViewInfoWebModel(str, url7, "");
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                                                        throw null;
                                                    }
                                                } else {
                                                    // A title equal to none of the seven page names ends
                                                    // here with no screen shown.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Single hand-off for the six branches above. Each of them assigned
                            // both listener and viewInfoWebModel, so neither is null here.
                            listener.showScreen(viewInfoWebModel);
                            return;
                        }
                        // A null entry in items reaches this check and is rejected with an
                        // exception naming itemName, after the position check has already passed.
                        Intrinsics.checkNotNullParameter(str, "itemName");
                        throw null;
                    }
                });
                return;
            }
            // A null row view is rejected with an exception naming view.
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }
}
