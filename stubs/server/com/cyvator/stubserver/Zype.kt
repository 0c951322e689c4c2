/*
 * The video platform's endpoints of the stand-in (see StandInServer.kt), served under /zype/: exactly the calls
 * of the app's Retrofit interfaces com.cyvator.zypeapi.*Api, plus the receipt check that PlansApi sends to an
 * absolute URL and the app redirects to /zype/googleplay. Rows keep "id"; replies carry it as "_id".
 * A consumer's id is the backend user id.
 */
package com.cyvator.stubserver

import com.google.gson.JsonObject

internal class Zype(private val db: Store) {

    fun routes(route: (String, String, (Call) -> Any?) -> Unit) {
        route("GET", "categories") { c -> page(db.table("zypeCategories"), c.query) }
        route("GET", "categories/{id}") { c -> wrap(db.get("zypeCategories", c.param("id"), "category")) }
        route("GET", "plans") { c -> page(db.table("zypePlans"), c.query) }
        route("GET", "playlists") { c -> page(db.table("zypePlaylists"), c.query) }
        // A playlist's videos are those listing it in "playlist_ids"; "tags" (comma-separated) keeps those having every tag.
        route("GET", "playlists/{id}/videos") { c ->
            val playlistId = db.get("zypePlaylists", c.param("id"), "playlist").str("id")
            val tags = c.query["tags"].orEmpty().split(",").filter { it.isNotBlank() }
            val videos = db.table("zypeVideos").filter { video ->
                video.getAsJsonArray("playlist_ids").any { it.asString == playlistId } &&
                    tags.all { tag -> video.getAsJsonArray("tags").any { it.asString == tag } }
            }
            page(videos, c.query - "tags")
        }
        route("GET", "videos/{id}") { c -> wrap(db.get("zypeVideos", c.param("id"), "video")) }

        route("GET", "consumers/{consumer_id}") { c -> wrap(consumer(c.param("consumer_id"))) }
        route("GET", "consumers/{consumer_id}/video_favorites") { c -> page(favorites(c), c.query) }
        route("POST", "consumers/{consumer_id}/video_favorites") { c ->
            val videoId = c.query["video_id"]?.trim()?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "video_id is required")
            if (favorites(c).any { it.str("video_id") == videoId }) throw ApiError(409, "Video $videoId is already a favorite")
            val favorite = jsonOf("id" to db.newId("fav"), "_consumerId" to c.param("consumer_id"), "video_id" to videoId)
            db.table("zypeFavorites") += favorite
            wrap(favorite)
        }
        route("DELETE", "consumers/{consumer_id}/video_favorites/{bookmark_id}") { c ->
            val favorite = favorites(c).firstOrNull { it.str("id") == c.param("bookmark_id") }
                ?: throw ApiError(404, "No favorite with id ${c.param("bookmark_id")}")
            db.table("zypeFavorites").remove(favorite)
            null
        }

        route("GET", "subscriptions") { c -> page(db.table("zypeSubscriptions"), c.query) }
        // A video's player points at its stream; the stream is an HLS playlist of 10-second segments, and each
        // load is counted on the video ("streamLoads").
        route("GET", "videos/{id}/player") { c ->
            val id = db.get("zypeVideos", c.param("id"), "video").str("id")
            jsonOf("response" to jsonOf("outputs" to listOf(jsonOf("url" to "/zype/videos/$id/stream.m3u8"))))
        }
        route("GET", "videos/{id}/stream.m3u8") { c ->
            val video = db.get("zypeVideos", c.param("id"), "video")
            video.addProperty("streamLoads", video.int("streamLoads") + 1)
            val seconds = video.int("duration")
            val segments = (0 until seconds step 10).joinToString("") { "#EXTINF:${minOf(10, seconds - it)}.0,\nseg$it.ts\n" }
            jsonOf("playlist" to "#EXTM3U\n$segments#EXT-X-ENDLIST")
        }

        route("POST", "googleplay") { c ->
            val consumer = consumer(c.field("consumer_id"))
            val planId = db.get("zypePlans", c.field("plan_id"), "plan").str("id")!!
            c.field("purchase_token")
            val plans = consumer.getAsJsonArray("subscription_plan_ids")
            if (plans.none { it.asString == planId }) plans.add(planId)
            null
        }
    }

    /** The consumer of a backend user, made on first use for users registered after the seed. */
    private fun consumer(id: String): JsonObject = db.find("zypeConsumers", id) ?: db.get("users", id, "consumer").let { user ->
        jsonOf("id" to id, "email" to user.str("email"), "subscription_plan_ids" to emptyList<String>())
            .also { db.table("zypeConsumers") += it }
    }

    private fun favorites(c: Call): List<JsonObject> {
        val id = consumer(c.param("consumer_id")).str("id")
        return db.where("zypeFavorites", "_consumerId", id)
    }

    /** The row as the platform sends it: "id" becomes "_id" (keys starting with "_" other than "_id" stay hidden). */
    private fun out(row: JsonObject) = JsonObject().also { o ->
        row.entrySet().forEach { (k, v) -> o.add(if (k == "id") "_id" else k, v) }
    }

    private fun wrap(row: JsonObject) = jsonOf("response" to out(row))

    /**
     * One page of [rows]: "page" (from 1) and "per_page" (default 10) pick it; any other query key that names a
     * field of the rows filters them (a string field by equality ignoring case, a list by containing the value).
     * Other keys (the platform's auth keys, say) are ignored.
     */
    private fun page(rows: List<JsonObject>, query: Map<String, String>): JsonObject {
        fun number(key: String, default: Int) = query[key]?.takeIf { it.isNotEmpty() }?.let {
            it.toIntOrNull()?.takeIf { n -> n >= 1 } ?: throw ApiError(400, "$key must be a positive number")
        } ?: default
        val page = number("page", 1)
        val perPage = number("per_page", 10).coerceAtMost(500)
        val all = rows.map { out(it) }
        val filters = query.filter { (k, v) -> v.isNotEmpty() && k != "page" && k != "per_page" && all.any { it.has(k) } }
        val matching = all.filter { row ->
            filters.all { (k, v) ->
                val field = row.get(k)
                when {
                    field == null || field.isJsonNull -> false
                    field.isJsonArray -> field.asJsonArray.any { it.asString.equals(v, true) }
                    else -> field.asString.equals(v, true)
                }
            }
        }
        val pages = maxOf(1, (matching.size + perPage - 1) / perPage)
        return jsonOf(
            "response" to matching.drop((page - 1) * perPage).take(perPage),
            "pagination" to jsonOf("current" to page, "next" to (page + 1).takeIf { it <= pages }, "pages" to pages),
        )
    }
}
