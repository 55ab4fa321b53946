/*
 * Defines one node type whose fields mean different things depending on the constructor that built
 * it, recorded in kind. Built around a TextView, it applies a stored tint list (parent) and tint
 * mode (state) to a button or check-mark drawable, with explicitName and visible marking which are
 * set, and loads button attributes. Built with no arguments, it keeps saved-state providers in a
 * linked map and consumes restored bundles held in parent. Built around a PropertyMember, it forms
 * a parent-linked chain that the chain methods rebuild by copying nodes. Built around a camera
 * control, it tracks flash availability, torch state in a LiveData and the pending torch request.
 */
package app.widget.tint

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.hardware.camera2.CameraCharacteristics
import android.os.Bundle
import android.os.Looper
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import buttoncompat.ButtonDrawables
import buttoncompat.ButtonTints
import cameracompat.CharacteristicsCompat
import camerastate.OperationCanceledException
import core.CameraControlImpl
import core.CaptureResultListener
import drawablecompat.DrawableTints
import executors.CameraExecutor
import futures.Completer
import java.nio.BufferUnderflowException
import logging.Logger
import naming.PropertyName
import properties.PropertyMember
import quirks.DeviceQuirks
import quirks.FlashAvailabilityQuirk
import resourcecompat.DrawableResources
import safemap.LinkedEntryMap
import safemap.MapEntry
import styleables.Styleables
import typedarrays.StyledAttributes
import viewcompat.ViewAttributes
import widgetcompat.TintCheckedTextView
import widgetcompat.TintModes

/**
 * Methods cast target, parent and state to the types their constructor stored. Calling a method
 * meant for another kind fails with ClassCastException.
 */
class ViewStateNode {

    val kind: Int
    val target: Any
    /**
     * Holds the next node in a property chain, a tint list, a torch-state LiveData or a restored
     * Bundle, depending on kind and caller.
     */
    var parent: Any?
    var state: Any?
    var explicitName: Boolean
    var visible: Boolean
    var ignore: Boolean

    constructor(
        target: TextView,
        kind: Int,
    ) {
        this.kind = kind
        parent = null
        state = null
        explicitName = false
        visible = false
        ignore = false
        this.target = target
    }

    /**
     * Does nothing unless a tint list or mode was flagged. mutate keeps the tint from leaking into
     * drawables that share state. The view's current drawable state is copied so a stateful tint
     * resolves at once.
     */
    fun applyButtonTint() {
        val button = target as CompoundButton
        val buttonDrawable = ButtonDrawables.getButtonDrawable(button)
        if (buttonDrawable != null && (explicitName || visible)) {
            val newButtonDrawable = buttonDrawable.mutate()
            if (explicitName) {
                DrawableTints.setTintList(newButtonDrawable, parent as ColorStateList?)
            }
            if (visible) {
                DrawableTints.setTintMode(newButtonDrawable, state as PorterDuff.Mode?)
            }
            if (newButtonDrawable.isStateful) {
                newButtonDrawable.state = button.drawableState
            }
            button.buttonDrawable = newButtonDrawable
        }
    }

    fun applyCheckMarkTint() {
        val checkedTextView = target as TintCheckedTextView
        val checkMarkDrawable = checkedTextView.checkMarkDrawable
        if (checkMarkDrawable != null && (explicitName || visible)) {
            val newCheckMarkDrawable = checkMarkDrawable.mutate()
            if (explicitName) {
                DrawableTints.setTintList(newCheckMarkDrawable, parent as ColorStateList?)
            }
            if (visible) {
                DrawableTints.setTintMode(newCheckMarkDrawable, state as PorterDuff.Mode?)
            }
            if (newCheckMarkDrawable.isStateful) {
                newCheckMarkDrawable.state = checkedTextView.drawableState
            }
            checkedTextView.checkMarkDrawable = newCheckMarkDrawable
        }
    }

    /**
     * Requires visible to be true first. Each key is returned once, because it is removed after
     * reading. Once the bundle empties, parent is cleared. With keys "a" and "b", consuming "a"
     * leaves "b", and consuming "b" then nulls parent.
     */
    fun consumeRestoredState(key: String): Bundle? {
        check(this.visible) {
            "You can consumeRestoredStateForKey only after super.onCreate of corresponding component"
        }
        var result: Bundle? = null
        val t = parent as Bundle?
        if (t != null) {
            result = t.getBundle(key)
            (parent as Bundle?)?.remove(key)
            val it = parent as Bundle?
            if (it == null || it.isEmpty) {
                parent = null
            }
        }
        return result
    }

    /**
     * Without a flash unit the request fails at once. With the camera inactive, the torch state
     * resets to 0 and the request is cancelled. Otherwise the torch is switched and the state is
     * published as 1 or 0.
     */
    fun setTorchEnabled(completer: Completer<*>?, enableTorch: Boolean) {
        if (!explicitName) {
            completer?.setException(IllegalStateException("No flash unit"))
            return
        }

        if (!visible) {
            val lastKnownTorchState = parent as MutableLiveData<Int>
            // LiveData.setValue is allowed only on the main thread, so other threads use
            // postValue.
            if (Looper.getMainLooper().thread === Thread.currentThread()) {
                lastKnownTorchState.setValue(0)
            } else {
                lastKnownTorchState.postValue(0)
            }
            completer?.setException(OperationCanceledException("Camera is not active."))
            return
        }

        ignore = enableTorch
        (target as CameraControlImpl).enableTorchInternal(enableTorch)

        val lastKnownTorchState = parent as MutableLiveData<Int>
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            lastKnownTorchState.setValue(if (enableTorch) 1 else 0)
        } else {
            lastKnownTorchState.postValue(if (enableTorch) 1 else 0)
        }

        // The previous pending request is failed only after the new one is issued, and the new
        // completer replaces it.
        val previousCompleter = state as Completer<*>?
        previousCompleter?.setException(OperationCanceledException("There is a new enableTorch being set"))

        state = completer
    }

    /**
     * ignore starts true, which enableSavedStateHandles requires before it will run.
     */
    constructor() {
        this.kind = KIND_SENTINEL
        target = LinkedEntryMap<String, ChatPreamble>()
        ignore = true
        parent = null
        state = null
        explicitName = false
        visible = false
    }

    /**
     * An empty name is stored as null. Passing explName with a null or empty name throws. A name
     * with an empty simpleName keeps its value but has explicitName downgraded to false.
     */
    constructor(
        target: PropertyMember,
        parent: ViewStateNode?,
        name: PropertyName?,
        explName: Boolean,
        visible: Boolean,
        ignore: Boolean,
    ) {
        this.kind = KIND_STATE
        this.target = target
        this.parent = parent
        this.state = if (name == null || name.isEmpty()) null else name
        var explicitName = explName
        if (explName) {
            if (state == null) {
                throw IllegalArgumentException("Cannot pass true for 'explName' if name is null/empty")
            }
            if (name!!.simpleName.isEmpty()) {
                explicitName = false
            }
        }
        this.explicitName = explicitName
        this.visible = visible
        this.ignore = ignore
    }

    /**
     * Fails once ignore is false. It creates the tracker on first use, then requires the class to
     * have a no-argument constructor before recording its name.
     */
    fun enableSavedStateHandles() {
        check(ignore) {
            "Can not perform this action after onSaveInstanceState"
        }
        if (state == null) {
            state = RecreationTracker(this)
        }

        val className = androidx.lifecycle.j_2::class.java
        try {
            androidx.lifecycle.j_2::class.java.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException(
                "Class " + className.simpleName + " must have " +
                    "default constructor in order to be automatically recreated", e,
            )
        }
        (state as RecreationTracker?)?.classNames?.add(className.name)
    }

    /**
     * An existing key leaves the map unchanged and fails the require with
     * IllegalArgumentException. A new key is appended as the last linked entry and the count is
     * incremented.
     */
    fun registerSavedStateProvider(
        key: String,
        provider: ChatPreamble,
    ) {
        val components = target as LinkedEntryMap<String, ChatPreamble>
        val existingEntry = components.getEntry(key)
        val saved: ChatPreamble?
        if (existingEntry != null) {
            saved = existingEntry.value
        } else {
            // Append the provider as the new last entry of the linked entries.
            val newEntry = MapEntry(key, provider)
            components.entryCount++
            val last = components.end
            if (last == null) {
                components.start = newEntry
                components.end = newEntry
            } else {
                last.next = newEntry
                newEntry.previous = last
                components.end = newEntry
            }
            saved = null
        }
        require(saved == null) {
            "SavedStateProvider with the given key is already registered"
        }
    }

    /**
     * Scans in insertion order and returns the first matching value, or null when no entry has
     * that key.
     */
    fun findSavedStateHandlesProvider(): ChatPreamble? {
        val iterator = (target as LinkedEntryMap<String, ChatPreamble>).iterator()
        var entry: Map.Entry<String, ChatPreamble>
        var key: String
        var value: ChatPreamble?

        do {
            if (!iterator.hasNext()) {
                return null
            }
            entry = iterator.next()
            key = entry.key
            value = entry.value
        } while (key != "androidx.lifecycle.internal.SavedStateHandlesProvider")

        return value
    }

    /**
     * Index 1 is tried first. If it is absent, zero or not found, index 0 is used. Tint mode
     * defaults to -1 and parses with a null fallback. The typed array is recycled even when
     * reading throws.
     */
    fun loadButtonAttributes(set: AttributeSet?, style: Int) {
        val button = target as CompoundButton
        val defAttr = Styleables.navigationAttrs
        val context: Context = button.context
        val attributes = StyledAttributes.obtain(context, set, defAttr, style)
        val buttonAttrs = attributes.typedArray
        ViewAttributes.saveAttributeDataForStyleable(button, button.context, defAttr, set, attributes.typedArray, style)
        try {
            var buttonDrawableLoaded = false
            if (buttonAttrs.hasValue(1)) {
                val resourceId = buttonAttrs.getResourceId(1, 0)
                if (resourceId != 0) {
                    try {
                        button.setButtonDrawable(DrawableResources.getDrawable(button.context, resourceId))
                        buttonDrawableLoaded = true
                    } catch (e: Resources.NotFoundException) {
                        // Fall back to the drawable at index 0 below.
                    }
                }
            }
            if (!buttonDrawableLoaded && buttonAttrs.hasValue(0)) {
                val id = buttonAttrs.getResourceId(0, 0)
                if (id != 0) {
                    button.setButtonDrawable(DrawableResources.getDrawable(button.context, id))
                }
            }

            if (buttonAttrs.hasValue(2)) {
                ButtonTints.setButtonTintList(
                    button,
                    attributes.getColorStateList(2),
                )
            }

            if (buttonAttrs.hasValue(3)) {
                ButtonTints.setButtonTintMode(
                    button,
                    TintModes.parseTintMode(buttonAttrs.getInt(3, -1), null as PorterDuff.Mode?),
                )
            }
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Copies every node down to the tail and attaches child there. A→B chained with C gives
     * A'→B'→C.
     */
    fun chainWith(child: ViewStateNode?): ViewStateNode {
        val parent = parent as ViewStateNode? ?: return copyWith(child)
        return copyWith(parent.chainWith(child))
    }

    /**
     * Keeps only visible nodes. A(visible)→B(hidden)→C(visible) becomes A'→C, and an all-hidden
     * chain gives null.
     */
    fun pruneInvisible(): ViewStateNode? {
        val parent = parent as ViewStateNode?
        val prunedParent = parent?.pruneInvisible()
        return if (visible) copyWith(prunedParent) else prunedParent
    }

    fun withoutParent(): ViewStateNode {
        return if (parent as ViewStateNode? == null) this else ViewStateNode(target as PropertyMember, null, state as PropertyName?, explicitName, visible, ignore)
    }

    /**
     * Returning this when the parent is unchanged avoids allocation and lets callers detect no
     * change with ===.
     */
    fun copyWith(parent: ViewStateNode?): ViewStateNode {
        if (parent === this.parent) {
            return this
        }
        return ViewStateNode(target as PropertyMember, parent, state as PropertyName?, explicitName, visible, ignore)
    }

    /**
     * Cleans the parent chain first. A named node keeps that chain only if its head is named,
     * otherwise it stands alone. An unnamed node yields to a named head. Two unnamed nodes keep
     * the chain when their visibility matches; otherwise the visible one is kept, alone if it is
     * this node.
     */
    fun merge(): ViewStateNode {
        val parent = parent as ViewStateNode? ?: return this
        val cleanParent = parent.merge()
        if (state as PropertyName? != null) {
            return if (cleanParent.state as PropertyName? != null) copyWith(cleanParent) else copyWith(null)
        } else if (cleanParent.state as PropertyName? != null) {
            return cleanParent
        }

        val isVisiblePrefix = cleanParent.visible
        val resultIfNoForcedName =
            if (visible == isVisiblePrefix) copyWith(cleanParent) else if (visible) copyWith(null) else cleanParent
        return resultIfNoForcedName
    }

    /**
     * Drops ignored nodes and returns null if all are ignored. It returns this when nothing
     * beneath changed.
     */
    fun withoutIgnored(): ViewStateNode? {
        val ignoredParent =
            parent as ViewStateNode?

        return if (ignore) {
            ignoredParent?.withoutIgnored()
        } else if (ignoredParent != null) {
            val cleanParent = ignoredParent.withoutIgnored()
            if (cleanParent !== ignoredParent) copyWith(cleanParent) else this
        } else {
            this
        }
    }

    /**
     * A BufferUnderflowException while reading flash info on quirky devices counts as no flash,
     * and a missing key also means false. The listener is registered last, after every field is
     * set.
     */
    constructor(
        cameraControl: CameraControlImpl,
        characteristics: CharacteristicsCompat,
        executor: CameraExecutor,
    ) {
        this.kind = KIND_ACTION
        this.target = cameraControl
        this.state = null
        this.ignore = false
        this.visible = false
        var hasFlashUnit: Boolean

        if (DeviceQuirks.all.get(FlashAvailabilityQuirk::class.java) != null) {
            Logger.debug(
                "FlashAvailability", "Device has quirk " + FlashAvailabilityQuirk::class.java.simpleName + ". Checking for flash availability safely..."
            )
            try {
                val available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) as Boolean?
                if (available == null) {
                    Logger.warn(
                        "FlashAvailability", "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available."
                    )
                }
                hasFlashUnit = available ?: false
            } catch (e: BufferUnderflowException) {
                hasFlashUnit = false
            }
        } else {
            val available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) as Boolean?
            if (available == null) {
                Logger.warn(
                    "FlashAvailability", "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available."
                )
            }
            hasFlashUnit = available ?: false
        }

        this.explicitName = hasFlashUnit
        this.parent = MutableLiveData<Int>(0)
        val callback = CaptureResultListener(this, 0)
        (target as CameraControlImpl).addCaptureResultListener(callback)
    }

    /**
     * Only property-chain nodes get this format. It recurses through parents, giving for example
     * "m[visible=true,ignore=false,explicitName=false], p[...]".
     */
    override fun toString(): String {
        if (kind != KIND_STATE) {
            return super.toString()
        }
        val builder = StringBuilder(target.toString())
            .append("[visible=")
            .append(visible)
            .append(",ignore=")
            .append(ignore)
            .append(",explicitName=")
            .append(explicitName)
            .append("]")
        val parent = parent as ViewStateNode?
        if (parent != null) {
            builder.append(", ").append(parent.toString())
        }
        return builder.toString()
    }

    companion object {
        private const val KIND_SENTINEL = 0
        private const val KIND_STATE = 1
        private const val KIND_ACTION = 4
    }
}
