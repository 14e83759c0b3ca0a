// Stand-in for Stripe Android SDK's ApiResultCallback (payments-core not linked): the answer to a Stripe request.
package com.stripe.android;

public interface ApiResultCallback<ResultType> {

    void onSuccess(ResultType result);

    void onError(Exception e);
}
