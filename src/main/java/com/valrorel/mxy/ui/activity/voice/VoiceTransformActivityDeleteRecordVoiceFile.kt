/*
 * Deletes a recorded temp file and logs the outcome under the VoiceTransform tag. A file that no
 * longer exists counts as deleted, while a false result from delete or a thrown exception is
 * logged as an error.
 */
package com.valrorel.mxy.ui.activity.voice

import com.orhanobut.logger.Logger
import java.io.File

/**
 * 异步删除录音临时文件。
 */
private fun deleteRecordVoiceFile(filePath: String) {
    val deleteResult = runCatching {
        val file = File(filePath)
        if (!file.exists()) {
            true
        } else {
            file.delete()
        }
    }
    deleteResult.onSuccess { deleted ->
        if (deleted) {
            Logger.t("VoiceTransform").d("异步删除录音临时文件完成: filePath=$filePath")
        } else {
            Logger.t("VoiceTransform").e("异步删除录音临时文件失败: filePath=$filePath")
        }
    }.onFailure { exception ->
        Logger.t("VoiceTransform")
            .e("异步删除录音临时文件失败: filePath=$filePath, error=${exception.message}")
    }
}
