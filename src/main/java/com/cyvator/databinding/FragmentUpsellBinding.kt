/*
 * Binds the upsell screen with two subscribe choices, a geo warning, and terms and privacy texts.
 * Setting handler routes all four clickable views to it in one step, and showGeoWarning toggles
 * the warning's visibility.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvator.video.UpsellHandler
import com.therowhouse.R

class FragmentUpsellBinding(root: View) : ViewDataBinding(root) {
    val title: TextView = root.findViewById(R.id.upsellTitle)
    val subTitle: TextView = root.findViewById(R.id.upsellSubTitle)
    val geoWarning: TextView = root.findViewById(R.id.upsellGeoWarning)
    val subscribeBrandOnlyButton: Button = root.findViewById(R.id.subscribeBrandOnlyButton)
    val allBrandDefinition: TextView = root.findViewById(R.id.allBrandDefinition)
    val allBrandEmailReminder: TextView = root.findViewById(R.id.allBrandEmailReminder)
    val subscribeAllBrandButton: Button = root.findViewById(R.id.subscribeAllBrandButton)
    val termsText: TextView = root.findViewById(R.id.upsellTerms)
    val privacyText: TextView = root.findViewById(R.id.upsellPrivacy)

    var handler: UpsellHandler? = null
        set(value) {
            field = value
            // The two subscribe buttons map to onSingleClicked and onMultipleClicked, and the
            // terms and privacy texts take clicks like links. Each lambda captures value, so a
            // later assignment replaces all four listeners together.
            subscribeBrandOnlyButton.setOnClickListener { value?.onSingleClicked() }
            subscribeAllBrandButton.setOnClickListener { value?.onMultipleClicked() }
            termsText.setOnClickListener { value?.onTermsClicked() }
            privacyText.setOnClickListener { value?.onPrivacyClicked() }
        }

    /**
     * The default false is not pushed to the view, so the warning keeps its layout visibility
     * until assigned.
     */
    var showGeoWarning = false
        set(value) {
            field = value
            geoWarning.visibility = if (value) View.VISIBLE else View.GONE
        }
}
