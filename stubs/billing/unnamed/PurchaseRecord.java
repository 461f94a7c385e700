package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** Stands in for the Play Billing library's Purchase; the stand-in client never returns one. */
public final class PurchaseRecord {
    public final String originalJson;
    public final String signature;
    public final JSONObject json;

    /**
     * Takes the parsed JSON as given, unlike Purchase, whose constructor parses the JSON string
     * itself.
     */
    public PurchaseRecord(String originalJson, String signature, JSONObject json) {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = json;
    }

    public ArrayList getSkus() {
        ArrayList skus = new ArrayList();
        org.json.JSONArray ids = json.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            skus.add(ids.optString(i));
        }
        return skus;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken", null);
    }
}
