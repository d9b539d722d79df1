/*
 * Copies plain text to the system clipboard as its primary clip, replacing whatever was there.
 */
package com.drasalio.android.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.drasalio.android.base.BaseApplication

object ClipboardUtils{

    /**
     * 复制
     */
    fun copyToClipboard(text: String, label:String="") {
        (BaseApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).run {
            // label is the clip's user-visible description; it defaults to empty.
            setPrimaryClip(ClipData.newPlainText(label, text))
        }
    }
}
