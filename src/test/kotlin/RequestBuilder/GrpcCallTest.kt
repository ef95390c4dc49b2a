package RequestBuilder

import androidx.core.app.proto.Common
import androidx.core.app.proto.FirstTask
import androidx.core.app.proto.Response
import app.adapters.FlowUtils
import app.adapters.TypeTokens
import app.errors.ApiError
import app.errors.NotFoundError
import app.errors.NullBodyError
import app.errors.ParseError
import app.errors.RetryError
import app.errors.ServerError
import app.errors.UnauthorizedError
import com.google.protobuf.Any
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import options.RequestOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue

@RunWith(RobolectricTestRunner::class)
class GrpcCallTest {
    private val server = MockWebServer()
    private val message = FirstTask.GetFirstTaskStatusReq.newBuilder()
        .setCommon(Common.CommonParams.newBuilder().setPkgname("pkg").setAvcode(3))
        .build()

    // Background reports of earlier tests go to whichever server is set, this one too: only this test's
    // own path gets the answers it queued
    private val answers = LinkedBlockingQueue<MockResponse>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/task") answers.take() else MockResponse().setResponseCode(404)
        }
        server.start()
        System.setProperty(ObjectStore.SERVER_URL_KEY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ObjectStore.SERVER_URL_KEY)
        server.shutdown()
    }

    private fun send() = runBlocking {
        val call = ObjectStore.request("task")
            .withOptions(RequestOptions(null))
            .addHeader("sign", "1700000000abc")
            .call(message)
        FlowUtils.StoreFlows.requestFlow(call, TypeTokens.of(Response.CommonResponse::class.java)).first()
    }

    @Test
    fun messageAndHeadersReachTheServerAndItsCommonResponseComesBack() {
        val answer = Response.CommonResponse.newBuilder()
            .setCode(200)
            .setData(Any.pack(FirstTask.GetFirstTaskStatusResp.newBuilder().setStatus(1).build()))
            .build()
        answers.add(MockResponse().setBody(Buffer().write(answer.toByteArray())))

        val response = send()

        val request = generateSequence { server.takeRequest() }.first { it.path == "/task" }
        assertEquals("POST", request.method)
        assertEquals("/task", request.path)
        assertEquals("1700000000abc", request.getHeader("sign"))
        assertEquals(message, FirstTask.GetFirstTaskStatusReq.parseFrom(request.body.readByteArray()))
        assertEquals(200, response.code)
        assertEquals(1, FirstTask.GetFirstTaskStatusResp.parseFrom(response.data.value).status)
    }

    @Test
    fun failedAnswersBecomeTheirApiError() {
        val cases = listOf(
            MockResponse().setResponseCode(401) to UnauthorizedError::class.java,
            MockResponse().setResponseCode(404) to NotFoundError::class.java,
            MockResponse().setResponseCode(500) to ServerError::class.java,
            MockResponse().setResponseCode(503) to RetryError::class.java,
            MockResponse() to NullBodyError::class.java,
            MockResponse().setBody(Buffer().write(byteArrayOf(0x0A, 0x05))) to ParseError::class.java,
        )
        for ((answer, error) in cases) {
            answers.add(answer)
            try {
                send()
                fail("no error for $error")
            } catch (e: ApiError) {
                assertEquals(error, e.javaClass)
            }
        }
    }
}
