package unnamed;

/** Stands in for the Play Billing library's one-time purchase offer details. */
public final class OneTimeOffer {
    public String offerId;
    public String offerToken;
}
