/*
 * Shows a purchase screen for one subscription plan. setupView sets the binding's click handler
 * and sends Init with the plan id from the navigation arguments. The view model then pushes view
 * states, and onViewStateUpdate turns them into loading, message and button text. A subscribe tap
 * sends a Subscribe event that carries the hosting activity.
 */
package com.cyvator.video

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.therowhouse.R
import com.cyvator.delegates.BindFragment
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.video.PurchaseSubscriptionContract
import com.cyvator.databinding.FragmentPurchaseVodBinding
import com.keetoo.core.markers.DarkThemeFragment

class PurchaseSubscriptionFragment(viewModelFactory: ViewModelFactory<PurchaseSubscriptionContract.ViewModel>) : AbstractFragment<PurchaseSubscriptionContract.ViewState, PurchaseSubscriptionContract.ViewEvent>(), PurchaseSubscriptionHandler, DarkThemeFragment {

    override fun onSubscribeClick() {
        // requireActivity throws if the fragment is not attached to an activity.
        sendEvent(PurchaseSubscriptionContract.ViewEvent.Subscribe(requireActivity()))
    }

    /**
     * Passing { this } as the owner scopes the view model to this fragment rather than to its
     * activity.
     */
    override val fragmentViewModel: PurchaseSubscriptionContract.ViewModel by viewModels(
            { this },
            factoryProducer = { viewModelFactory }
    )

    override val binding: FragmentPurchaseVodBinding by BindFragment<FragmentPurchaseVodBinding>(R.layout.fragment_purchase_vod)

    private val args by navArgs<PurchaseSubscriptionFragmentArgs>()

    override fun setupView() {
        super.setupView()
        binding.handler = this
        sendEvent(PurchaseSubscriptionContract.ViewEvent.Init(args.planId))
    }

    override fun onViewStateUpdate(state: PurchaseSubscriptionContract.ViewState) {
        super.onViewStateUpdate(state)

        binding.loading = state.loading

        // While no plan is present, only loading changes, and the message and button keep their
        // earlier values.
        val plan = state.plan ?: return

        // A plan with 7 trial days gets the trial texts with its name and price, while 0 or
        // negative days fall through to the no-trial texts.
        if (plan.trialDays > 0) {
            binding.message = getString(R.string.subscription_purchase_message, plan.name, plan.price)
            binding.buttonText = getString(R.string.videos_free_trial_button, plan.name)
        } else {
            binding.message = getString(R.string.subscription_purchase_message_no_trial)
            binding.buttonText = getString(R.string.subscribe)
        }
    }
}
