/*
 * Delivers a load job's outcome to one waiting request: mode 0 reports the job's error, and any
 * other mode hands over the job's resource. Both paths lock the request and then the job. They
 * deliver only if the request is still among the job's callbacks, and then decrement the job's
 * pending count. A callback that throws is rethrown as CallbackError, which skips that decrement.
 */
package unnamed;

public final class SessionTask implements Runnable {

    public final int mode;

    public final LoadRequest peer;

    public final LoadJob session;

    public SessionTask(LoadJob session, LoadRequest peer, int mode) {

        this.mode = mode;
        this.session = session;
        this.peer = peer;
    }

    @Override
    public final void run() {

        switch (this.mode) {
            case 0: {
                // Report the failure only while the request is still registered with the job.
                LoadRequest peer = this.peer;
                peer.verifier.verify();
                synchronized (peer.lock) {
                    synchronized (this.session) {
                        // Registration is tested with a fresh CallbackEntry that pairs the request
                        // with CallbackExecutors.DEFAULT, so the test relies on CallbackEntry
                        // equality matching the stored entry.
                        if (this.session.callbacks.entries.contains(new CallbackEntry(this.peer, CallbackExecutors.DEFAULT))) {
                            LoadJob session = this.session;
                            LoadRequest target = this.peer;
                            try {
                                target.onFailed(session.error, 5);
                            } catch (Throwable e) {
                                throw new CallbackError(e);
                            }
                        }
                        // Runs whether or not the request was still registered, as long as the
                        // callback did not throw.
                        this.session.decrementPending();
                    }
                }
                return;
            }

            default: {
                // Hand the resource over only while the request is still registered with the job.
                LoadRequest peer = this.peer;
                peer.verifier.verify();
                synchronized (peer.lock) {
                    synchronized (this.session) {
                        if (this.session.callbacks.entries.contains(new CallbackEntry(this.peer, CallbackExecutors.DEFAULT))) {
                            // acquire runs before onReady, while both locks are still held.
                            this.session.resource.acquire();
                            LoadJob session = this.session;
                            LoadRequest target = this.peer;
                            try {
                                target.onReady(session.resource, session.dataSource);
                            } catch (Throwable e) {
                                throw new CallbackError(e);
                            }
                            // The request is removed from the job only after a successful
                            // handover, and the failure path leaves it registered.
                            this.session.removeCallback(this.peer);
                        }
                        this.session.decrementPending();
                    }
                }
                return;
            }
        }
    }
}
