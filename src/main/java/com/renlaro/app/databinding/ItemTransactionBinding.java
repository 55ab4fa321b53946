/*
 * Declares the typed views of one transaction card and the TransactionItem it shows. A subclass
 * hands the seven views to the protected constructor and implements setTransaction to accept an
 * item, while getTransaction returns mTransaction. inflate creates the card from item_transaction
 * with the default binding component.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.renlaro.app.R;
import com.renlaro.app.core.data.model.response.TransactionItem;

/**
 * Base type for one wallet history card; transaction gives its texts, icon and status badge.
 */
public abstract class ItemTransactionBinding extends ViewDataBinding {
    /**
     * Typed as a ConstraintLayout rather than a text view, so callers get a container here.
     */
    @NonNull
    public final ConstraintLayout textTrxnProofImg;

    @NonNull
    public final AppCompatTextView textDes;

    @NonNull
    public final AppCompatTextView textPrice;

    @NonNull
    public final AppCompatTextView textStatus;

    @NonNull
    public final AppCompatTextView textTask;

    @NonNull
    public final AppCompatTextView textTime;

    @NonNull
    public final MaterialCardView transactionCv;

    /**
     * The item last given to the binding; it is null before any item is set, so code reading it
     * must allow for null.
     */
    @Bindable
    protected TransactionItem mTransaction;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected ItemTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout textTrxnProofImg, AppCompatTextView textDes, AppCompatTextView textPrice,
            AppCompatTextView textStatus, AppCompatTextView textTask, AppCompatTextView textTime,
            MaterialCardView transactionCv) {
        // The fields are final and set only here, so each binding keeps the same views for its
        // lifetime; rebinding changes their content, not the references.
        super(_bindingComponent, _root, _localFieldCount);
        this.textTrxnProofImg = textTrxnProofImg;
        this.textDes = textDes;
        this.textPrice = textPrice;
        this.textStatus = textStatus;
        this.textTask = textTask;
        this.textTime = textTime;
        this.transactionCv = transactionCv;
    }

    public abstract void setTransaction(@Nullable TransactionItem transaction);

    @Nullable
    public TransactionItem getTransaction() {
        return mTransaction;
    }

    @NonNull
    public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the card gets root's layout parameters but stays detached, which
        // is what a list adapter needs when it adds the row itself.
        return ViewDataBinding.<ItemTransactionBinding>inflateInternal(inflater, R.layout.item_transaction, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
