/*
 * Runs the popups and screens shown over MainActivity at startup. A version-upgrade gate always
 * runs first. After it passes, a marketing session walks a chain of steps picked by its plan: cold
 * VIP screen, salvage popup, keyboard guide, activity promo and index promo. Each step gets an
 * identity carrying a rising presentationId, and every network callback, popup callback and
 * activity result must pass isCurrent before acting, so late events from abandoned steps are
 * dropped. A step ends through complete, which either finishes the session or calls beginStep for
 * the next step. The host must forward its resume, pause and destroy events, activity results and
 * payment completions so deferred work can be replayed and stale state torn down.
 */
package com.valrorel.mxy.ui.activity.main.startup

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.entity.ActivityAndAdBean
import com.valrorel.mxy.entity.AdvertisementBean
import com.valrorel.mxy.entity.IndexPopupBean
import com.valrorel.mxy.entity.MxyActivity
import com.valrorel.mxy.entity.VersionUpgradeBean
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.ui.activity.keyboard.GuideKeyBoardActivity
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardExperienceActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.main.MainViewModel
import com.valrorel.mxy.ui.activity.vip.InitializationVipActivity
import com.valrorel.mxy.ui.activity.vip.ValentineDayVipActivity
import com.valrorel.mxy.ui.activity.voice.VoiceTransformActivity
import com.valrorel.mxy.ui.activity.webview.WebH5Activity
import com.valrorel.mxy.ui.pop.HolidayVipPopup
import com.valrorel.mxy.ui.pop.HomeIndexPopup
import com.valrorel.mxy.ui.pop.PopupUpdate
import com.valrorel.mxy.ui.pop.RedemptionMainPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.interfaces.XPopupCallback
import com.orhanobut.logger.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps every piece of presentation state for one MainActivity. Once onHostDestroyed has run,
 * versionState stays TERMINAL, so this instance refuses every later session.
 */
internal class StartupPresentationCoordinator(
    internal val activity: MainActivity,
    internal val viewModel: MainViewModel,
) {
    /**
     * NOT_RUN lasts until the first request starts the gate. RUNNING covers the VERSION_ONLY
     * session. PASSED lets marketing sessions start. TERMINAL follows destruction, an accepted
     * download or a forced-upgrade block, and it rejects all later sessions.
     */
    private enum class VersionState {
        NOT_RUN,
        RUNNING,
        PASSED,
        TERMINAL,
    }

    /**
     * The session now running, or null between sessions. isCurrent returns false whenever this is
     * null, so clearing it silences every outstanding callback at once.
     */
    private var session: StartupPresentationSession? = null
    /**
     * Identity of the step being presented. Incoming identities are compared with it through
     * hasSameCore.
     */
    private var currentIdentity: StartupPresentationIdentity? = null
    /**
     * Set while a network request for the current step is in flight. beginRequest refuses a second
     * request while it is set, and releaseRequest clears it, so only the first callback of a
     * request takes effect.
     */
    private var requestIdentity: StartupPresentationIdentity? = null
    /**
     * Popup currently shown for a step. While it is non-null, canPresent is false, so no second
     * popup or deferred action starts over it.
     */
    private var ownedPopup: BasePopupView? = null
    /**
     * Pending confirmation that ownedPopup really attached. It is cleared by onCreated or by the
     * timed check in verifyOwnedPopupAttached.
     */
    private var ownedPopupAttachAttempt: PopupAttachAttempt? = null
    /**
     * Salvage popup left on screen after its purchase click completed the session as CONSUMED. A
     * payment finish or business navigation dismisses it. Until it is gone, startMarketingSession
     * refuses new sessions.
     */
    private var retainedSalvagePopup: BasePopupView? = null
    /**
     * Navigation to run once pendingNavigationPopup is dismissed. Its step has already completed
     * as NAVIGATED.
     */
    private var pendingNavigationAfterDismiss: (() -> Unit)? = null
    private var pendingNavigationPopup: BasePopupView? = null
    /**
     * Set when a step launches a child activity. handleResult accepts only a result that matches
     * it. leftHost turns true on pause, so the next resume can tell that the child covered the
     * host and came back without a result.
     */
    private var awaitingActivityResult: AwaitingActivityResult? = null
    /**
     * Marketing session queued until the version gate ends. A newer candidate replaces it while
     * the gate is running.
     */
    private var pendingAfterVersion: StartupPresentationSession? = null
    /**
     * Navigation that could not run because the host was not presentable when its popup was
     * dismissed. It is replayed by runDeferredNavigation on resume.
     */
    private var deferredNavigation: (() -> Unit)? = null
    /**
     * Single slot, so a newer deferred action replaces an older one. beginStep clears it for each
     * new step.
     */
    private var deferredPresentation: DeferredPresentation? = null
    /**
     * Job created by scheduleStep. It is cancelled on every step change and on every session
     * finish, so a delay belonging to an old step never fires its action.
     */
    internal var delayedStepJob: Job? = null
    /**
     * True once the current step has reported an outcome. A second outcome for the same step, such
     * as a dismiss arriving after a buy click, is then ignored. beginStep resets it.
     */
    private var terminalCommitted = false
    private var hostResumed = false
    private var hostDestroyed = false
    /**
     * Reset to 0 per session and incremented per step. The first step of a session gets 1 and the
     * next gets 2, so identities from different steps of one session never match.
     */
    private var presentationId = 0L
    private var versionState = VersionState.NOT_RUN
    /**
     * Starts as COMPLETED and is set to the terminal step by finishSession. isVersionGateActive
     * reads it to tell whether the gate is still at VERSION_GATE.
     */
    private var currentStep: StartupPresentationStep = StartupPresentationStep.COMPLETED

    /**
     * Returns true only if the candidate was started or queued. For example, a SPLASH_FULL
     * candidate arriving while versionState is NOT_RUN is queued in pendingAfterVersion, the gate
     * starts, and the call returns true. While the gate runs, a newer candidate replaces the
     * queued one. Once the gate has passed, the candidate starts at once only if nothing else owns
     * the screen.
     */
    fun acceptSession(candidate: StartupPresentationSession): Boolean {
        if (hostDestroyed || versionState == VersionState.TERMINAL) return false
        // A candidate whose sessionId matches the active or queued session is refused, so the same
        // session is never restarted.
        if (session?.sessionId == candidate.sessionId ||
            pendingAfterVersion?.sessionId == candidate.sessionId
        ) {
            return false
        }

        // A VERSION_ONLY request only makes sure the gate runs. It reports true only when this
        // call is the one that starts the gate, and false on every later call.
        if (candidate.plan == StartupPresentationPlan.VERSION_ONLY) {
            val accepted = versionState == VersionState.NOT_RUN
            ensureVersionOnly()
            return accepted
        }

        return when (versionState) {
            VersionState.NOT_RUN -> {
                pendingAfterVersion = candidate
                startVersionGate()
                true
            }
            VersionState.RUNNING -> {
                // The candidate is queued only while the gate session is actually at its
                // VERSION_GATE step. In any other RUNNING state it is refused.
                if (!isVersionGateActive()) return false
                pendingAfterVersion = candidate
                true
            }
            // After the gate, the candidate is started directly or refused. It is never queued.
            VersionState.PASSED -> startMarketingSession(candidate)
            VersionState.TERMINAL -> false
        }
    }

    /**
     * Builds a fresh session for the plan and sends it through acceptSession, so the same version
     * gating and duplicate checks apply.
     */
    fun startLocalPlan(plan: StartupPresentationPlan): Boolean {
        return acceptSession(StartupPresentationContract.newSession(plan))
    }

    /**
     * Does nothing after the first start, so repeated calls cannot rerun the gate.
     */
    fun ensureVersionOnly() {
        if (hostDestroyed || versionState != VersionState.NOT_RUN) return
        startVersionGate()
    }

    /**
     * The state moves to RUNNING before the session starts, so any completion reached while
     * startSessionAtStep runs finds RUNNING and completeVersionGate can move it on to PASSED or
     * TERMINAL.
     */
    private fun startVersionGate() {
        if (hostDestroyed || versionState != VersionState.NOT_RUN) return
        versionState = VersionState.RUNNING
        startSessionAtStep(
            StartupPresentationContract.newSession(StartupPresentationPlan.VERSION_ONLY),
            StartupPresentationStep.VERSION_GATE,
        )
    }

    /**
     * A marketing session starts only when the gate has passed and nothing else holds the screen:
     * no session, no owned or retained popup, no staged or deferred navigation. A refused
     * candidate is dropped, not kept.
     */
    private fun startMarketingSession(candidate: StartupPresentationSession): Boolean {
        val canStart = !hostDestroyed &&
            versionState == VersionState.PASSED &&
            session == null &&
            retainedSalvagePopup == null &&
            ownedPopup == null &&
            pendingNavigationAfterDismiss == null &&
            deferredNavigation == null
        if (!canStart) return false
        startSessionAtStep(candidate, firstBusinessStep(candidate.plan))
        return true
    }

    /**
     * Resetting presentationId makes the first step of every session get presentationId 1 in
     * beginStep.
     */
    private fun startSessionAtStep(
        newSession: StartupPresentationSession,
        firstStep: StartupPresentationStep,
    ) {
        session = newSession
        presentationId = 0L
        beginStep(firstStep)
    }

    /**
     * True while any work is queued, running, on screen or waiting to navigate.
     * awaitingActivityResult and deferredPresentation are not checked here; both are set only
     * while a session exists, and finishSession clears them.
     */
    fun hasPresentationOwnership(): Boolean {
        return pendingAfterVersion != null ||
            session != null ||
            ownedPopup != null ||
            retainedSalvagePopup != null ||
            pendingNavigationAfterDismiss != null ||
            deferredNavigation != null
    }

    /**
     * Staged navigation runs first. If a child activity was launched and the host was actually
     * left, the check is posted to a later loop turn. If the same awaiting record is still there
     * by then, the child returned without a startup result, so the session is cancelled. If
     * handleResult cleared the record in the meantime, deferred work resumes instead.
     */
    fun onHostResumed() {
        if (hostDestroyed) return
        hostResumed = true
        runDeferredNavigation()
        val waiting = awaitingActivityResult
        if (waiting != null && waiting.leftHost) {
            activity.window.decorView.post {
                val current = awaitingActivityResult
                if (hostResumed && current != null && current.matches(waiting)) {
                    Logger.t(TAG).e("Activity returned without startup result: ${current.entryComponent}")
                    cancelActiveSession(dismissPopup = true)
                } else if (hostResumed && current == null) {
                    runDeferredNavigation()
                    runDeferredPresentation()
                }
            }
            return
        }
        // Deferred work is tried now and once more after a post, because canPresent also requires
        // the RESUMED lifecycle state and an attached decor view, which may not hold at this exact
        // moment.
        runDeferredPresentation()
        activity.window.decorView.post {
            if (hostResumed && awaitingActivityResult == null) {
                runDeferredNavigation()
                runDeferredPresentation()
            }
        }
    }

    /**
     * leftHost is only marked here, so a child launch that never covered the host is not later
     * mistaken for a return without a result.
     */
    fun onHostPaused() {
        hostResumed = false
        awaitingActivityResult = awaitingActivityResult?.copy(leftHost = true)
    }

    /**
     * Teardown is one-way. TERMINAL refuses every later session. Staged navigation is cleared
     * before popups are dismissed, so the posted onPopupDismissed callbacks find no staged popup
     * and no owned reference, and they do nothing.
     */
    fun onHostDestroyed() {
        if (hostDestroyed) return
        hostDestroyed = true
        hostResumed = false
        versionState = VersionState.TERMINAL
        pendingAfterVersion = null
        delayedStepJob?.cancel()
        delayedStepJob = null
        pendingNavigationAfterDismiss = null
        pendingNavigationPopup = null
        deferredNavigation = null
        if (session != null) {
            finishSession(StartupPresentationStep.CANCELLED, dismissPopup = true)
        } else {
            dismissOwnedPopup()
        }
        // The retained salvage popup is dismissed separately only when it is not the same object
        // as ownedPopup, which dismissOwnedPopup has already dismissed above.
        if (retainedSalvagePopup != ownedPopup) {
            retainedSalvagePopup?.dismiss()
        }
        ownedPopup = null
        ownedPopupAttachAttempt = null
        retainedSalvagePopup = null
    }

    /**
     * Returns false only when the intent carries no startup result, so the caller can handle it
     * some other way. True means the intent was consumed, even when it was ignored. A result is
     * valid when its core identity matches the awaiting record, it targets MAIN, and it came from
     * an allowed component. For the keyboard step, that means either the guide screen or the
     * experience screen.
     */
    fun handleResult(intent: Intent?): Boolean {
        val result = StartupPresentationContract.readResult(intent) ?: return false
        val awaiting = awaitingActivityResult ?: return true
        val identity = result.identity
        val valid = awaiting.matchesCore(identity) &&
            identity.returnTarget == StartupPresentationReturnTarget.MAIN &&
            identity.ownerComponent in awaiting.allowedResultComponents
        if (!valid) {
            Logger.t(TAG).e(
                "Ignored startup result: step=${identity.step}, owner=${identity.ownerComponent}",
            )
            return true
        }
        // beginStep clears awaitingActivityResult, so a record that is still set always belongs to
        // the current step. Completion therefore uses currentIdentity rather than the child's
        // copy, which carries a different owner.
        val resultIdentity = currentIdentity ?: return true
        awaitingActivityResult = null
        complete(resultIdentity, result.outcome)
        return true
    }

    /**
     * The queued session is always dropped. A running version gate and the terminal state are left
     * alone. Otherwise the active session is cancelled and its popup dismissed.
     */
    fun cancelForBusinessNavigation() {
        pendingAfterVersion = null
        if (isVersionGateActive() || versionState == VersionState.TERMINAL) return
        // The staged popup is captured before clearPendingNavigation wipes the reference. Its
        // session has already ended as NAVIGATED, so cancelActiveSession does nothing and the
        // popup must be dismissed here. Because the staged navigation is cleared, that dismissal
        // runs no navigation.
        val staged = pendingNavigationPopup
        clearPendingNavigation()
        cancelActiveSession(dismissPopup = true)
        if (staged != null && ownedPopup == staged) staged.dismiss()
        dismissRetainedSalvagePopup()
    }

    /**
     * Only payments started from the salvage popup, which set MainActivity.payType to
     * SALVAGE_PAY_TYPE, close the retained salvage popup.
     */
    fun onPaymentFinished(payType: String) {
        if (payType != SALVAGE_PAY_TYPE) return
        dismissRetainedSalvagePopup()
    }

    /**
     * A terminal step finishes the session instead of presenting anything. For example,
     * ACTIVITY_PROMO completing under a plan without the index promo yields COMPLETED, and the
     * session ends here with the popup left alone. Any other step gets a new identity with the
     * next presentationId, owned by MainActivity, and all per-step state is reset before the step
     * is presented once the host is ready.
     */
    private fun beginStep(step: StartupPresentationStep) {
        val active = session ?: return
        delayedStepJob?.cancel()
        delayedStepJob = null
        if (step.isTerminal()) {
            finishSession(step, dismissPopup = false)
            return
        }
        currentStep = step
        presentationId += 1L
        val identity = StartupPresentationIdentity(
            sessionId = active.sessionId,
            plan = active.plan,
            step = step,
            presentationId = presentationId,
            ownerComponent = MainActivity::class.java.name,
            returnTarget = StartupPresentationReturnTarget.MAIN,
        )
        currentIdentity = identity
        terminalCommitted = false
        requestIdentity = null
        awaitingActivityResult = null
        deferredPresentation = null
        runWhenHostReady(identity) { present(identity) }
    }

    /**
     * Terminal steps never arrive here, because beginStep ends the session for them first.
     */
    private fun present(identity: StartupPresentationIdentity) {
        when (identity.step) {
            StartupPresentationStep.VERSION_GATE -> presentVersionGate(identity)
            StartupPresentationStep.PRIMARY_COLD_VIP,
            StartupPresentationStep.POST_KEYBOARD_COLD_VIP,
            -> presentColdVip(identity)
            StartupPresentationStep.SALVAGE -> presentSalvage(identity)
            StartupPresentationStep.KEYBOARD_FLOW -> presentKeyboardFlow(identity)
            StartupPresentationStep.ACTIVITY_PROMO -> presentActivityPromo(identity)
            StartupPresentationStep.INDEX_PROMO -> presentIndexPromo(identity)
            StartupPresentationStep.COMPLETED,
            StartupPresentationStep.CANCELLED,
            StartupPresentationStep.BLOCKED,
            -> Unit
        }
    }

    /**
     * Returns true when the outcome was taken and a transition followed. It returns false for
     * stale identities, for a step that already reported, and for unknown transitions.
     * terminalCommitted is set before any transition, so callbacks reached during the transition
     * cannot complete the same step twice.
     */
    private fun complete(
        identity: StartupPresentationIdentity,
        outcome: StartupPresentationOutcome,
    ): Boolean {
        if (!isCurrent(identity) || terminalCommitted) return false
        if (identity.step == StartupPresentationStep.VERSION_GATE) {
            return completeVersionGate(identity, outcome)
        }
        terminalCommitted = true
        requestIdentity = null
        deferredPresentation = null

        // NAVIGATED and CONSUMED end the whole session but leave the popup on screen. A staged
        // navigation waits for the popup's own dismissal, and the salvage popup stays visible
        // while payment proceeds.
        when (outcome) {
            StartupPresentationOutcome.NAVIGATED,
            StartupPresentationOutcome.CONSUMED,
            -> {
                finishSession(StartupPresentationStep.COMPLETED, dismissPopup = false)
                return true
            }
            else -> Unit
        }

        // Transition table. For example, PRIMARY_COLD_VIP dismissed goes to SALVAGE, while skipped
        // or failed goes to KEYBOARD_FLOW. KEYBOARD_FLOW asking for the post-keyboard VIP goes to
        // POST_KEYBOARD_COLD_VIP, and both paths then lead to ACTIVITY_PROMO.
        val next = when (identity.step) {
            StartupPresentationStep.PRIMARY_COLD_VIP -> when (outcome) {
                StartupPresentationOutcome.DISMISSED -> StartupPresentationStep.SALVAGE
                StartupPresentationOutcome.SKIPPED,
                StartupPresentationOutcome.FAILED,
                -> StartupPresentationStep.KEYBOARD_FLOW
                else -> null
            }
            StartupPresentationStep.SALVAGE -> when (outcome) {
                StartupPresentationOutcome.DISMISSED,
                StartupPresentationOutcome.SKIPPED,
                StartupPresentationOutcome.FAILED,
                -> StartupPresentationStep.KEYBOARD_FLOW
                else -> null
            }
            StartupPresentationStep.KEYBOARD_FLOW -> when (outcome) {
                StartupPresentationOutcome.DISMISSED,
                StartupPresentationOutcome.SKIPPED,
                StartupPresentationOutcome.FAILED,
                -> StartupPresentationStep.ACTIVITY_PROMO
                StartupPresentationOutcome.REQUEST_POST_KEYBOARD_VIP ->
                    StartupPresentationStep.POST_KEYBOARD_COLD_VIP
                else -> null
            }
            StartupPresentationStep.POST_KEYBOARD_COLD_VIP -> when (outcome) {
                StartupPresentationOutcome.DISMISSED,
                StartupPresentationOutcome.SKIPPED,
                StartupPresentationOutcome.FAILED,
                -> StartupPresentationStep.ACTIVITY_PROMO
                else -> null
            }
            StartupPresentationStep.ACTIVITY_PROMO -> when (outcome) {
                StartupPresentationOutcome.DISMISSED,
                StartupPresentationOutcome.SKIPPED,
                StartupPresentationOutcome.FAILED,
                -> if (identity.plan.includesIndexPromo()) {
                    StartupPresentationStep.INDEX_PROMO
                } else {
                    StartupPresentationStep.COMPLETED
                }
                else -> null
            }
            StartupPresentationStep.INDEX_PROMO -> when (outcome) {
                StartupPresentationOutcome.DISMISSED,
                StartupPresentationOutcome.SKIPPED,
                StartupPresentationOutcome.FAILED,
                -> StartupPresentationStep.COMPLETED
                else -> null
            }
            StartupPresentationStep.VERSION_GATE,
            StartupPresentationStep.COMPLETED,
            StartupPresentationStep.CANCELLED,
            StartupPresentationStep.BLOCKED,
            -> null
        }

        // A missing transition cancels the session and dismisses the popup. This happens, for
        // example, when a marketing step reports BLOCKED, or when a step other than KEYBOARD_FLOW
        // reports REQUEST_POST_KEYBOARD_VIP.
        if (next == null) {
            Logger.t(TAG).e("Unknown transition: ${identity.step} + $outcome")
            finishSession(StartupPresentationStep.CANCELLED, dismissPopup = true)
            return false
        }
        beginStep(next)
        return true
    }

    /**
     * The gate has its own outcome rules. An upgrade download or a block is terminal. Dismissing,
     * skipping or failing lets the queued marketing session start.
     */
    private fun completeVersionGate(
        identity: StartupPresentationIdentity,
        outcome: StartupPresentationOutcome,
    ): Boolean {
        if (!isCurrent(identity) || terminalCommitted) return false
        terminalCommitted = true
        requestIdentity = null
        deferredPresentation = null

        when (outcome) {
            StartupPresentationOutcome.NAVIGATED,
            StartupPresentationOutcome.CONSUMED,
            -> {
                // A started download ends all startup presentation. The queued marketing session
                // is dropped for good.
                versionState = VersionState.TERMINAL
                pendingAfterVersion = null
                finishSession(StartupPresentationStep.COMPLETED, dismissPopup = false)
            }
            StartupPresentationOutcome.DISMISSED,
            StartupPresentationOutcome.SKIPPED,
            StartupPresentationOutcome.FAILED,
            -> {
                // The gate session is finished before the queued session starts, because
                // startMarketingSession requires session to be null. A failed gate request counts
                // as passing.
                versionState = VersionState.PASSED
                val next = pendingAfterVersion
                pendingAfterVersion = null
                finishSession(StartupPresentationStep.COMPLETED, dismissPopup = false)
                if (next != null && !startMarketingSession(next) && !hostDestroyed) {
                    Logger.t(TAG).e("Unable to resume plan after version gate: ${next.plan}")
                }
            }
            // A forced upgrade that reaches this point keeps its popup on screen, ends as BLOCKED,
            // and stops every later session.
            StartupPresentationOutcome.BLOCKED -> {
                versionState = VersionState.TERMINAL
                pendingAfterVersion = null
                finishSession(StartupPresentationStep.BLOCKED, dismissPopup = false)
            }
            // Treated as a pass, but the queued session is thrown away and the gate session is
            // cancelled, so nothing follows on this launch.
            StartupPresentationOutcome.REQUEST_POST_KEYBOARD_VIP -> {
                Logger.t(TAG).e("Invalid version outcome: $outcome")
                versionState = VersionState.PASSED
                pendingAfterVersion = null
                finishSession(StartupPresentationStep.CANCELLED, dismissPopup = true)
                return false
            }
        }
        return true
    }

    /**
     * The upgrade popup appears only when the response has a version, is upgradable and has online
     * equal to 1. Any other response completes as SKIPPED. An empty response, a failure or an
     * error completes as FAILED, which also passes the gate.
     */
    private fun presentVersionGate(identity: StartupPresentationIdentity) {
        beginRequest(identity) {
            activity.launchAndCollect<VersionUpgradeBean>({ fetchVersionUpgrade() }) {
                setOnSuccess { bean ->
                    if (!releaseRequest(identity)) return@setOnSuccess
                    if (bean.version != null && bean.upgradable && bean.online == 1) {
                        runWhenHostReady(identity) { showUpdatePopup(identity, bean) }
                    } else {
                        complete(identity, StartupPresentationOutcome.SKIPPED)
                    }
                }
                setOnDataEmpty { failRequest(identity) }
                setOnFailed { _, _, _ -> failRequest(identity) }
                setOnError { _, _ -> failRequest(identity) }
            }
        }
    }

    /**
     * The builder result is captured in popup so the callbacks can fall back to it when the
     * library passes a null view. A forced upgrade cannot be closed with Back, and its cancel
     * button finishes the activity. Starting the download completes the gate as CONSUMED.
     */
    private fun showUpdatePopup(
        identity: StartupPresentationIdentity,
        bean: VersionUpgradeBean,
    ) {
        if (!isCurrent(identity)) return
        val version = bean.version ?: run {
            complete(identity, StartupPresentationOutcome.SKIPPED)
            return
        }
        val forceUpgradable = bean.forceUpgradable
        var popup: BasePopupView? = null
        try {
            popup = XPopup.Builder(activity)
                .dismissOnBackPressed(!bean.forceUpgradable)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .setPopupCallback(object : SimpleCallback(), XPopupCallback {
                    override fun onCreated(popupView: BasePopupView?) {
                        super.onCreated(popupView)
                        onPopupCreated(popupView ?: popup, identity)
                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        onPopupDismissed(
                            popupView ?: popup,
                            identity,
                            StartupPresentationOutcome.DISMISSED,
                        )
                    }
                })
                .asCustom(
                    PopupUpdate(
                        context = activity,
                        clickAgree = {},
                        downloadStarted = {
                            complete(identity, StartupPresentationOutcome.CONSUMED)
                        },
                        clickCancel = {
                            if (forceUpgradable) activity.finish()
                        },
                        bean = version,
                    ),
                )
            // For a forced upgrade, the gate completes as BLOCKED only after the popup is
            // confirmed attached, so a popup that failed to show completes as FAILED instead.
            showOwnedPopup(identity, popup) {
                if (forceUpgradable) complete(identity, StartupPresentationOutcome.BLOCKED)
            }
        } catch (throwable: Throwable) {
            clearPopupReference(popup)
            Logger.t(TAG).e("Unable to show update popup: ${throwable.message}")
            complete(identity, StartupPresentationOutcome.FAILED)
        }
    }

    /**
     * VIP users and recently registered tourists skip after 1000 ms. Everyone else sees
     * InitializationVipActivity after 800 ms on the primary step or after 500 ms on the
     * post-keyboard step, and only that activity may deliver the result.
     */
    private fun presentColdVip(identity: StartupPresentationIdentity) {
        if (UserCache.accountBean?.vip == true || UserCache.authTouristBean?.recentlyRegister == true) {
            scheduleStep(identity, COLD_VIP_SKIPPED_DELAY_MS) {
                complete(identity, StartupPresentationOutcome.SKIPPED)
            }
            return
        }
        val delay = if (identity.step == StartupPresentationStep.POST_KEYBOARD_COLD_VIP) {
            POST_KEYBOARD_COLD_VIP_DELAY_MS
        } else {
            PRIMARY_COLD_VIP_DELAY_MS
        }
        scheduleStep(identity, delay) {
            launchPresentationActivity(
                identity = identity,
                component = InitializationVipActivity::class.java,
                allowedResultComponents = setOf(InitializationVipActivity::class.java.name),
            )
        }
    }

    /**
     * Salvage is skipped unless show_cold_ad is true, the user is logged in, perpetualVip is
     * exactly false and SHOW_SALVAGE_KEY is true. A null account therefore skips, because
     * perpetualVip is then null rather than false.
     */
    private fun presentSalvage(identity: StartupPresentationIdentity) {
        if (
            SpUtils.getBoolean("show_cold_ad", true) != true ||
            !UserCache.isLogin() ||
            UserCache.accountBean?.perpetualVip != false ||
            SpUtils.getBoolean(SHOW_SALVAGE_KEY, true) != true
        ) {
            complete(identity, StartupPresentationOutcome.SKIPPED)
            return
        }
        beginRequest(identity) {
            activity.launchAndCollect<List<AdvertisementBean>>({ viewModel.getAdvertisement(SALVAGE_LOCATION) }) {
                setOnSuccess { advertisements ->
                    if (!releaseRequest(identity)) return@setOnSuccess
                    // A successful but empty list completes as FAILED, which still moves on to
                    // KEYBOARD_FLOW.
                    if (advertisements.isEmpty()) {
                        complete(identity, StartupPresentationOutcome.FAILED)
                        return@setOnSuccess
                    }
                    // The first advertisement's displayMode decides the next launch. A value of 0
                    // keeps show_cold_ad true; any other value stores false, so later launches
                    // skip salvage at the first check.
                    if (advertisements[0].displayMode == 0) {
                        SpUtils.putBoolean("show_cold_ad", true)
                    } else {
                        SpUtils.putBoolean("show_cold_ad", false)
                    }
                    runWhenHostReady(identity) { showSalvagePopup(identity, advertisements) }
                }
                setOnDataEmpty { failRequest(identity) }
                setOnFailed { _, _, _ -> failRequest(identity) }
                setOnError { _, _ -> failRequest(identity) }
            }
        }
    }

    /**
     * Picks one advertisement at random. Math.random() is below 1, so the index stays in range;
     * with 3 entries, 0.7 gives 2.1, which truncates to index 2.
     */
    private fun showSalvagePopup(
        identity: StartupPresentationIdentity,
        advertisements: List<AdvertisementBean>,
    ) {
        if (!isCurrent(identity) || advertisements.isEmpty()) return
        val bean = advertisements[(Math.random() * advertisements.size).toInt()]
        var popup: BasePopupView? = null
        try {
            popup = XPopup.Builder(activity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .setPopupCallback(object : SimpleCallback(), XPopupCallback {
                    override fun onCreated(popupView: BasePopupView?) {
                        super.onCreated(popupView)
                        onPopupCreated(popupView ?: popup, identity)
                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        onPopupDismissed(
                            popupView ?: popup,
                            identity,
                            StartupPresentationOutcome.DISMISSED,
                        )
                    }
                })
                .asCustom(
                    RedemptionMainPopup(
                        activity,
                        {},
                        {
                            // A purchase click acts only while this step is current and has not
                            // yet reported. A blank defaultSelected pay type does nothing beyond
                            // setting defaultPayWay.
                            if (isCurrent(identity) && !terminalCommitted) {
                                val salvageVip = VipPackagesBean(
                                    id = bean.androidPackageId,
                                )
                                val payType = bean.defaultSelected
                                activity.defaultPayWay = payType
                                if (payType.length > 0) {
                                    MainActivity.payType = SALVAGE_PAY_TYPE
                                    // The popup is kept as retainedSalvagePopup only when openVip
                                    // succeeds and CONSUMED is accepted. The session is then over,
                                    // but the popup stays until payment finishes or business
                                    // navigation dismisses it.
                                    if (activity.openVip(salvageVip, payType) &&
                                        complete(identity, StartupPresentationOutcome.CONSUMED)
                                    ) {
                                        retainedSalvagePopup = popup
                                    }
                                    // The click event is sent whenever the pay type is non-empty,
                                    // whether or not openVip succeeded.
                                    activity.sendEvent(
                                        "mi_home_coldStartTwice_click",
                                        ExtraParams(
                                            mxy_price = salvageVip.price,
                                            mxy_vip_type = salvageVip.type?.title ?: "",
                                            mxy_pay_way = if (payType == "wechat") "微信" else "支付宝",
                                        ),
                                    )
                                }
                            }
                        },
                        bean,
                    ),
                )
            showOwnedPopup(identity, popup)
            // The page event is logged right after show() is called, before the attach check has
            // confirmed anything.
            activity.sendEvent("mi_home_coldStartTwice_page")
        } catch (throwable: Throwable) {
            clearPopupReference(popup)
            Logger.t(TAG).e("Unable to show salvage popup: ${throwable.message}")
            complete(identity, StartupPresentationOutcome.FAILED)
        }
    }

    /**
     * The guide opens when the keyboard is not both installed and enabled. Legacy cold-start and
     * salvage plans also require SKIP_GUIDE_KEY to be true. All other plans skip. The result may
     * come from the guide screen or from the experience screen it can lead to.
     */
    private fun presentKeyboardFlow(identity: StartupPresentationIdentity) {
        val active = session ?: return
        val mxyKeyboardEnable = ImeUtil.isInstalledLoveKeyboard(activity) &&
            ImeUtil.isLoveKeyboard(activity)
        val shouldOpen = when (active.plan) {
            StartupPresentationPlan.SPLASH_FULL -> !mxyKeyboardEnable
            StartupPresentationPlan.LEGACY_COLD_START,
            StartupPresentationPlan.LEGACY_SALVAGE,
            -> SpUtils.getBoolean(SKIP_GUIDE_KEY, true) == true && !mxyKeyboardEnable
            StartupPresentationPlan.FIRST_GUIDE_FULL,
            StartupPresentationPlan.VERSION_ONLY,
            StartupPresentationPlan.LEGACY_POST_KEYBOARD_VIP,
            StartupPresentationPlan.LEGACY_ACTIVITY_PROMO,
            -> false
        }
        if (!shouldOpen) {
            complete(identity, StartupPresentationOutcome.SKIPPED)
            return
        }
        launchPresentationActivity(
            identity = identity,
            component = GuideKeyBoardActivity::class.java,
            allowedResultComponents = setOf(
                GuideKeyBoardActivity::class.java.name,
                KeyBoardExperienceActivity::class.java.name,
            ),
        )
    }

    /**
     * The promo is skipped when show_home_ad is explicitly false, when the user is logged out, or
     * when the user is a perpetual VIP. Unlike salvage, a null account does not skip here.
     */
    private fun presentActivityPromo(identity: StartupPresentationIdentity) {
        val userBean = UserCache.accountBean
        if (
            SpUtils.getBoolean("show_home_ad", true) == false ||
            !UserCache.isLogin() ||
            userBean?.perpetualVip == true
        ) {
            complete(identity, StartupPresentationOutcome.SKIPPED)
            return
        }
        beginRequest(identity) {
            activity.launchAndCollect<ActivityAndAdBean>({ fetchActivityPromo() }) {
                setOnSuccess { response ->
                    if (!releaseRequest(identity)) return@setOnSuccess
                    // Only the first activity in the response is considered. An empty list
                    // completes as SKIPPED.
                    val candidate = response.activity.firstOrNull()
                    if (candidate == null) {
                        complete(identity, StartupPresentationOutcome.SKIPPED)
                        return@setOnSuccess
                    }
                    runWhenHostReady(identity) { showActivityPromoPopup(identity, candidate) }
                }
                setOnDataEmpty { failRequest(identity) }
                setOnFailed { _, _, _ -> failRequest(identity) }
                setOnError { _, _ -> failRequest(identity) }
            }
        }
    }

    /**
     * Cancel turns off future home promos only while this step is current and open. Buy stages
     * navigation, which completes the step as NAVIGATED. When staging is accepted, show_home_ad is
     * stored as false, so presentActivityPromo skips on later launches.
     */
    private fun showActivityPromoPopup(
        identity: StartupPresentationIdentity,
        activityPromo: MxyActivity,
    ) {
        if (!isCurrent(identity)) return
        var popup: BasePopupView? = null
        try {
            popup = XPopup.Builder(activity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .setPopupCallback(object : SimpleCallback(), XPopupCallback {
                    override fun onCreated(popupView: BasePopupView?) {
                        super.onCreated(popupView)
                        onPopupCreated(popupView ?: popup, identity)
                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        onPopupDismissed(
                            popupView ?: popup,
                            identity,
                            StartupPresentationOutcome.DISMISSED,
                        )
                    }
                })
                .asCustom(
                    HolidayVipPopup(
                        context = activity,
                        clickCancel = {
                            if (isCurrent(identity) && !terminalCommitted) {
                                SpUtils.putBoolean("show_home_ad", false)
                            }
                        },
                        clickBuy = {
                            val accepted = stageNavigationAfterDismiss(popup, identity) {
                                // jumpMode 1 opens the VIP screen with the promo id. Every other
                                // value opens the promo's inner link in the web screen.
                                if (activityPromo.jumpMode == 1) {
                                    activity.goToWithExtras(
                                        ValentineDayVipActivity::class.java,
                                        "id" to activityPromo.id,
                                    )
                                } else {
                                    WebH5Activity.startWebH5Activity(
                                        activity,
                                        3,
                                        activityPromo.innerLink,
                                        isShowTitle = true,
                                        mxyActivity = activityPromo,
                                    )
                                }
                            }
                            if (accepted) {
                                SpUtils.putBoolean("show_home_ad", false)
                            }
                        },
                        bean = activityPromo,
                    ),
                )
            showOwnedPopup(identity, popup)
        } catch (throwable: Throwable) {
            clearPopupReference(popup)
            Logger.t(TAG).e("Unable to show activity popup: ${throwable.message}")
            complete(identity, StartupPresentationOutcome.FAILED)
        }
    }

    /**
     * The success handler uses ownsRequest rather than releaseRequest, because the request stays
     * owned through the image preload. It is released only on the paths that stop here. An invalid
     * configuration completes as FAILED. Daily mode with today's date already stored completes as
     * SKIPPED.
     */
    private fun presentIndexPromo(identity: StartupPresentationIdentity) {
        if (!identity.plan.includesIndexPromo()) {
            complete(identity, StartupPresentationOutcome.SKIPPED)
            return
        }
        beginRequest(identity) {
            activity.launchAndCollect<IndexPopupBean>({ viewModel.getIndexPopup() }) {
                setOnSuccess { config ->
                    if (!ownsRequest(identity)) return@setOnSuccess
                    if (!config.isValid()) {
                        releaseRequest(identity)
                        complete(identity, StartupPresentationOutcome.FAILED)
                        return@setOnSuccess
                    }
                    if (
                        config.displayMode == DISPLAY_MODE_DAILY &&
                        wasIndexShownToday()
                    ) {
                        releaseRequest(identity)
                        complete(identity, StartupPresentationOutcome.SKIPPED)
                        return@setOnSuccess
                    }
                    preloadIndexPromo(identity, config)
                }
                setOnDataEmpty { failRequest(identity) }
                setOnFailed { _, _, _ -> failRequest(identity) }
                setOnError { _, _ -> failRequest(identity) }
            }
        }
    }

    /**
     * The image is loaded through Coil on the IO dispatcher before any popup appears. The request
     * is released only after the load, and a non-success result, including an exception turned
     * into null, completes as FAILED.
     */
    private fun preloadIndexPromo(
        identity: StartupPresentationIdentity,
        config: IndexPopupBean,
    ) {
        val imageUrl = config.imageUrl
        if (imageUrl == null) {
            failRequest(identity)
            return
        }
        activity.lifecycleScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    activity.imageLoader.execute(
                        ImageRequest.Builder(activity).data(imageUrl).build(),
                    )
                }
            }.onFailure { throwable ->
                Logger.t(TAG).e("Unable to preload index popup: ${throwable.message}")
            }.getOrNull()

            // If the step moved on during the load, releaseRequest fails and the result is
            // dropped.
            if (!releaseRequest(identity)) return@launch
            if (result !is SuccessResult) {
                complete(identity, StartupPresentationOutcome.FAILED)
                return@launch
            }
            // The daily check is repeated because the load suspends, and the date is read fresh
            // afterwards.
            if (
                config.displayMode == DISPLAY_MODE_DAILY &&
                wasIndexShownToday()
            ) {
                complete(identity, StartupPresentationOutcome.SKIPPED)
                return@launch
            }
            runWhenHostReady(identity) {
                showIndexPromoPopup(identity, config, imageUrl)
            }
        }
    }

    /**
     * onShow stores today's date only in daily mode, so every-startup configurations store nothing
     * and can show on every qualifying launch. An image click stages navigation: jumpMode 0 opens
     * voice transform, and 1 selects page 0 in the host. isValid limits jumpMode to these two
     * values.
     */
    private fun showIndexPromoPopup(
        identity: StartupPresentationIdentity,
        config: IndexPopupBean,
        imageUrl: String,
    ) {
        if (!isCurrent(identity)) return
        var popup: BasePopupView? = null
        try {
            popup = XPopup.Builder(activity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .setPopupCallback(object : SimpleCallback(), XPopupCallback {
                    override fun onCreated(popupView: BasePopupView?) {
                        super.onCreated(popupView)
                        onPopupCreated(popupView ?: popup, identity)
                    }

                    override fun onShow(popupView: BasePopupView?) {
                        super.onShow(popupView)
                        if (config.displayMode == DISPLAY_MODE_DAILY && isCurrent(identity)) {
                            markIndexShownToday()
                        }
                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        onPopupDismissed(
                            popupView ?: popup,
                            identity,
                            StartupPresentationOutcome.DISMISSED,
                        )
                    }
                })
                .asCustom(
                    HomeIndexPopup(
                        context = activity,
                        imageUrl = imageUrl,
                        clickClose = {},
                        clickImage = {
                            stageNavigationAfterDismiss(popup, identity) {
                                when (config.jumpMode) {
                                    JUMP_MODE_VOICE -> VoiceTransformActivity.openActivity(activity)
                                    JUMP_MODE_CHAT_TAG -> activity.setCurrentItem(0)
                                }
                            }
                        },
                    ),
                )
            showOwnedPopup(identity, popup)
        } catch (throwable: Throwable) {
            clearPopupReference(popup)
            Logger.t(TAG).e("Unable to show index popup: ${throwable.message}")
            complete(identity, StartupPresentationOutcome.FAILED)
        }
    }

    /**
     * The child receives a copy of the identity naming itself as owner, and it must return that
     * copy for handleResult to accept. The awaiting record is set before startActivity, so it
     * exists by the time the child can respond. If the launch throws, the record is cleared only
     * if it is still this one, and the step completes as FAILED.
     */
    private fun launchPresentationActivity(
        identity: StartupPresentationIdentity,
        component: Class<*>,
        allowedResultComponents: Set<String>,
    ) {
        if (!isCurrent(identity)) return
        val childIdentity = StartupPresentationContract.copyForOwner(
            identity = identity,
            ownerComponent = component,
            returnTarget = StartupPresentationReturnTarget.MAIN,
        )
        val awaiting = AwaitingActivityResult(
            sessionId = identity.sessionId,
            plan = identity.plan,
            step = identity.step,
            presentationId = identity.presentationId,
            entryComponent = component.name,
            allowedResultComponents = allowedResultComponents,
            leftHost = false,
        )
        awaitingActivityResult = awaiting
        try {
            activity.startActivity(
                StartupPresentationContract.putIdentity(Intent(activity, component), childIdentity),
            )
        } catch (throwable: Throwable) {
            if (awaitingActivityResult?.matches(awaiting) == true) awaitingActivityResult = null
            Logger.t(TAG).e("Unable to start ${component.name}: ${throwable.message}")
            complete(identity, StartupPresentationOutcome.FAILED)
        }
    }

    /**
     * Any earlier delayed job is replaced. lateinit lets the coroutine compare itself with the
     * field, so it clears delayedStepJob only if a newer scheduleStep has not replaced it. The
     * action then runs only if the step is still current after the delay.
     */
    private fun scheduleStep(
        identity: StartupPresentationIdentity,
        delayMillis: Long,
        action: () -> Unit,
    ) {
        delayedStepJob?.cancel()
        lateinit var job: Job
        job = activity.lifecycleScope.launch {
            delay(delayMillis)
            if (delayedStepJob == job) delayedStepJob = null
            if (isCurrent(identity)) action()
        }
        delayedStepJob = job
    }

    /**
     * Allows one request per step. A second call while a request is still outstanding is ignored,
     * as is a call for a step that is no longer current.
     */
    private fun beginRequest(
        identity: StartupPresentationIdentity,
        request: () -> Unit,
    ) {
        if (!isCurrent(identity) || requestIdentity != null) return
        requestIdentity = identity
        request()
    }

    private fun ownsRequest(identity: StartupPresentationIdentity): Boolean {
        val current = requestIdentity ?: return false
        return isCurrent(identity) && hasSameCore(current, identity)
    }

    /**
     * The first callback of a request clears requestIdentity. Any later callback for the same
     * request then finds it cleared and returns false, so it has no effect.
     */
    private fun releaseRequest(identity: StartupPresentationIdentity): Boolean {
        if (!ownsRequest(identity)) return false
        requestIdentity = null
        return true
    }

    /**
     * Completion as FAILED happens only for the request's owner, and at most once.
     */
    private fun failRequest(identity: StartupPresentationIdentity) {
        if (!releaseRequest(identity)) return
        complete(identity, StartupPresentationOutcome.FAILED)
    }

    /**
     * Runs the action now if the host can present; otherwise parks it in the single deferred slot,
     * replacing anything parked earlier.
     */
    internal fun runWhenHostReady(
        identity: StartupPresentationIdentity,
        action: () -> Unit,
    ) {
        if (!isCurrent(identity)) return
        if (canPresent()) {
            action()
        } else {
            deferredPresentation = DeferredPresentation(identity, action)
        }
    }

    /**
     * Nothing is replayed while a child activity result is awaited. A parked action whose step is
     * no longer current is dropped.
     */
    private fun runDeferredPresentation() {
        if (awaitingActivityResult != null || !canPresent()) return
        val deferred = deferredPresentation ?: return
        deferredPresentation = null
        if (isCurrent(deferred.identity)) deferred.action()
    }

    /**
     * Besides lifecycle and window checks, ownedPopup must be null, so only one popup is ever
     * driven at a time.
     */
    private fun canPresent(): Boolean {
        return hostResumed &&
            !hostDestroyed &&
            !activity.isFinishing &&
            !activity.isDestroyed &&
            ownedPopup == null &&
            activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            activity.window.decorView.isAttachedToWindow
    }

    /**
     * Ownership and the attach attempt are recorded before show(), so they already exist when
     * onCreated fires. A null popup completes as FAILED.
     */
    private fun showOwnedPopup(
        identity: StartupPresentationIdentity,
        popup: BasePopupView?,
        onAttached: () -> Unit = {},
    ) {
        if (!isCurrent(identity)) return
        if (popup == null) {
            complete(identity, StartupPresentationOutcome.FAILED)
            return
        }
        ownedPopup = popup
        ownedPopupAttachAttempt = PopupAttachAttempt(popup, identity, onAttached)
        popup.show()
        verifyOwnedPopupAttached(popup, identity)
    }

    /**
     * onCreated counts as proof that the popup attached.
     */
    private fun onPopupCreated(
        popup: BasePopupView?,
        identity: StartupPresentationIdentity,
    ) {
        if (popup == null) return
        confirmOwnedPopupAttached(popup, identity)
    }

    /**
     * Runs onAttached at most once, and only for the matching popup and identity. The attempt is
     * cleared first, so a repeated onCreated does nothing.
     */
    private fun confirmOwnedPopupAttached(
        popup: BasePopupView,
        identity: StartupPresentationIdentity,
    ) {
        val attempt = ownedPopupAttachAttempt ?: return
        if (ownedPopup != popup ||
            attempt.popup != popup ||
            !hasSameCore(attempt.identity, identity)
        ) {
            return
        }
        ownedPopupAttachAttempt = null
        if (isCurrent(identity)) attempt.onAttached()
    }

    /**
     * After 1000 ms, an attempt still unconfirmed is resolved here. A gone host drops the
     * references. A popup neither attached nor showing a dialog is torn down, its step completes
     * as FAILED if still open, and parked work gets a chance. A popup that attached without
     * onCreated is confirmed now.
     */
    private fun verifyOwnedPopupAttached(
        popup: BasePopupView,
        identity: StartupPresentationIdentity,
    ) {
        activity.window.decorView.postDelayed(
            {
                val attempt = ownedPopupAttachAttempt ?: return@postDelayed
                if (ownedPopup != popup ||
                    attempt.popup != popup ||
                    !hasSameCore(attempt.identity, identity)
                ) {
                    return@postDelayed
                }
                if (hostDestroyed || activity.isFinishing || activity.isDestroyed) {
                    clearPopupReference(popup)
                    return@postDelayed
                }
                if (!popup.isAttachedToWindow && popup.dialog?.isShowing != true) {
                    Logger.t(TAG).e("Popup failed to attach: ${identity.step}")
                    clearPopupReference(popup)
                    popup.dismiss()
                    if (isCurrent(identity) && !terminalCommitted) {
                        complete(identity, StartupPresentationOutcome.FAILED)
                    }
                    runDeferredPresentation()
                    return@postDelayed
                }
                confirmOwnedPopupAttached(popup, identity)
            },
            POPUP_ATTACH_TIMEOUT_MS,
        )
    }

    /**
     * Handling is posted to a later loop turn, and popups this class no longer tracks are ignored.
     * A staged navigation popup runs its navigation now, or parks it in deferredNavigation,
     * without completing again. Any other popup reports defaultOutcome if its step is still open;
     * closing the index popup, for example, completes INDEX_PROMO as DISMISSED and ends the
     * session.
     */
    private fun onPopupDismissed(
        popup: BasePopupView?,
        identity: StartupPresentationIdentity,
        defaultOutcome: StartupPresentationOutcome,
    ) {
        if (popup == null) return
        activity.window.decorView.post {
            if (
                ownedPopup != popup &&
                retainedSalvagePopup != popup &&
                pendingNavigationPopup != popup
            ) {
                return@post
            }
            val isNavigationPopup = pendingNavigationPopup == popup
            val navigation = if (isNavigationPopup) {
                pendingNavigationAfterDismiss
            } else {
                null
            }
            clearPopupReference(popup)
            if (isNavigationPopup) {
                pendingNavigationPopup = null
                pendingNavigationAfterDismiss = null
                if (!hostDestroyed) {
                    if (canPresent()) navigation?.invoke() else deferredNavigation = navigation
                }
                return@post
            }
            if (isCurrent(identity) && !terminalCommitted) {
                complete(identity, defaultOutcome)
            }
            runDeferredPresentation()
        }
    }

    /**
     * Each field is cleared only if it points at this popup, so a newer popup's references
     * survive.
     */
    private fun clearPopupReference(popup: BasePopupView?) {
        if (ownedPopupAttachAttempt?.popup == popup) ownedPopupAttachAttempt = null
        if (ownedPopup == popup) ownedPopup = null
        if (retainedSalvagePopup == popup) retainedSalvagePopup = null
    }

    /**
     * Staged navigation is dropped before dismiss() is called, so this dismissal never triggers
     * navigation.
     */
    private fun dismissOwnedPopup() {
        val popup = ownedPopup
        if (pendingNavigationPopup == popup) {
            pendingNavigationPopup = null
            pendingNavigationAfterDismiss = null
        }
        popup?.dismiss()
    }

    /**
     * Only dismisses. The reference is cleared later, when onPopupDismissed runs
     * clearPopupReference.
     */
    private fun dismissRetainedSalvagePopup() {
        val popup = retainedSalvagePopup ?: return
        popup.dismiss()
    }

    /**
     * Navigation is staged to run from onPopupDismissed after this popup closes. Staging is
     * refused for a stale or finished step, a popup that is not owned, or when another navigation
     * is already staged. Exceptions thrown by the navigation are logged, not propagated.
     */
    private fun stageNavigationAfterDismiss(
        popup: BasePopupView?,
        identity: StartupPresentationIdentity,
        navigation: () -> Unit,
    ): Boolean {
        if (
            popup == null ||
            !isCurrent(identity) ||
            terminalCommitted ||
            ownedPopup != popup ||
            pendingNavigationAfterDismiss != null
        ) {
            return false
        }
        pendingNavigationPopup = popup
        pendingNavigationAfterDismiss = {
            try {
                navigation()
            } catch (e: Exception) {
                Logger.t(TAG).e("Unable to execute popup navigation: ${e.message}")
            }
        }
        // If complete rejects NAVIGATED, the staging is undone and false is returned, so callers
        // such as the activity promo do not persist their choice.
        if (!complete(identity, StartupPresentationOutcome.NAVIGATED)) {
            clearPendingNavigation()
            return false
        }
        return true
    }

    private fun clearPendingNavigation() {
        pendingNavigationPopup = null
        pendingNavigationAfterDismiss = null
        deferredNavigation = null
    }

    /**
     * Runs only when the host can present. The slot is cleared before the call, so a throwing
     * navigation is not retried.
     */
    private fun runDeferredNavigation() {
        if (!canPresent()) return
        val navigation = deferredNavigation ?: return
        deferredNavigation = null
        try {
            navigation()
        } catch (e: Exception) {
            Logger.t(TAG).e("Unable to execute deferred popup navigation: ${e.message}")
        }
    }

    private fun cancelActiveSession(dismissPopup: Boolean) {
        if (session == null) return
        finishSession(StartupPresentationStep.CANCELLED, dismissPopup)
    }

    /**
     * Clears all per-session state so isCurrent fails for every outstanding callback. The popup
     * stays on screen unless dismissPopup is true.
     */
    private fun finishSession(
        terminalStep: StartupPresentationStep,
        dismissPopup: Boolean,
    ) {
        delayedStepJob?.cancel()
        delayedStepJob = null
        currentStep = terminalStep
        session = null
        currentIdentity = null
        requestIdentity = null
        awaitingActivityResult = null
        deferredPresentation = null
        terminalCommitted = true
        if (dismissPopup) dismissOwnedPopup()
    }

    /**
     * False after destruction, with no session, or when sessionId, plan, step or presentationId
     * differ. Owner and return target are not compared, so a child's copy of the identity still
     * matches.
     */
    internal fun isCurrent(identity: StartupPresentationIdentity): Boolean {
        val activeSession = session ?: return false
        val activeIdentity = currentIdentity ?: return false
        return !hostDestroyed &&
            activeSession.sessionId == identity.sessionId &&
            hasSameCore(activeIdentity, identity)
    }

    private fun hasSameCore(
        current: StartupPresentationIdentity,
        incoming: StartupPresentationIdentity,
    ): Boolean {
        return current.sessionId == incoming.sessionId &&
            current.plan == incoming.plan &&
            current.step == incoming.step &&
            current.presentationId == incoming.presentationId
    }

    /**
     * True only while the VERSION_ONLY session is still at its VERSION_GATE step. After
     * finishSession, currentStep holds a terminal step.
     */
    private fun isVersionGateActive(): Boolean {
        return versionState == VersionState.RUNNING &&
            session?.plan == StartupPresentationPlan.VERSION_ONLY &&
            currentStep == StartupPresentationStep.VERSION_GATE
    }

    /**
     * VERSION_ONLY maps to COMPLETED, so beginStep would end such a session at once. The gate
     * itself starts through startVersionGate at VERSION_GATE.
     */
    private fun firstBusinessStep(plan: StartupPresentationPlan): StartupPresentationStep {
        return when (plan) {
            StartupPresentationPlan.SPLASH_FULL,
            StartupPresentationPlan.FIRST_GUIDE_FULL,
            StartupPresentationPlan.LEGACY_COLD_START,
            -> StartupPresentationStep.PRIMARY_COLD_VIP
            StartupPresentationPlan.LEGACY_SALVAGE -> StartupPresentationStep.SALVAGE
            StartupPresentationPlan.LEGACY_POST_KEYBOARD_VIP ->
                StartupPresentationStep.POST_KEYBOARD_COLD_VIP
            StartupPresentationPlan.LEGACY_ACTIVITY_PROMO -> StartupPresentationStep.ACTIVITY_PROMO
            StartupPresentationPlan.VERSION_ONLY -> StartupPresentationStep.COMPLETED
        }
    }

    private fun StartupPresentationPlan.includesIndexPromo(): Boolean {
        return this == StartupPresentationPlan.SPLASH_FULL ||
            this == StartupPresentationPlan.FIRST_GUIDE_FULL
    }

    private fun StartupPresentationStep.isTerminal(): Boolean {
        return this == StartupPresentationStep.COMPLETED ||
            this == StartupPresentationStep.CANCELLED ||
            this == StartupPresentationStep.BLOCKED
    }

    /**
     * For example, jumpMode 2, displayMode 2 or a blank imageUrl fails validation, and the step
     * completes as FAILED.
     */
    private fun IndexPopupBean.isValid(): Boolean {
        return jumpMode in 0..1 &&
            displayMode in 0..1 &&
            !imageUrl.isNullOrBlank()
    }

    /**
     * Compares the stored date with today's date, formatted with the device's default time zone.
     * The US locale keeps the digits in the fixed yyyy-MM-dd form.
     */
    private fun wasIndexShownToday(): Boolean {
        return SpUtils.getString("show_index_pop_date", "") == currentLocalDate()
    }

    private fun markIndexShownToday() {
        SpUtils.putString("show_index_pop_date", currentLocalDate())
    }

    private fun currentLocalDate() = SimpleDateFormat(INDEX_DATE_PATTERN, Locale.US).format(Date())

    private data class DeferredPresentation(
        val identity: StartupPresentationIdentity,
        val action: () -> Unit,
    )

    /**
     * matches ignores allowedResultComponents and leftHost, so the copy made in onHostPaused still
     * matches the original record. matchesCore ignores entryComponent, because results may come
     * from any allowed component.
     */
    private data class AwaitingActivityResult(
        val sessionId: String,
        val plan: StartupPresentationPlan,
        val step: StartupPresentationStep,
        val presentationId: Long,
        val entryComponent: String,
        val allowedResultComponents: Set<String>,
        val leftHost: Boolean,
    ) {
        fun matches(other: AwaitingActivityResult): Boolean {
            return sessionId == other.sessionId &&
                plan == other.plan &&
                step == other.step &&
                presentationId == other.presentationId &&
                entryComponent == other.entryComponent
        }

        fun matchesCore(identity: StartupPresentationIdentity): Boolean {
            return sessionId == identity.sessionId &&
                plan == identity.plan &&
                step == identity.step &&
                presentationId == identity.presentationId
        }
    }

    /**
     * Ties a shown popup to its step and to the callback that runs once attachment is confirmed.
     */
    private data class PopupAttachAttempt(
        val popup: BasePopupView,
        val identity: StartupPresentationIdentity,
        val onAttached: () -> Unit,
    )

    private companion object {
        const val TAG = "StartupPresentation"
        /**
         * Delays before the cold VIP screen appears, its skip completes, or an unconfirmed popup
         * is checked, all in milliseconds.
         */
        const val PRIMARY_COLD_VIP_DELAY_MS = 800L
        const val POST_KEYBOARD_COLD_VIP_DELAY_MS = 500L
        const val COLD_VIP_SKIPPED_DELAY_MS = 1000L
        const val POPUP_ATTACH_TIMEOUT_MS = 1000L
        /**
         * Passed unchanged to getAdvertisement as the location, and stored in
         * MainActivity.payType, where onPaymentFinished compares against it.
         */
        const val SALVAGE_LOCATION = "0"
        const val SALVAGE_PAY_TYPE = "0"
        const val SHOW_SALVAGE_KEY = "showSalvage"
        const val SKIP_GUIDE_KEY = "skipGuide"
        const val INDEX_DATE_PATTERN = "yyyy-MM-dd"
        /**
         * Display and jump mode values accepted by isValid, each in the range 0..1.
         */
        const val DISPLAY_MODE_DAILY = 0
        const val DISPLAY_MODE_EVERY_STARTUP = 1
        const val JUMP_MODE_VOICE = 0
        const val JUMP_MODE_CHAT_TAG = 1
    }
}
