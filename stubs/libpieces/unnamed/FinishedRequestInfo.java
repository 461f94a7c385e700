package unnamed;

import org.chromium.net.RequestFinishedInfo;

/** Cronet's RequestFinishedInfo under the name the request code uses; callers may name RequestFinishedInfo directly. */
public abstract class FinishedRequestInfo extends RequestFinishedInfo {
}
