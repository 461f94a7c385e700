/*
 * Serves two unrelated roles over the same four untyped fields, which each method casts to its own
 * types, so a caller must fill them to match the method it will use. As a purchases listener it
 * gathers existing purchases whose product ids match the payload ids and builds flow parameters
 * for the product. It then launches a fresh purchase, launches a replacement of the single
 * matching purchase by its token, or stops when several purchases match. As a request builder it
 * assembles the two-factor login form and hands it to LoginManager.
 */
package unnamed;

import android.text.TextUtils;

import com.drarelia.android.tildes.donations.DonationActivity;

import java.io.IOException;
import java.io.Serializable;
import java.net.CookieHandler;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.chromium.net.UrlRequest;

public final class BillingLoginTask implements PurchasesListener, RequestBuilder {
    /**
     * runBillingFlow reads these as BillingManager, a String[] of product ids, ProductInfo and
     * DonationActivity; build reads them as the two-factor code, CSRF token, CookieHandler and
     * CookieLoginCallback.
     */
    public final Object  input;
    public final Serializable payload;
    public final Object  owner;
    public final Object  context;

    public BillingLoginTask(Object owner, Serializable payload, Object input, Object context) {
        this.owner = owner;
        this.payload = payload;
        this.input = input;
        this.context = context;
    }

    @Override
    public void runBillingFlow(BillingStatus response, List list) {
        BillingManager billing = (BillingManager) this.owner;
        String[] strArr = (String[]) this.payload;
        ProductInfo product = (ProductInfo) this.input;
        DonationActivity donationActivity = (DonationActivity) this.context;
        String str = BillingManager.TAG;
        LinkedList linkedList = new LinkedList();
        int i = response.responseCode;
        // A failed query only logs and reports its debug message, but the match list stays empty,
        // so execution still reaches the plain launch at the end.
        if (i != 0) {
            DebugFlags.log(str);
            MultiTypeHolder.dispatchStop(response.debugMessage);
        } else {
            for (PurchaseRecord purchase : (List<PurchaseRecord>) list) {
                for (String str3 : strArr) {
                    ArrayList productIds = purchase.getSkus();
                    int size = productIds.size();
                    int i2 = 0;
                    while (i2 < size) {
                        Object productId = productIds.get(i2);
                        i2++;
                        // The contains check keeps a purchase once even when several of its ids
                        // match, so the count below counts purchases, not ids.
                        if (((String) productId).equals(str3) && !linkedList.contains(purchase)) {
                            linkedList.add(purchase);
                        }
                    }
                }
            }
        }
        FlowParamsBuilder flowBuilder = new FlowParamsBuilder(14, false);
        UpdateParams updateParams = new UpdateParams();
        updateParams.enabled = true;
        flowBuilder.second = updateParams;
        ArrayList arrayList = new ArrayList();
        FlowParamsBuilder productBuilder = new FlowParamsBuilder(15, false);
        productBuilder.first = product;
        // A token from the one-time offer is used if present, but a token read from offerDetails
        // next overrides it.
        if (product.getOneTimeOffer() != null) {
            product.getOneTimeOffer().getClass();
            String str4 = product.getOneTimeOffer().offerToken;
            if (str4 != null) {
                productBuilder.second = str4;
            }
        }
        List list2 = product.offerDetails;
        // Only the first offer's token is taken; an empty one logs and aborts without launching
        // anything.
        if (list2 != null) {
            String str5 = ((OfferDetails) list2.get(0)).offerToken;
            if (TextUtils.isEmpty(str5)) {
                ErrorLogger.log("offerToken can not be empty");
                return;
            }
            productBuilder.second = str5;
        }
        if (((ProductInfo) productBuilder.first) == null) {
            ErrorLog.report("ProductDetails is required for constructing ProductDetailsParams.");
            return;
        }
        arrayList.add(new ProductParams(productBuilder));
        flowBuilder.first = new ArrayList(arrayList);
        // Zero matches fall through to a plain launch, one match becomes a replacement of that
        // purchase, and two or more abort after reporting the count.
        int size2 = linkedList.size();
        if (size2 != 0) {
            if (size2 != 1) {
                DebugFlags.log(str);
                MultiTypeHolder.dispatchStop(linkedList.size());
                return;
            }
            String b = ((PurchaseRecord) linkedList.get(0)).getPurchaseToken();
            // Because TextUtils.isEmpty(null) is true, z is just whether the old token is
            // non-empty and isEmpty is true. So a non-empty token launches the replacement, and an
            // empty one logs the missing-information message.
            boolean z = !TextUtils.isEmpty(b) || !TextUtils.isEmpty(null);
            boolean isEmpty = TextUtils.isEmpty(null);
            if (z && !isEmpty) {
                ErrorLogger.log("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                return;
            } else if (z || !isEmpty) {
                UpdateParamsBuilder updateBuilder = new UpdateParamsBuilder();
                updateBuilder.oldPurchaseToken = b;
                UpdateParams updateParams2 = new UpdateParams();
                updateParams2.oldPurchaseToken = updateBuilder.oldPurchaseToken;
                flowBuilder.second = updateParams2;
                // purchaseInProgress is set only when the launch returns response code 0; any
                // other code is logged with its debug message.
                BillingStatus launchResponse = billing.billingClient.launchBillingFlow(donationActivity, flowBuilder.build());
                if (launchResponse.responseCode == 0) {
                    billing.purchaseInProgress.postValue(Boolean.TRUE);
                    return;
                }
                DebugFlags.log(str);
                MultiTypeHolder.dispatchStop(launchResponse.debugMessage);
                return;
            } else {
                ErrorLogger.log("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                return;
            }
        }
        billing.launchBillingFlow(donationActivity, product);
    }

    @Override
    public UrlRequest build() throws IOException, URISyntaxException {
        String str = (String) this.owner;
        String str2 = (String) this.payload;
        CookieHandler cookieHandler = (CookieHandler) this.input;
        CookieLoginCallback cookieLoginCallback = (CookieLoginCallback) this.context;
        // The code and CSRF token come from owner and payload, keep is fixed to on, and from_url
        // is sent empty.
        FormField[] asyncResultArr = {new FormField("code", str), new FormField("keep", "on"), new FormField("csrf_token", str2), new FormField("from_url", "")};
        return LoginManager.buildRequest("https://tildes.net/login_two_factor", cookieHandler, cookieLoginCallback, asyncResultArr);
    }
}
