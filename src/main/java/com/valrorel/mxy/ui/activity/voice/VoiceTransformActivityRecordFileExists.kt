/*
 * Blank paths return false before any filesystem check is made.
 */
package com.valrorel.mxy.ui.activity.voice

import java.io.File

/**
 * 判断录音临时文件是否仍然存在。
 */
private fun recordFileExists(filePath: String): Boolean {
    return filePath.isNotBlank() && File(filePath).exists()
}
