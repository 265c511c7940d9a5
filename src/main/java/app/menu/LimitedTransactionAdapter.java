/*
 * Shows transaction rows made of a title and a composed content line, optionally capped to the
 * first limit entries. getItemCount applies the cap, and onCreateViewHolder inflates the shared
 * item_json_transaction row. onBindViewHolder decides per row which views are shown and builds the
 * content text from up to four TextBundle fields.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcbbank.mcb2faapps.R;

import app.menu.model.TextBundle;
import app.ui.helpers.ViewUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Adapter for transaction files with limited number of items view.
 */
public final class LimitedTransactionAdapter extends RecyclerView.Adapter {
    public final List<TextBundle> transactionItems;
    /**
     * Maximum number of rows shown, where 0 means no cap; it is read only by getItemCount.
     */
    public int limit;

    public LimitedTransactionAdapter(List<? extends TextBundle> transactionItems, int limit) {
        if (transactionItems != null) {
            // The list is stored as given, not copied; the cast only drops the wildcard so
            // elements can be read as TextBundle.
            this.transactionItems = (List<TextBundle>) transactionItems;
            this.limit = limit;
        } else {
            Intrinsics.checkNotNullParameter(transactionItems, "transactionItems");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        // With limit 3 and ten items only the first three rows exist. With limit 5 and two items,
        // or with limit 0, every item is shown.
        int i = this.limit;
        if (i != 0)
            if (i < this.transactionItems.size())
                return this.limit;
        return this.transactionItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent != null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_json_transaction, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new LimitedTransactionViewHolder(view);
        }
        Intrinsics.checkNotNullParameter(parent, "parent");
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LimitedTransactionViewHolder limitedTransactionViewHolder = (LimitedTransactionViewHolder) holder;
        if (limitedTransactionViewHolder != null) {
            /**
             * If in any view primary or secondary item of array is empty then don't show view
             * of that item to user
             */
            if (!Intrinsics.areEqual(
                    (Object) this.transactionItems.get(position).primary, (Object) "")) {
                // Visibility is set on both branches because recycled holders keep the state of
                // the row they last showed. Only an exact empty string hides the title; a value
                // made of spaces is still shown.
                limitedTransactionViewHolder.getTitleView().setVisibility(View.VISIBLE);
                limitedTransactionViewHolder.getTitleView()
                        .setText(this.transactionItems.get(position).primary);
            } else {
                limitedTransactionViewHolder.getTitleView().setVisibility(View.GONE);
            }
            if (!Intrinsics.areEqual(
                    (Object) this.transactionItems.get(position).secondary, (Object) "")) {
                limitedTransactionViewHolder.contentView.setVisibility(View.VISIBLE);
                limitedTransactionViewHolder.contentView
                        .setText(this.transactionItems.get(position).secondary);
            } else {
                limitedTransactionViewHolder.contentView.setVisibility(View.GONE);
            }

            /**
             * If the tertiary or quaternary value is blank then don't show it, otherwise
             * write it into the content view separated by spaces
             */
            String tertiary = this.transactionItems.get(position).getTertiary();
            boolean quaternaryBlank = false;
            // When tertiary has non-whitespace text, the content line is rebuilt as tertiary
            // followed by text from ViewUtils.newBuilder with a space, the secondary value and a
            // space. This replaces the plain secondary set above, while contentView visibility
            // still follows the secondary check.
            if (tertiary != null && !StringsKt.isBlank((CharSequence) tertiary)) {
                limitedTransactionViewHolder.contentView.setText("");
                limitedTransactionViewHolder.contentView.setText(this.transactionItems.get(position).getTertiary());
                limitedTransactionViewHolder.contentView
                        .append(ViewUtils.newBuilder(" ").append(this.transactionItems.get(position).secondary).append(" ").toString());
            }
            String quaternary = this.transactionItems.get(position).getQuaternary();
            // Null counts as blank, as does a string of only whitespace. Only a quaternary with
            // visible text is appended, after whatever the content line holds by then: the
            // tertiary line or just the secondary.
            if (quaternary == null || StringsKt.isBlank((CharSequence) quaternary)) {
                quaternaryBlank = true;
            }
            if (!quaternaryBlank) {
                limitedTransactionViewHolder.contentView
                        .append(ViewUtils.newBuilder(" ").append(this.transactionItems.get(position).getQuaternary()).toString());
            }
            return;
        }
        Intrinsics.checkNotNullParameter(holder, "holder");
        throw null;
    }

    public final class LimitedTransactionViewHolder extends RecyclerView.ViewHolder {
        public final TextView contentView;
        public final TextView titleView;

        /**
         * Looks up title_tv and content in item_json_transaction once per inflated row; a missing
         * id fails here, when the holder is created.
         */
        public LimitedTransactionViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                View findViewById = itemView.findViewById(R.id.title_tv);
                Intrinsics.checkNotNullExpressionValue((Object) findViewById, "itemView.findViewById(R.id.title_tv)");
                this.titleView = (TextView) findViewById;
                View findViewById2 = itemView.findViewById(R.id.content);
                Intrinsics.checkNotNullExpressionValue((Object) findViewById2, "itemView.findViewById(R.id.content)");
                this.contentView = (TextView) findViewById2;
                return;
            }
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            throw null;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }
}
