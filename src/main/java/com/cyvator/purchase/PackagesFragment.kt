/*
 * Lists what can be bought at a studio as one button per entry: packages first, then studio
 * offers, then the user's memberships, rebuilt from scratch on each view state. A tap sends the
 * chosen item back as an event. When the view model answers with navigation, onNavigationAction
 * shrinks Package and Membership payloads to a string before passing the action on.
 */
package com.cyvator.purchase

import android.widget.Button
import androidx.fragment.app.viewModels
import com.cyvator.api.entities.Offer
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.response.Membership
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.mvp.NavigationAction
import com.cyvator.core.purchase.PackagesContract.ViewEvent
import com.cyvator.core.purchase.PackagesContract.ViewModel
import com.cyvator.core.purchase.PackagesContract.ViewState
import com.cyvator.core.studio.StudioDto
import com.cyvator.databinding.FragmentPackagesBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** The packages on sale at a studio (the payload's StudioDto, else the user's studio), its offers and the user's plans. */
class PackagesFragment(
    viewModelFactory: ViewModelFactory<ViewModel>
) : AbstractFragment<ViewState, ViewEvent>() {

    override val fragmentViewModel by viewModels<ViewModel> { viewModelFactory }
    override val binding: FragmentPackagesBinding by BindFragment(R.layout.fragment_packages)

    override fun setupView() {
        // Asks for the packages at once. The studio is the StudioDto payload, or null when there
        // is none, and both other arguments are null.
        sendEvent(ViewEvent.LoadPackages(arguments?.getSerializable("payload") as? StudioDto, null, null))
    }

    override fun onViewStateUpdate(state: ViewState) {
        binding.studioName.text = state.studioName
        binding.status.text = if (state.isLoading) getString(R.string.billing_loading) else state.error.orEmpty()
        // Clearing first keeps each update from appending a second copy of every button; each
        // listener below captures the state it was built from.
        binding.items.removeAllViews()
        state.packages.forEach { pkg ->
            val text = getString(R.string.packages_item, pkg.name, pkg.price)
            // An intro offer wraps the name-and-price line in packages_first_time.
            addItem(if (pkg.isIntroOffer) getString(R.string.packages_first_time, text) else text) {
                sendEvent(ViewEvent.OnPackageSelected(state.isPaidOnline, pkg))
            }
        }
        state.studioMemberships.forEach { offer ->
            addItem(getString(R.string.packages_offer, offer.title)) {
                val pkg = Package(offer.packageId, offer.packageName, offer.price, hasDiscount = offer.hasDiscount)
                val source = Offer(offer.id, offer.type, offer.packageId, offer.title, offer.description)
                // An offer can be paid online only when both flags hold: isPurchasable true with
                // isPaidOnline false gives false.
                sendEvent(ViewEvent.OnPackageSelected(offer.isPurchasable && state.isPaidOnline, pkg, source))
            }
        }
        state.purchasesWithOffers.forEach { membership ->
            addItem(getString(R.string.packages_membership, membership.pkg.name)) { sendEvent(ViewEvent.MembershipSelected(membership)) }
        }
    }

    /** The next screens get what a bundle can hold: the package id, the membership's package name. */
    override fun onNavigationAction(action: NavigationAction) {
        // This is null unless the action is a Navigate, so any other action falls through to the
        // else branch unchanged.
        val payload = (action as? NavigationAction.Navigate)?.payload
        super.onNavigationAction(when (payload) {
            is Package -> NavigationAction.Navigate((action as NavigationAction.Navigate).key, payload.id)
            is Membership -> NavigationAction.Navigate((action as NavigationAction.Navigate).key, payload.pkg.name)
            else -> action
        })
    }

    private fun addItem(text: String, onClick: () -> Unit) {
        binding.items.addView(Button(requireContext()).apply {
            this.text = text
            isAllCaps = false
            setOnClickListener { onClick() }
        })
    }
}
