/*
 * A two-argument suspend block that starts two child coroutines in a given scope. invoke makes a
 * fresh copy bound to the passed continuation, stores the scope as input and runs invokeSuspend
 * with the unit value. invokeSuspend launches one coroutine built from the repository, settings
 * and data store, and another built from the repository and the scope holder. It returns the
 * result of the second launch.
 */
package unnamed;

public final class LaunchedCoroutine extends SuspendBlock implements CacheValue {
    public final DataStoreWrapper $dataStore;
    public final ScopeHolder $firebaseApp;
    public final TabListener $settings;
    public final SessionRepository $sessionRepository;
    public Object input;

    public LaunchedCoroutine(SessionRepository sessionRepository, TabListener settings, DataStoreWrapper dataStoreWrapper, ScopeHolder firebaseApp, ContinuationHandle continuation) {
        super(2, continuation);
        this.$sessionRepository = sessionRepository;
        this.$settings = settings;
        this.$dataStore = dataStoreWrapper;
        this.$firebaseApp = firebaseApp;
    }

    @Override
    public final ContinuationHandle create(ContinuationHandle continuation, Object input) {
        DataStoreWrapper dataStoreWrapper = this.$dataStore;
        ScopeHolder firebaseApp = this.$firebaseApp;
        LaunchedCoroutine coroutine = new LaunchedCoroutine(this.$sessionRepository, this.$settings, dataStoreWrapper, firebaseApp, continuation);
        // The scope passed to create is kept here and read back in invokeSuspend.
        coroutine.input = input;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchScope scope = (LaunchScope) obj;
        // Each invocation works on a new copy, so the shared instance never holds a scope.
        return ((LaunchedCoroutine) create((ContinuationHandle) obj2, scope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntentUtils.throwOnFailure(obj);
        LaunchScope scope = (LaunchScope) this.input;
        // Both children go into the same scope, and this first launch's result is discarded.
        ClipboardUtils.launch(scope, null, new SettingsSyncCoroutine(this.$sessionRepository, this.$settings, this.$dataStore, null, 2), 3);
        return ClipboardUtils.launch(scope, null, new SessionSyncCoroutine(this.$sessionRepository, this.$firebaseApp, null, 2), 3);
    }
}
