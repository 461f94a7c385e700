package unnamed;

/** Stands in for the transport runtime's delivery priority (only the level the app names). */
public enum DeliveryPriority {
    HIGHEST
}
