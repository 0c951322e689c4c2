/*
 * Stand-in for the app's backend, which cannot be had here. A small HTTP server (JDK HttpServer + Gson)
 * over its own data: seed.json beside this file, loaded from the class path and kept in memory, changed
 * by the calls. Every reply is computed from that data and the request; failures are HTTP 4xx with
 * {"message": "..."}. Backend.kt holds the backend's endpoints, Zype.kt the video platform's (under /zype/).
 * Used by the tests (in-process, free port) and by the README's start command (main).
 */
package com.cyvator.stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.Executors

/** A failed call: answered with [status] and {"message": message} plus the members of [extra]. */
class ApiError(val status: Int, message: String, val extra: JsonObject? = null) : RuntimeException(message)

/** The in-memory data: one list of JSON objects per table of the seed. */
class Store(seed: JsonObject) {
    private val tables = seed.entrySet().associate { (name, rows) ->
        name to rows.asJsonArray.map { it.asJsonObject }.toMutableList()
    }
    private var lastId = 1000

    fun table(name: String): MutableList<JsonObject> = tables[name] ?: error("no table $name")
    fun find(name: String, id: String): JsonObject? = table(name).firstOrNull { it.str("id") == id }
    fun get(name: String, id: String, what: String): JsonObject = find(name, id) ?: throw ApiError(404, "No $what with id $id")
    fun where(name: String, key: String, value: String?): List<JsonObject> = table(name).filter { it.str(key) == value }
    fun newId(prefix: String): String = "$prefix-${++lastId}"

    companion object {
        private val DAY = Regex("""@day([+-]\d+)(T(\d\d):(\d\d))?""")
        private val ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

        fun now(): String = ZonedDateTime.now().format(ISO)

        /** Loads seed.json; "@day+N" becomes today+N as a date, "@day+NTHH:MM" a date-time (local zone). */
        fun load(): Store {
            val text = Store::class.java.getResourceAsStream("seed.json")!!.bufferedReader().use { it.readText() }
            return Store(relativeDates(JsonParser().parse(text)).asJsonObject)
        }

        private fun relativeDates(e: JsonElement): JsonElement = when {
            e.isJsonObject -> JsonObject().also { o -> e.asJsonObject.entrySet().forEach { (k, v) -> o.add(k, relativeDates(v)) } }
            e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(relativeDates(it)) } }
            e.isJsonPrimitive && e.asJsonPrimitive.isString -> DAY.matchEntire(e.asString)?.let { m ->
                val days = m.groupValues[1].toLong()
                if (m.groupValues[2].isEmpty()) JsonPrimitive(LocalDate.now().plusDays(days).toString())
                else JsonPrimitive(
                    ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS).plusDays(days)
                        .withHour(m.groupValues[3].toInt()).withMinute(m.groupValues[4].toInt()).format(ISO)
                )
            } ?: e
            else -> e
        }
    }
}

internal fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
internal fun JsonObject.bool(key: String): Boolean = get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: false
internal fun JsonObject.int(key: String): Int = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0
internal fun JsonObject.strings(key: String): MutableList<String> =
    get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }?.toMutableList() ?: mutableListOf()
internal fun jsonArray(items: Iterable<JsonElement>): JsonArray = JsonArray().also { a -> items.forEach { a.add(it) } }
internal fun jsonOf(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().also { o ->
    pairs.forEach { (k, v) -> o.add(k, toJson(v)) }
}
internal fun toJson(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Iterable<*> -> jsonArray(v.map { toJson(it) })
    else -> error("cannot write $v")
}

/** One request as the handlers see it. */
class Call(
    val params: Map<String, String>,
    val query: Map<String, String>,
    private val bodyText: String,
    private val authorization: String?,
    private val sessions: Map<String, String>,
    private val store: Store,
) {
    val token: String? get() = authorization?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }

    /** The signed-in user; 401 without a known Bearer token. */
    val user: JsonObject by lazy {
        val id = token?.let { sessions[it] } ?: throw ApiError(401, "Please sign in")
        store.get("users", id, "user")
    }

    val body: JsonObject by lazy {
        runCatching { JsonParser().parse(bodyText).asJsonObject }.getOrNull() ?: throw ApiError(400, "A JSON body is required")
    }

    fun param(name: String): String = params.getValue(name)
    fun field(name: String): String = body.str(name)?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "$name is required")
}

private class Route(val method: String, pattern: String, val handler: (Call) -> Any?) {
    private val parts = pattern.trim('/').split('/')

    fun match(method: String, path: String): Map<String, String>? {
        if (method != this.method) return null
        val segments = path.trim('/').split('/')
        if (segments.size != parts.size) return null
        val params = HashMap<String, String>()
        for ((p, s) in parts.zip(segments)) {
            when {
                p.startsWith("{") -> params[p.trim('{', '}')] = URLDecoder.decode(s, "UTF-8")
                p != s -> return null
            }
        }
        return params
    }
}

class StandInServer {
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    internal val store = Store.load()
    /** token -> user id */
    private val sessions = HashMap<String, String>()
    private val routes = ArrayList<Route>()
    private var server: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${server?.address?.port ?: error("not started")}/"

    init {
        Backend(store, sessions).routes { method, pattern, handler -> routes += Route(method, pattern, handler) }
        Zype(store).routes { method, pattern, handler -> routes += Route(method, "zype/$pattern", handler) }
    }

    /** Starts on 127.0.0.1; [port] 0 takes a free one. Returns the bound port. */
    fun start(port: Int = 0): Int {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
        http.executor = Executors.newFixedThreadPool(4)
        http.start()
        server = http
        return http.address.port
    }

    fun stop() {
        server?.stop(0)
        (server?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        server = null
    }

    private fun answer(exchange: HttpExchange) {
        val method = exchange.requestMethod.uppercase()
        val path = exchange.requestURI.rawPath
        val body = exchange.requestBody.bufferedReader().use { it.readText() }
        var status = 200
        val reply: JsonElement? = try {
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val found = routes.firstNotNullOfOrNull { r -> r.match(method, path)?.let { r to it } }
                ?: throw ApiError(404, "No endpoint $method $path")
            synchronized(store) {
                val call = Call(found.second, query, body, exchange.requestHeaders.getFirst("Authorization"), sessions, store)
                found.first.handler(call)?.let { public(toJson(it)) }
            }
        } catch (e: ApiError) {
            status = e.status
            jsonOf("message" to e.message).also { body -> e.extra?.entrySet()?.forEach { (k, v) -> body.add(k, public(v)) } }
        } catch (e: Exception) {
            status = 500
            jsonOf("message" to (e.message ?: e.toString()))
        }
        val bytes = reply?.let { gson.toJson(it).toByteArray() }
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        if (bytes == null) {
            exchange.sendResponseHeaders(204, -1)
        } else {
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    /** A copy without the server's own keys (those starting with "_", except the video platform's "_id"). */
    private fun public(e: JsonElement): JsonElement = when {
        e.isJsonObject -> JsonObject().also { o ->
            e.asJsonObject.entrySet().filter { !it.key.startsWith("_") || it.key == "_id" }.forEach { (k, v) -> o.add(k, public(v)) }
        }
        e.isJsonArray -> jsonArray(e.asJsonArray.map { public(it) })
        else -> e
    }
}

/** Starts the stand-in on 127.0.0.1:8080 (or the port given) and keeps it running. */
fun main(args: Array<String>) {
    val server = StandInServer()
    server.start(args.firstOrNull()?.toInt() ?: 8080)
    println("Stand-in backend on ${server.baseUrl}")
    Thread.currentThread().join()
}
