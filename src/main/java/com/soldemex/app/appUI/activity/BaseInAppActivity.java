/*
 * Subclasses sell subscriptions through one BillingProcessor, created in onCreate and released in
 * onDestroy. A purchase or restore from Play goes to validatePurchase, which posts it to the
 * server through ApiInteractor. A validated answer's premium fields are written to HawkUtils, and
 * the subclass hears the outcome through OnProductPurchased. A refused purchase flow, a failed
 * restore, an invalid answer and a network failure all report false.
 */
package com.soldemex.app.appUI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.soldemex.app.Utils.HawkUtils;
import com.soldemex.app.Utils.MyApplication;
import com.soldemex.app.apiManager.ApiInteractor;
import com.soldemex.app.apiManager.OnApiCallCompleteListener;
import com.soldemex.app.models.DeviceResponseBean;
import com.soldemex.app.models.InAppValidationModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screens that sell subscriptions. Google Play billing runs the purchase; the app's server then
 * validates it, and only a validated purchase counts.
 */
public abstract class BaseInAppActivity extends BaseActivity implements BillingProcessor.IBillingHandler {

    /**
     * Package-private so subclasses in this package can reach it. It is valid only between
     * onCreate and onDestroy.
     */
    BillingProcessor billingProcessor;

    /**
     * The subscriptions' products are known once billing is ready.
     */
    public abstract void OnInAppPurchaseFetched();

    public abstract void OnProductPurchased(boolean isPurchased);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No licence key: Play's signatures are not checked here, the server validates instead.
        billingProcessor = new BillingProcessor(this, null, this);
    }

    public SkuDetails getSubsInfo(String productId) {
        return billingProcessor.getSubscriptionListingDetails(productId);
    }

    public void requestPurchase(String productId) {
        if (!billingProcessor.subscribe(this, productId)) {
            // subscribe returns false when the purchase flow cannot start. Otherwise the result
            // arrives later through onProductPurchased.
            OnProductPurchased(false);
        }
    }

    /**
     * Reloads the subscriptions Play holds and validates each; when billing can't, reports
     * OnProductPurchased(false) as a refused purchase does.
     */
    public void restorePurchases() {
        if (billingProcessor.loadOwnedPurchasesFromGoogle()) {
            // After a successful reload, the restore callback is called directly so each owned
            // subscription is validated.
            onPurchaseHistoryRestored();
        } else {
            OnProductPurchased(false);
        }
    }

    @Override
    public void onBillingInitialized() {
        OnInAppPurchaseFetched();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        validatePurchase(details);
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // Each subscription is validated separately, so OnProductPurchased fires once per owned
        // subscription and not at all when none are owned.
        for (String productId : billingProcessor.listOwnedSubscriptions()) {
            validatePurchase(billingProcessor.getSubscriptionTransactionDetails(productId));
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Billing errors are only logged, and OnProductPurchased is not called for them.
        Log.e("BaseInAppActivity", "Billing error " + errorCode, error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when it consumed the purchase result; other results go
        // to super.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The billing connection is released before the activity finishes tearing down.
        billingProcessor.release();
        super.onDestroy();
    }

    /**
     * Sends the purchase to subscription/android. A validated answer's premium state is stored.
     */
    private void validatePurchase(TransactionDetails details) {
        JsonObject params = new JsonObject();
        params.addProperty("device_id", MyApplication.deviceId);
        params.addProperty("product_id", details.productId);
        params.addProperty("order_id", details.orderId);
        params.addProperty("purchase_token", details.purchaseToken);
        new ApiInteractor(this, new OnApiCallCompleteListener() {
            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response) {
                InAppValidationModel model = response.body() == null ? null
                        : new GsonBuilder().create().fromJson(response.body(), InAppValidationModel.class);
                // A purchase counts as validated only with a body, a true status and non-null
                // data.
                boolean valid = model != null && model.isStatus() && model.getData() != null;
                if (valid) {
                    DeviceResponseBean deviceData = HawkUtils.getDeviceData();
                    // With no stored device data, a fresh bean is filled so the premium fields are
                    // still saved.
                    if (deviceData == null) deviceData = new DeviceResponseBean();
                    deviceData.setIs_premium(model.getData().getIs_premium());
                    deviceData.setIs_super_premium(model.getData().getIs_super_premium());
                    deviceData.setExpires_date_ms(model.getData().getExpires_date_ms());
                    deviceData.setExpires_date_ms_super(model.getData().getExpires_date_ms_super());
                    HawkUtils.setDeviceData(deviceData);
                    // The value is stored as text, so 1 becomes "1".
                    HawkUtils.setIsSuperPremium(model.getData().getIs_super_premium() + "");
                }
                OnProductPurchased(valid);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure reports the same false as an invalid answer.
                OnProductPurchased(false);
            }
        }).updateSubscriptionData(params);
    }
}
