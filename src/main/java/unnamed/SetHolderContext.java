/*
 * Carries the given Set of jobs as a Defaults implementation.
 */
package unnamed;

import java.util.Set;

public final class SetHolderContext implements Defaults {
    public final Set jobs;


    public SetHolderContext(Set set) {
        this.jobs = set;
    }
}
