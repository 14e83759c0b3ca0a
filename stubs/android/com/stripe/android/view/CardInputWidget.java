// Stand-in for Stripe Android SDK's CardInputWidget (payments-core not linked): card number, expiry and CVC fields in a row.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

/**
 * The field getters keep the real SDK's Kotlin-internal names, which the app calls. The postal
 * code field is not part of this stand-in.
 */
public class CardInputWidget extends LinearLayout {

    private EditText cardNumberEditText;
    private EditText expiryDateEditText;
    private EditText cvcEditText;
    private boolean postalCodeEnabled = true;

    public CardInputWidget(Context context) {
        super(context);
        init(context);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        cardNumberEditText = addField(context, "Card number", 2);
        expiryDateEditText = addField(context, "MM/YY", 1);
        cvcEditText = addField(context, "CVC", 1);
    }

    private EditText addField(Context context, String hint, int weight) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return editText;
    }

    public EditText getCardNumberEditText$payments_core_release() {
        return cardNumberEditText;
    }

    public EditText getExpiryDateEditText$payments_core_release() {
        return expiryDateEditText;
    }

    public EditText getCvcEditText$payments_core_release() {
        return cvcEditText;
    }

    public void setPostalCodeEnabled(boolean postalCodeEnabled) {
        this.postalCodeEnabled = postalCodeEnabled;
    }

    public void clear() {
        cardNumberEditText.setText("");
        expiryDateEditText.setText("");
        cvcEditText.setText("");
    }

    /**
     * The card details, or null while a field is empty.
     */
    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        String number = cardNumberEditText.getText().toString();
        String expiryDate = expiryDateEditText.getText().toString();
        String cvc = cvcEditText.getText().toString();
        if (number.isEmpty() || expiryDate.isEmpty() || cvc.isEmpty()) {
            return null;
        }
        return new PaymentMethodCreateParams(number, expiryDate, cvc);
    }
}
