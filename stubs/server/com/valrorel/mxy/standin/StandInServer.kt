// Stand-in for the app's server, which can't be had: the 66 endpoints of di/ApiService, the
// open/chat_stream and open/search_guest event streams (input/utils/SseUtil) and the event upload
// (di/EventReporter), under the app's own URLs. It keeps real state in memory for what the app
// writes and reads back, and serves the rest from data.json (read at start).
//
// The route: the test JVM resolves the app's hosts to 127.0.0.1 and nothing else
// (-Djdk.net.hosts.file) and trusts only this server's certificate (-Djavax.net.ssl.trustStore),
// both written per build by tools/StandInTls.java; start() points the JVM's proxy settings
// (https.proxyHost/Port, http.proxyHost/Port) at two local servers: one takes CONNECT and then
// TLS for the https hosts, the other plain-HTTP proxy requests. It binds to 127.0.0.1 only.
package com.valrorel.mxy.standin

import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy

object StandInServer {
    /** The app's MAIN_URL (BuildConfig.APP_IS_ONLINE is true). */
    const val MAIN_URL = "https://api.prod.example/"

    /** The hosts it answers for (the same list as standin.hosts in pom.xml). */
    private val API_HOSTS = setOf("api.prod.example", "api.test.example")
    private val EVENT_HOSTS = setOf("api.release-host.example", "test.api.debug-host.example")
    private const val ASSET_HOST = "assets.example"
    private val PROXY_PROPERTIES = listOf("https.proxyHost", "https.proxyPort", "http.proxyHost", "http.proxyPort")

    private var tunnel: MockWebServer? = null
    private var plain: MockWebServer? = null
    private var router: Router? = null
    private val savedProperties = HashMap<String, String?>()

    /** The port of the https proxy (CONNECT) while it runs. */
    val proxyPort: Int get() = tunnel?.port ?: throw IllegalStateException("the stand-in server is not running")

    /**
     * Starts the server with fresh state from data.json and routes this JVM's http and https to
     * it; returns the port of the https proxy. The app reaches it at [MAIN_URL].
     */
    @JvmStatic
    @Synchronized
    fun start(): Int {
        check(tunnel == null) { "the stand-in server is already running" }
        val data = StandInServer::class.java.getResourceAsStream("/stand-in/data.json")?.reader(Charsets.UTF_8)?.use {
            JsonParser.parseReader(it).asJsonObject
        } ?: throw IllegalStateException("stand-in/data.json is not on the class path")
        val store = Store(data)
        val router = Router(store, API_HOSTS.first()).apply {
            accountRoutes { log(it) }
            contentRoutes()
            billingRoutes()
            aiRoutes()
        }
        val loopback = InetAddress.getByAddress("localhost", byteArrayOf(127, 0, 0, 1))
        val tunnel = MockWebServer().apply {
            useHttps(sslContext().socketFactory, true)
            protocolNegotiationEnabled = false
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    if (request.method != "CONNECT") return serve(router, request)
                    val host = request.requestLine.split(' ').getOrNull(1)?.substringBefore(':')
                    return if (host in API_HOSTS || host in EVENT_HOSTS || host == ASSET_HOST) {
                        MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
                    } else {
                        log("refused CONNECT to $host")
                        MockResponse().setResponseCode(403).setSocketPolicy(SocketPolicy.DISCONNECT_AT_END)
                    }
                }

                // every connection starts with one CONNECT, then TLS
                override fun peek(): MockResponse = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
            }
            start(loopback, 0)
        }
        val plain = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = serve(router, request)
            }
            start(loopback, 0)
        }
        this.tunnel = tunnel
        this.plain = plain
        this.router = router
        val values = mapOf("https.proxyHost" to "127.0.0.1", "https.proxyPort" to tunnel.port.toString(),
            "http.proxyHost" to "127.0.0.1", "http.proxyPort" to plain.port.toString())
        PROXY_PROPERTIES.forEach { savedProperties[it] = System.getProperty(it) }
        values.forEach { (k, v) -> System.setProperty(k, v) }
        log("started: https proxy 127.0.0.1:${tunnel.port}, http proxy 127.0.0.1:${plain.port}, serving $MAIN_URL")
        return tunnel.port
    }

    /** Stops the server, drops its state and gives the JVM back its proxy settings. */
    @JvmStatic
    @Synchronized
    fun stop() {
        tunnel?.shutdown()
        plain?.shutdown()
        tunnel = null
        plain = null
        router = null
        savedProperties.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
        savedProperties.clear()
    }

    /** The SMS code last issued for [phone] (GET sms/code/{usage}) and not yet used, or null. */
    @JvmStatic
    fun smsCode(phone: String): String? {
        val store = running().store
        return synchronized(store) { store.smsCodes[phone] }
    }

    /** For tests alone: the payment of order [orderId] went through, so its VIP time starts. */
    @JvmStatic
    fun markPaid(orderId: String) {
        val router = running()
        synchronized(router.store) {
            router.payOrder(router.store.orders[orderId] ?: throw IllegalArgumentException("no order $orderId"))
        }
    }

    /** The ids of the orders made so far, oldest first (for markPaid). */
    @JvmStatic
    fun orderIds(): List<String> {
        val store = running().store
        return synchronized(store) { store.orders.keys.toList() }
    }

    /**
     * What the app reported so far, oldest first: the analytics uploads (their bodies) and the
     * active_event / device_active calls ("event" names them).
     */
    @JvmStatic
    fun events(): List<com.google.gson.JsonObject> {
        val store = running().store
        return synchronized(store) { store.events.map { it.deepCopy() } }
    }

    private fun running(): Router = router ?: throw IllegalStateException("the stand-in server is not running")

    private fun serve(router: Router, request: RecordedRequest): MockResponse = try {
        val call = Call.of(request)
        when (call.host) {
            in API_HOSTS, in EVENT_HOSTS -> router.dispatch(call).toResponse()
            ASSET_HOST -> if (Regex(".*\\.(png|jpe?g|webp|gif)").matches(call.path)) {
                Reply.Bytes("image/png", Media.png(call.path)).toResponse()
            } else {
                notFound("没有这个文件")
            }
            else -> notFound("未知的主机 ${call.host}")
        }
    } catch (e: ApiError) {
        Reply.error(e)
    } catch (e: Exception) {
        log("failed ${request.requestLine}: $e")
        Reply.error(ApiError(500, "服务器开小差了: ${e.message}"))
    }

    private fun sslContext(): SSLContext {
        val dir = File(System.getProperty("standin.dir") ?: "target/stand-in")
        val password = (System.getProperty("standin.password") ?: "stand-in").toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12")
        File(dir, "server.p12").inputStream().use { keyStore.load(it, password) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }
        return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
    }

    private fun log(message: String) = println("[stand-in server] $message")

    /**
     * The start command: runs the server until the process ends, and prints the JVM settings that
     * route a client to it.
     */
    @JvmStatic
    fun main(args: Array<String>) {
        val port = start()
        val dir = File(System.getProperty("standin.dir") ?: "target/stand-in").absolutePath
        log("a client JVM reaches $MAIN_URL with: -Djdk.net.hosts.file=$dir/hosts " +
            "-Djavax.net.ssl.trustStore=$dir/trust.p12 -Djavax.net.ssl.trustStorePassword=stand-in " +
            "-Djavax.net.ssl.trustStoreType=PKCS12 -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=$port " +
            "-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=${plain!!.port}")
        Thread.currentThread().join()
    }
}
