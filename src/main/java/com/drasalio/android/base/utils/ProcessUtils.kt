/*
 * Tells whether the code runs in the app's main process.
 */
package com.drasalio.android.base.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtils {

    /**
     * The main process is the one named after the package.
     */
    fun isMainProcess(context: Context): Boolean {
        // From API 28 the name comes from Application directly; before that it is looked up by pid
        // among the running processes.
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
                ?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        // A null name, when the pid lookup finds nothing, counts as not main; a process named
        // package:push also fails.
        return context.packageName == processName
    }
}
