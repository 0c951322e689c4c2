/*
 * Shows an upsell screen that offers a single-brand plan and an all-brands plan, and turns taps on
 * it into purchase, dismiss or browser-link actions. On setup, the fragment binds itself as the
 * layout's click handler, ties the custom-tab helper to its lifecycle and sends a ViewPlans event
 * with the navigation arguments. The view model answers with view states, which onViewStateUpdate
 * turns into button labels, bold-styled text and a geo-warning flag. The purchase clicks read
 * plans from the navigation arguments, not from the rendered state, and onMultipleClicked also
 * checks the label set on the all-brands button.
 */
package com.cyvator.video

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.therowhouse.R
import com.cyvator.api.meta.Brand
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.video.UpsellContract
import com.cyvator.core.video.entities.toDto
import com.cyvator.databinding.FragmentUpsellBinding
import com.cyvator.delegates.BindFragment
import com.cyvator.extensions.addSpan
import com.cyvator.widget.ChromeCustomTab
import javax.inject.Inject
import timber.log.Timber

/**
 * The injected factory is only captured by the viewModels delegate, so the view model is created
 * on first access to fragmentViewModel, not at construction.
 */
class UpsellFragment @Inject constructor(
    viewModelFactory: ViewModelFactory<UpsellContract.ViewModel>
) : AbstractFragment<UpsellContract.ViewState, UpsellContract.ViewEvent>(),
    UpsellHandler {

    override val fragmentViewModel: UpsellContract.ViewModel by viewModels { viewModelFactory }
    override val binding: FragmentUpsellBinding by BindFragment(R.layout.fragment_upsell)
    /**
     * The params held here are used twice: they are sent with ViewPlans at setup, and the two
     * purchase click handlers read them again.
     */
    private val args: UpsellFragmentArgs by navArgs()
    /**
     * One helper serves the terms, privacy and member-portal links; setupView binds it to the
     * service and registers it as a lifecycle observer before any link can be tapped.
     */
    private val chromeCustomTab = ChromeCustomTab(false)

    override fun setupView() {
        super.setupView()
        // The handler is set before plans are requested so that the click callbacks below receive
        // taps once the buttons are populated.
        binding.handler = this
        chromeCustomTab.bindCustomTabsService(requireContext())
        addLifecycleObserver(chromeCustomTab)
        sendEvent(UpsellContract.ViewEvent.ViewPlans(args.params))
    }

    override fun onViewStateUpdate(state: UpsellContract.ViewState) {
        super.onViewStateUpdate(state)
        binding.apply {
            // Nothing is rendered until a state carries screen params; a null leaves the views as
            // they were.
            state.upsellScreenParams?.let { params ->
                val zypePlans = params.availablePlans
                val vodPlans = params.subscribedPlans
                val brandName = CyvatorApplication.instance.appComponent.getConfigManager().getBrandEntity().brandName
                val brandXid = CyvatorApplication.instance.appComponent.getConfigManager().getBrandEntity().xid
                val lowerBrandXid = brandXid.lowercase()
                val currentBrandXid = Brand.fromId("rowhouse").id.lowercase()
                // The xid is lowercased and stripped of spaces, so an xid of "Ab Cd" becomes
                // "abcd" before it is compared with the brandId of subscribed plans.
                val purchasingBrandXid = lowerBrandXid.replace(" ", "").lowercase()
                // This is true when any subscribed plan has that brand id with bundle "single",
                // whatever its platform.
                val purchasedBrand = vodPlans
                    .filter {
                        it.brandId == purchasingBrandXid && it.bundle == "single"
                    }.isNotEmpty()

                // The warning shows only when the space-stripped configured xid equals the fixed
                // brand id and no single-bundle subscription for it exists.
                binding.showGeoWarning = currentBrandXid == purchasingBrandXid && !purchasedBrand

                val brandNamePromo = requireContext().getString(R.string.upsell_purchase_title, brandName)
                val promoSpannable = SpannableStringBuilder(brandNamePromo)
                // The bold span starts at the first occurrence of the brand name in the formatted
                // title and covers the name plus " GO"; for a name "Abc" found at index 10, it
                // spans 10 to 16.
                val startIndex = brandNamePromo.indexOf(brandName)
                val endIndex = startIndex + "$brandName GO".length
                // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the span would be bold,
                // but text inserted at its end would not.
                promoSpannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.title.text = "$brandName GO"
                binding.subTitle.text = promoSpannable

                // Brand-only plans are the ones whose product name does not mention "all"
                val singleZypePlan =
                    zypePlans.first { !it.category.title.contains("all") }

                // The price comes from the first available plan whose category title lacks the
                // lowercase "all"; first throws when no plan qualifies, so availablePlans must
                // hold one.
                binding.subscribeBrandOnlyButton.text = getString(
                    R.string.upsell_all_brand_single,
                    brandName,
                    singleZypePlan.amount
                )

                val allBrandDefinitionString = requireContext().getString(R.string.upsell_all_brands_title)
                val allBrandDefinition = getString(R.string.upsell_all_brand_definition)
                val allBrandDefinitionSpanned =
                    SpannableStringBuilder(allBrandDefinition).addSpan(
                        allBrandDefinitionString,
                        StyleSpan(Typeface.BOLD),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                binding.allBrandDefinition.text = allBrandDefinitionSpanned

                val allAccessEmailReminder =
                    getString(R.string.upsell_all_brand_email_reminder, state.customerEmail)
                val emailReminderSpannedString =
                    SpannableStringBuilder(allAccessEmailReminder).addSpan(
                        state.customerEmail,
                        StyleSpan(Typeface.BOLD),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                binding.allBrandEmailReminder.text = emailReminderSpannedString

                val allAccessZypePlans = params.allAccessPlan
                // This check compares the lowercased xid with spaces still in it, while the geo
                // check above uses the space-stripped form, so an xid with spaces can pass one
                // check and fail the other.
                if (!allAccessZypePlans.isNullOrEmpty() && currentBrandXid == lowerBrandXid) {
                    // Any exception while building the label falls back to the manage label and is
                    // logged, so the button always gets a label.
                    try {
                        val multipleZypePlan =
                            allAccessZypePlans.firstOrNull { plan ->
                                plan.category.title.contains(
                                    "all"
                                )
                            }
                        // The price is null when no all-access plan title contains "all".
                        val price = multipleZypePlan?.amount
                        // Unlike purchasedBrand above, this also requires platform "web".
                        val currentBrandAllAccess = vodPlans.filter {
                            it.brandId == purchasingBrandXid &&
                                    it.bundle == "single" &&
                                    it.platform == "web"
                        }
                        // An existing web subscription can only be managed, not bought again
                        val showManageTextView = currentBrandAllAccess.isNotEmpty()
                        // The label also records a decision: onMultipleClicked compares the button
                        // text with the manage string to decide whether a purchase may start.
                        binding.subscribeAllBrandButton.text = if (showManageTextView) {
                            getString(R.string.upsell_all_brand_manage)
                        } else {
                            getString(R.string.upsell_all_brand_multiple, price)
                        }
                    } catch (e: Exception) {
                        binding.subscribeAllBrandButton.text = getString(R.string.upsell_all_brand_manage)
                        Timber.e(e)
                    }
                } else {
                    // With no all-access plans, or a different brand, the button always offers
                    // management.
                    binding.subscribeAllBrandButton.text = getString(R.string.upsell_all_brand_manage)
                }
            }
        }
    }

    /**
     * Only a Navigate action keyed "web" is handled here, and its payload must be a String
     * location id; every other action goes to the superclass.
     */
    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate -> when (action.key) {
                "web" -> displayMemberPortal(action.payload as String)
                else -> super.onNavigationAction(action)
            }

            else -> super.onNavigationAction(action)
        }
    }

    override fun onTermsClicked() {
        // The page is chosen from the lowercased id that Brand.fromId returns for the fixed
        // argument; an id not listed opens the group's main site.
        val url = when (Brand.fromId("rowhouse").id.lowercase()) {
            "purebarre" -> "https://www.studio-one.example/terms"
            "yogasix" -> "https://www.studio-two.example/terms"
            "stride" -> "https://www.studio-three.example/terms"
            "stretchlab" -> "https://www.studio-four.example/terms"
            "cyclebar" -> "https://www.studio-five.example/terms"
            "akt" -> "https://www.studio-six.example/terms"
            "rowhouse" -> "https://www.studio-seven.example/terms"
            "clubpilates" -> "https://www.studio-eight.example/terms"
            else -> "https://www.fitness-group.example/"
        }
        chromeCustomTab.launchUrl(url)
    }

    override fun onPrivacyClicked() {
        // This uses the same brand mapping as onTermsClicked, but with privacy-policy pages.
        val url = when (Brand.fromId("rowhouse").id.lowercase()) {
            "purebarre" -> "https://www.studio-one.example/privacy-policy"
            "yogasix" -> "https://www.studio-two.example/privacy-policy"
            "stride" -> "https://www.studio-three.example/privacy-policy"
            "stretchlab" -> "https://www.studio-four.example/privacy-policy"
            "cyclebar" -> "https://www.studio-five.example/privacy-policy"
            "akt" -> "https://www.studio-six.example/privacy-policy"
            "rowhouse" -> "https://www.studio-seven.example/privacy-policy"
            "clubpilates" -> "https://www.studio-eight.example/privacy-policy"
            else -> "https://www.fitness-group.example/"
        }
        chromeCustomTab.launchUrl(url)
    }

    /**
     * This picks the first all-access plan whose title lacks "all", converts it with toDto and
     * requests the purchase from the current activity. If no plan matches or the conversion gives
     * null, no event is sent; an empty or null list dismisses instead.
     */
    override fun onSingleClicked() {
        val multiplePlanList =
            args.params.allAccessPlan
        if (!multiplePlanList.isNullOrEmpty()) {
            multiplePlanList.firstOrNull { !it.category.title.contains("all") }
                ?.toDto()?.let {
                    sendEvent(
                        UpsellContract.ViewEvent.PurchaseRequested(
                            requireActivity(),
                            it,
                        )
                    )
                }
        } else {
            sendEvent(UpsellContract.ViewEvent.Dismiss)
        }
    }

    override fun onMultipleClicked() {
        val zypePlans = args.params.allAccessPlan

        // This reads the label that onViewStateUpdate chose, so the result depends on the last
        // rendered state.
        val shouldGoToWeb = binding.subscribeAllBrandButton.text ==
                getString(R.string.upsell_all_brand_manage)

        // A purchase starts only when the label is the priced offer; the first plan whose title
        // contains "all" is sent, and if none matches, nothing happens.
        if (!shouldGoToWeb) {
            if (!zypePlans.isNullOrEmpty()) {
                zypePlans.firstOrNull { it.category.title.contains("all") }
                    ?.toDto()?.let {
                        sendEvent(
                            UpsellContract.ViewEvent.PurchaseRequested(
                                requireActivity(),
                                it
                            )
                        )
                    }
            } else {
                sendEvent(UpsellContract.ViewEvent.Dismiss)
            }
        } else {
            // When the button shows the manage label, the screen is dismissed rather than opened
            // on the web here.
            sendEvent(UpsellContract.ViewEvent.Dismiss)
        }
    }

    /**
     * The location id is inserted as-is into the query of the brand's memberships page; an
     * unmatched brand opens the group site without it.
     */
    private fun displayMemberPortal(locationXid: String) {
        val url = when (Brand.fromId("rowhouse").id.lowercase()) {
            "purebarre" -> "https://members.studio-one.example/account/memberships?location_id=$locationXid"
            "yogasix" -> "https://members.studio-two.example/account/memberships?location_id=$locationXid"
            "stride" -> "https://members.studio-three.example/account/memberships?location_id=$locationXid"
            "stretchlab" -> "https://members.studio-four.example/account/memberships?location_id=$locationXid"
            "cyclebar" -> "https://members.studio-five.example/account/memberships?location_id=$locationXid"
            "akt" -> "https://members.studio-six.example/account/memberships?location_id=$locationXid"
            "rowhouse" -> "https://members.studio-seven.example/account/memberships?location_id=$locationXid"
            "clubpilates" -> "https://members.studio-eight.example/account/memberships?location_id=$locationXid"
            else -> "https://www.fitness-group.example/"
        }
        chromeCustomTab.launchUrl(url)
    }
}
