/*
 * Gathers the bank details form: holder name, account number, routing number and bank name fields,
 * a make-default checkbox and a save button. It only locates the views, and the caller reads and
 * sends the values.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.therowhouse.R

class FragmentUpdateBankingDetailsBinding(root: View) : ViewDataBinding(root) {
    val holderName: EditText = root.findViewById(R.id.holderName)
    val accountNumber: EditText = root.findViewById(R.id.accountNumber)
    val routingNumber: EditText = root.findViewById(R.id.routingNumber)
    val bankName: EditText = root.findViewById(R.id.bankName)
    val makeDefault: CheckBox = root.findViewById(R.id.makeDefault)
    val saveButton: Button = root.findViewById(R.id.saveButton)
}
