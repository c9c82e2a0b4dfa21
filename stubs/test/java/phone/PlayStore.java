// Stand-in for the Play Store's in-app billing service, bound by the game as the phone's
// "com.android.vending.billing.InAppBillingService.BIND" service. It supports billing and answers unpaid:
// nothing is owned until a test records a purchase, and a purchase only starts the store's (empty) buy intent.
package phone;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayStore extends IInAppBillingService.Stub {

    private static final int OK = 0, ITEM_NOT_OWNED = 8;

    private final Context context;
    private final Map<String, String> skusByToken = new LinkedHashMap<>();

    PlayStore(Context context) {
        this.context = context;
    }

    /** A purchase of the product, known by its token; only a test records one. */
    public void recordPurchase(String sku, String token) {
        skusByToken.put(token, sku);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Any version and type are supported in this stub.
        return OK;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent buy = new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", OK);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        for (Map.Entry<String, String> purchase : skusByToken.entrySet()) {
            try {
                data.add(new JSONObject().put("productId", purchase.getValue())
                        .put("purchaseToken", purchase.getKey()).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            skus.add(purchase.getValue());
            // Signatures are empty in this stub, unlike the Play Store, which signs each
            // purchase's data.
            signatures.add("");
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return skusByToken.remove(purchaseToken) != null ? OK : ITEM_NOT_OWNED;
    }
}
