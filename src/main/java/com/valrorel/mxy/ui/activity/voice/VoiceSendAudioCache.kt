package com.valrorel.mxy.ui.activity.voice

import android.content.Context
import android.net.Uri
import com.orhanobut.logger.Logger
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Locale

object VoiceSendAudioCache {

    private const val CACHE_DIR_NAME = "voice_send_audio_cache"
    private const val CACHE_TEMP_FILE_SUFFIX = ".tmp"
    /**
     * 50 MiB, which is 52,428,800 bytes; it is enforced only after a download, so a single kept
     * file may exceed it.
     */
    private const val MAX_CACHE_TOTAL_BYTES = 50L * 1024L * 1024L

    private const val CONNECT_TIMEOUT_MS = 5000
    private const val READ_TIMEOUT_MS = 12000
    private const val HTTP_METHOD_GET = "GET"
    private val HTTP_SUCCESS_CODE_RANGE = 200..299
    private const val HTTP_SCHEME = "http://"
    private const val HTTPS_SCHEME = "https://"
    private const val CONTENT_SCHEME = "content://"
    private const val FILE_SCHEME = "file://"

    private const val VOICE_SEND_CACHE_LOG_TAG = "VoiceSendAudioCache"
    private const val DEFAULT_CACHE_FILE_SUFFIX = ".audio"
    private const val SHA_256_ALGORITHM = "SHA-256"

    private val AUDIO_FILE_EXTENSION_SET = setOf(
        "mp3",
        "m4a",
        "aac",
        "wav",
        "ogg",
        "opus",
    )

    /**
     * Throws IllegalArgumentException for a blank reference or one that is neither local nor
     * http(s).
     */
    fun preparePlayableAudio(context: Context, voiceUrl: String): String {
        val url = voiceUrl.trim()
        require(url.isNotEmpty()) { "voiceUrl is empty" }
        // This runs before the network check, so a plain existing filesystem path is returned
        // unchanged.
        if (isLocalOrContentUri(url)) {
            logVoiceSendCache("发送音频为本地或 content 地址，跳过下载: voiceUrlHash=${url.hashCode()}")
            return normalizeLocalAudioPath(url)
        }
        require(isNetworkUrl(url)) { "unsupported voice url: $url" }
        val appContext = context.applicationContext
        val cacheFile = getCacheFile(appContext, url)
        // A zero-length file counts as a miss and is downloaded again; touching the timestamp
        // makes trimming treat the file as recently used.
        if (cacheFile.exists() && cacheFile.length() > 0) {
            cacheFile.setLastModified(System.currentTimeMillis())
            logVoiceSendCache("命中发送音频本地缓存: voiceUrlHash=${url.hashCode()}, size=${cacheFile.length()}")
            return cacheFile.absolutePath
        }
        // If the download throws, the exception propagates and the trim step is skipped.
        downloadToCache(url, cacheFile)
        trimCacheDir(appContext, cacheFile)
        logVoiceSendCache("发送音频缓存完成: voiceUrlHash=${url.hashCode()}, size=${cacheFile.length()}")
        return cacheFile.absolutePath
    }

    private fun downloadToCache(voiceUrl: String, cacheFile: File) {
        cacheFile.parentFile?.mkdirs()
        // The temp file sits beside the target, so the rename stays inside one directory, and its
        // suffix excludes it from trimming.
        val tempFile = File(cacheFile.parentFile, cacheFile.name + CACHE_TEMP_FILE_SUFFIX)
        if (tempFile.exists()) {
            tempFile.delete()
        }
        val connection = URL(voiceUrl).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = CONNECT_TIMEOUT_MS
            connection.readTimeout = READ_TIMEOUT_MS
            connection.instanceFollowRedirects = true
            connection.requestMethod = HTTP_METHOD_GET
            connection.connect()
            val responseCode = connection.responseCode
            if (responseCode !in HTTP_SUCCESS_CODE_RANGE) {
                throw IllegalArgumentException("download failed, responseCode=$responseCode")
            }
            connection.inputStream.use { input ->
                tempFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            // Rejecting an empty body keeps zero-length files out of the cache.
            if (tempFile.length() <= 0) {
                throw IllegalArgumentException("downloaded audio is empty")
            }
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
            // The target is deleted first; if the rename still fails, the finally block removes
            // the temp file.
            if (!tempFile.renameTo(cacheFile)) {
                throw IllegalArgumentException("rename temp cache failed")
            }
        } finally {
            // After a successful rename the temp file no longer exists, so this cleanup only acts
            // on leftovers from failures.
            connection.disconnect()
            if (tempFile.exists()) {
                tempFile.delete()
            }
        }
    }

    private fun getCacheFile(context: Context, voiceUrl: String): File {
        return File(getCacheDir(context), "${sha256(voiceUrl)}${getCacheFileSuffix(voiceUrl)}")
    }

    private fun getCacheDir(context: Context): File {
        return File(context.cacheDir, CACHE_DIR_NAME)
    }

    // Evicts the least recently modified files until the cache fits the size limit, never the kept file.
    private fun trimCacheDir(context: Context, keepFile: File) {
        // listFiles returns null when the directory is missing, which gives an empty list; the
        // sort puts the oldest files first.
        val cacheDir = getCacheDir(context)
        val files = cacheDir.listFiles()
            ?.filter { file ->
                file.isFile && !file.name.endsWith(CACHE_TEMP_FILE_SUFFIX)
            }
            ?.sortedBy { file ->
                file.lastModified()
            }
            .orEmpty()
        var totalBytes = files.sumOf { file -> file.length() }
        for (file in files) {
            // Example: with 60 MiB cached and the oldest files at 8 and 4 MiB, both are deleted,
            // leaving 48 MiB, and the loop returns.
            if (totalBytes <= MAX_CACHE_TOTAL_BYTES) {
                return
            }
            if (file.absolutePath == keepFile.absolutePath) {
                continue
            }
            val fileLength = file.length()
            // A failed delete leaves the total unchanged, and the loop moves on to the next file.
            if (file.delete()) {
                totalBytes -= fileLength
                logVoiceSendCache("清理旧发送音频缓存: file=${file.name}, size=$fileLength")
            }
        }
    }

    private fun normalizeLocalAudioPath(audioRef: String): String {
        if (audioRef.startsWith(FILE_SCHEME)) {
            return Uri.parse(audioRef).path?.takeIf(String::isNotBlank) ?: audioRef
        }
        return audioRef
    }

    private fun getCacheFileSuffix(voiceUrl: String): String {
        val path = runCatching { URL(voiceUrl).path }.getOrDefault(voiceUrl)
        val extension = path.substringAfterLast(".", "")
            .lowercase(Locale.ROOT)
        if (extension.isBlank() || extension !in AUDIO_FILE_EXTENSION_SET) {
            return DEFAULT_CACHE_FILE_SUFFIX
        }
        return ".$extension"
    }

    private fun isNetworkUrl(voiceUrl: String): Boolean {
        return voiceUrl.startsWith(HTTP_SCHEME) || voiceUrl.startsWith(HTTPS_SCHEME)
    }

    private fun isLocalOrContentUri(voiceUrl: String): Boolean {
        return voiceUrl.startsWith(CONTENT_SCHEME) ||
            voiceUrl.startsWith(FILE_SCHEME) ||
            File(voiceUrl).exists()
    }

    private fun sha256(input: String): String {
        // Kotlin encodes the string as UTF-8, and the 32 digest bytes become 64 lowercase hex
        // characters.
        val bytes = MessageDigest.getInstance(SHA_256_ALGORITHM).digest(input.toByteArray())
        return bytes.joinToString(separator = "") { byte -> "%02x".format(byte) }
    }

    private fun logVoiceSendCache(message: String) {
        Logger.t(VOICE_SEND_CACHE_LOG_TAG).d(message)
    }
}
