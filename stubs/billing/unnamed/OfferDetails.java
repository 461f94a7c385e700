package unnamed;

/** Stands in for the Play Billing library's subscription offer details. */
public final class OfferDetails {
    public String offerToken;
}
