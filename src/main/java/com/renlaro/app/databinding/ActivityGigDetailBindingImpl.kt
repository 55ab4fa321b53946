/*
 * Binds a gig detail screen to five variables: a Gig, a days-left flag, a click listener, a
 * no-payout flag and a reward string. Each setter stores its value, sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed, with bit 0x20 meaning "refresh
 * everything". Views are located once by mapBindings into an index array, and the bindings of the
 * two view stubs are run at the end of every pass.
 */
package com.renlaro.app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import com.renlaro.app.R
import imageloading.ChatPreamble

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.view.ViewStub
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.GigTask

import java.util.Locale

/**
 * Each index into bindings is a view slot filled by mapBindings; slots 12 to 27 are the ids
 * registered in sViewsWithIds, and slots 26 and 27 are view stubs wrapped in ViewStubProxy so they
 * can be inflated later. The 0 passed to the parent means no observable fields are tracked, which
 * is why onFieldChange returns false.
 */
class ActivityGigDetailBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ActivityGigDetailBinding(
    bindingComponent,
    view,
    0,
    bindings[16] as ConstraintLayout?,
    bindings[25] as TextView?,
    bindings[12] as MaterialToolbar?,
    bindings[24] as ShapeableImageView?,
    bindings[18] as ShapeableImageView?,
    bindings[1] as ShapeableImageView?,
    ViewStubProxy(bindings[26] as ViewStub),
    bindings[13] as ScrollView?,
    bindings[2] as MaterialTextView?,
    bindings[14] as AppCompatImageView?,
    bindings[21] as ShapeableImageView?,
    bindings[7] as AppCompatImageView?,
    bindings[20] as MaterialTextView?,
    bindings[6] as MaterialTextView?,
    bindings[17] as MaterialTextView?,
    bindings[22] as View?,
    bindings[3] as ConstraintLayout?,
    bindings[4] as MaterialTextView?,
    bindings[19] as View?,
    bindings[11] as MaterialButton?,
    bindings[10] as MaterialTextView?,
    bindings[9] as ConstraintLayout?,
    bindings[23] as MaterialTextView?,
    bindings[15] as TextView?,
    bindings[5] as MaterialTextView?,
    ViewStubProxy(bindings[27] as ViewStub)
) {
    /**
     * Pending-change bits: 1 survey, 2 dayLeftVisible, 4 clickListener, 8 noPayout, 16 reward,
     * 0x20 full refresh. Setters and executeBindings touch it only inside synchronized(this). The
     * initial -1 is replaced by 0x20 when init calls invalidateAll.
     */
    private var mDirtyFlags: Long = -1L
    private val mboundView0: ConstraintLayout
    /**
     * Group at slot 8 whose visibility follows dayLeftVisible.
     */
    private val mboundView8: Group

    /**
     * Public entry point: maps the 28 view slots of the inflated layout, then delegates to the
     * private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 28, sIncludes, sViewsWithIds)
    )

    /**
     * Same pattern as the other setters: store the value, mark bit 16 under the lock, notify
     * property id 32 (the id setVariable routes here), then requestRebind, which schedules
     * executeBindings instead of running it inline.
     */
    override fun setReward(reward: String?) {
        mReward = reward
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16L
        }
        notifyPropertyChanged(32)
        super.requestRebind()
    }

    override fun setDayLeftVisible(dayLeftVisible: Boolean?) {
        mDayLeftVisible = dayLeftVisible
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    override fun setNoPayout(noPayout: Boolean?) {
        mNoPayout = noPayout
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(23)
        super.requestRebind()
    }

    override fun setClickListener(clickListener: View.OnClickListener?) {
        mClickListener = clickListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    /**
     * Bit 1 drives the image, title, days-left views, estimated time and submit-count row.
     */
    override fun setSurvey(survey: Gig?) {
        mSurvey = survey
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(35)
        super.requestRebind()
    }

    /**
     * Copies and clears the dirty bits under the lock, then reads each variable once, so one pass
     * uses a consistent set of values. A setter that runs after the copy sets fresh bits and
     * causes another pass.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val survey: Gig? = mSurvey
        val dayLeftVisible: Boolean? = mDayLeftVisible
        val clickListener: View.OnClickListener? = mClickListener
        val noPayout: Boolean? = mNoPayout
        val reward: String? = mReward
        var surveyTaskDaysLeft: String? = null
        var taskDayLeftTvVisibility: Int = 0
        var surveyTaskIsDemographicSurvey: Boolean = false
        var taskDayLeftIvInfinityVisibility: Int = 0
        var taskTimesClVisibility: Int = 0
        var surveyTaskTaskImage: String? = null
        var surveyTaskTitle: String? = null
        var surveyTaskEstimatedTime: String? = null
        // Runs on a survey change or a full refresh. With a null survey or task every derived
        // value keeps its default: null texts, a limit of 0 and not demographic.
        if ((dirtyFlags and 0x21L) != 0L) {
            val surveyTask: GigTask? = survey?.surveyTask
            var surveyTaskSubmitLimitPerMapper: Int = 0
            if (surveyTask != null) {
                surveyTaskTaskImage = surveyTask.taskImage
                surveyTaskDaysLeft = surveyTask.daysLeft
                surveyTaskSubmitLimitPerMapper = surveyTask.submitLimitPerMapper
                surveyTaskTitle = surveyTask.title
                surveyTaskEstimatedTime = surveyTask.estimatedTime
                surveyTaskIsDemographicSurvey = surveyTask.isDemographicSurvey
            }
            if ((dirtyFlags and 0x21L) != 0L) {
                // 65600 includes bit 0x10000, so a non-demographic task enables the isEmpty check
                // on the days-left text below. A demographic task adds 0x20000 instead, which
                // skips that check.
                dirtyFlags = dirtyFlags or (if (surveyTaskIsDemographicSurvey) 131200L else 65600L)
            }
            // Example: a limit of 3 gives true and the submit-count row is VISIBLE (0). A limit of
            // 1, or 0 when there is no task, gives GONE (8).
            val multipleSubmitsAllowed: Boolean = surveyTaskSubmitLimitPerMapper > 1
            // The infinity icon is VISIBLE only for demographic surveys, which is the case where
            // the days-left text is forced hidden.
            taskDayLeftIvInfinityVisibility = if (surveyTaskIsDemographicSurvey) 0 else 8
            if ((dirtyFlags and 0x21L) != 0L) {
                dirtyFlags = dirtyFlags or (if (multipleSubmitsAllowed) 8192L else 4096L)
            }
            taskTimesClVisibility = if (multipleSubmitsAllowed) 0 else 8
        }
        var mboundView8Visibility: Int = 0
        if ((dirtyFlags and 0x22L) != 0L) {
            // safeUnbox turns null into false, so an unset flag hides the Group.
            val dayLeftVisibleUnboxed: Boolean = ViewDataBinding.safeUnbox(dayLeftVisible)
            if ((dirtyFlags and 0x22L) != 0L) {
                dirtyFlags = dirtyFlags or (if (dayLeftVisibleUnboxed) 32768L else 16384L)
            }
            mboundView8Visibility = if (!dayLeftVisibleUnboxed) 8 else 0
        }
        var noPayoutTaskRewardRatingClVisibility: Int = 0
        if ((dirtyFlags and 0x28L) != 0L) {
            // A null or false noPayout keeps the reward/rating row VISIBLE; only true sets it
            // GONE.
            val noPayoutUnboxed: Boolean = ViewDataBinding.safeUnbox(noPayout)
            if ((dirtyFlags and 0x28L) != 0L) {
                dirtyFlags = dirtyFlags or (if (noPayoutUnboxed) 512L else 256L)
            }
            noPayoutTaskRewardRatingClVisibility = if (noPayoutUnboxed) 8 else 0
        }
        // The days-left text is hidden for demographic surveys or when it is empty
        var daysLeftHidden: Boolean =
            if ((dirtyFlags and 0x10000L) != 0L) TextUtils.isEmpty(surveyTaskDaysLeft) else false
        // Example: a non-demographic task with daysLeft null gives isEmpty true, so the text is
        // GONE. With a non-empty daysLeft it stays VISIBLE (0). A demographic task is hidden
        // whatever its text.
        if ((dirtyFlags and 0x21L) != 0L) {
            if (surveyTaskIsDemographicSurvey) {
                daysLeftHidden = true
            }
            if ((dirtyFlags and 0x21L) != 0L) {
                dirtyFlags = dirtyFlags or (if (daysLeftHidden) 2048L else 1024L)
            }
            if (daysLeftHidden) {
                taskDayLeftTvVisibility = 8
            }
        }

        if ((dirtyFlags and 0x21L) != 0L) {
            // With no survey or task, these calls receive the null defaults computed above.
            ChatPreamble.loadImage(this.imgSaloon, surveyTaskTaskImage)
            TextViewBindingAdapter.setText(this.surveyNameTv, surveyTaskTitle)
            this.taskDayLeftIvInfinity.setVisibility(taskDayLeftIvInfinityVisibility)
            TextViewBindingAdapter.setText(this.taskDayLeftTv, surveyTaskDaysLeft)
            this.taskDayLeftTv.setVisibility(taskDayLeftTvVisibility)
            val taskTimeCompletedTv: TextView = this.taskTimeCompletedTv
            // The count text is rewritten only when a survey exists; with a null survey the
            // previous text stays. Example: 2 submitted against a limit of 5 becomes "2/5".
            if (survey != null) {
                taskTimeCompletedTv.setText(
                    String.format(
                        Locale.US,
                        "%s/%s",
                        survey.userSubmittedCount,
                        survey.surveyTask.submitLimitPerMapper
                    )
                )
            }
            this.taskTimesCl.setVisibility(taskTimesClVisibility)
            TextViewBindingAdapter.setText(this.tvTime, surveyTaskEstimatedTime)
        }
        if ((dirtyFlags and 0x22L) != 0L) {
            this.mboundView8.setVisibility(mboundView8Visibility)
        }
        if ((dirtyFlags and 0x28L) != 0L) {
            this.taskRewardRatingCl.setVisibility(noPayoutTaskRewardRatingClVisibility)
        }
        // 0x30 is the reward bit plus the full-refresh bit.
        if ((dirtyFlags and 0x30L) != 0L) {
            TextViewBindingAdapter.setText(this.taskRewardTv, reward)
        }
        // Only the start-now button receives the listener.
        if ((dirtyFlags and 0x24L) != 0L) {
            this.taskStartNowBtn.setOnClickListener(clickListener)
        }
        // getBinding is null until the stub has been inflated. After that, the stub's binding runs
        // on every pass, whichever bits were set.
        val mapStubBinding: ViewDataBinding? = mapStub.getBinding()
        if (mapStubBinding != null) {
            executeBindingsOn(mapStubBinding)
        }
        val youtubePlayerStubBinding: ViewDataBinding? = youtubePlayerStub.getBinding()
        if (youtubePlayerStubBinding != null) {
            executeBindingsOn(youtubePlayerStubBinding)
        }
    }

    /**
     * There are no child bindings to ask, so any set bit means work is pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces all bits with 0x20, which every mask in executeBindings includes, so the next pass
     * rewrites every bound view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Dispatches by variable id to the typed setter and returns false for ids this layout does not
     * declare. A value of the wrong type fails at the cast with ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        if (35 == variableId) {
            setSurvey(variable as Gig?)
        } else if (8 == variableId) {
            setDayLeftVisible(variable as Boolean?)
        } else if (4 == variableId) {
            setClickListener(variable as View.OnClickListener?)
        } else if (23 == variableId) {
            setNoPayout(variable as Boolean?)
        } else if (32 == variableId) {
            setReward(variable as String?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {

        /**
         * This layout has no included layouts.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Registers views that need a field but have no bound expression, keyed by view id, with
         * their slot in bindings.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.gig_toolbar, 12)
            sViewsWithIds.put(R.id.scroll, 13)
            sViewsWithIds.put(R.id.task_currency_iv, 14)
            sViewsWithIds.put(R.id.tv_description, 15)
            sViewsWithIds.put(R.id.const_estimate, 16)
            sViewsWithIds.put(R.id.task_estimate_time_label, 17)
            sViewsWithIds.put(R.id.icon_time, 18)
            sViewsWithIds.put(R.id.task_separator, 19)
            sViewsWithIds.put(R.id.task_day_left_label, 20)
            sViewsWithIds.put(R.id.task_day_left_iv, 21)
            sViewsWithIds.put(R.id.task_limit_separator, 22)
            sViewsWithIds.put(R.id.task_times_completed_label, 23)
            sViewsWithIds.put(R.id.icon_hash, 24)
            sViewsWithIds.put(R.id.duplicated_outlet_warning_tv, 25)
            sViewsWithIds.put(R.id.map_stub, 26)
            sViewsWithIds.put(R.id.youtube_player_stub, 27)
        }
    }

    /**
     * Runs once the views are mapped. It clears the tags on the bound views, links both stubs back
     * to this binding so layouts inflated from them join it, and tags the root with this binding.
     * Finally, invalidateAll queues the first full pass.
     */
    init {
        this.imgSaloon.setTag(null)
        this.mapStub.setContainingBinding(this)
        this.mboundView0 = bindings[0] as ConstraintLayout
        this.mboundView0.setTag(null)
        this.mboundView8 = bindings[8] as Group
        this.mboundView8.setTag(null)
        this.surveyNameTv.setTag(null)
        this.taskDayLeftIvInfinity.setTag(null)
        this.taskDayLeftTv.setTag(null)
        this.taskRewardRatingCl.setTag(null)
        this.taskRewardTv.setTag(null)
        this.taskStartNowBtn.setTag(null)
        this.taskTimeCompletedTv.setTag(null)
        this.taskTimesCl.setTag(null)
        this.tvTime.setTag(null)
        this.youtubePlayerStub.setContainingBinding(this)
        setRootTag(view)
        invalidateAll()
    }
}
