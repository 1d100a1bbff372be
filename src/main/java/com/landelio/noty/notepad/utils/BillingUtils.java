package com.landelio.noty.notepad.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.zzcn;
import com.landelio.noty.notepad.views.dialogs.PurchaseSheet$$ExternalSyntheticLambda2;

/**
 * Created on first getInstance call. That method has no locking.
 */
public class BillingUtils {
    public static BillingUtils instance = null;
    public final BillingClient billingClient;

    public PurchaseSheet$$ExternalSyntheticLambda2 resultListener;

    public interface BillingResultListener {
    }

    public interface AcknowledgePurchaseListener {
    }


    /**
     * Later calls ignore their context once the instance exists.
     */
    public static BillingUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BillingUtils(context);
        }
        return instance;
    }

    public BillingUtils(Context context) {
        BillingClient.Builder builder = BillingClient.newBuilder(context);

        // The listener gets this object as target, and onPurchasesUpdated casts it back to
        // BillingUtils.
        builder.zzd = new BillingListener(this);
        builder.zzb = new zzcn();
        billingClient = builder.build();


    }

    /**
     * If the client is ready, handler is called at once. Otherwise it connects first, and handler
     * is called only when zza is 0; for any other result it is never called.
     */
    public void getClient(ClientHandler handler) {
        if (billingClient.isReady()) {
            handler.putClient(billingClient);
        } else
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.zza == 0) {
                        if (handler != null) handler.putClient(billingClient);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });

    }

    public interface ClientHandler {
        void putClient(BillingClient billingClient);
    }
    
}
