package com.cyvator.logic.service

import com.cyvator.api.ApiClient
import com.cyvator.api.entities.VodSubscriptionsPlan
import com.cyvator.core.purchase.entities.UpsellScreenParams
import com.cyvator.core.video.entities.PlanDto
import com.cyvator.core.video.entities.SubscriptionState
import com.cyvator.core.video.entities.VideoDto
import com.cyvator.core.video.entities.VideoFilterDto
import com.cyvator.core.video.entities.VideoFilterValueDto
import com.cyvator.core.video.entities.VideosPlaylistDto
import com.cyvator.core.video.entities.toDto
import com.cyvator.zypeapi.CategoriesApi
import com.cyvator.zypeapi.ConsumersApi
import com.cyvator.zypeapi.PlansApi
import com.cyvator.zypeapi.PlaybackApi
import com.cyvator.zypeapi.PlaylistsApi
import com.cyvator.zypeapi.VideosApi
import com.cyvator.zypeapi.entities.ZypePage
import com.cyvator.zypeapi.entities.ZypePlan
import com.cyvator.zypeapi.entities.ZypeSubValidationRequest
import com.cyvator.zypeapi.entities.ZypeVideo
import retrofit2.HttpException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The video platform's side of the member: the signed-in user is its consumer.
 */
class ZypeService(
    private val consumersApi: ConsumersApi,
    private val plansApi: PlansApi,
    private val authService: AuthService,
    client: ApiClient
) {
    private val categoriesApi = client.create(CategoriesApi::class.java)
    private val playlistsApi = client.create(PlaylistsApi::class.java)
    private val videosApi = client.create(VideosApi::class.java)
    private val playbackApi = client.create(PlaybackApi::class.java)

    /** The filter values the member picked, by video list id. */
    val filterSelections = mutableMapOf<String, List<String>>()

    /** Active with the first plan the consumer subscribes to, else Inactive. */
    fun getSubscriptionState(): Single<SubscriptionState> = Single.defer {
        consumersApi.getConsumer(authService.currentUser.id).flatMap { consumer ->
            val planIds = consumer.response.subscriptionPlanIds
            plansApi.getPlans(emptyMap()).map { page ->
                page.response.firstOrNull { it.id in planIds }
                    ?.let { SubscriptionState.Active(it.toDto()) } ?: SubscriptionState.Inactive
            }
        }
    }

    /**
     * The plans on sale, the signed-in consumer's subscriptions (none for a guest) and the plans of
     * [hostBrandId]; a plan's brand is its category title.
     */
    fun getUpsellParams(hostBrandId: String): Single<UpsellScreenParams> =
        plansApi.getPlans(emptyMap()).flatMap { page ->
            val plans = page.response
            val subscribed = if (authService.isLoggedIn()) getSubscriptions() else Single.just(emptyList())
            subscribed.map { subscriptions ->
                UpsellScreenParams(
                    subscribedPlans = subscriptions,
                    availablePlans = plans,
                    hostPlans = plans.filter { it.category.title == hostBrandId }
                )
            }
        }

    /** Top playlists of a tab ([tab]) or the playlists inside [parentId], a page at a time. */
    fun getPlaylists(tab: String?, parentId: String?, page: Int): Single<ZypePage<VideosPlaylistDto>> =
        playlistsApi.getPlaylists(
            listOfNotNull(tab?.let { "tab" to it }, parentId?.let { "parent_id" to it }, "page" to page).toMap()
        ).map { result -> ZypePage(result.response.map { VideosPlaylistDto(it.id, it.title, it.description) }, result.pagination) }

    /** A page of the playlist's videos having every one of [tags]. */
    fun getPlaylistVideos(playlistId: String, tags: List<String>, page: Int): Single<ZypePage<VideoDto>> =
        playlistsApi.getPlaylistVideos(playlistId, mapOf("page" to page, "tags" to tags.joinToString(",")))
            .map { result -> ZypePage(result.response.map { it.toDto() }, result.pagination) }

    /** The filters of the video lists, each value marked when it is in [selected]. */
    fun getFilters(selected: Set<String>): Single<List<VideoFilterDto>> =
        categoriesApi.getCategories(mapOf("per_page" to 100)).map { page ->
            page.response.map { category ->
                VideoFilterDto(category.id, category.title, category.values.map {
                    VideoFilterValueDto(category.id, it, it in selected)
                })
            }
        }

    fun getBookmarkedVideos(): Single<List<VideoDto>> = Single.defer {
        consumersApi.getBookmarks(authService.currentUser.id, mapOf("per_page" to 100)).flatMap { page ->
            Observable.fromIterable(page.response)
                .concatMapSingle { favorite -> videosApi.getVideo(favorite.videoId).map { it.response.toDto() } }
                .toList()
        }
    }

    fun bookmarkVideo(videoId: String): Completable = Completable.defer {
        consumersApi.bookmarkVideo(authService.currentUser.id, videoId).ignoreElement()
    }

    fun removeBookmark(videoId: String): Completable = Completable.defer {
        val consumerId = authService.currentUser.id
        consumersApi.getBookmarks(consumerId, mapOf("video_id" to videoId)).flatMapCompletable { page ->
            Observable.fromIterable(page.response)
                .flatMapCompletable { consumersApi.removeBookmarkedVideo(consumerId, it.id) }
        }
    }

    fun getVideo(videoId: String): Single<VideoDto> = videosApi.getVideo(videoId).map { it.response.toDto() }

    fun isBookmarked(videoId: String): Single<Boolean> = Single.defer {
        consumersApi.getBookmarks(authService.currentUser.id, mapOf("video_id" to videoId)).map { it.response.isNotEmpty() }
    }

    fun getPlans(): Single<List<ZypePlan>> = plansApi.getPlans(mapOf("per_page" to 100)).map { it.response }

    fun getPlan(planId: String): Single<PlanDto> =
        getPlans().map { plans -> plans.first { it.id == planId }.toDto() }

    /** The signed-in consumer's subscriptions: bought in a country, or included in a studio membership. */
    fun getSubscriptions(): Single<List<VodSubscriptionsPlan>> = Single.defer {
        playbackApi.getSubscriptions(authService.currentUser.id).map { it.response }
    }

    /** The URL of the video's stream (the player's first output, resolved against the player's address). */
    fun getMediaUrl(videoId: String): Single<String> = playbackApi.getPlayer(videoId).map { response ->
        val output = response.body()?.response?.outputs?.firstOrNull() ?: throw HttpException(response)
        response.raw().request.url.resolve(output.url).toString()
    }

    /** Hands a Google Play purchase of [planId] to the platform, which then counts the consumer as subscribed. */
    fun submitPurchaseReceipt(planId: String, purchaseToken: String): Completable = Completable.defer {
        plansApi.submitPurchaseReceipt(ZypeSubValidationRequest(authService.currentUser.id, planId, purchaseToken))
    }

    private fun ZypeVideo.toDto() = VideoDto(
        id, title, subtitle.orEmpty(), description, publishedAt, imageUrl, bannerUrl, thumbnailUrl, duration,
        intensity.orEmpty(), focus.orEmpty(), equipment.orEmpty(), isFree, onAir
    )
}
