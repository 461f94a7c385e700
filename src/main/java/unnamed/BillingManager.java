/*
 * Connects to a billing client, keeps each SKU's purchase state and product details in observable
 * values, and starts purchase flows. The constructor builds the client with this manager as
 * purchase listener and registers a state value and a details value for every in-app and
 * subscription SKU. A setup result of 0 queries details and purchases, while a failed setup or a
 * disconnect posts a task to the main thread after a doubling delay. Purchase results pass through
 * processPurchases, which verifies signatures, updates SKU states and then consumes or
 * acknowledges each purchase. onResumeRefresh queries purchases again only while connected and no
 * flow is running.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.drarelia.android.tildes.donations.DonationActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public final class BillingManager implements BillingSetupListener, ResumeRefreshListener {
    public static final String TAG = "ThreeCheers:".concat(BillingManager.class.getSimpleName());
    /**
     * These ids are queried as "inapp". A null constructor array becomes an empty list, so this
     * list is never null.
     */
    public final List<String> inAppProductIds;
    /**
     * These ids are queried as "subs". A null constructor array becomes an empty list here too.
     */
    public final List<String> subsProductIds;
    public final BillingClientWrapper billingClient;
    /**
     * Set true by a setup result of 0 and false on disconnect. onResumeRefresh queries purchases
     * only while it is true.
     */
    public boolean isConnected = false;
    /**
     * Set when setup returns 3, and that path returns without posting a retry.
     */
    public boolean featureUnsupported = false;

    public static volatile BillingManager instance;
    /**
     * Maps each SKU to its SkuState value and is filled by addSkus. Every state update logs and
     * skips a SKU missing from this map.
     */
    public final HashMap<String, MutableLiveValue> skuLiveDataMap = new HashMap<>();
    /**
     * Maps each SKU to its ProductInfo value. onProductDetailsResponse writes it and
     * launchPurchaseFlow reads it.
     */
    public final HashMap<String, MutableLiveValue> skuSourceMap = new HashMap<>();
    /**
     * Filled from consumableSkus. processPurchases consumes a purchase whose SKUs are in this set
     * instead of acknowledging it.
     */
    public final HashSet<String> knownSkus;
    /**
     * Holds purchases already handed to consumeAsync; a purchase found in this set is not consumed
     * again.
     */
    public final HashSet<PurchaseRecord> processedPurchases = new HashSet<>();
    public final PurchaseLiveData connectionStateLiveData = new PurchaseLiveData();
    public final PurchaseLiveData purchaseUpdatesLiveData = new PurchaseLiveData();
    /**
     * Becomes true once launchBillingFlow gets code 0. onPurchasesResponse sets it false on every
     * path except a code-0 response with a non-null list.
     */
    public final MutableLiveValue purchaseInProgress = new MutableLiveValue();
    /**
     * Retry tasks are posted to the main looper.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The delay before the next retry starts at 1000 ms and doubles after each failure, up to
     * 900000 ms. Success sets it back to 1000. Trace: 1000, 2000, 4000 and so on up to 512000,
     * after which 1024000 is capped to 900000.
     */
    public long retryDelayMs = 1000;

    // Derives a value from the SKU's state by adding it as a mediator source.
    public final SourceMediator observeSku(String str) {
        // An unregistered SKU gives a null source, which is reported, and the method returns null
        // instead of a mediator.
        LiveValue liveData = this.skuLiveDataMap.get(str);
        VersionHolder versionHolder = new VersionHolder(0);
        SourceMediator mediator = new SourceMediator();
        ObserverWrapper observer = new ObserverWrapper(0, mediator, versionHolder);
        if (liveData == null) {
            ErrorLog.report("source cannot be null");
            return null;
        }
        VersionGatedConsumer consumer = new VersionGatedConsumer(liveData, observer);
        // write returns the consumer already stored for this source, if there is one.
        VersionGatedConsumer existing = (VersionGatedConsumer) ((SourceMap) mediator.sources).write(liveData, consumer);
        // Adding the same source again with the same observer returns the mediator unchanged. A
        // different observer for that source is logged and yields null.
        if (existing == null || existing.consumer == observer) {
            if (existing != null) {
                return mediator;
            }
            // A new source is observed at once only when the mediator already has active
            // observers.
            if (mediator.activeCount > 0) {
                liveData.observe(consumer);
            }
            return mediator;
        } else {
            ErrorLogger.log("This source was already added with the different observer");
            return null;
        }
    }

    /**
     * str must be a SKU registered by the constructor, because its details value is read without a
     * null check. If the details are not loaded yet, the method only logs. A non-empty strArr
     * first queries current subscription purchases and hands strArr, the details and the activity
     * to BillingLoginTask; otherwise the flow launches directly.
     */
    public final void launchPurchaseFlow(DonationActivity activity, String str, String... strArr) {
        ProductInfo productInfo = (ProductInfo) ((LiveValue) skuSourceMap.get(str)).getValue();
        if (productInfo == null) {
            DebugFlags.log(TAG);
            MultiTypeHolder.dispatchStop(str);
        } else if (strArr.length > 0) {
            QueryParamsBuilder builder = new QueryParamsBuilder(7);
            builder.productType = "subs";
            ProductQuery query = builder.build();
            BillingLoginTask listener = new BillingLoginTask(this, strArr, productInfo, activity);
            billingClient.queryPurchasesAsync(query, listener);
        } else {
            launchBillingFlow(activity, productInfo);
        }
    }

    /**
     * Builds flow parameters holding one product entry and launches the flow. Code 0 marks a
     * purchase as in progress, and any other code is logged with the result's debug message.
     */
    public final void launchBillingFlow(DonationActivity activity, ProductInfo productDetails) {
        FlowParamsBuilder flowBuilder = new FlowParamsBuilder(14, false);
        UpdateParams updateBuilder = new UpdateParams();
        updateBuilder.enabled = true;
        flowBuilder.second = updateBuilder;
        ArrayList<ProductParams> arrayList = new ArrayList<>();
        FlowParamsBuilder paramsBuilder = new FlowParamsBuilder(15, false);
        paramsBuilder.first = productDetails;
        // A one-time offer id, when present, fills the entry's second field.
        if (productDetails.getOneTimeOffer() != null) {
            productDetails.getOneTimeOffer().getClass();
            String str = productDetails.getOneTimeOffer().offerId;
            if (str != null) {
                paramsBuilder.second = str;
            }
        }
        // When offerDetails is present, the first offer's token replaces that value. An empty
        // token stops the method before anything is launched.
        List list = productDetails.offerDetails;
        if (list != null) {
            String str2 = ((OfferDetails) list.get(0)).offerToken;
            if (TextUtils.isEmpty(str2)) {
                ErrorLogger.log("offerToken can not be empty");
                return;
            }
            paramsBuilder.second = str2;
        }
        // Without product details no entry is built, and the error is reported instead.
        if (((ProductInfo) paramsBuilder.first) != null) {
            arrayList.add(new ProductParams(paramsBuilder));
            flowBuilder.first = new ArrayList<>(arrayList);
            BillingStatus billingResult = this.billingClient.launchBillingFlow(activity, flowBuilder.build());
            if (billingResult.responseCode == 0) {
                this.purchaseInProgress.setValue(Boolean.TRUE);
                return;
            }
            DebugFlags.log(TAG);
            MultiTypeHolder.dispatchStop(billingResult.debugMessage);
            return;
        }
        ErrorLog.report("ProductDetails is required for constructing ProductDetailsParams.");
    }

    /**
     * Null SKU arrays become empty lists. The client builder gets this manager as listener and a
     * pending-purchases config. A null application, listener or config is logged, and then throw
     * null raises a NullPointerException.
     */
    public BillingManager(Application application, String[] inAppSkus, String[] subsSkus, String[] consumableSkus) {
        this.inAppProductIds = inAppSkus == null ? new ArrayList<>() : Arrays.asList(inAppSkus);
        this.subsProductIds = subsSkus == null ? new ArrayList<>() : Arrays.asList(subsSkus);
        this.knownSkus = new HashSet<>();
        if (consumableSkus != null) {
            this.knownSkus.addAll(Arrays.asList(consumableSkus));
        }
        BillingClientBuilder builder = new BillingClientBuilder(application);
        builder.listener = this;
        builder.pendingPurchases = new PendingPurchasesConfig(8);
        builder.enabled = true;
        if (application == null) {
            ErrorLogger.log("Please provide a valid Context.");
            throw null;
        }
        if (builder.listener == null) {
            ErrorLogger.log("Please provide a valid listener for purchases updates.");
            throw null;
        }
        if (builder.pendingPurchases == null) {
            ErrorLogger.log("Pending purchases for one-time products must be supported.");
            throw null;
        }
        builder.pendingPurchases.getClass();
        BillingManager listener = builder.listener;
        PendingPurchasesConfig pendingPurchases = builder.pendingPurchases;
        BillingClientWrapper client;
        // builder.shouldUseV2() decides between the V2 wrapper and the base wrapper.
        if (listener != null) {
            BillingManager purchasesListener = builder.listener;
            client = builder.shouldUseV2()
                    ? new BillingClientWrapperV2(pendingPurchases, application, purchasesListener, builder)
                    : new BillingClientWrapper(pendingPurchases, application, purchasesListener, builder);
        } else {
            client = builder.shouldUseV2()
                    ? new BillingClientWrapperV2(pendingPurchases, application, builder)
                    : new BillingClientWrapper(pendingPurchases, application, builder);
        }
        this.billingClient = client;
        // Once the client exists, every in-app and subscription SKU gets its values, and
        // purchaseInProgress starts as false.
        this.billingClient.setListener(this);
        addSkus(this.inAppProductIds);
        addSkus(this.subsProductIds);
        this.purchaseInProgress.setInitial(Boolean.FALSE);
    }

    /**
     * Builds one wrapper per id with the given type. A null id, or the type "first_party", logs
     * and returns null for the whole batch, and queryProductDetails then treats the request as
     * failed.
     */
    public static ArrayList createProductWrappers(String type, List<String> strArr) {
        ArrayList arrayList = new ArrayList(strArr.size());
        for (String str : strArr) {
            ProductSpec spec = new ProductSpec();
            spec.productId = str;
            spec.productType = type;
            if (!"first_party".equals(type)) {
                if (spec.productId != null) {
                    arrayList.add(new ProductWrapper(spec));
                } else {
                    ErrorLogger.log("Product id must be provided.");
                    return null;
                }
            } else {
                ErrorLogger.log("Serialized doc id must be provided for first party products.");
                return null;
            }
        }
        return arrayList;
    }

    @Override
    public final void onBillingSetupFinished(BillingStatus result) {
        int i = result.responseCode;
        DebugFlags.log(TAG);
        MultiTypeHolder.dispatchStart();
        if (i != 0) {
            if (i == 3) {
                this.featureUnsupported = true;
                return;
            }
            // Retry with exponential backoff, capped at 15 minutes.
            mainHandler.postDelayed(new DispatchTask(10, this), this.retryDelayMs);
            // For example, after a failure with the delay at 512000 ms, the next delay is
            // min(1024000, 900000) = 900000.
            this.retryDelayMs = Math.min(this.retryDelayMs * 2, 900000L);
            return;
        }
        // A later failure starts again from one second.
        this.retryDelayMs = 1000;
        this.isConnected = true;
        queryProductDetails();
        queryPurchases();
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // This shares retryDelayMs with the failed-setup path, so failures in a row keep doubling
        // the delay until a success resets it.
        this.isConnected = false;
        // Retry with exponential backoff, capped at 15 minutes.
        mainHandler.postDelayed(new DispatchTask(10, this), this.retryDelayMs);
        this.retryDelayMs = Math.min(this.retryDelayMs * 2, 900000L);
    }

    /**
     * Each SKU gets a fresh state value and a details mediator built with this manager. A SKU
     * listed twice keeps only its last pair.
     */
    public final void addSkus(List<String> list) {
        for (String sku : list) {
            MutableLiveValue state = new MutableLiveValue();
            SourceMediator details = new SourceMediator(this);
            skuLiveDataMap.put(sku, state);
            skuSourceMap.put(sku, details);
        }
    }

    /**
     * Holds the elapsed-realtime time of the last code-0 details response. Any other code resets
     * it to this initial value.
     */
    public long lastQueryTime = -14400000;

    /**
     * Code 0 with products writes each ProductInfo into its SKU's details value and logs ids that
     * have no entry. An empty list, codes -1 and 2 to 6, code 1 and all other codes only log, each
     * through a different dispatch call.
     */
    public final void onProductDetailsResponse(BillingStatus result, CacheValueList productList) {
        List list = (List) productList.value;
        int i = result.responseCode;
        switch (i) {
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                DebugFlags.log(TAG);
                MultiTypeHolder.dispatchStop();
                break;
            case 0:
                DebugFlags.log(TAG);
                MultiTypeHolder.dispatchSave();
                if (!list.isEmpty()) {
                    for (Object o : list) {
                        ProductInfo productInfo = (ProductInfo) o;
                        String str = productInfo.productId;
                        MutableLiveValue details = this.skuSourceMap.get(str);
                        if (details != null) {
                            details.setValue(productInfo);
                        } else {
                            DebugFlags.log(TAG);
                            MultiTypeHolder.dispatchStop(str);
                        }
                    }
                    break;
                } else {
                    DebugFlags.log(TAG);
                    MultiTypeHolder.dispatchStop();
                    break;
                }
            case 1:
                DebugFlags.log(TAG);
                MultiTypeHolder.dispatchSave();
                break;
            default:
                DebugFlags.log(TAG);
                MultiTypeHolder.dispatchReset();
                break;
        }
        // Only a code-0 response records the time, even when its list was empty.
        if (i == 0) {
            this.lastQueryTime = SystemClock.elapsedRealtime();
        } else {
            this.lastQueryTime = -14400000;
        }
    }

    @Override
    public final void onResumeRefresh(LifecycleOwner owner) {
        DebugFlags.log(TAG);
        MultiTypeHolder.dispatchStart();
        Boolean value = (Boolean) this.purchaseInProgress.getValue();
        if (this.isConnected && (value == null || !value.booleanValue())) {
            queryPurchases();
        }
    }

    /**
     * Code 0 with a list hands the list to processPurchases with no SKU list, so no SKU is reset
     * to unpurchased. That path returns before purchaseInProgress is cleared. Every other case
     * logs and sets purchaseInProgress to false.
     */
    public final void onPurchasesResponse(BillingStatus result, List<PurchaseRecord> list) {
        int i = result.responseCode;
        if (i != 0) {
            if (i != 1) {
                if (i == 5) {
                    DebugFlags.log(TAG);
                    MultiTypeHolder.dispatchStop();
                } else if (i != 7) {
                    DebugFlags.log(TAG);
                    MultiTypeHolder.dispatchStart();
                } else {
                    DebugFlags.log(TAG);
                    MultiTypeHolder.dispatchSave();
                }
            } else {
                DebugFlags.log(TAG);
                MultiTypeHolder.dispatchSave();
            }
        } else if (list != null) {
            processPurchases(list, null);
            return;
        } else {
            DebugFlags.log(TAG);
            MultiTypeHolder.dispatchStart();
        }
        this.purchaseInProgress.setValue(Boolean.FALSE);
    }

    /**
     * Records each purchase's registered SKUs and then handles pending and completed purchases
     * separately. When list2 is given, its SKUs are marked unpurchased unless some purchase in
     * list contained them.
     */
    public final void processPurchases(List<PurchaseRecord> list, List<String> list2) {
        HashSet<String> hashSet = new HashSet<>();
        if (list != null) {
            for (PurchaseRecord purchase : list) {
                ArrayList skus = purchase.getSkus();
                JSONObject json = purchase.json;
                // SKUs are collected before verification, so a purchase that fails verification
                // still keeps its SKUs from being reset below.
                for (Object o : skus) {
                    String str = (String) o;
                    if (this.skuLiveDataMap.get(str) == null) {
                        DebugFlags.log(TAG);
                        MultiTypeHolder.dispatchStop();
                    } else {
                        hashSet.add(str);
                    }
                }
                // A purchase state of 4 marks a pending purchase.
                if (json.optInt("purchaseState", 1) != 4) {
                    String originalJson = purchase.originalJson;
                    String signature = purchase.signature;
                    boolean verified;
                    // Verifies the purchase signature against the app's public key.
                    if (!TextUtils.isEmpty(originalJson)
                            && !TextUtils.isEmpty("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtNwyTV4rgyt9rMYEUNJhQaoa5oTFaU72QjMPO8uQuYDqPki1tCCm8WlJQwE7B+PzPvezqx0nxO4OOD7af3hayyGXsNdobG+0KXY4pQd0ty4Ygn4vPb8+3WWSd/QLWemdEMWgX//5OFUQcbbMVjPY3hX6djnDh5uPQEzA03FFAIiCM3Vqtg3p+K+GjPKWlWE0fwRwBQpnaTRhCpCupSSGh0MQafiS8wmnpTReJWw2vRDEdm2r+IO6vhu/MJdAPRoqk8ugrkJqlNkQo+yWIhQJu57I9ukc9v7JPXoKYBQwiKbvalrXz+LFvJ6sE5rqlvS+wFZz0kpGZ823TiqnaQyvDQIDAQAB")
                            && !TextUtils.isEmpty(signature)) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            verified = SecurityUtils.verify(SecurityUtils.generatePublicKey(), originalJson, signature);
                        } catch (IOException e) {
                            Log.e("IABUtil/Security", "Error generating PublicKey from encoded key: " + e.getMessage());
                            verified = false;
                        }
                    } else {
                        Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
                        verified = false;
                    }
                    // An unverified purchase is skipped with no state change and is neither
                    // consumed nor acknowledged.
                    if (!verified) {
                        DebugFlags.log(TAG);
                        MultiTypeHolder.dispatchStop();
                        continue;
                    }
                    // The SKU state is updated before the consume or acknowledge call is made.
                    updateSkuState(purchase);
                    // A purchase that mixes consumable and non-consumable SKUs is not consumed.
                    boolean isConsumable = false;
                    // Trace: [consumable] ends true. [consumable, other] clears the flag at
                    // "other" and breaks, so that purchase is acknowledged if needed instead of
                    // consumed.
                    for (Object o : purchase.getSkus()) {
                        String str = (String) o;
                        if (this.knownSkus.contains(str)) {
                            isConsumable = true;
                            continue;
                        }
                        if (!isConsumable) {
                            continue;
                        }
                        DebugFlags.log(TAG);
                        purchase.getSkus().toString();
                        MultiTypeHolder.dispatchStop();
                        isConsumable = false;
                        break;
                    }
                    BillingClientWrapper client = this.billingClient;
                    if (isConsumable) {
                        // The purchase is added to the set before the async call, so a repeat
                        // report does not consume it again.
                        if (!this.processedPurchases.contains(purchase)) {
                            this.processedPurchases.add(purchase);
                            String purchaseToken = purchase.getPurchaseToken();
                            // A null token logs and returns from the whole method, leaving later
                            // purchases and list2 unprocessed.
                            if (purchaseToken != null) {
                                QueryParamsBuilder params = new QueryParamsBuilder(3);
                                params.productType = purchaseToken;
                                client.consumeAsync(new PurchaseResponseCallback(this, purchase), params);
                            } else {
                                ErrorLogger.log("Purchase token must be set");
                                return;
                            }
                        }
                    } else if (!json.optBoolean("acknowledged", true)) {
                        String purchaseToken2 = purchase.getPurchaseToken();
                        if (purchaseToken2 != null) {
                            QueryParamsBuilder params = new QueryParamsBuilder(2);
                            params.productType = purchaseToken2;
                            client.acknowledgeAsync(new PurchaseResponseCallback(this, purchase), params);
                        } else {
                            ErrorLogger.log("Purchase token must be set");
                            return;
                        }
                    }
                } else {
                    // Pending purchases skip verification and only have their state updated.
                    updateSkuState(purchase);
                }
            }
        } else {
            DebugFlags.log(TAG);
            MultiTypeHolder.dispatchStart();
        }
        if (list2 != null) {
            for (String str2 : list2) {
                if (!hashSet.contains(str2)) {
                    setSkuState(str2, SkuState.SKU_STATE_UNPURCHASED);
                }
            }
        }
    }

    /**
     * Sends separate in-app and subscription detail queries with this manager as callback, and an
     * empty id list skips its query. A null wrapper list for the in-app ids returns early, so the
     * subscription query is skipped too.
     */
    public final void queryProductDetails() {
        BillingClientWrapper client = this.billingClient;
        List<String> list = this.inAppProductIds;
        if (list != null && !list.isEmpty()) {
            CacheValueList request = new CacheValueList(22);
            request.set(createProductWrappers("inapp", list));
            if (((ProductList) request.value) == null) {
                ErrorLogger.log("Product list must be set to a non empty list.");
                return;
            }
            ProductDetailsRequest detailsRequest = new ProductDetailsRequest(request);
            client.queryProductDetailsAsync(detailsRequest, this);
        }
        List<String> list2 = this.subsProductIds;
        if (list2 != null && !list2.isEmpty()) {
            CacheValueList request2 = new CacheValueList(22);
            request2.set(createProductWrappers("subs", list2));
            if (((ProductList) request2.value) == null) {
                ErrorLogger.log("Product list must be set to a non empty list.");
                return;
            }
            ProductDetailsRequest detailsRequest2 = new ProductDetailsRequest(request2);
            client.queryProductDetailsAsync(detailsRequest2, this);
        }
    }

    /**
     * Queries in-app and subscription purchases in two async calls. Each call has its own
     * PurchasesQueryCallback, tagged 0 or 1.
     */
    public final void queryPurchases() {
        QueryParamsBuilder builder = new QueryParamsBuilder(7);
        builder.productType = "inapp";
        ProductQuery query = builder.build();
        PurchasesQueryCallback callback = new PurchasesQueryCallback(this, 0);
        BillingClientWrapper client = this.billingClient;
        client.queryPurchasesAsync(query, callback);
        QueryParamsBuilder subsBuilder = new QueryParamsBuilder(7);
        subsBuilder.productType = "subs";
        client.queryPurchasesAsync(subsBuilder.build(), new PurchasesQueryCallback(this, 1));
        DebugFlags.log(TAG);
        MultiTypeHolder.dispatchStart();
    }

    /**
     * An unregistered SKU is logged and left alone.
     */
    public final void setSkuState(String str, SkuState state) {
        MutableLiveValue liveValue = this.skuLiveDataMap.get(str);
        if (liveValue == null) {
            DebugFlags.log(TAG);
            MultiTypeHolder.dispatchStop();
            return;
        }
        liveValue.setValue(state);
    }

    /**
     * Sets each registered SKU of the purchase from its JSON. purchaseState 4 gives PENDING.
     * Otherwise, "acknowledged" true or missing gives PURCHASED_AND_ACKNOWLEDGED, and false gives
     * PURCHASED.
     */
    public final void updateSkuState(PurchaseRecord purchase) {
        JSONObject json = purchase.json;
        for (Object o : purchase.getSkus()) {
            String str = (String) o;
            MutableLiveValue liveValue = this.skuLiveDataMap.get(str);
            if (liveValue == null) {
                DebugFlags.log(TAG);
                MultiTypeHolder.dispatchStop();
            } else {
                // A missing purchaseState defaults to 1, so the purchase counts as completed.
                int state = json.optInt("purchaseState", 1) != 4 ? 1 : 2;
                if (state == 1) {
                    if (json.optBoolean("acknowledged", true)) {
                        liveValue.setValue(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
                    } else {
                        liveValue.setValue(SkuState.SKU_STATE_PURCHASED);
                    }
                } else if (state == 2) {
                    liveValue.setValue(SkuState.SKU_STATE_PENDING);
                } else {
                    DebugFlags.log(TAG);
                    int reported = json.optInt("purchaseState", 1) == 4 ? 2 : 1;
                    MultiTypeHolder.dispatchStop(reported);
                }
            }
        }
    }
}
