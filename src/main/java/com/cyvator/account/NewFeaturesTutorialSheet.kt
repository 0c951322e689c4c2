/*
 * Shows a sheet whose only control, the dismiss button, sends DismissClick; this fragment draws no
 * state of its own.
 */
package com.cyvator.account

import androidx.fragment.app.viewModels
import com.cyvator.core.account.NewFeaturesTutorialSheetContract.ViewEvent
import com.cyvator.core.account.NewFeaturesTutorialSheetContract.ViewModel
import com.cyvator.core.account.NewFeaturesTutorialSheetContract.ViewState
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.databinding.SheetNewFeaturesTutorialBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** Introduces the activity screen's features; shown as a destination of its own, at the bottom of the screen. */
class NewFeaturesTutorialSheet(
    viewModelFactory: ViewModelFactory<ViewModel>
) : AbstractFragment<ViewState, ViewEvent>() {

    override val fragmentViewModel by viewModels<ViewModel> { viewModelFactory }
    override val binding: SheetNewFeaturesTutorialBinding by BindFragment(R.layout.sheet_new_features_tutorial)

    override fun setupView() {
        binding.dismissButton.setOnClickListener { sendEvent(ViewEvent.DismissClick) }
    }
}
