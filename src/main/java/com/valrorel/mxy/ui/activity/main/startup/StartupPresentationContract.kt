/*
 * Encodes startup presentation data into Intent extras and decodes it back in three shapes: a
 * session (id and plan), an identity (session fields plus step, presentation id, owner component
 * and return target), and a result (identity plus outcome). Each put method first strips every
 * startup key, so an Intent carries one shape at a time. Each read method returns null on the
 * wrong shape, a wrong extra type, an unknown enum name or an invalid value. Enums travel as their
 * names. A separate boolean flag marks a first-guide source and sits outside the startup key set.
 */
package com.valrorel.mxy.ui.activity.main.startup

import android.content.Intent
import android.os.Bundle
import java.util.UUID

/**
 * 首次启动展示所使用的 Intent extras 编解码。
 *
 * 该契约只处理 extra 名称和类型转换，不持有运行时状态。
 */
object StartupPresentationContract {
    const val EXTRA_STARTUP_SESSION_ID = "com.valrorel.mxy.extra.STARTUP_SESSION_ID"
    const val EXTRA_STARTUP_PLAN = "com.valrorel.mxy.extra.STARTUP_PLAN"
    const val EXTRA_STARTUP_STEP = "com.valrorel.mxy.extra.STARTUP_STEP"
    const val EXTRA_STARTUP_PRESENTATION_ID = "com.valrorel.mxy.extra.STARTUP_PRESENTATION_ID"
    const val EXTRA_STARTUP_OWNER_COMPONENT = "com.valrorel.mxy.extra.STARTUP_OWNER_COMPONENT"
    const val EXTRA_STARTUP_RETURN_TARGET = "com.valrorel.mxy.extra.STARTUP_RETURN_TARGET"
    const val EXTRA_STARTUP_OUTCOME = "com.valrorel.mxy.extra.STARTUP_OUTCOME"

    private const val EXTRA_FIRST_GUIDE_SOURCE = "com.valrorel.mxy.extra.FIRST_GUIDE_SOURCE"
    /**
     * Keys removed by clearStartupExtras and checked by hasStartupExtras; the first-guide flag is
     * not listed, so clearing startup extras leaves it in place.
     */
    private val startupKeys = arrayOf(
        EXTRA_STARTUP_SESSION_ID,
        EXTRA_STARTUP_PLAN,
        EXTRA_STARTUP_STEP,
        EXTRA_STARTUP_PRESENTATION_ID,
        EXTRA_STARTUP_OWNER_COMPONENT,
        EXTRA_STARTUP_RETURN_TARGET,
        EXTRA_STARTUP_OUTCOME
    )
    private val sessionKeys = arrayOf(EXTRA_STARTUP_SESSION_ID, EXTRA_STARTUP_PLAN)
    private val identityKeys = arrayOf(
        EXTRA_STARTUP_SESSION_ID,
        EXTRA_STARTUP_PLAN,
        EXTRA_STARTUP_STEP,
        EXTRA_STARTUP_PRESENTATION_ID,
        EXTRA_STARTUP_OWNER_COMPONENT,
        EXTRA_STARTUP_RETURN_TARGET
    )
    /**
     * Identity keys that a session lacks; if any is present, readSession rejects the Intent, so an
     * identity or result Intent never reads as a session.
     */
    private val identityOnlyKeys = arrayOf(
        EXTRA_STARTUP_STEP,
        EXTRA_STARTUP_PRESENTATION_ID,
        EXTRA_STARTUP_OWNER_COMPONENT,
        EXTRA_STARTUP_RETURN_TARGET
    )

    fun newSession(plan: StartupPresentationPlan): StartupPresentationSession {
        // A random UUID string gives each session its own id, which the read methods require to be
        // non-blank.
        return StartupPresentationSession(UUID.randomUUID().toString(), plan)
    }

    fun putSession(intent: Intent, session: StartupPresentationSession): Intent {
        // Clearing first drops step, presentation id and outcome left from an earlier identity or
        // result, which would otherwise make readSession return null.
        return clearStartupExtras(intent)
            .putExtra(EXTRA_STARTUP_SESSION_ID, session.sessionId)
            .putExtra(EXTRA_STARTUP_PLAN, session.plan.name)
    }

    fun readSession(intent: Intent?): StartupPresentationSession? {
        intent ?: return null
        // 会话 Intent 不应携带展示身份或结果字段
        if (!intent.hasAllExtras(sessionKeys) || intent.hasAnyExtra(identityOnlyKeys) || intent.hasExtra(EXTRA_STARTUP_OUTCOME)) {
            return null
        }
        val extras = intent.extras ?: return null
        // The safe cast turns a value stored under another type into null instead of throwing.
        val sessionId = extras.getRaw(EXTRA_STARTUP_SESSION_ID) as? String ?: return null
        val plan = parseEnum<StartupPresentationPlan>(extras.getRaw(EXTRA_STARTUP_PLAN) as? String) ?: return null
        return if (sessionId.isBlank()) null else StartupPresentationSession(sessionId, plan)
    }

    fun putIdentity(intent: Intent, identity: StartupPresentationIdentity): Intent {
        return clearStartupExtras(intent)
            .putExtra(EXTRA_STARTUP_SESSION_ID, identity.sessionId)
            .putExtra(EXTRA_STARTUP_PLAN, identity.plan.name)
            .putExtra(EXTRA_STARTUP_STEP, identity.step.name)
            .putExtra(EXTRA_STARTUP_PRESENTATION_ID, identity.presentationId)
            .putExtra(EXTRA_STARTUP_OWNER_COMPONENT, identity.ownerComponent)
            .putExtra(EXTRA_STARTUP_RETURN_TARGET, identity.returnTarget.name)
    }

    fun readIdentity(intent: Intent?): StartupPresentationIdentity? {
        intent ?: return null
        // An outcome marks a result Intent, which is read only through readResult; both paths
        // share readIdentityFields.
        if (intent.hasExtra(EXTRA_STARTUP_OUTCOME)) return null
        return readIdentityFields(intent)
    }

    private fun readIdentityFields(intent: Intent): StartupPresentationIdentity? {
        if (!intent.hasAllExtras(identityKeys)) return null
        val extras = intent.extras ?: return null
        val sessionId = extras.getRaw(EXTRA_STARTUP_SESSION_ID) as? String ?: return null
        val plan = parseEnum<StartupPresentationPlan>(extras.getRaw(EXTRA_STARTUP_PLAN) as? String) ?: return null
        val step = parseEnum<StartupPresentationStep>(extras.getRaw(EXTRA_STARTUP_STEP) as? String) ?: return null
        // The id must have been put as a Long; an Int extra fails this cast and the whole read
        // returns null.
        val presentationId = extras.getRaw(EXTRA_STARTUP_PRESENTATION_ID) as? Long ?: return null
        val ownerComponent = extras.getRaw(EXTRA_STARTUP_OWNER_COMPONENT) as? String ?: return null
        val returnTarget = parseEnum<StartupPresentationReturnTarget>(extras.getRaw(EXTRA_STARTUP_RETURN_TARGET) as? String) ?: return null
        // For example, presentationId 0 or an ownerComponent of "" gives null even when every key
        // is present.
        if (sessionId.isBlank() || ownerComponent.isBlank() || presentationId <= 0L) return null
        return StartupPresentationIdentity(sessionId, plan, step, presentationId, ownerComponent, returnTarget)
    }

    fun putResult(intent: Intent, result: StartupPresentationResult): Intent {
        // putIdentity has already cleared and written the identity keys, so only the outcome is
        // added here.
        return putIdentity(intent, result.identity)
            .putExtra(EXTRA_STARTUP_OUTCOME, result.outcome.name)
    }

    fun readResult(intent: Intent?): StartupPresentationResult? {
        intent ?: return null
        if (!intent.hasExtra(EXTRA_STARTUP_OUTCOME)) return null
        val identity = readIdentityFields(intent) ?: return null
        // A valid identity with an unrecognised outcome name still yields null.
        val outcome = parseEnum<StartupPresentationOutcome>(intent.extras?.getRaw(EXTRA_STARTUP_OUTCOME) as? String) ?: return null
        return StartupPresentationResult(identity, outcome)
    }

    fun copyForOwner(
        identity: StartupPresentationIdentity,
        ownerComponent: Class<*>,
        returnTarget: StartupPresentationReturnTarget
    ): StartupPresentationIdentity {
        // Session id, plan, step and presentation id are kept; the owner is stored as the class's
        // fully qualified name.
        return identity.copy(
            ownerComponent = ownerComponent.name,
            returnTarget = returnTarget
        )
    }

    fun markFirstGuideSource(intent: Intent): Intent {
        return intent.putExtra(EXTRA_FIRST_GUIDE_SOURCE, true)
    }

    fun isFirstGuideSource(intent: Intent?): Boolean {
        // Comparing with true maps a null Intent or a missing flag to false.
        return intent?.getBooleanExtra(EXTRA_FIRST_GUIDE_SOURCE, false) == true
    }

    /**
     * The target's flag is made to match the source: set when the source is flagged, removed
     * otherwise, so a stale flag on the target does not survive.
     */
    fun copyFirstGuideSource(source: Intent?, target: Intent): Intent {
        if (isFirstGuideSource(source)) {
            markFirstGuideSource(target)
        } else {
            target.removeExtra(EXTRA_FIRST_GUIDE_SOURCE)
        }
        return target
    }

    fun hasStartupExtras(intent: Intent?): Boolean = intent != null && startupKeys.any { intent.hasExtra(it) }

    fun hasBusinessExtras(intent: Intent?): Boolean {
        val extras = intent?.extras ?: return false
        // True when any extra is neither a startup key nor the first-guide flag; a null Intent or
        // no extras gives false.
        return extras.keySet().any { it !in startupKeys && it != EXTRA_FIRST_GUIDE_SOURCE }
    }

    fun clearStartupExtras(intent: Intent): Intent = intent.apply { startupKeys.forEach { removeExtra(it) } }

    private fun Intent.hasAllExtras(keys: Array<String>): Boolean = keys.all { hasExtra(it) }

    private fun Intent.hasAnyExtra(keys: Array<String>): Boolean = keys.any { hasExtra(it) }

    private fun Bundle.getRaw(key: String): Any? = get(key)

    private inline fun <reified T : Enum<T>> parseEnum(value: String?): T? {
        value ?: return null
        // The match is exact and case-sensitive; null or an unknown name gives null rather than an
        // exception.
        return enumValues<T>().firstOrNull { it.name == value }
    }
}
