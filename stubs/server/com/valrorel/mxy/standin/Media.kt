// Stand-in for the app's server (see StandInServer.kt): the media it makes itself. Voices are
// WAV files as long as their input asks for; images are solid placeholder PNGs.
package com.valrorel.mxy.standin

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32
import java.util.zip.Deflater
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin

internal object Media {
    private const val RATE = 16000

    /**
     * 16-bit mono PCM WAV of [seconds]: one tone per piece of [pitches] (Hz), each given an equal
     * share of the time, faded in and out so the pieces are heard apart.
     */
    fun wav(seconds: Double, pitches: List<Double>): ByteArray {
        val samples = (seconds * RATE).toInt().coerceAtLeast(1)
        val pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        val tones = pitches.ifEmpty { listOf(220.0) }
        val perTone = (samples + tones.size - 1) / tones.size
        for (i in 0 until samples) {
            val inTone = i % perTone
            val fade = min(1.0, min(inTone, perTone - inTone) / (RATE * 0.01))
            val value = sin(2 * PI * tones[i / perTone] * i / RATE) * fade * 0.3
            pcm.putShort((value * Short.MAX_VALUE).toInt().toShort())
        }
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE * 2)
            .putShort(2).putShort(16)
        header.put("data".toByteArray()).putInt(samples * 2)
        return header.array() + pcm.array()
    }

    /**
     * The length in seconds of an uploaded recording: a WAV (its data size over its byte rate) or
     * an MP4/M4A, the app's own format (the movie header's duration over its time scale); null
     * when it is neither.
     */
    fun durationOf(bytes: ByteArray): Double? {
        if (bytes.size >= 12 && String(bytes, 0, 4, Charsets.ISO_8859_1) == "RIFF" &&
            String(bytes, 8, 4, Charsets.ISO_8859_1) == "WAVE"
        ) {
            val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            var at = 12
            var byteRate = 0
            while (at + 8 <= bytes.size) {
                val id = String(bytes, at, 4, Charsets.ISO_8859_1)
                val size = buffer.getInt(at + 4)
                if (id == "fmt " && at + 16 <= bytes.size) byteRate = buffer.getInt(at + 16)
                if (id == "data" && byteRate > 0) return min(size, bytes.size - at - 8).toDouble() / byteRate
                if (size < 0) break
                at += 8 + size + (size and 1)
            }
            return null
        }
        return mp4Duration(bytes, 0, bytes.size)
    }

    private fun mp4Duration(bytes: ByteArray, from: Int, to: Int): Double? {
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)
        var at = from
        while (at + 8 <= to) {
            val size = buffer.getInt(at).toLong() and 0xffffffffL
            val type = String(bytes, at + 4, 4, Charsets.ISO_8859_1)
            val end = if (size == 0L) to.toLong() else at + size
            if (size in 1..7 || end > to) return null
            if (type == "moov") return mp4Duration(bytes, at + 8, end.toInt())
            if (type == "mvhd" && at + 32 <= to) {
                val version = bytes[at + 8].toInt()
                return if (version == 1 && at + 44 <= to) {
                    buffer.getLong(at + 36).toDouble() / buffer.getInt(at + 32)
                } else {
                    (buffer.getInt(at + 24).toLong() and 0xffffffffL).toDouble() / buffer.getInt(at + 20)
                }
            }
            at = end.toInt()
        }
        return null
    }

    /** A [width]×[height] PNG of one colour, picked from [seed] so each name keeps its colour. */
    /**
     * A package archive (a zip) for [version]: its manifest entry names the version, and a stored
     * payload makes it large enough (256 KiB) for the download to report progress on the way.
     */
    fun apk(version: String): ByteArray {
        val out = ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(out).use { zip ->
            zip.putNextEntry(java.util.zip.ZipEntry("AndroidManifest.xml"))
            zip.write("<manifest package=\"com.valrorel.mxy\" versionName=\"$version\"/>".toByteArray())
            val payload = ByteArray(256 * 1024) { (it * 31 + version.hashCode()).toByte() }
            val crc = CRC32().apply { update(payload) }
            zip.putNextEntry(java.util.zip.ZipEntry("classes.dex").apply {
                method = java.util.zip.ZipEntry.STORED; size = payload.size.toLong(); compressedSize = size; this.crc = crc.value
            })
            zip.write(payload)
        }
        return out.toByteArray()
    }

    fun png(seed: String, width: Int = 64, height: Int = 64): ByteArray {
        val hash = seed.hashCode()
        val rgb = byteArrayOf((0x60 + (hash and 0x7f)).toByte(), (0x60 + (hash shr 8 and 0x7f)).toByte(), (0x60 + (hash shr 16 and 0x7f)).toByte())
        val raw = ByteArrayOutputStream()
        repeat(height) {
            raw.write(0)
            repeat(width) { raw.write(rgb) }
        }
        val deflater = Deflater()
        deflater.setInput(raw.toByteArray())
        deflater.finish()
        val compressed = ByteArrayOutputStream()
        val chunk = ByteArray(8192)
        while (!deflater.finished()) compressed.write(chunk, 0, deflater.deflate(chunk))
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val ihdr = ByteBuffer.allocate(13).putInt(width).putInt(height).put(8).put(2).put(0).put(0).put(0).array()
        pngChunk(out, "IHDR", ihdr)
        pngChunk(out, "IDAT", compressed.toByteArray())
        pngChunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun pngChunk(out: ByteArrayOutputStream, type: String, body: ByteArray) {
        val data = DataOutputStream(out)
        data.writeInt(body.size)
        val typeBytes = type.toByteArray(Charsets.ISO_8859_1)
        data.write(typeBytes)
        data.write(body)
        val crc = CRC32()
        crc.update(typeBytes)
        crc.update(body)
        data.writeInt(crc.value.toInt())
    }

    /** The image type of [bytes] by their first bytes (PNG, JPEG, GIF, WebP), or null. */
    fun imageType(bytes: ByteArray): String? = when {
        bytes.size > 8 && bytes[0] == 0x89.toByte() && bytes[1] == 'P'.code.toByte() -> "png"
        bytes.size > 3 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() -> "jpg"
        bytes.size > 6 && String(bytes, 0, 3, Charsets.ISO_8859_1) == "GIF" -> "gif"
        bytes.size > 12 && String(bytes, 0, 4, Charsets.ISO_8859_1) == "RIFF" &&
            String(bytes, 8, 4, Charsets.ISO_8859_1) == "WEBP" -> "webp"
        else -> null
    }
}
