package com.drasalio.android.base.mvvm.m

import com.drasalio.android.base.entity.ApiEmptyBodyResponse
import com.drasalio.android.base.entity.ApiErrorResponse
import com.drasalio.android.base.entity.ApiFailedResponse
import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.entity.ApiSuccessResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/**
 * executeHttp sorts each kind of server answer. The fake call parses the envelope with Gson into
 * ApiResponse<T>, as Retrofit's Gson converter does, or throws what Retrofit throws for an HTTP
 * error. (ResultBuilder.2.kt's parseData needs the GsonFactory and Toaster stand-ins, which this
 * branch does not have, so the ApiResponse results are checked directly.)
 */
class BaseRepositoryExecuteHttpTest {

    data class Tag(val id: Int, val name: String)

    private val repository = BaseRepository()

    private inline fun <reified T> answer(json: String): suspend () -> ApiResponse<T> = {
        Gson().fromJson(json, object : TypeToken<ApiResponse<T>>() {}.type)
    }

    @Test
    fun eachKindOfAnswerBecomesItsResponseType() = runBlocking {
        val success = repository.executeHttp(
            answer<List<Tag>>("""{"code":0,"message":"ok","data":[{"id":7,"name":"work"}]}""")
        )
        assertTrue(success is ApiSuccessResponse)
        assertEquals(listOf(Tag(7, "work")), (success as ApiSuccessResponse).data)

        val nullData = repository.executeHttp(answer<Any>("""{"code":0,"message":"saved","data":null}"""))
        assertTrue(nullData is ApiEmptyBodyResponse)
        assertEquals("saved", (nullData as ApiEmptyBodyResponse).message)

        val emptyList = repository.executeHttp(answer<List<Tag>>("""{"code":0,"message":"sent","data":[]}"""))
        assertTrue(emptyList is ApiEmptyBodyResponse)
        assertEquals("sent", (emptyList as ApiEmptyBodyResponse).message)

        val failed = repository.executeHttp(
            answer<Any>("""{"code":10002,"message":"phone taken","data":null}""")
        )
        assertTrue(failed is ApiFailedResponse)
        assertEquals(10002, (failed as ApiFailedResponse).code)
        assertEquals("phone taken", failed.message)

        val unlisted = repository.executeHttp(answer<Any>("""{"code":422,"message":"bad field"}"""))
        assertEquals(422, (unlisted as ApiFailedResponse).code)

        val http = HttpException(Response.error<Any>(403, """{"message":"quota"}""".toResponseBody()))
        val error = repository.executeHttp<Any> { throw http }
        assertTrue(error is ApiErrorResponse)
        assertTrue((error as ApiErrorResponse).throwable === http)
        assertEquals(http.message, error.message)
    }
}
