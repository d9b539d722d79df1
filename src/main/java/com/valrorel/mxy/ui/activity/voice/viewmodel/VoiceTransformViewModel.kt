package com.valrorel.mxy.ui.activity.voice.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.helper.handlingExceptions
import com.drasalio.android.common.helper.parseData
import com.drasalio.android.common.livedataevent.Event
import com.drasalio.android.common.livedataevent.SingleLiveEvent
import com.drasalio.android.common.livedataevent.toEvent
import com.drasalio.android.common.ui.state.UiState
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.entity.UploadBean
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.ui.activity.voice.repository.VoiceTransformRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import javax.inject.Inject

class VoiceTransformViewModel @Inject constructor(
    private val mRepository: VoiceTransformRepository
) : BaseViewModel() {

    companion object {
        private const val TAG = "VoiceTransformVM"
        private const val DEFAULT_ERROR_CODE = -1
        private const val DEFAULT_ERROR_MESSAGE = "获取音色失败"
        private const val MAKE_VOICE_ERROR_MESSAGE = "生成变声失败"
        private const val MAKE_VOICE_EMPTY_MESSAGE = "生成结果为空"
        private const val MAKE_VOICE_LOADING_TEXT = "正在生成变声"
        private const val RECOMMEND_VOICE_ERROR_MESSAGE = "获取推荐音色失败"
        private const val REFRESH_USER_INFO_ERROR_MESSAGE = "刷新用户信息失败"
    }

    private var makeVoiceRequestJob: Job? = null
    private var recommendVoiceListRequestJob: Job? = null
    private var refreshUserInfoJob: Job? = null
    private var refreshUserInfoGeneration = 0
    private enum class VoiceGenerateScene {
        TEXT,
        VOICE
    }

    private val _voiceListUiStateLD = MutableLiveData<UiState<List<VoiceBean>>>(UiState.Initial)
    val voiceListUiStateLD: LiveData<UiState<List<VoiceBean>>> = _voiceListUiStateLD

    private val _recommendVoiceListUiStateLD =
        MutableLiveData<UiState<List<VoiceCardBean>>>(UiState.Initial)
    val recommendVoiceListUiStateLD: LiveData<UiState<List<VoiceCardBean>>> =
        _recommendVoiceListUiStateLD

    private val _toastEventLD = MutableLiveData<Event<String>>()
    val toastEventLD: LiveData<Event<String>> = _toastEventLD

    private val _makeVoiceUiStateLD = SingleLiveEvent<UiState<UploadBean>>()
    val makeVoiceUiStateLD: LiveData<UiState<UploadBean>> = _makeVoiceUiStateLD

    /**
     * No de-duplication here, so each call starts a new request and resets the state to Loading.
     */
    fun getVoiceList() {
        viewModelScope.launch {
            runCatching {
                _voiceListUiStateLD.value = UiState.Loading()
                // The repository call runs on IO. LiveData values are set after resuming on
                // viewModelScope's main thread, as setValue requires.
                val response = withContext(Dispatchers.IO) {
                    mRepository.getVoiceList()
                }
                response.parseData {
                    onSuccess = {
                        _voiceListUiStateLD.value = UiState.Success(it ?: emptyList())
                    }
                    onDataEmpty = {
                        _voiceListUiStateLD.value = UiState.Success(emptyList())
                    }
                    onFailed = { code, msg, _ ->
                        val errorMessage = msg ?: DEFAULT_ERROR_MESSAGE
                        Logger.t(TAG).e("getVoiceList failed: code=$code, msg=$errorMessage")
                        _toastEventLD.value = errorMessage.toEvent()
                        _voiceListUiStateLD.value = UiState.Error(
                            message = errorMessage,
                            errorCode = code ?: DEFAULT_ERROR_CODE
                        )
                    }
                    onError = { throwable, _ ->
                        val errorMessage = buildErrorMessage(throwable, defaultMessage = DEFAULT_ERROR_MESSAGE)
                        Logger.t(TAG).e("getVoiceList error: $errorMessage")
                        _toastEventLD.value = errorMessage.toEvent()
                        _voiceListUiStateLD.value = UiState.Error(
                            message = errorMessage,
                            throwable = throwable
                        )
                    }
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                val errorMessage = buildErrorMessage(throwable, null, DEFAULT_ERROR_MESSAGE)
                Logger.t(TAG).e("getVoiceList error: $errorMessage")
                _toastEventLD.value = errorMessage.toEvent()
                _voiceListUiStateLD.value = UiState.Error(errorMessage, throwable)
            }
        }
    }

    fun getRecommendVoiceList() {
        // A request already in flight is reused. The quiet Loading state is set only when a new
        // request really starts.
        if (recommendVoiceListRequestJob?.isActive == true) return

        _recommendVoiceListUiStateLD.value = UiState.Loading(isShowLoading = false)
        recommendVoiceListRequestJob = viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    mRepository.getRecommendVoiceList()
                }
                response.parseData {
                    onSuccess = {
                        _recommendVoiceListUiStateLD.value = UiState.Success(it ?: emptyList())
                    }
                    onDataEmpty = {
                        _recommendVoiceListUiStateLD.value = UiState.Success(emptyList())
                    }
                    // Recommendation failures only update the state and raise no toast, unlike
                    // getVoiceList.
                    onFailed = { code, msg, _ ->
                        val errorMessage = msg ?: RECOMMEND_VOICE_ERROR_MESSAGE
                        Logger.t(TAG).e("getRecommendVoiceList failed: code=$code, msg=$errorMessage")
                        _recommendVoiceListUiStateLD.value = UiState.Error(
                            message = errorMessage,
                            errorCode = code ?: DEFAULT_ERROR_CODE
                        )
                    }
                    onError = { throwable, msg ->
                        val errorMessage = buildErrorMessage(
                            throwable,
                            msg,
                            RECOMMEND_VOICE_ERROR_MESSAGE
                        )
                        Logger.t(TAG).e("getRecommendVoiceList error: $errorMessage")
                        _recommendVoiceListUiStateLD.value = UiState.Error(
                            message = errorMessage,
                            throwable = throwable
                        )
                    }
                }
            } catch (cancellationException: CancellationException) {
                // Rethrow so that cancellation ends the coroutine and is never turned into an
                // Error state.
                throw cancellationException
            } catch (throwable: Throwable) {
                val errorMessage = buildErrorMessage(
                    throwable,
                    null,
                    RECOMMEND_VOICE_ERROR_MESSAGE
                )
                Logger.t(TAG).e("getRecommendVoiceList error: $errorMessage")
                _recommendVoiceListUiStateLD.value = UiState.Error(
                    message = errorMessage,
                    throwable = throwable
                )
            } finally {
                // Only clear the field if it still points at this coroutine. A later call may
                // already have stored a newer job there, and that reference must survive this one
                // finishing.
                if (recommendVoiceListRequestJob === coroutineContext[Job]) {
                    recommendVoiceListRequestJob = null
                }
            }
        }
    }

    fun refreshUserInfoSilently() {
        // If a refresh is already running, no new generation is taken, so the running refresh's
        // result stays current.
        if (refreshUserInfoJob?.isActive == true) return

        val refreshGeneration = nextRefreshUserInfoGeneration()
        refreshUserInfoJob = viewModelScope.launch {
            try {
                refreshUserInfoSilentlyInternal(refreshGeneration)
            } finally {
                if (refreshUserInfoJob === coroutineContext[Job]) {
                    refreshUserInfoJob = null
                }
            }
        }
    }

    fun makeTextVoice(
        voiceId: Int,
        content: String
    ) {
        makeVoice(VoiceGenerateScene.TEXT, "makeTextVoice") {
            mRepository.makeTextVoice(voiceId, content)
        }
    }

    fun makeRecordVoice(
        voiceId: Int, voicePath: String
    ): Boolean {
        return makeVoice(VoiceGenerateScene.VOICE, "makeRecordVoice") {
            mRepository.makeRecordVoice(voiceId, voicePath)
        }
    }

    fun cancelMakeVoice() {
        // Clearing the reference lets the next makeVoice start at once, even before the cancelled
        // job's finally has run.
        makeVoiceRequestJob?.cancel()
        makeVoiceRequestJob = null
    }

    private fun makeVoice(
        scene: VoiceGenerateScene,
        logName: String,
        requestBlock: suspend () -> ApiResponse<UploadBean>
    ): Boolean {
        // Only one generation runs at a time. A second call returns false and leaves the running
        // job and its Loading state untouched.
        if (makeVoiceRequestJob?.isActive == true) return false

        // Posted synchronously before launching, so observers see Loading before any result can
        // arrive.
        _makeVoiceUiStateLD.value = UiState.Loading(loadingText = MAKE_VOICE_LOADING_TEXT)
        makeVoiceRequestJob = viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    requestBlock()
                }
                var uploadData: UploadBean? = null
                response.parseData {
                    onSuccess = {
                        uploadData = it
                    }
                    onDataEmpty = {
                        emitMakeVoiceStateIfActive(
                            UiState.Error(MAKE_VOICE_EMPTY_MESSAGE)
                        )
                    }
                    onFailed = { code, msg, _ ->
                        emitMakeVoiceStateIfActive(
                            UiState.Error(
                                message = msg ?: MAKE_VOICE_ERROR_MESSAGE,
                                errorCode = code ?: DEFAULT_ERROR_CODE
                            )
                        )
                    }
                    onError = { throwable, msg ->
                        val errorMessage = buildErrorMessage(
                            throwable,
                            msg,
                            MAKE_VOICE_ERROR_MESSAGE
                        )
                        Logger.t(TAG).e("$logName error: $errorMessage")
                        emitMakeVoiceStateIfActive(
                            UiState.Error(
                                message = errorMessage,
                                throwable = throwable,
                                errorCode = getHttpErrorCode(throwable)
                            )
                        )
                    }
                }

                // Success work runs only when onSuccess delivered non-null data. The empty, failed
                // and error branches have already emitted their own state.
                uploadData?.let { data ->
                    // 停止进行中的刷新并在本地扣减免费次数，再发布成功状态并重新拉取用户信息
                    cancelRefreshUserInfoJob()
                    // Runs before the success state is emitted, so observers reading UserCache on
                    // success already see the decremented count.
                    consumeLocalFreeTimeIfNeeded(scene)
                    emitMakeVoiceStateIfActive(UiState.Success(data))
                    refreshUserInfoAfterGenerate()
                }
            } catch (cancellationException: CancellationException) {
                // Cancellation from cancelMakeVoice or from clearing the ViewModel must propagate,
                // not be reported as a generation failure.
                throw cancellationException
            } catch (throwable: Throwable) {
                val errorMessage = buildErrorMessage(
                    throwable,
                    null,
                    MAKE_VOICE_ERROR_MESSAGE
                )
                Logger.t(TAG).e("$logName error: $errorMessage")
                emitMakeVoiceStateIfActive(
                    UiState.Error(
                        message = errorMessage,
                        throwable = throwable,
                        errorCode = getHttpErrorCode(throwable)
                    )
                )
            } finally {
                // A cancelled job can reach finally after cancelMakeVoice or a new makeVoice has
                // replaced the field. The identity check keeps this job from wiping out the newer
                // reference.
                if (makeVoiceRequestJob === coroutineContext[Job]) {
                    makeVoiceRequestJob = null
                }
            }
        }
        return true
    }

    private fun CoroutineScope.emitMakeVoiceStateIfActive(state: UiState<UploadBean>) {
        // After cancelMakeVoice, a late result or error from the cancelled job is not posted over
        // whatever the UI shows now.
        if (isActive) {
            _makeVoiceUiStateLD.value = state
        }
    }

    private fun consumeLocalFreeTimeIfNeeded(scene: VoiceGenerateScene) {
        val accountBean = UserCache.accountBean ?: return
        // VIP and perpetual VIP accounts keep their counters unchanged.
        if (accountBean.vip == true || accountBean.perpetualVip == true) return

        val currentTimes = when (scene) {
            VoiceGenerateScene.TEXT -> accountBean.textToSpeechFreeTimes
            VoiceGenerateScene.VOICE -> accountBean.voiceToSpeechFreeTimes
        } ?: return
        // A counter at 0 or below is left as is. Example: 3 becomes 2 and is then written back to
        // the cache.
        if (currentTimes <= 0) return

        when (scene) {
            VoiceGenerateScene.TEXT -> {
                accountBean.textToSpeechFreeTimes = (currentTimes - 1).coerceAtLeast(0)
            }

            VoiceGenerateScene.VOICE -> {
                accountBean.voiceToSpeechFreeTimes = (currentTimes - 1).coerceAtLeast(0)
            }
        }
        // 免费次数先在本地扣减，并写回用户缓存
        UserCache.setUserInfo(accountBean)
    }

    private fun refreshUserInfoAfterGenerate() {
        // Cancel any running refresh and bump the generation, so every earlier refresh result
        // counts as stale. Example: the old job holds 4, this one gets 5, and a late result tagged
        // 4 is ignored.
        cancelRefreshUserInfoJob()
        val refreshGeneration = nextRefreshUserInfoGeneration()
        refreshUserInfoJob = viewModelScope.launch {
            try {
                refreshUserInfoSilentlyInternal(refreshGeneration)
            } finally {
                if (refreshUserInfoJob === coroutineContext[Job]) {
                    refreshUserInfoJob = null
                }
            }
        }
    }

    private fun cancelRefreshUserInfoJob() {
        refreshUserInfoJob?.cancel()
        refreshUserInfoJob = null
    }

    private suspend fun refreshUserInfoSilentlyInternal(refreshGeneration: Int) {
        // A logged-out user triggers no request at all.
        if (!UserCache.isLogin()) return

        try {
            val response = withContext(Dispatchers.IO) {
                mRepository.upDateUser()
            }
            response.parseData {
                onSuccess = { account ->
                    if (refreshGeneration == refreshUserInfoGeneration) {
                        UserCache.setUserInfo(account)
                    } else {
                        Logger.t(TAG).d("ignore stale refreshUserInfoSilently result: $refreshGeneration")
                    }
                }
                onFailed = { code, msg, _ ->
                    Logger.t(TAG).e("refreshUserInfoSilently failed: code=$code, msg=$msg")
                }
                onError = { throwable, msg ->
                    val errorMessage = buildErrorMessage(throwable, msg, REFRESH_USER_INFO_ERROR_MESSAGE)
                    Logger.t(TAG).e("refreshUserInfoSilently error: $errorMessage")
                }
            }
        } catch (cancellationException: CancellationException) {
            // A refresh cancelled by a newer generation exits quietly instead of logging an error.
            throw cancellationException
        } catch (throwable: Throwable) {
            val errorMessage = buildErrorMessage(throwable, null, REFRESH_USER_INFO_ERROR_MESSAGE)
            Logger.t(TAG).e("refreshUserInfoSilently error: $errorMessage")
        }
    }

    private fun nextRefreshUserInfoGeneration(): Int {
        refreshUserInfoGeneration += 1
        return refreshUserInfoGeneration
    }

    private fun buildErrorMessage(
        throwable: Throwable? = null,
        errorMsg: String? = null,
        defaultMessage: String
    ): String {
        // Preference order: the text from handlingExceptions, then the server message, then the
        // throwable's own message, then the caller's default.
        return throwable?.handlingExceptions()
            ?: errorMsg
            ?: throwable?.message
            ?: defaultMessage
    }

    private fun getHttpErrorCode(throwable: Throwable?): Int {
        // Only HTTP failures carry a status code. Anything else reports DEFAULT_ERROR_CODE.
        return (throwable as? HttpException)?.code() ?: DEFAULT_ERROR_CODE
    }
}
