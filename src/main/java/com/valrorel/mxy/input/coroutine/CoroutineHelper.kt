/*
 * Supplies one app-wide main-thread coroutine scope and per-View scopes that follow the view's
 * attach state, and all of them share one exception handler that logs uncaught failures. View
 * scopes are kept in a map keyed by view.hashCode(), and every read or write of it is synchronized
 * on the map. getOrCreateViewScope makes a scope and registers a listener. That listener stores
 * the scope when the view attaches, and cancels and removes it when the view detaches.
 */
package com.valrorel.mxy.input.coroutine

import android.view.View
import com.blankj.utilcode.util.LogUtils
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

object CoroutineHelper {
    /**
     * Built with the CoroutineExceptionHandler companion Key, so a context lookup for that key
     * finds this handler.
     */
    private val exceptionHandler =
        AppCoroutineExceptionHandler(CoroutineExceptionHandler)

    fun getExceptionHandler(): CoroutineExceptionHandler {
        return exceptionHandler
    }

    /**
     * SupervisorJob keeps a failing child from cancelling its siblings or the scope, and failures
     * of launched coroutines reach exceptionHandler.
     */
    val imeMainCoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main + exceptionHandler)

    @JvmStatic
    fun handleExceptionInMainThread(exception: Throwable, thread: Thread) {
        val exceptionType = exception::class.java.toString()
    }

    class AppCoroutineExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Logs the full stack trace under the AppScope tag before handing off with the current
            // thread.
            LogUtils.eTag("AppScope", "appScopeError, ${exception.stackTraceToString()}")
            val thread = Thread.currentThread()

            handleExceptionInMainThread(exception, thread)
        }
    }

    /**
     * Lookup goes by the view's hash code, not by the view reference.
     */
    private val concurrentHashMap = ConcurrentHashMap<Int, CoroutineScope>()

    /**
     * Reuses an active stored scope. Otherwise a new scope is made, and it enters the map at once
     * if the view is attached, else when the view attaches, through the listener.
     */
    fun getOrCreateViewScope(view: View): CoroutineScope {
        synchronized(concurrentHashMap) {
            val coroutineScope = concurrentHashMap[view.hashCode()]
            // A stored but cancelled scope counts as absent, so a fresh one replaces it.
            if (coroutineScope != null && coroutineScope.isActive) {
                return coroutineScope
            } else {
                val newCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + exceptionHandler)
                // Each new scope gets its own listener, which holds that scope.
                view.addOnAttachStateChangeListener(ViewAttachStateChangeListener(newCoroutineScope))
                // A detached view gets a scope that is not stored until it attaches, so repeated
                // calls before attaching each make a separate scope.
                if (view.isAttachedToWindow) {
                    setViewCoroutineScope(view, newCoroutineScope)
                }
                return newCoroutineScope
            }
        }
    }

    fun removeViewCoroutineScope(view: View) {
        synchronized(concurrentHashMap) {
            val coroutineScope = concurrentHashMap[view.hashCode()]
            // Cancels before removing, so coroutines still running in the stored scope stop.
            coroutineScope?.cancel()

            concurrentHashMap.remove(view.hashCode())
        }
    }

    private fun setViewCoroutineScope(view: View, coroutineScope: CoroutineScope) {
        synchronized(concurrentHashMap) {
            val existingScope = concurrentHashMap[view.hashCode()]
            // Replaces the stored scope when absent or inactive, cancelling the old
            // one. An active stored scope is left alone.
            if (existingScope == null || !existingScope.isActive) {
                existingScope?.cancel()
                concurrentHashMap[view.hashCode()] = coroutineScope
            }
        }
    }

    class ViewAttachStateChangeListener(private val coroutineScope: CoroutineScope) :
        View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            setViewCoroutineScope(v, coroutineScope)
        }

        override fun onViewDetachedFromWindow(view: View) {
            try {
                // Unregistering first keeps this listener from firing again on a later attach or
                // detach.
                view.removeOnAttachStateChangeListener(this)
                removeViewCoroutineScope(view)
                // Also cancels this listener's own scope, which may differ from the stored one if
                // the map already held an active scope. Errors are logged, not rethrown.
                coroutineScope.cancel()
            } catch (e: Throwable) {
                LogUtils.eTag("CoroutineHelper", "error when unbindViewLifeCycle", e)
            }
        }
    }
}
