/*
 * Downloads a file over HTTP with one shared OkHttp client and saves it either to shared external
 * storage or to a folder under the app's external files directory. For shared storage on Android Q
 * and later, it inserts a MediaStore row described by getContentValues and getMimeType, then
 * streams the body into that row's URI. Before Q, it writes straight into a public directory. That
 * path reports START, PROGRESS and then SUCCESS or FAILURE through DownloadEvent callbacks run on
 * the main dispatcher, and also returns a Result<File>. The app-storage path sends no events and
 * returns an existing non-empty file with the same name instead of writing it again. Both paths do
 * their blocking I/O on Dispatchers.IO.
 */
package com.valrorel.mxy.utils

import android.content.ContentValues
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object FileDownloader {

    /**
     * Built on first use and shared by both download functions. The 60-second read timeout limits
     * each wait for data, not the whole transfer.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    private fun getMimeType(url: String): String {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
    }

    /**
     * Only called on Q and later, where RELATIVE_PATH is honoured. The folder chosen here has to
     * fit the collection picked in the download method: Pictures for images, Movies for videos and
     * Download for FILE, each with an Mxy subfolder.
     */
    private fun getContentValues(mediaType: DownloadType, fileName: String, fileUrl: String): ContentValues {
        return ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(fileUrl))
            val relativePath = when (mediaType) {
                DownloadType.IMAGE -> Environment.DIRECTORY_PICTURES + "/Mxy"
                DownloadType.VIDEO -> Environment.DIRECTORY_MOVIES + "/Mxy"
                else -> Environment.DIRECTORY_DOWNLOADS + "/Mxy"
            }
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        }
    }

    /**
     * Indexes the path with the media scanner and also sends the scan broadcast. It is called on
     * the main dispatcher after SUCCESS, and only when refreshMedia is true.
     */
    fun refreshMediaStore(file: File) {
        MediaScannerConnection.scanFile(
            Utils.getApp().applicationContext, arrayOf(file.absolutePath), null, null
        )
        Utils.getApp().sendBroadcast(
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
        )
    }


    /**
     * progress is only set for PROGRESS, file only for SUCCESS and e only for FAILURE. Each field
     * keeps its default for the other statuses.
     */
    data class DownloadEvent(
        val status: DownloadStatus,
        val progress: Int = 0,
        val file: File? = null,
        val e: Exception? = null,
    )

    /**
     * START is sent first, then one PROGRESS per chunk read, then SUCCESS or FAILURE.
     */
    enum class DownloadStatus {
        START,
        PROGRESS,
        SUCCESS,
        FAILURE,
    }


    /**
     * The callback always runs on Dispatchers.Main, so it may touch UI. Every 8 KB chunk switches
     * dispatcher once to report progress.
     */
    suspend fun downloadFileAndSaveFileToExternalStorage(
        fileUrl: String,
        downloadType: DownloadType = DownloadType.FILE,
        refreshMedia: Boolean = true,
        callback: (DownloadEvent) -> Unit = {},
    ): Result<File> =
        withContext(Dispatchers.IO) {
            LogUtils.dTag("FileDownloader", "downloadFileAndSaveFile  ,url = $fileUrl")
            // START is sent before the network call, so callers see it even when the request fails
            // at once.
            withContext(Dispatchers.Main) {
                callback(DownloadEvent(DownloadStatus.START))
            }
            try {
                val request = Request.Builder().addHeader("platform", "1").url(fileUrl).build()

                // 使用okHttpClient执行请求
                val response = okHttpClient.newCall(request).execute()

                // A non-2xx response is closed to free the connection. The event and the Result
                // each get their own IOException with the same message.
                if (!response.isSuccessful) {
                    response.close()
                    withContext(Dispatchers.Main) {
                        callback(
                            DownloadEvent(
                                DownloadStatus.FAILURE, e = IOException("Failed to download file: $fileUrl")
                            )
                        )
                    }
                    return@withContext Result.failure(
                        IOException("Failed to download file: $fileUrl")
                    )
                }
                // 创建文件名
                val fileName = URL(fileUrl).path.substringAfterLast('/', "")

                val downloadFile: File

                // Q and later write through MediaStore scoped storage. Older versions write files
                // into public directories directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentValues = getContentValues(downloadType, fileName, fileUrl)

                    // 构建存储路径
                    val contentUri = when (downloadType) {
                        // insert returns null when the row can't be created. That null skips the
                        // copy and leads to the exception at the end of this branch.
                        DownloadType.VIDEO -> Utils.getApp().contentResolver.insert(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues
                        )

                        DownloadType.IMAGE -> Utils.getApp().contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
                        )

                        else -> Utils.getApp().contentResolver.insert(
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues
                        )
                    }
                    contentUri?.let { uri ->
                        Utils.getApp().contentResolver.openOutputStream(uri).use { outputStream ->
                            response.body?.byteStream().use { inputStream ->
                                val totalBytes = response.body?.contentLength() ?: -1
                                // Progress is the percentage of contentLength written so far. With
                                // 200000 bytes and three 8192-byte chunks done, 24576/200000 gives
                                // 12. When the length is unknown (-1), progress stays 0.
                                val buffer = ByteArray(8 * 1024) // 8KB 缓冲区
                                var bytesRead: Int
                                var totalWritten = 0L
                                // A missing body makes read yield null, which maps to -1 and ends
                                // the loop before anything is written, the same as end of stream.
                                while (inputStream?.read(buffer).also { bytesRead = it ?: -1 } != -1) {
                                    outputStream?.write(buffer, 0, bytesRead)
                                    totalWritten += bytesRead

                                    // 计算进度百分比
                                    val progress = if (totalBytes > 0) ((totalWritten.toDouble() / totalBytes.toDouble()) * 100).toInt() else 0

                                    // 通知进度更新，切换到 Dispatchers.Main 以确保在主线程中运行
                                    withContext(Dispatchers.Main) {
                                        callback(DownloadEvent(DownloadStatus.PROGRESS, progress, null, null))
                                    }
                                }
                            }
                        }
                    }
                    // uri2File maps the content URI back to a File path. If the insert failed or
                    // no File can be resolved, the response is closed and the IOException is sent
                    // to the catch block as FAILURE.
                    downloadFile = contentUri?.let { UriUtils.uri2File(it) } ?: run { response.close(); throw IOException("Failed to create file") }
                } else {
                    // 确定文件存储目录
                    val directoryType = when (downloadType) {
                        // Below Q, videos go to DCIM/Mxy, while on Q and later they go to
                        // Movies/Mxy.
                        DownloadType.VIDEO -> Environment.DIRECTORY_DCIM
                        DownloadType.IMAGE -> Environment.DIRECTORY_PICTURES
                        else -> Environment.DIRECTORY_DOWNLOADS
                    }
                    // The result of mkdirs is not checked. If the folder can't be made,
                    // FileOutputStream throws and the catch block reports FAILURE.
                    val directory = Environment.getExternalStoragePublicDirectory(directoryType + "/Mxy")
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }
                    // FileOutputStream truncates any existing file with this name, so an earlier
                    // download is overwritten.
                    downloadFile = File(directory, fileName)
                    // 存储文件数据
                    response.body?.byteStream().use { inputStream ->
                        val totalBytes = response.body?.contentLength() ?: -1
                        var totalWritten = 0L
                        FileOutputStream(downloadFile).use { outputStream ->
                            val buffer = ByteArray(8 * 1024)  // 8KB 缓冲区 大小
                            var bytesRead: Int
                            while (inputStream?.read(buffer).also { bytesRead = it ?: -1 } != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                                totalWritten += bytesRead
                                // 计算进度百分比
                                val progress = if (totalBytes > 0) ((totalWritten.toDouble() / totalBytes.toDouble()) * 100).toInt() else 0
                                // 通知进度更新，切换到 Dispatchers.Main 以确保在主线程中运行
                                withContext(Dispatchers.Main) {
                                    callback(DownloadEvent(DownloadStatus.PROGRESS, progress))
                                }
                            }
                        }
                    }
                }
                response.close()
                LogUtils.dTag("FileDownloader", "downloadFileAndSaveFile 下载文件成功,path =  ${downloadFile.absolutePath}")
                // SUCCESS is sent before the media scan. Both run inside the try, so an exception
                // from the callback or the scan is also reported as FAILURE after SUCCESS.
                withContext(Dispatchers.Main) {
                    callback(DownloadEvent(DownloadStatus.SUCCESS, file = downloadFile))
                    if (refreshMedia) {
                        refreshMediaStore(downloadFile)
                    }
                }
                return@withContext Result.success(downloadFile)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.eTag("FileDownloader", "downloadFileAndSaveFile 下载文件失败 + e = ${e.message}")
                withContext(Dispatchers.Main) {
                    callback(DownloadEvent(DownloadStatus.FAILURE, e = e))
                }
                return@withContext Result.failure(e)
            }
        }


    /**
     * FILE is the default type and maps to the Downloads location in every storage path.
     */
    enum class DownloadType {
        FILE, VIDEO, IMAGE
    }

    /**
     * Sends no events and never touches MediaStore. Files go to moments_share, or to its images or
     * videos subfolder, under getExternalFilesDir.
     */
    suspend fun downloadFileAndSaveFileToAppStorage(
        downloadUrl: String, downloadType: DownloadType
    ): Result<File> =
        withContext(Dispatchers.IO) {
            val appExternalBaseFilesDir = Utils.getApp().applicationContext.getExternalFilesDir(null)
            val momentsShareFolder = File(appExternalBaseFilesDir, "moments_share")
            if (!momentsShareFolder.exists()) {
                momentsShareFolder.mkdirs()
            }

            // 按下载类型确定保存目录
            val targetFolder = when (downloadType) {
                // The subfolder is created on the first call that needs it. Later calls find it
                // already there.
                DownloadType.IMAGE -> File(momentsShareFolder, "images").apply {
                    if (!exists()) mkdirs()
                }

                DownloadType.VIDEO -> File(momentsShareFolder, "videos").apply {
                    if (!exists()) mkdirs()
                }

                else -> momentsShareFolder
            }

            LogUtils.dTag("FileDownloader", "downloadFileAndSaveFileToAppStorage 正在获取图片 ,downloadUrl = $downloadUrl")
            try {
                val request = Request.Builder()
                    .addHeader("platform", "1")
                    .url(downloadUrl)
                    .build()

                // The request always runs before the cache check below, so an existing file is
                // returned only when the server answers with success.
                val response = okHttpClient.newCall(request).execute()
                if (!response.isSuccessful) {
                    response.close()
                    return@withContext Result.failure(IOException("Failed to download file: $downloadUrl"))
                }

                val path = URL(downloadUrl).path
                // Takes the last path segment, the same way as the public-storage method. Two URLs
                // whose paths end the same way share one file.
                val fileName = path.split("/").last()

                val downloadFile = File(targetFolder, fileName)
                // A non-empty file of the same name counts as already downloaded. It is returned
                // without reading the body, even if it came from a different URL.
                if (downloadFile.exists() && downloadFile.length() > 0) {
                    response.close()
                    LogUtils.dTag(
                        "FileDownloader",
                        "downloadFileAndSaveFileToAppStorage. 文件已存在 downloadUrl =  $downloadUrl , downloadFile = ${downloadFile.absolutePath}"
                    )
                    return@withContext Result.success(downloadFile)
                } else {
                    // With no body nothing is written, and the size check below turns that into a
                    // failure.
                    response.body?.byteStream()?.use { inputStream ->
                        FileOutputStream(downloadFile).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                }

                response.close()
                // A file that is missing or zero bytes after the copy is reported as failure, so
                // an empty body never counts as success.
                if (downloadFile.exists() && downloadFile.length() > 0) {
                    LogUtils.dTag(
                        "FileDownloader",
                        "downloadFileAndSaveFileToAppStorage. 获取成功 downloadUrl =  $downloadUrl , downloadFile = ${downloadFile.absolutePath}"
                    )
                    return@withContext Result.success(downloadFile)
                } else {
                    return@withContext Result.failure(IOException("Failed to create file data from the downloaded content."))
                }
            } catch (e: Exception) {
                // This method has no callback, so errors reach the caller only through the
                // returned Result.
                e.printStackTrace()
                LogUtils.eTag("FileDownloader", "downloadFileAndSaveFileToAppStorage 获取失败  downloadUrl =  $downloadUrl , e = ${e.message}，")
                return@withContext Result.failure(e)
            }
        }

}
