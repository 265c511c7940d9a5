/*
 * Shows every transaction TextBundle as one row of item_json_transaction, with its primary value
 * in the title and its secondary value in the content view. Unlike LimitedTransactionAdapter,
 * nothing is capped or hidden, and the content is never combined with other fields.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcbbank.mcb2faapps.R;

import app.menu.model.TextBundle;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class for adapting transaction list into recyclerview
 */
public final class TransactionListAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given without copying; the cast only narrows the wildcard type so elements can be
     * read as TextBundle.
     */
    public final List<TextBundle> transactionItems;

    public TransactionListAdapter(List<? extends TextBundle> transactionItems) {
        if (transactionItems != null) {
            this.transactionItems = (List<TextBundle>) transactionItems;
        } else {
            Intrinsics.checkNotNullParameter(transactionItems, "transactionItems");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry, so an empty list shows no rows.
        return this.transactionItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent != null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_json_transaction, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new TransactionViewHolder(view);
        }
        Intrinsics.checkNotNullParameter(parent, "parent");
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) holder;
        if (transactionViewHolder != null) {
            // Both views are written on every bind, so a recycled holder never keeps text from its
            // previous row; visibility is left as inflated.
            transactionViewHolder.titleView.setText(this.transactionItems.get(position).primary);
            transactionViewHolder.contentView.setText(this.transactionItems.get(position).secondary);
            return;
        }
        Intrinsics.checkNotNullParameter(holder, "holder");
        throw null;
    }

    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final TextView contentView;
        public final TextView titleView;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                // Looks up title_tv and content once per inflated row; a missing id fails the
                // not-null check when the holder is created, not during bind.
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
    }
}
