package com.drasalio.android.common.helper

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Every server answer passes this rule: only code 0 is a success; the rest become errors. */
class ResponseCodeExceptionHandlerTest {
    private fun failure(code: Int, msg: String?): ResponseException {
        var ran = false
        try {
            runBlocking { responseCodeExceptionHandler(code, msg) { ran = true } }
        } catch (e: ResponseException) {
            assertFalse(ran)
            return e
        }
        throw AssertionError("code $code passed as a success")
    }

    @Test
    fun onlyCodeZeroRunsTheSuccessBlock() {
        var ran = false
        runBlocking { responseCodeExceptionHandler(0, null) { ran = true } }
        assertTrue(ran)
    }

    @Test
    fun knownCodesKeepTheirTypeAndUnknownOnesBecomeError() {
        val taken = failure(10002, "phone taken")
        assertEquals(ResponseCodeEnum.ERROR_10002, taken.type)
        assertEquals("phone taken", taken.msg)
        val other = failure(422, null)
        assertEquals(ResponseCodeEnum.ERROR, other.type)
        assertEquals("", other.msg)
    }
}
