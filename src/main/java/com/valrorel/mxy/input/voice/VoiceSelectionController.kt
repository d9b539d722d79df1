/*
 * Tracks a voice choice through a picker session: a saved voice kept in preference storage as
 * JSON, a pending pick, a preview id and a category name. The saved voice is read from storage at
 * construction and on restoreSavedVoice, and savePending writes the pending pick back only when it
 * is complete. After a voice list loads, validateAfterVoicesSuccess builds a catalog without
 * repeated ids and drops pending and preview ids that are no longer in it. It then rewrites the
 * saved voice or a fallback, or clears storage when no voice is usable.
 */
package com.valrorel.mxy.input.voice

import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hjq.gson.factory.GsonFactory

class VoiceSelectionController {
    private val gson: Gson = GsonFactory.getSingletonGson()

    /**
     * Read once at construction; a corrupt or incomplete stored record is removed as a side
     * effect, leaving null.
     */
    var savedVoice: SavedVoiceSnapshot? = readSavedVoiceFromStorage()
        private set

    var pendingVoice: SavedVoiceSnapshot? = null
        private set

    var previewVoiceId: Int? = null
        private set

    var selectedCategoryName: String? = null
        private set

    fun restoreSavedVoice(): SavedVoiceSnapshot? {
        savedVoice = readSavedVoiceFromStorage()
        return savedVoice
    }

    /**
     * Starts from the saved voice, so saving an untouched session writes the same voice again; any
     * earlier preview is dropped.
     */
    fun beginSelection(categoryName: String? = null) {
        pendingVoice = savedVoice
        selectedCategoryName = categoryName
        previewVoiceId = null
    }

    fun selectCategory(categoryName: String?) {
        selectedCategoryName = categoryName
    }

    /**
     * A card without a positive id, a name and a thumbUrl becomes null here, so a later
     * savePending returns null without writing.
     */
    fun selectPending(voice: VoiceCardBean, categoryName: String? = selectedCategoryName) {
        pendingVoice = voice.toSavedVoiceSnapshotOrNull()
        selectedCategoryName = categoryName
    }

    fun updatePreviewVoiceId(voiceId: Int?) {
        // Zero and negative ids mean no preview, so 0 becomes null.
        previewVoiceId = voiceId?.takeIf { it > 0 }
    }

    fun clearPreviewVoice() {
        previewVoiceId = null
    }

    /**
     * Returns null when nothing is pending, the pending voice is incomplete, or the write fails;
     * savedVoice changes only when the write succeeds.
     */
    fun savePending(): SavedVoiceSnapshot? {
        val voice = pendingVoice?.takeIf { it.isValid() } ?: return null
        return voice.takeIf(::persistSavedVoice)
    }

    fun cancelSelection() {
        pendingVoice = null
        selectedCategoryName = null
        previewVoiceId = null
    }

    fun validateAfterVoicesSuccess(voices: List<VoiceBean>): VoiceSelectionValidationResult {
        val catalog = buildDeduplicatedCatalog(voices)
        synchronizeSelectionSession(catalog)

        // The saved voice survives only if its id is still in the catalog with a complete card;
        // the name and thumbUrl written back come from that card, not from the stored copy.
        val validatedVoice =
            savedVoice
                ?.let { catalog.entriesById[it.id] }
                ?.takeIf { it.voice.toSavedVoiceSnapshotOrNull() != null }

        // Falls back to the first usable voice of the first hot category, then to any usable voice.
        val fallbackVoice =
            validatedVoice
                ?: catalog.firstAvailableInFirstHotCategory()
                ?: catalog.entriesById.values.firstOrNull { it.voice.toSavedVoiceSnapshotOrNull() != null }

        // An unchanged voice is still rewritten; only when no voice is usable is the record
        // removed, and persisted then reports whether the removal succeeded.
        val persisted =
            fallbackVoice?.voice?.toSavedVoiceSnapshotOrNull()?.let(::persistSavedVoice)
                ?: clearSavedVoice()

        // Read after persisting, so after a failed write this still holds the earlier voice.
        val resolvedSavedVoice = savedVoice
        return VoiceSelectionValidationResult(
            savedVoice = resolvedSavedVoice,
            resolvedCategoryName =
                resolvedSavedVoice?.let { catalog.entriesById[it.id]?.categoryName },
            duplicateIds = catalog.duplicateIds,
            persistenceSucceeded = persisted,
        )
    }

    private fun readSavedVoiceFromStorage(): SavedVoiceSnapshot? {
        // A storage exception counts as no saved voice and leaves the record in place.
        val raw = runCatching {
            SpUtils.getString("voice_keyboard_saved_voice", "")
        }.getOrElse { return null } ?: return null

        if (raw.isBlank()) {
            clearSavedVoiceRecord()
            return null
        }

        // The JSON is first checked as a plain object so that each required field must be present
        // and non-null before it is bound to a snapshot; any parse failure also removes the
        // record.
        return runCatching {
            val element = gson.fromJson(raw, JsonObject::class.java)
            if (element == null || !element.hasAllSavedVoiceFields()) {
                clearSavedVoiceRecord()
                return null
            }
            val snapshot = gson.fromJson(element, SavedVoiceSnapshot::class.java)
                ?.takeIf { it.isValid() }
            if (snapshot == null) {
                clearSavedVoiceRecord()
            }
            snapshot
        }.getOrElse {
            clearSavedVoiceRecord()
            null
        }
    }

    private fun buildDeduplicatedCatalog(voices: List<VoiceBean>): DeduplicatedCatalog {
        val entriesById = linkedMapOf<Int, CatalogEntry>()
        val duplicateIds = linkedSetOf<Int>()

        // If id 7 appears in categories 0 and 2, the entry keeps category 0 and 7 is listed once
        // in duplicateIds. Null categories, null cards and non-positive ids are skipped, and
        // linked collections keep input order for the fallback search.
        voices.forEachIndexed { categoryIndex, category ->
            val categoryName = category?.categoryName
            category?.children.orEmpty().forEach { voice ->
                if (voice == null || voice.id <= 0) return@forEach
                if (entriesById.containsKey(voice.id)) {
                    duplicateIds += voice.id
                } else {
                    entriesById[voice.id] = CatalogEntry(categoryIndex, categoryName, voice)
                }
            }
        }

        // Names are trimmed before comparison; the index is null when no category matches.
        val firstHotCategoryIndex =
            voices.indexOfFirst { it?.categoryName?.trim() == HOT_CATEGORY_NAME }
                .takeIf { it >= 0 }

        return DeduplicatedCatalog(entriesById, duplicateIds.toList(), firstHotCategoryIndex)
    }

    private fun synchronizeSelectionSession(catalog: DeduplicatedCatalog) {
        pendingVoice =
            pendingVoice
                ?.let { catalog.entriesById[it.id]?.voice?.toSavedVoiceSnapshotOrNull() }

        previewVoiceId = previewVoiceId?.takeIf {
            catalog.entriesById[it]?.voice?.toSavedVoiceSnapshotOrNull() != null
        }
    }

    /**
     * savedVoice is cleared in memory only when storage confirms the key is gone.
     */
    private fun clearSavedVoice(): Boolean = clearSavedVoiceRecord().also { cleared ->
        if (cleared) savedVoice = null
    }

    private fun clearSavedVoiceRecord(): Boolean =
        runCatching {
            SpUtils.remove("voice_keyboard_saved_voice")
            // Success means the key no longer exists, not that remove returned normally.
            SpUtils.contains("voice_keyboard_saved_voice") == false
        }.getOrDefault(false)

    private fun DeduplicatedCatalog.firstAvailableInFirstHotCategory(): CatalogEntry? {
        val hotCategoryIndex = firstHotCategoryIndex ?: return null
        // Searches in catalog order, so the earliest usable card of that category wins; a card
        // repeated elsewhere belongs only to the first category it appeared in.
        return entriesById.values.firstOrNull { entry ->
            entry.categoryIndex == hotCategoryIndex &&
                entry.voice.toSavedVoiceSnapshotOrNull() != null
        }
    }

    private fun VoiceCardBean.toSavedVoiceSnapshotOrNull(): SavedVoiceSnapshot? {
        if (id <= 0) return null
        val voiceName = name
        val voiceThumbUrl = thumbUrl
        if (voiceName.isNullOrBlank() || voiceThumbUrl.isNullOrBlank()) return null
        return SavedVoiceSnapshot(
            id = id,
            name = voiceName,
            thumbUrl = voiceThumbUrl,
            isVip = isVip,
        )
    }

    private fun SavedVoiceSnapshot.isValid(): Boolean =
        id > 0 && !name.isNullOrBlank() && !thumbUrl.isNullOrBlank()

    private fun JsonObject.hasAllSavedVoiceFields(): Boolean =
        SAVED_VOICE_FIELDS.all { field ->
            val value = get(field)
            value != null && !value.isJsonNull
        }

    private fun persistSavedVoice(voice: SavedVoiceSnapshot): Boolean {
        val success = runCatching {
            // Only an explicit true from putString counts as success; exceptions count as failure.
            SpUtils.putString("voice_keyboard_saved_voice", gson.toJson(voice)) == true
        }.getOrDefault(false)
        if (success) savedVoice = voice
        return success
    }

    companion object {
        private const val HOT_CATEGORY_NAME = "热门"
        /**
         * Each of these keys must be present and non-null in the stored JSON.
         */
        private val SAVED_VOICE_FIELDS = listOf("id", "name", "thumbUrl", "isVip")
    }

    private data class CatalogEntry(
        val categoryIndex: Int,
        val categoryName: String?,
        val voice: VoiceCardBean,
    )

    private data class DeduplicatedCatalog(
        val entriesById: Map<Int, CatalogEntry>,
        val duplicateIds: List<Int>,
        val firstHotCategoryIndex: Int?,
    )
}
