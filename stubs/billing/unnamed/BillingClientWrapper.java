package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Stands in for the Play Billing library's BillingClient. The service connects, the products asked
 * for have details (one offer each), nothing is ever purchased, and a purchase flow ends with the
 * user cancelling it (response code 1). Answers come on the main thread, as the library's do.
 */
public class BillingClientWrapper {
    public final BillingManager purchasesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingClientWrapper(PendingPurchasesConfig pending, Context context, BillingManager listener,
            BillingClientBuilder builder) {
        this.purchasesListener = listener;
    }

    public BillingClientWrapper(PendingPurchasesConfig pending, Context context, BillingClientBuilder builder) {
        this.purchasesListener = null;
    }

    /** Starts the connection; the setup answer is OK. */
    public void setListener(BillingSetupListener listener) {
        handler.post(() -> listener.onBillingSetupFinished(new BillingStatus(0, "")));
    }

    public void queryProductDetailsAsync(ProductDetailsRequest request, BillingManager listener) {
        ArrayList details = new ArrayList();
        for (Object o : (ProductList) request.params.value) {
            ProductSpec spec = ((ProductWrapper) o).spec;
            ProductInfo info = new ProductInfo();
            info.productId = spec.productId;
            if ("subs".equals(spec.productType)) {
                OfferDetails offer = new OfferDetails();
                offer.offerToken = "offer-" + spec.productId;
                info.offerDetails = Collections.singletonList(offer);
            } else {
                info.oneTimeOffer = new OneTimeOffer();
            }
            details.add(info);
        }
        CacheValueList answer = new CacheValueList(22);
        answer.value = details;
        handler.post(() -> listener.onProductDetailsResponse(new BillingStatus(0, ""), answer));
    }

    /** Nothing is purchased: every query answers OK with no purchases. */
    public void queryPurchasesAsync(ProductQuery query, PurchasesListener listener) {
        handler.post(() -> listener.runBillingFlow(new BillingStatus(0, ""), new ArrayList()));
    }

    /** The flow starts, and the user cancels it: the purchases listener hears code 1 and no purchase. */
    public BillingStatus launchBillingFlow(Activity activity, FlowParams params) {
        if (purchasesListener != null) {
            handler.post(() -> purchasesListener.onPurchasesResponse(new BillingStatus(1, "User canceled"), null));
        }
        return new BillingStatus(0, "");
    }

    /**
     * Empty body: the callback is never called, unlike Play Billing, whose consumeAsync always
     * answers its listener.
     */
    public void consumeAsync(PurchaseResponseCallback callback, QueryParamsBuilder params) {
    }

    public void acknowledgeAsync(PurchaseResponseCallback callback, QueryParamsBuilder params) {
    }
}
