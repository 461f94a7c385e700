// Stands in for material's CarouselLayoutManager (newer than the served material 1.6.0), which DispatchTask names: only the members called.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public void q0() {}
}
