/*
 * Gathers the card form: holder name, number, expiry and CVC fields, a make-default checkbox and a
 * save button, each resolved by id when the binding is built.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.therowhouse.R

class FragmentUpdateBillingDetailsBinding(root: View) : ViewDataBinding(root) {
    val holderName: EditText = root.findViewById(R.id.holderName)
    val number: EditText = root.findViewById(R.id.number)
    val expiry: EditText = root.findViewById(R.id.expiry)
    val cvc: EditText = root.findViewById(R.id.cvc)
    val makeDefault: CheckBox = root.findViewById(R.id.makeDefault)
    val saveButton: Button = root.findViewById(R.id.saveButton)
}
