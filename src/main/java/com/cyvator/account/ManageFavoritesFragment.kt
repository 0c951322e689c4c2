/*
 * Lists the user's favourites in three fixed sections: instructors, class categories, then
 * studios. Every ViewState clears the list and rebuilds it, and shows the error text and retry
 * button together. Each favourite gets a row with its name and a remove button that sends that
 * favourite back as RemoveFavoriteClick.
 */
package com.cyvator.account

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.cyvator.core.account.ManageFavoritesContract.ViewEvent
import com.cyvator.core.account.ManageFavoritesContract.ViewModel
import com.cyvator.core.account.ManageFavoritesContract.ViewState
import com.cyvator.core.account.wrappers.ManageFavoritesDto
import com.cyvator.core.dagger.ViewModelFactory
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.databinding.FragmentManageFavoritesBinding
import com.cyvator.delegates.BindFragment
import com.therowhouse.R

/** The favourite instructors, class categories and studios, each with a way to remove it. */
class ManageFavoritesFragment(
    viewModelFactory: ViewModelFactory<ViewModel>
) : AbstractFragment<ViewState, ViewEvent>() {

    override val fragmentViewModel by viewModels<ViewModel> { viewModelFactory }
    override val binding: FragmentManageFavoritesBinding by BindFragment(R.layout.fragment_manage_favorites)

    override fun setupView() {
        binding.retryButton.setOnClickListener { sendEvent(ViewEvent.Refresh) }
    }

    override fun onViewStateUpdate(state: ViewState) {
        binding.errorText.isVisible = state.error
        binding.retryButton.isVisible = state.error
        // Clearing first means each state draws exactly its own lists, with no rows left over from
        // the last one.
        binding.favorites.removeAllViews()
        section(R.string.account_instructors, state.instructors)
        section(R.string.account_class_categories, state.classCategories)
        section(R.string.account_studios, state.studios)
    }

    private fun section(title: Int, favorites: List<ManageFavoritesDto>) {
        // An empty list gets no heading, so for example a user with no favourite studios sees only
        // the other two sections.
        if (favorites.isEmpty()) return
        binding.favorites.addView(TextView(requireContext()).apply { setText(title) })
        favorites.forEach { favorite ->
            val row = LinearLayout(requireContext())
            row.addView(TextView(requireContext()).apply { text = favorite.name })
            row.addView(Button(requireContext()).apply {
                // The id is kept as the button's tag; the click itself sends the whole favourite.
                tag = favorite.id
                setText(R.string.account_remove)
                setOnClickListener { sendEvent(ViewEvent.RemoveFavoriteClick(favorite)) }
            })
            binding.favorites.addView(row)
        }
    }
}
