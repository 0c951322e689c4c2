/*
 * The endpoints of the stand-in for the app's backend (see StandInServer.kt): exactly the calls of the
 * app's Retrofit interfaces com.cyvator.api.*Api. Keys of the seed starting with "_" never leave the server.
 */
package com.cyvator.stubserver

import com.google.gson.JsonObject
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal class Backend(private val db: Store, private val sessions: MutableMap<String, String>) {

    private val active = setOf("BOOKED", "WAITLISTED")
    private val favoriteTypes = setOf("INSTRUCTOR", "CLASS_CATEGORY", "STUDIO", "CLASS")
    private val month = DateTimeFormatter.ofPattern("yyyy-MM")
    /** The studio each login was for: its session's home studio. */
    private val sessionStudios = mutableMapOf<String, String?>()

    fun routes(route: (String, String, (Call) -> Any?) -> Unit) {
        // ---- auth
        route("POST", "auth/login") { c ->
            val b = c.body
            val user = if (b.str("email") != null) {
                db.table("users").firstOrNull { it.str("email").equals(b.str("email"), true) }
                    ?.takeIf { it.str("password") == b.str("password") }
                    ?: throw ApiError(401, "Wrong email or password")
            } else {
                val user = db.find("users", b.str("userId") ?: throw ApiError(400, "email or userId is required"))
                user?.takeIf { u -> b.str("studioToken")?.let { sessions[it] } == u.str("id") }
                    ?: throw ApiError(401, "The studio sign-in has expired; sign in with your password")
            }
            val studioId = b.str("studioId")
            if (studioId != null && studioId !in user.strings("studioIds")) throw ApiError(403, "You are not registered at studio $studioId")
            val token = newSession(user)
            sessionStudios[token] = studioId ?: user.str("homeStudioId")
            jsonOf("token" to token, "userId" to user.str("id"), "studioId" to sessionStudios[token])
        }
        route("POST", "auth/register") { c ->
            val email = c.field("email").trim()
            val password = c.field("password")
            val studio = db.get("studios", c.field("studioId"), "studio")
            if (!Regex("""[^@\s]+@[^@\s]+\.[^@\s]+""").matches(email)) throw ApiError(400, "$email is not an email address")
            if (password.length < 8) throw ApiError(400, "The password needs at least 8 characters")
            if (db.table("users").any { it.str("email").equals(email, true) }) throw ApiError(409, "$email is already registered")
            val id = db.newId("user")
            val user = jsonOf(
                "id" to id, "accountId" to db.newId("acct"), "email" to email, "password" to password,
                "firstName" to c.field("firstName"), "lastName" to c.field("lastName"), "countryCode" to "US", "region" to "",
                "isPremium" to false, "isPublic" to false, "hasSeenFirstInstance" to false, "accessExpiresAt" to null,
                "homeStudioId" to studio.str("id"), "studioIds" to listOf(studio.str("id")), "isPaidOnline" to false,
                "showPrevVisitBanner" to false, "eventPromotion" to null, "healthCheckFailed" to false,
                "favoriteSeats" to JsonObject(), "filterStudioIds" to listOf(studio.str("id")),
            )
            db.table("users") += user
            session(newSession(user), user)
        }
        route("POST", "auth/refresh") { c ->
            val token = c.token ?: throw ApiError(401, "Please sign in")
            val userId = sessions[token] ?: throw ApiError(403, "The session has expired")
            session(token, db.get("users", userId, "user"))
        }
        route("POST", "auth/password-reset") { c ->
            val user = db.table("users").firstOrNull { it.str("email").equals(c.field("email").trim(), true) }
                ?: throw ApiError(404, "No account with the email ${c.field("email")}")
            if (c.field("password").length < 8) throw ApiError(400, "The password needs at least 8 characters")
            user.addProperty("password", c.field("password"))
            sessions.values.removeAll { it == user.str("id") }
            null
        }
        route("POST", "auth/logout") { c ->
            c.user
            sessions.remove(c.token)
            null
        }

        // ---- user
        route("GET", "me/profile") { c -> profile(c.user) }
        route("PUT", "me/profile") { c ->
            val user = c.user
            val email = c.field("email").trim()
            if (db.table("users").any { it !== user && it.str("email").equals(email, true) }) throw ApiError(409, "$email is already registered")
            user.addProperty("email", email)
            user.addProperty("firstName", c.field("firstName"))
            user.addProperty("lastName", c.field("lastName"))
            user.addProperty("isPublic", c.body.bool("isPublic"))
            user.addProperty("hasSeenFirstInstance", c.body.bool("hasSeenFirstInstance"))
            profile(user)
        }
        route("GET", "me/payment-sources") { c -> paymentSources(c.user) }
        route("PUT", "me/payment-sources") { c -> updatePaymentSource(c.user, c) }
        route("GET", "me/favorites") { c ->
            val type = c.query["type"]?.takeIf { it.isNotEmpty() }
            mine("favorites", c.user).filter { type == null || it.str("type") == type }
        }
        route("POST", "me/favorites") { c ->
            val type = c.field("type")
            if (type !in favoriteTypes) throw ApiError(400, "Unknown favourite type $type")
            val id = c.field("id")
            if (mine("favorites", c.user).none { it.str("id") == id && it.str("type") == type }) {
                db.table("favorites") += jsonOf("_userId" to c.user.str("id"), "id" to id, "name" to c.body.str("name").orEmpty(), "type" to type)
            }
            null
        }
        route("DELETE", "me/favorites/{type}/{id}") { c ->
            db.table("favorites").removeAll {
                it.str("_userId") == c.user.str("id") && it.str("type") == c.param("type") && it.str("id") == c.param("id")
            }
            null
        }
        route("GET", "me/goals") { c -> db.where("goals", "userId", c.user.str("id")).map { goal(it) } }
        route("PUT", "me/goals/{id}") { c ->
            val goal = db.where("goals", "userId", c.user.str("id")).firstOrNull { it.str("id") == c.param("id") }
                ?: throw ApiError(404, "No goal with id ${c.param("id")}")
            val target = c.body.get("target")?.takeIf { it.isJsonPrimitive }?.asInt ?: throw ApiError(400, "target is required")
            if (target < 1) throw ApiError(400, "A goal needs a target of at least 1")
            goal.addProperty("target", target)
            goal(goal)
        }
        route("GET", "me/milestones") { c ->
            val done = activities(c.user).size
            db.table("milestones").map {
                val achieved = done >= it.int("classes")
                jsonOf("id" to it.int("id"), "name" to it.str("name"), "level" to it.int("level"), "achieved" to achieved, "isUnlocked" to achieved)
            }
        }
        route("GET", "me/performance/activity") { c -> performanceActivity(c.user) }
        route("GET", "me/performance/history") { c ->
            val enabled = hasAccess(c.user)
            val thisMonth = ZonedDateTime.now().format(month)
            jsonOf("items" to activities(c.user).groupBy { it.first.format(month) }.toSortedMap(reverseOrder()).map { (m, list) ->
                jsonOf(
                    "id" to m, "month" to iso(list.first().first.withDayOfMonth(1).truncatedTo(ChronoUnit.DAYS)),
                    "classCount" to list.size, "isEnabled" to (enabled || m == thisMonth)
                )
            })
        }
        route("POST", "me/health-check-waiver") { c ->
            c.user.addProperty("waiverAcceptedAt", Store.now())
            jsonOf("data" to jsonOf("healthCheckFailed" to c.user.bool("healthCheckFailed")))
        }

        // ---- studios and brand
        route("GET", "studios") { c ->
            val lat = c.query["latitude"]?.toDoubleOrNull()
            val lon = c.query["longitude"]?.toDoubleOrNull()
            val studios = db.table("studios").let { all ->
                if (lat == null || lon == null) all else all.sortedBy { distanceKm(lat, lon, it) }
            }
            jsonOf("studios" to studios)
        }
        route("GET", "users/{user}/studios") { c ->
            val key = c.param("user")
            val user = if ('@' in key) db.table("users").firstOrNull { it.str("email").equals(key.trim(), true) }
            else db.get("users", key, "user")
            jsonOf("studios" to user?.strings("studioIds").orEmpty().map { db.get("studios", it, "studio") })
        }
        route("GET", "studios/{id}") { c -> db.get("studios", c.param("id"), "studio") }
        route("GET", "studios/{id}/instructors") { c ->
            val id = db.get("studios", c.param("id"), "studio").str("id")
            db.table("instructors").filter { id in it.strings("_studioIds") }
        }
        route("GET", "studios/{id}/waiver") { c ->
            db.get("studios", c.param("id"), "studio")
            val waiver = db.find("waivers", c.param("id")) ?: throw ApiError(404, "The studio has no waiver")
            jsonOf("waiver" to jsonOf("text" to waiver.str("text")))
        }
        route("GET", "studios/{id}/registration") { c ->
            val id = db.get("studios", c.param("id"), "studio").str("id")
            jsonOf("registered" to (id in c.user.strings("studioIds")))
        }
        route("PUT", "studios/{id}/rooms/{roomId}/favorite-seat") { c ->
            val room = db.get("rooms", c.param("roomId"), "room").takeIf { it.str("_studioId") == c.param("id") }
                ?: throw ApiError(404, "No room ${c.param("roomId")} at studio ${c.param("id")}")
            val seatId = c.field("seatId")
            if (seatIds(room).none { it == seatId }) throw ApiError(404, "No seat $seatId in ${room.str("name")}")
            c.user.getAsJsonObject("favoriteSeats").addProperty(room.str("id"), seatId)
            null
        }
        route("GET", "me/filters") { c ->
            c.user.strings("filterStudioIds").mapNotNull { db.find("studios", it) }.map {
                jsonOf("id" to it.str("id"), "name" to it.str("name"), "latitude" to it.get("latitude"), "longitude" to it.get("longitude"))
            }
        }
        route("GET", "studios/{studioId}/brand-packages") { c ->
            val brand = db.get("studios", c.param("studioId"), "studio").str("brand")
            db.where("brandPackages", "_brand", brand)
        }

        // ---- bookings
        route("GET", "me/bookings") { c ->
            val user = c.user
            db.where("bookings", "userId", user.str("id")).filter { it.str("status") in active }
                .sortedBy { db.get("classes", it.str("entryId")!!, "class").str("startTime") }
                .map { booking(it, user) }
        }
        route("GET", "studios/{studioId}/schedule-entries/{entryId}/booking-state") { c ->
            val entry = entryAt(c.param("studioId"), c.param("entryId"))
            val user = c.userOrNull
            val booking = user?.let { activeBooking(it, entry) }
            val status = when {
                booking != null -> bookingStatus(booking, entry)
                entry.bool("clubCanceled") -> "CLUB_CANCELED"
                ended(entry) -> "COMPLETED"
                else -> "UNBOOKED"
            }
            jsonOf(
                "scheduleEntryDetails" to jsonOf("scheduleEntry" to scheduleEntry(entry, user), "status" to status),
                "booking" to booking?.let { booking(it, user!!) },
                "room" to room(entry, user),
            )
        }
        route("POST", "studios/{studioId}/schedule-entries/{entryId}/bookings") { c ->
            val user = c.user
            val entry = entryAt(c.param("studioId"), c.param("entryId"))
            c.query["roomId"]?.takeIf { it.isNotEmpty() && it != entry.str("roomId") }?.let { throw ApiError(400, "Class ${entry.str("id")} is not held in room $it") }
            if (entry.bool("clubCanceled")) throw ApiError(409, "The studio has cancelled this class")
            if (started(entry)) throw ApiError(409, "The class has already started")
            activeBooking(user, entry)?.let { throw ApiError(409, if (it.str("status") == "BOOKED") "You are already booked in this class" else "You are already on the waitlist of this class") }
            val waitlist = c.body.bool("isWaitlist")
            val seatId = if (waitlist) null else c.field("seatId").also { checkSeat(entry, it, user) }
            val booking = jsonOf(
                "id" to db.newId("bk"), "userId" to user.str("id"), "entryId" to entry.str("id"),
                "status" to if (waitlist) "WAITLISTED" else "BOOKED", "seatId" to seatId,
            )
            db.table("bookings") += booking
            booking(booking, user)
        }
        route("PUT", "studios/{studioId}/bookings/{bookingId}") { c ->
            val (b, entry) = myBooking(c)
            if (b.str("status") != "BOOKED" || ended(entry)) throw ApiError(409, "Only an upcoming booked class can change its spot")
            c.body.str("roomId")?.takeIf { it != entry.str("roomId") }?.let { throw ApiError(400, "Class ${entry.str("id")} is not held in room $it") }
            val seatId = c.field("seatId")
            if (seatId != b.str("seatId")) checkSeat(entry, seatId, c.user)
            b.addProperty("seatId", seatId)
            booking(b, c.user)
        }
        route("DELETE", "studios/{studioId}/bookings/{bookingId}") { c ->
            val (b, entry) = myBooking(c)
            if (b.str("status") !in active) throw ApiError(409, "This booking is already cancelled")
            if (started(entry)) throw ApiError(409, "The class has already started")
            b.addProperty("status", "CANCELED")
            b.addProperty("lateCancel", c.query["lateCancel"] == "true")
            booking(b, c.user)
        }
        route("GET", "profiles/{profileId}/classes/{classId}/booking") { c ->
            val user = c.user
            if (c.param("profileId") != user.str("accountId")) throw ApiError(403, "Profile ${c.param("profileId")} is not yours")
            val entry = db.get("classes", c.param("classId"), "class")
            jsonOf("booking" to activeBooking(user, entry)?.let { booking(it, user) })
        }

        // ---- packages and purchases
        route("GET", "studios/{studioId}/packages") { c -> c.user; packages(c, publicOnly = false) }
        route("GET", "public/studios/{studioId}/packages") { c -> packages(c, publicOnly = true) }
        route("GET", "studios/{studioId}/packages/{packageId}") { c ->
            val studio = db.get("studios", c.param("studioId"), "studio")
            val pkg = db.get("packages", c.param("packageId"), "package").takeIf { it.str("_brand") == studio.str("brand") }
                ?: throw ApiError(404, "Package ${c.param("packageId")} is not sold at ${studio.str("name")}")
            packageResponse(pkg, c.query["promoCode"]?.takeIf { it.isNotBlank() })
        }
        route("GET", "accounts/{accountId}/offers") { c ->
            if (c.param("accountId") != c.user.str("accountId")) throw ApiError(403, "Account ${c.param("accountId")} is not yours")
            db.where("offers", "_accountId", c.param("accountId")).map { jsonOf("offer" to it, "pkg" to db.find("packages", it.str("packageId")!!)) }
        }
        route("GET", "me/purchases") { c ->
            val list = db.where("memberships", "userId", c.user.str("id"))
            val now = OffsetDateTime.now()
            val days = list.mapNotNull { it.str("endDate")?.let(::time) }.filter { it.isAfter(now) }.map { ChronoUnit.DAYS.between(now, it) }
            jsonOf(
                "memberships" to list.map { membership(it) },
                "averageDaysRemaining" to if (days.isEmpty()) 0 else days.average().toInt(),
            )
        }
        route("POST", "packages/{packageId}/purchases") { c ->
            val user = c.user
            val pkg = db.get("packages", c.param("packageId"), "package")
            if (c.field("planId") != pkg.int("_planId").toString()) throw ApiError(400, "Plan ${c.body.str("planId")} does not belong to ${pkg.str("name")}")
            val promo = c.body.str("promoCode")?.takeIf { it.isNotBlank() }
            val total = packageResponse(pkg, promo).getAsJsonObject("pricing").get("total").asDouble
            if (pkg.bool("isIntroOffer") && db.where("memberships", "userId", user.str("id")).any { it.str("packageId") == pkg.str("id") }) {
                throw ApiError(409, "The intro offer can be bought only once")
            }
            if (total > 0 && mine("paymentSources", user).none { it.bool("isDefault") }) throw ApiError(402, "Add a payment method before buying")
            val membership = jsonOf(
                "id" to db.newId("mem"), "userId" to user.str("id"), "packageId" to pkg.str("id"), "isIntroOffer" to pkg.bool("isIntroOffer"),
                "startDate" to Store.now(), "endDate" to iso(ZonedDateTime.now().plusDays(if (pkg.str("_durationId") == "monthly") 30 else 90)),
                "remainingSessions" to pkg.get("sessionCount"), "paid" to total,
            )
            db.table("memberships") += membership
            user.addProperty("isPaidOnline", true)
            membership(membership)
        }
    }

    // ---------------------------------------------------------------- sessions and users

    private fun newSession(user: JsonObject): String = UUID.randomUUID().toString().also { sessions[it] = user.str("id")!! }

    private fun session(token: String, user: JsonObject) = jsonOf(
        "token" to token, "userId" to user.str("id"), "accountId" to user.str("accountId"),
        "user" to jsonOf(
            "id" to user.str("id"), "email" to user.str("email"), "firstName" to user.str("firstName"), "lastName" to user.str("lastName"),
            "countryCode" to user.str("countryCode"), "region" to user.str("region"), "isPremium" to user.bool("isPremium"),
        ),
        "homeStudio" to (sessionStudios[token] ?: user.str("homeStudioId"))?.let { db.find("studios", it) },
        "brands" to user.strings("studioIds").mapNotNull { db.find("studios", it)?.str("brand") }.distinct(),
        "eventPromotion" to user.str("eventPromotion"), "isPaidOnline" to user.bool("isPaidOnline"),
        "showPrevVisitBanner" to user.bool("showPrevVisitBanner"),
    )

    private val Call.userOrNull: JsonObject? get() = if (token == null) null else user

    private fun mine(table: String, user: JsonObject) = db.where(table, "_userId", user.str("id"))

    private fun hasAccess(user: JsonObject) = user.str("accessExpiresAt")?.let { time(it).isAfter(OffsetDateTime.now()) } ?: false

    private fun profile(user: JsonObject) = jsonOf(
        "id" to user.str("id"), "firstName" to user.str("firstName"), "lastName" to user.str("lastName"), "email" to user.str("email"),
        "isPublic" to user.bool("isPublic"), "hasSeenFirstInstance" to user.bool("hasSeenFirstInstance"), "accessExpiresAt" to user.get("accessExpiresAt"),
    )

    private fun paymentSources(user: JsonObject) = jsonOf("paymentSources" to mine("paymentSources", user))

    private fun updatePaymentSource(user: JsonObject, c: Call): JsonObject {
        val type = c.field("type")
        val number = c.field("number").filter { !it.isWhitespace() && it != '-' }
        if (!number.all { it.isDigit() }) throw ApiError(400, "The number may hold digits only")
        val source = jsonOf("id" to db.newId("pm"), "_userId" to user.str("id"), "type" to type, "holderName" to c.field("holderName"), "last4" to number.takeLast(4))
        when (type) {
            "card" -> {
                if (number.length !in 13..19 || !luhn(number)) throw ApiError(400, "The card number is not valid")
                val m = c.body.int("expiryMonth")
                val y = c.body.int("expiryYear").let { if (it in 0..99) it + 2000 else it }
                val now = ZonedDateTime.now()
                if (m !in 1..12 || y * 12 + m < now.year * 12 + now.monthValue) throw ApiError(400, "The card has expired or its expiry date is not valid")
                if (c.body.str("cvc")?.let { Regex("""\d{3,4}""").matches(it) } != true) throw ApiError(400, "The security code is not valid")
                source.addProperty("expiryMonth", m)
                source.addProperty("expiryYear", y)
                source.add("bankName", null)
            }
            "ach" -> {
                if (number.length !in 4..17) throw ApiError(400, "The account number is not valid")
                if (c.body.str("routingNumber")?.let { Regex("""\d{9}""").matches(it) } != true) throw ApiError(400, "The routing number is not valid")
                source.add("expiryMonth", null)
                source.add("expiryYear", null)
                source.addProperty("bankName", c.body.str("bankName"))
            }
            else -> throw ApiError(400, "Unknown payment source type $type")
        }
        val sources = db.table("paymentSources")
        val replaced = mine("paymentSources", user).firstOrNull { it.str("type") == type }
        val makeDefault = c.body.bool("isDefault") || mine("paymentSources", user).none { it !== replaced && it.bool("isDefault") }
        if (makeDefault) mine("paymentSources", user).forEach { it.addProperty("isDefault", false) }
        source.addProperty("isDefault", makeDefault)
        sources.remove(replaced)
        sources += source
        return paymentSources(user)
    }

    private fun luhn(number: String) = number.reversed().mapIndexed { i, ch ->
        val d = ch - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0

    // ---------------------------------------------------------------- stats

    /** The user's past classes: (date, seed row). */
    private fun activities(user: JsonObject) = db.where("activities", "userId", user.str("id"))
        .map { time(it.str("date")!!).atZoneSameInstant(ZonedDateTime.now().zone) to it }
        .filter { it.first.isBefore(ZonedDateTime.now()) }
        .sortedBy { it.first }

    private fun goal(goal: JsonObject): JsonObject {
        val thisMonth = ZonedDateTime.now().format(month)
        val done = activities(db.get("users", goal.str("userId")!!, "user")).filter { it.first.format(month) == thisMonth }
        val progress = if (goal.str("metric") == "minutes") done.sumOf { it.second.int("minutes") } else done.size
        return jsonOf("id" to goal.str("id"), "target" to goal.int("target"), "progress" to progress)
    }

    private fun performanceActivity(user: JsonObject): JsonObject {
        val list = activities(user)
        val now = ZonedDateTime.now()
        val thisMonth = now.format(month)
        val lastMonth = now.minusMonths(1).format(month)
        fun point(date: ZonedDateTime, a: JsonObject, value: Number, count: Int) =
            jsonOf("category" to a.get("category"), "date" to iso(date), "value" to value, "count" to count)
        val chart = listOf(
            "Overall" to list.map { (d, a) -> point(d, a, a.int("minutes"), 1) },
            "Classes" to list.map { (d, a) -> point(d, a, 1, 1) },
            "Minutes" to list.map { (d, a) -> point(d, a, a.int("minutes"), a.int("minutes")) },
        )
        fun totals(m: String) = JsonObject().also { o ->
            chart.forEach { (type, points) -> o.addProperty(type, points.filter { it.str("date")!!.startsWith(m) }.sumOf { it.int("count") }) }
        }
        val summary = jsonOf(
            "currentMonth" to jsonOf("month" to thisMonth, "totals" to totals(thisMonth)),
            "shouldShowFirstInstance" to !user.bool("hasSeenFirstInstance"),
        )
        // The period ends now; the selected month is the current one from its first day at 00:00.
        val monthStart = iso(now.withDayOfMonth(1).truncatedTo(ChronoUnit.DAYS))
        return jsonOf(
            "statChart" to jsonOf(
                "chart" to chart.map { (type, points) -> jsonOf("stats" to points, "type" to type) },
                "selectedDate" to monthStart, "filter" to null, "endPeriod" to iso(now), "summaryStats" to summary,
                "shouldScrollToCurrentDuration" to true,
            ),
            "summaryStats" to summary,
            "comparisonStats" to jsonOf(
                "currentMonthCount" to list.count { it.first.format(month) == thisMonth },
                "previousMonthCount" to list.count { it.first.format(month) == lastMonth },
            ),
            "summaryChart" to JsonObject().also { o ->
                (5 downTo 0).map { now.minusMonths(it.toLong()).format(month) }.forEach { m -> o.addProperty(m, list.count { it.first.format(month) == m }) }
            },
            "overallPerformance" to jsonOf("totalClasses" to list.size, "totalMinutes" to list.sumOf { it.second.int("minutes") }),
        )
    }

    // ---------------------------------------------------------------- classes and bookings

    private fun entryAt(studioId: String, entryId: String): JsonObject {
        db.get("studios", studioId, "studio")
        return db.get("classes", entryId, "class").takeIf { it.str("studioId") == studioId }
            ?: throw ApiError(404, "No class $entryId at studio $studioId")
    }

    private fun start(entry: JsonObject) = time(entry.str("startTime")!!)
    private fun started(entry: JsonObject) = !start(entry).isAfter(OffsetDateTime.now())
    private fun ended(entry: JsonObject) = start(entry).plusMinutes(entry.int("durationMinutes").toLong()).isBefore(OffsetDateTime.now())

    private fun activeBooking(user: JsonObject, entry: JsonObject) = db.where("bookings", "entryId", entry.str("id"))
        .firstOrNull { it.str("userId") == user.str("id") && it.str("status") in active }

    private fun bookingStatus(b: JsonObject, entry: JsonObject) = when {
        b.str("status") in active && entry.bool("clubCanceled") -> "CLUB_CANCELED"
        b.str("status") == "BOOKED" && ended(entry) -> "COMPLETED"
        else -> b.str("status")
    }

    private fun seatIds(room: JsonObject) = room.getAsJsonArray("seats").map { it.asJsonObject.str("id") }

    private fun takenSeats(entry: JsonObject) = db.where("bookings", "entryId", entry.str("id"))
        .filter { it.str("status") == "BOOKED" }.mapNotNull { it.str("seatId") }.toSet()

    /** 404 for a seat the room lacks; 409 with the current room for a taken seat or a full class. */
    private fun checkSeat(entry: JsonObject, seatId: String, user: JsonObject) {
        val room = db.get("rooms", entry.str("roomId")!!, "room")
        if (seatId !in seatIds(room)) throw ApiError(404, "No spot $seatId in ${room.str("name")}")
        val taken = takenSeats(entry)
        if (seatId in taken) {
            val message = if (seatIds(room).all { it in taken }) "The class is full; join the waitlist" else "Spot $seatId is already taken"
            throw ApiError(409, message, jsonOf("booking" to jsonOf("scheduleEntry" to scheduleEntry(entry, user), "status" to "UNBOOKED", "room" to room(entry, user))))
        }
    }

    private fun myBooking(c: Call): Pair<JsonObject, JsonObject> {
        val b = db.find("bookings", c.param("bookingId"))?.takeIf { it.str("userId") == c.user.str("id") }
            ?: throw ApiError(404, "No booking with id ${c.param("bookingId")}")
        return b to entryAt(c.param("studioId"), b.str("entryId")!!)
    }

    private fun scheduleEntry(entry: JsonObject, user: JsonObject?): JsonObject {
        val studio = db.get("studios", entry.str("studioId")!!, "studio")
        return jsonOf(
            "id" to entry.str("id"), "name" to entry.str("name"), "studio" to studio,
            "instructor" to entry.str("instructorId")?.let { db.find("instructors", it) },
            "startTime" to entry.str("startTime"), "durationMinutes" to entry.int("durationMinutes"), "brand" to studio.str("brand"),
            "isHomeStudio" to (user?.str("homeStudioId") == studio.str("id")), "isEdgeEnabled" to entry.bool("isEdgeEnabled"),
        )
    }

    /** The entry's room with the availability of each seat, the user's favourite seat and their booked seat. */
    private fun room(entry: JsonObject, user: JsonObject?): JsonObject {
        val room = db.get("rooms", entry.str("roomId")!!, "room")
        val taken = takenSeats(entry)
        val mine = user?.let { activeBooking(it, entry) }?.str("seatId")
        return jsonOf(
            "id" to room.str("id"), "name" to room.str("name"),
            "seats" to room.getAsJsonArray("seats").map { it.asJsonObject }.map {
                jsonOf("id" to it.str("id"), "label" to it.str("label"), "isAvailable" to (it.str("id") !in taken))
            },
            "defaultSeatId" to user?.getAsJsonObject("favoriteSeats")?.str(room.str("id")!!),
            "selectedSeatId" to mine,
        )
    }

    private fun booking(b: JsonObject, user: JsonObject): JsonObject {
        val entry = db.get("classes", b.str("entryId")!!, "class")
        return jsonOf(
            "id" to b.str("id"), "scheduleEntry" to scheduleEntry(entry, user), "status" to bookingStatus(b, entry),
            "seatId" to b.str("seatId"), "room" to room(entry, user),
        )
    }

    // ---------------------------------------------------------------- packages

    private fun packages(c: Call, publicOnly: Boolean): List<JsonObject> {
        val brand = db.get("studios", c.param("studioId"), "studio").str("brand")
        val entryBrand = c.query["scheduleEntryId"]?.takeIf { it.isNotEmpty() }?.let {
            db.get("studios", db.get("classes", it, "class").str("studioId")!!, "studio").str("brand")
        }
        val duration = c.query["durationId"]?.takeIf { it.isNotEmpty() }
        return db.where("packages", "_brand", brand).filter {
            (!publicOnly || it.bool("_public")) && (entryBrand == null || entryBrand == brand) && (duration == null || it.str("_durationId") == duration)
        }
    }

    private fun membership(m: JsonObject) = jsonOf(
        "id" to m.str("id"), "pkg" to db.find("packages", m.str("packageId")!!), "isIntroOffer" to m.bool("isIntroOffer"),
        "startDate" to m.get("startDate"), "endDate" to m.get("endDate"), "remainingSessions" to m.get("remainingSessions"),
    )

    private fun packageResponse(pkg: JsonObject, promoCode: String?): JsonObject {
        val percent = promoCode?.let { code ->
            db.table("promoCodes").firstOrNull { it.str("id").equals(code.trim(), true) }?.int("percent")
                ?: throw ApiError(400, "Invalid promo code")
        } ?: 0
        val price = pkg.get("price").asDouble
        val discount = Math.round(price * percent) / 100.0
        return jsonOf(
            "product" to jsonOf("id" to pkg.str("id"), "name" to pkg.str("name"), "description" to pkg.get("_description")),
            "pricing" to jsonOf(
                "plan" to jsonOf("id" to pkg.int("_planId"), "name" to pkg.str("name")),
                "price" to price, "discount" to discount, "total" to Math.round((price - discount) * 100) / 100.0, "promoCode" to promoCode?.trim()?.uppercase(),
            ),
        )
    }

    private fun time(s: String): OffsetDateTime = OffsetDateTime.parse(s)

    private fun iso(t: ZonedDateTime) = t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))

    private fun distanceKm(lat: Double, lon: Double, studio: JsonObject): Double {
        val r = Math::toRadians
        val la = r(studio.get("latitude").asDouble)
        val lo = r(studio.get("longitude").asDouble)
        val h = sin((la - r(lat)) / 2).pow(2) + cos(r(lat)) * cos(la) * sin((lo - r(lon)) / 2).pow(2)
        return 2 * 6371 * asin(sqrt(h))
    }
}
