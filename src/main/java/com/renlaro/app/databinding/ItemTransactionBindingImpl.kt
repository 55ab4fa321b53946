/*
 * Binds one wallet transaction row. setTransaction or setVariable stores a TransactionItem and
 * sets dirty bit 1, and invalidateAll sets bit 2; executeBindings takes and clears the bits under
 * the lock, then redraws the row when either is set. The transaction type picks the direction.
 * "added_to_wallet" gives the incoming icon, a plus amount in the added color and no status badge;
 * any other type gives the outgoing icon, a minus amount and a rounded badge colored by payment
 * status. Times show as a clock time for today and as a date for earlier days.
 */
package com.renlaro.app.databinding

import adapters.ChatPreamble

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.SparseIntArray
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.TransactionItem

import colors.AppDefaults

import app.payout.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ItemTransactionBindingImpl : ItemTransactionBinding {
    private var _dirtyFlags: Long = -1L
    /**
     * Direction icon at slot 6; the parent type has no field for it, so it is held here.
     */
    private val mboundView6: ShapeableImageView?

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent, view, ViewDataBinding.mapBindings(
            bindingComponent,
            view, 8, sIncludes, sViewsWithIds
        )
    ) {
    }

    /**
     * The proof image container in slot 7 is mapped by ID only and gets no tag cleared.
     */
    private constructor(component: DataBindingComponent?, root_: View, objs: Array<Any?>) : super(
        component,
        root_,
        0,
        objs[7] as ConstraintLayout?,
        objs[3] as AppCompatTextView?,
        objs[4] as AppCompatTextView?,
        objs[5] as AppCompatTextView?,
        objs[1] as AppCompatTextView?,
        objs[2] as AppCompatTextView?,
        objs[0] as MaterialCardView?
    ) {
        mboundView6 = objs[6] as ShapeableImageView?
        this.mboundView6!!.setTag(null)


        this.textDes.setTag(null)
        this.textPrice.setTag(null)
        this.textStatus.setTag(null)
        this.textTask.setTag(null)
        this.textTime.setTag(null)
        this.transactionCv.setTag(null)


        setRootTag(root_)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        val transactionDescriptionValue: String?
        val transactionCreatedAt: String?
        val transactionTitle: String?
        synchronized(this@ItemTransactionBindingImpl) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0L
        }
        val transaction = mTransaction

        // Text values are read only when a bit is set and a transaction exists; otherwise they
        // stay null.
        if ((dirtyFlags and 3L) != 0L && transaction != null) {
            transactionDescriptionValue = transaction.description
            transactionCreatedAt = transaction.createdAt
            transactionTitle = transaction.title
        } else {
            transactionDescriptionValue = null
            transactionCreatedAt = null
            transactionTitle = null
        }

        if ((dirtyFlags and 3L) != 0L) {
            if (transaction != null) {
                // For a null transaction the icon, price and status are left untouched, unlike the
                // description and title, which are passed null.
                mboundView6!!.setImageResource(
                    if ("added_to_wallet" == transaction.type) R.drawable.ic_transaction_in else R.drawable.ic_transaction_out
                )
            }
            ChatPreamble.showText(textDes, transactionDescriptionValue)

            if (transaction != null) {
                if ("added_to_wallet" == transaction.type) {
                    // The amount is appended after the sign and dollar symbol. Example: an amount
                    // of 12.5 shows "+$12.5" for added_to_wallet and "-$12.5" otherwise.
                    textPrice.setText(String.format(Locale.US, "+\$" + transaction.amount))
                    textPrice.setTextColor(AppDefaults.getColor(textPrice.context, R.color.transaction_added))
                } else {
                    textPrice.setText(String.format(Locale.US, "-\$" + transaction.amount))
                    textPrice.setTextColor(AppDefaults.getColor(textPrice.context, R.color.transaction_out))
                }
            }

            if (transaction != null) {
                // incoming money has no payment status badge
                if ("added_to_wallet" == transaction.type) {
                    textStatus.visibility = View.GONE
                } else {
                    val transactionPaymentStatus = transaction.paymentStatus
                    // A fresh rounded background is built on each bind, with its corner radius
                    // taken from transaction_badge_corner.
                    val drawable = GradientDrawable()
                    drawable.cornerRadius =
                        textStatus.context.resources.getDimensionPixelOffset(R.dimen.transaction_badge_corner).toFloat()
                    // Only "failed" and "pending" get their own colors; any other status,
                    // including null, is drawn green. Every branch sets VISIBLE, which undoes a
                    // GONE left by an earlier incoming row in the same view.
                    if (transactionPaymentStatus == "failed") {
                        textStatus.visibility = View.VISIBLE
                        drawable.setColor(Color.RED)
                    } else if (transactionPaymentStatus == "pending") {
                        textStatus.visibility = View.VISIBLE
                        drawable.setColor(AppDefaults.getColor(textStatus.context, R.color.transaction_pending))
                    } else {
                        textStatus.visibility = View.VISIBLE
                        drawable.setColor(Color.GREEN)
                    }
                    ChatPreamble.showText(textStatus, transactionPaymentStatus)
                    textStatus.background = drawable
                }
            }

            ChatPreamble.showText(textTask, transactionTitle)

            // today's transactions show the time, older ones the date
            if (transactionCreatedAt != null && transactionCreatedAt.length != 0) {
                // createdAt is cut to its yyyy-MM-dd day and compared as text with the device's
                // current day. Example: a row created at 09:05 on the current day shows 09:05 AM,
                // and one from any earlier day shows dd MMM, yyyy.
                val createdDay = DateUtils.reformatDate(
                    transactionCreatedAt.toString(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"
                )
                val time = Calendar.getInstance().time
                val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time)
                if (today == createdDay) {
                    textTime.setText(
                        DateUtils.reformatDate(
                            transactionCreatedAt, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a"
                        )
                    )
                } else {
                    textTime.setText(
                        DateUtils.reformatDate(
                            transactionCreatedAt, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy"
                        )
                    )
                }
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this@ItemTransactionBindingImpl) {
            if (_dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 2 alone, which executeBindings handles the same way as a transaction change.
     */
    override fun invalidateAll() {
        synchronized(this@ItemTransactionBindingImpl) {
            _dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so edits to the same TransactionItem appear only after
     * another setTransaction.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val result: Boolean
        // Only variable id 38 maps to setTransaction; any other id returns false.
        if (38 == variableId) {
            this.setTransaction(variable as TransactionItem?)
            result = true
        } else result = false
        return result
    }

    /**
     * Views are updated later, when the requested rebind runs executeBindings.
     */
    override fun setTransaction(transaction: TransactionItem?) {
        this.mTransaction = transaction
        synchronized(this) {
            this._dirtyFlags = this._dirtyFlags or 1L
        }
        notifyPropertyChanged(38)
        super.requestRebind()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds = SparseIntArray()

        init {
            // The proof image view has an ID but no binding, so it is mapped to slot 7.
            sViewsWithIds.put(R.id.textTrxnProofImg, 7)
        }
    }
}
