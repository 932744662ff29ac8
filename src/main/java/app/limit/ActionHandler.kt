/*
 * Implements the limit screen's one-argument callbacks as one class that switches on an integer
 * kind and holds up to four captured values by position. The secondary constructors take named
 * captures and reorder them into p1..p4 for kinds 2 to 5, while kinds 0 and 1 are built through
 * the primary constructor. Each call casts its argument and captures to the types its kind
 * expects, so a wrong pairing fails with a ClassCastException. The bodies cover a permission
 * refresh on resume, a circular time dial, app-set selection, a toggle that rechecks permissions,
 * a clamped drag offset and bulk enabling or disabling of schedules.
 */
package app.limit

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.account.sync.GuardUtils
import app.prefs.BlockStore
import app.prefs.ScheduleStatus as EditResult
import app.prefs.Schedule
import app.prefs.validate
import app.prefs.UsageTracker
import app.ui2.angleToIndex
import app.prefs.checkEdit
import app.ui3.checkPermissions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * Single-argument lambdas of the limit screen; [kind] selects the body and
 * [p1]..[p4] hold its captured values.
 */
@Suppress("UNCHECKED_CAST")
internal class ActionHandler(
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
    private val p4: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds kind 2, storing canChange as p1 and shifting the other three captures after it.
     */
    constructor(
        picked: MutableState<Set<String>>,
        onRefused: () -> Unit,
        onChange: (Set<String>) -> Unit,
        canChange: (String, Boolean) -> Boolean,
    ) : this(canChange, picked, onRefused, onChange, 2)

    /**
     * Builds kind 3: context as p1, grant states as p2, the dismiss callback as p3 and the power
     * manager as p4.
     */
    constructor(
        dismissTimePicker: () -> Unit,
        ctx: Context,
        pm: PowerManager,
        grantStates: MutableState<Any?>,
    ) : this(ctx, grantStates, dismissTimePicker, pm, 3)

    /**
     * Builds kind 4: offset as p1, drag job as p2, lock flag as p3 and maximum offset as p4.
     */
    constructor(
        dragJob: MutableState<Job?>,
        locked: MutableState<Boolean>,
        offset: MutableFloatState,
        maxOffset: MutableFloatState,
    ) : this(offset, dragJob, locked, maxOffset, 4)

    /**
     * Builds kind 5: edited rules as p1, refused flag as p2, all-disabled flag as p3 and the full
     * rule list as p4.
     */
    constructor(
        edited: ArrayList<Schedule>,
        allRules: List<Schedule>,
        refused: MutableState<Boolean>,
        allDisabled: MutableState<Boolean>,
    ) : this(edited, refused, allDisabled, allRules, 5)

    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val scope = p as LifecycleResumePauseEffectScope
            val ctx = p1 as Context
            val hasUsagePermission = p2 as MutableState<Boolean>
            val hasOverlayPermission = p3 as MutableState<Boolean>
            val refreshTick = p4 as MutableIntState
            // The !! throws if the AppOpsManager service is not available.
            val aom = ctx.getSystemService(AppOpsManager::class.java)!!
            // API 29 added unsafeCheckOpNoThrow and deprecated checkOpNoThrow, and both return a
            // mode instead of throwing.
            val mode = if (Build.VERSION.SDK_INT >= 29)
                aom.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), ctx.packageName)
            else @Suppress("DEPRECATION")
                aom.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), ctx.packageName)
            // Only MODE_ALLOWED counts as granted, so MODE_DEFAULT or MODE_IGNORED reads as false.
            hasUsagePermission.value = mode == AppOpsManager.MODE_ALLOWED
            hasOverlayPermission.value = Settings.canDrawOverlays(ctx)
            GuardUtils.startGuard(ctx)
            // Bumping the tick lets anything that reads it recompute each time the screen resumes.
            refreshTick.intValue = refreshTick.intValue + 1
            // The resume effect must return a pause/dispose result, and this one undoes nothing.
            scope.onPauseOrDispose { }
        }

        1 -> {
            val change = p as PointerInputChange
            // Consuming the change keeps other pointer handlers from also acting on this drag.
            change.consume()
            val index = angleToIndex(p1 as androidx.compose.ui.input.pointer.PointerInputScope, change.position, 720)
            val accumulatedMinutes = p2 as Ref.IntRef
            val lastIndex = p3 as Ref.IntRef
            // Step on a 720-position dial, taking the shorter way across the wrap.
            val step = ((index - lastIndex.element) % 720 + 720) % 720
            // Example: a last index of 715 and a new index of 5 give ((5-715)%720+720)%720 = 10,
            // so 10 is added. Moving back from 5 to 715 gives 710, which is at least 360 and
            // becomes -10. The total is then clamped to 0..1435.
            accumulatedMinutes.element =
                (accumulatedMinutes.element + (if (step >= 360) step - 720 else step)).coerceIn(0, 1435)
            lastIndex.element = index
            // accumulatedMinutes keeps the raw total and only the value sent to the callback is
            // snapped, so small moves still add up.
            val snapped = UsageTracker.inst.snapToFiveMinutes(accumulatedMinutes.element)
            (p4 as (Int?) -> Unit)(snapped)
            Unit
        }

        2 -> {
            val want = p as Set<String>
            val canChange = p1 as (String, Boolean) -> Boolean
            val picked = p2 as MutableState<Set<String>>
            val onRefused = p3 as () -> Unit
            val onChange = p4 as (Set<String>) -> Unit
            val current = picked.value
            // Additions are kept only if canChange allows them, while entries that are already
            // picked pass without a check.
            val kept = want.filterTo(LinkedHashSet()) { it in current || canChange(it, true) }
            // Removals that canChange refuses are put back.
            val notRemovable = current.filter { it !in want && !canChange(it, false) }
            // Example: current {a, b} and want {b, c}, with c not addable and a not removable,
            // give kept {b}, put back {a} and next {b, a}.
            val next = kept + notRemovable
            // The refusal callback fires once if any requested addition or removal was dropped,
            // and the partial result is still stored and reported.
            if (want.any { it !in picked.value && !canChange(it, true) } ||
                picked.value.any { it !in want && !canChange(it, false) }
            ) {
                onRefused()
            }
            picked.value = next
            onChange(next)
            Unit
        }

        3 -> {
            val newOn = p as Boolean
            val ctx = p1 as Context
            val grantStates = p2 as MutableState<Any?>
            val dismissTimePicker = p3 as () -> Unit
            val pm = p4 as PowerManager
            grantStates.value = checkPermissions(ctx, pm)
            // Turning the toggle off also closes the time picker, and permissions are rechecked in
            // both directions.
            if (!newOn) dismissTimePicker()
            Unit
        }

        4 -> {
            val delta = p as Float
            (p2 as MutableState<Job?>).value?.cancel(null)
            val locked = (p3 as MutableState<Boolean>).value
            val offset = p1 as MutableFloatState
            // While locked the offset does not move and the returned consumption is zero.
            val target = if (locked) {
                offset.floatValue
            } else {
                (offset.floatValue + delta).coerceIn(0f, (p4 as MutableFloatState).floatValue)
            }
            // Example: offset 90, maximum 100 and delta 25 give a target of 100 and return 10, the
            // part of the delta actually applied.
            val consumed = target - offset.floatValue
            offset.floatValue = target
            consumed
        }

        else -> {
            val enable = p as Boolean
            val edited = p1 as ArrayList<Schedule>
            // When enabling, a rule stays off if validate reports a problem. When disabling,
            // every rule turns off.
            val updated = edited.map { rule ->
                val active = if (enable) {
                    // Validity is tested on an enabled copy, so each rule is judged as it would be
                    // once switched on.
                    validate(rule.copy(enabled = true)) == null
                } else {
                    false
                }
                rule.copy(enabled = active)
            }
            val now = BlockStore.localDateTimeNow()
            // updated is mapped from edited, so index i pairs each rule with its new form. A
            // single result other than OK refuses the whole change.
            val allowed = edited.indices.all { i ->
                checkEdit(edited[i], updated[i], now) == EditResult.OK
            }
            val refused = p2 as MutableState<Boolean>
            refused.value = !allowed
            (p3 as MutableState<Boolean>).value = enable && updated.none { it.enabled }
            if (!refused.value) {
                // Rules are matched by id into the full list, so rules outside the edited set are
                // saved unchanged. Nothing is saved on refusal.
                val merged = (p4 as List<Schedule>).map { rule ->
                    updated.firstOrNull { it.id == rule.id } ?: rule
                }
                BlockStore.saveSchedules(merged)
            }
            Unit
        }
    }
}
