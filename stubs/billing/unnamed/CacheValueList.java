package unnamed;

import java.util.List;

/**
 * Stands in for the Play Billing library's holder of a product list: kind 22 is the
 * QueryProductDetailsParams builder (set keeps a ProductList) and the product details answer.
 */
public final class CacheValueList {
    public final int kind;
    public Object value;

    public CacheValueList(int kind) {
        this.kind = kind;
    }

    public void set(List items) {
        value = items == null ? null : new ProductList(items);
    }
}
