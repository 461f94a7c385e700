package unnamed;

import android.os.StrictMode;

/** Stands in for the library thread factory whose threads take its priority and StrictMode policy. */
public final class PriorityThreadFactory {
    public int threadPriority;
    public StrictMode.ThreadPolicy threadPolicy;
}
