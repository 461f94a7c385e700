package unnamed;

import java.util.List;

/** Stands in for the Play Billing library's ProductDetails; the stand-in client never returns one. */
public final class ProductInfo {
    public String productId;
    public List offerDetails;
    public OneTimeOffer oneTimeOffer;

    public OneTimeOffer getOneTimeOffer() {
        return oneTimeOffer;
    }
}
