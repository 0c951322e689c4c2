/*
 * Shows one video's details and decides whether tapping play opens the player or an upsell screen.
 * setupView binds this fragment and a binding model, then sends Init with the navigation argument
 * videoId. Each view state from the view model is copied field by field into that model.
 * Subscription plan lists arrive later as a "subscriptions_plans_response" navigation action and
 * are stored in fields. From them the fragment computes canViewVideo, which "video_player" uses to
 * choose between the player and the purchase flow.
 */
package com.cyvator.video

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.therowhouse.R
import com.cyvator.AuthNavigation
import com.cyvator.api.meta.Brand
import com.cyvator.api.meta.BrandUtils
import com.cyvator.api.entities.VodSubscriptionsPlan
import com.cyvator.core.DurationFormatter
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.purchase.entities.UpsellScreenParams
import com.cyvator.core.video.VideoDetailsContract
import com.cyvator.core.video.VideoDetailsContract.ViewEvent
import com.cyvator.core.video.VideoDetailsContract.ViewState
import com.cyvator.core.video.entities.toDto
import com.cyvator.databinding.FragmentVideoDetailsBinding
import com.cyvator.delegates.BindFragment
import com.cyvator.zypeapi.entities.ZypePlan
import org.joda.time.Period

class VideoDetailsFragment(
        viewModelFactory: ViewModelFactory<VideoDetailsContract.ViewModel>
) : AbstractFragment<ViewState, ViewEvent>(), VideoDetailsHandler {

    override val fragmentViewModel: VideoDetailsContract.ViewModel by viewModels { viewModelFactory }

    override val binding: FragmentVideoDetailsBinding by BindFragment(
            R.layout.fragment_video_details
    )

    private val args: VideoDetailsFragmentArgs by navArgs()

    private val bindingModel = VideoDetailsBindingModel()

    /**
     * These three plan lists are filled only by "subscriptions_plans_response"; before that they
     * stay empty, and an upsell opened earlier receives empty lists.
     */
    private var availablePlans: List<ZypePlan> = emptyList()

    private var hostPlans: List<ZypePlan> = emptyList()

    private var subscribedPlans: List<VodSubscriptionsPlan> = emptyList()

    /**
     * Changed only in updateSubscriptionView when availablePlans is non-empty; otherwise it keeps
     * its earlier value, starting at false.
     */
    private var canViewVideo = false

    override fun setupView() {
        super.setupView()

        binding.handler = this
        binding.model = bindingModel

        // The brand is written onto the current state before Init is sent.
        fragmentViewModel.currentState.brand = Brand.fromId("rowhouse")
        sendEvent(ViewEvent.Init(args.videoId))
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back from the player, upsell or auth screens sends
        // Action again.
        sendEvent(ViewEvent.Action)
    }

    override fun onViewStateUpdate(state: ViewState) {
        // The error is bound for every state, but video fields update only when a video is
        // present, so a state without one leaves the previous values shown.
        binding.errorMessage = state.error
        state.video?.let { video ->

            bindingModel.setBookmarked(state.isBookmarked)
            bindingModel.setSubscribed(state.isSubscribed)
            bindingModel.setTitle(video.title)
            bindingModel.setSubtitle(video.subtitle)
            // A missing publish date shows as an empty string.
            bindingModel.setDate(video.publishedAt?.format("MMMM dd, YYYY").orEmpty())
            bindingModel.setImageUrl(video.imageUrl)
            bindingModel.setBannerUrl(video.bannerUrl)
            // Seconds become a normalized period before formatting, e.g. 3725 seconds becomes 1
            // hour, 2 minutes, 5 seconds.
            bindingModel.setDuration(DurationFormatter.format(Period.seconds(video.duration).normalizedStandard()))
            bindingModel.setIntensity(getInfoString(R.string.video_details_intensity, video.intensity))
            bindingModel.setFocus(getInfoString(R.string.video_details_focus, video.focus))
            bindingModel.setEquipment(getInfoString(R.string.video_details_equipment, video.equipment))
            bindingModel.setDescription(video.description
                    ?: getString(R.string.video_details_no_description))
            bindingModel.setFree(video.isFree)
        }
    }

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate -> {
                when (action.key) {
                    "subscriptions_plans_response" -> {
                        // A payload of any other type is silently ignored.
                        val params = action.payload as? UpsellScreenParams
                        if (params != null) {
                            subscribedPlans = params.subscribedPlans
                            availablePlans = params.availablePlans
                            hostPlans = params.hostPlans.orEmpty()
                            updateSubscriptionView()
                        }
                    }
                    "video_player" -> {
                        // Until the plans response has set canViewVideo, play always leads to the
                        // purchase screen.
                        if (canViewVideo) {
                            displayVideoScreen()
                        } else {
                            displayPurchaseScreen()
                        }
                    }
                    "auth" -> displayAuthScreen(action.payload as NavigationParams)
                    "purchase_subscription" -> displayPurchaseScreen()
                    else -> super.onNavigationAction(action)
                }
            }
            else -> super.onNavigationAction(action)
        }
    }

    /**
     * Builds "prefix info" with only the prefix in bold. For example, "Intensity:" plus "High"
     * gives "Intensity: High" with "Intensity:" bold. The builder is new, so start is 0.
     */
    private fun getInfoString(prefix: Int, info: String): SpannableStringBuilder {
        val result = SpannableStringBuilder()

        val bold = StyleSpan(Typeface.BOLD)

        val start = result.length
        result.append(getString(prefix))
        // INCLUSIVE_EXCLUSIVE keeps text appended after the prefix, including the space and info,
        // out of the bold span.
        result.setSpan(bold, start, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        result.append(" ").append(info)

        return result
    }

    /**
     * Hides playback first, then allows it if any subscribed plan is included, or any non-included
     * plan has the user's lowercased country code. For example, user "US" with a non-included plan
     * coded "us" can view; with only "gb" they cannot.
     */
    private fun updateSubscriptionView() {
        binding.model?.setCanView(false)
        if (availablePlans.isNotEmpty()) {
            val userCountryCode = CyvatorApplication.instance.session.user.countryCode.lowercase()
            val includedSubscriptions = subscribedPlans.filter { it.isIncluded }
            val hasFreeSubscription = includedSubscriptions.isNotEmpty()
            val allPlans = subscribedPlans.filter { !it.isIncluded && it.countryCode == userCountryCode }
            canViewVideo = allPlans.isNotEmpty() || hasFreeSubscription
            binding.model?.setCanView(canViewVideo)
        }
    }

    override fun onSubscribeClick() {
        sendEvent(ViewEvent.Subscribe)
    }

    override fun onToggleBookmark() {
        sendEvent(ViewEvent.ToggleBookmark)
    }

    override fun onAction() {
        sendEvent(ViewEvent.Action)
    }

    override fun onRetryClick() {
        sendEvent(ViewEvent.Retry)
    }

    private fun displayVideoScreen() {
        // Requires a loaded video in the current state; the !! throws if it is null.
        findNavController().navigate(VideoDetailsNavigation.toDirection(fragmentViewModel.currentState.video!!))
    }

    private fun displayPurchaseScreen() {
        // The upsell uses the user's region, whereas the viewing check uses countryCode.
        val country = CyvatorApplication.instance.session.user.region
        displayUpsell(UpsellScreenParams(subscribedPlans, availablePlans, hostPlans, country = country))
    }

    private fun displayUpsell(params: UpsellScreenParams) {
        // For a supported brand, the purchase screen gets all params. Otherwise only one host plan
        // is passed, and if hostPlans is null or none qualifies, nothing navigates.
        if (BrandUtils.isSupported(Brand.fromId("rowhouse"))) {
            navigateTo(PurchaseNavigation.toDirection(params))
        } else {
            // Use the first host plan whose category name does not contain "all"
            params.hostPlans?.firstOrNull { !it.category.title.contains("all") }?.let { hostPlan ->
                navigateTo(PurchaseNavigation.toDirection(hostPlan.toDto()))
            }
        }
    }

    private fun displayAuthScreen(params: NavigationParams) {
        findNavController().navigate(AuthNavigation.toDirection(params))
    }
}
