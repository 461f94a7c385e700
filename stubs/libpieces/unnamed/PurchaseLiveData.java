package unnamed;

/** Stands in for the billing code's single-event LiveData (new purchases, connection state). */
public class PurchaseLiveData extends MutableLiveValue {
}
