package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** Stands in for the Play Billing library's immutable product list. */
public final class ProductList extends ArrayList {
    public ProductList(Collection items) {
        super(items);
    }
}
