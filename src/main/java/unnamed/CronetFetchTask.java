/*
 * Runs one HTTP fetch on a background thread. It builds a Cronet request with cookie, optional
 * CSRF and User-Agent headers, starts it, and blocks up to 20 seconds for the outcome that
 * FetchCallback passes through a WiretapWithConsumerCallback. A 4xx response goes to
 * handleHttpError, which can retry once after invalidating the cookie token; a 5xx response or any
 * exception is reported through ErrorLogger2 and yields null. A successful body is parsed by the
 * subclass's parseResponse and can update login tracking. The worker thread and cancelling threads
 * share state and activeRequest under requestLock.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

/**
 * Background task that fetches a URI through Cronet and parses the response.
 */
public abstract class CronetFetchTask extends AsyncRequestTask implements PropertyChangeListener, TaskCallbacks {
    public final Uri uri;
    /**
     * Held weakly, so getContext can return null once the context is collected; getAuthToken then
     * skips the interactive account prompt.
     */
    public final WeakReference contextRef;
    /**
     * Guards state and activeRequest, which both the worker thread and cancelling threads read and
     * write.
     */
    public final Object requestLock = new Object();

    /**
     * Last request passed to attachRequest; cancelRequest reads it under requestLock and cancels
     * it.
     */
    public UrlRequest activeRequest;
    // 1 = running, 2 = cancelled for a retry, 3 = cancelled
    public int state = 1;

    /**
     * Flag tracking whether authenticating this request has been retried or not.
     */
    public boolean retriedAuth;

    public CronetFetchTask(Context context, Uri uri) {
        this.uri = uri;
        this.contextRef = new WeakReference(context);
    }

    /**
     * Acts only on a SessionResponse whose login generation still matches the tracker, both now
     * and while the auth token was fetched. It records the login even when loggedIn is unknown
     * (null), but updates the Tracker only with a known value.
     */
    public static void handleResponse(ModelLoaderRegistry response, Object result, int loginGeneration, boolean generationMovedDuringAuth) {
        if ((result instanceof SessionResponse) && loginGeneration == Tracker.getInstance().generation && !generationMovedDuringAuth) {
            var loginResult = (SessionResponse) result;
            Boolean loggedIn = checkLoginRedirect(response, loginResult);
            SessionCookies.getInstance().recordLogin(loginGeneration, (String) response.accountName, loggedIn, loginResult.getCsrfToken());
            if (loggedIn != null) {
                Tracker.getInstance().update(loginGeneration, loggedIn);
            }
        }
    }

    /**
     * A final URL on tildes.net at the login-redirect path counts as logged in. Otherwise the
     * page's logged-out flag is inverted: false gives true, true gives false, and null stays null.
     */
    public static Boolean checkLoginRedirect(ModelLoaderRegistry response, SessionResponse loginResult) {

        String finalUrl = ((UrlResponseInfo) response.info).getUrl();
        if (!TextUtils.isEmpty(finalUrl)) {
            Uri uri = Uri.parse(finalUrl);

            if ("tildes.net".equals(uri.getHost()) && TildesPaths.LOGIN_REDIRECT.equals(uri.getPath())) {
                return true;
            }
        }
        Boolean loggedOut = loginResult.getLoggedOut();
        return loggedOut == null ? null : !loggedOut;
    }

    /**
     * Subclasses return true to get CSRF headers in addCookieHeaders and to have a login-required
     * page mark the user logged out.
     */
    public boolean needsCsrfToken() {
        return false;
    }

    @Override
    public Object doInBackground( Object[] args) {
        // callers may pass no params (an Object[0]): params are never read, so only their count is kept
        return doRequest(new Void[args.length]);
    }


    /**
     * Returns the parsed result or null; exceptions are caught here and reported, and a retry from
     * handleHttpError re-enters this method.
     */
    public Object doRequest(Void... voids) {
        var offline = UriUtils.isTildesUri(uri);
        try {
            try {

                // A retry cancel (2) is reset to running so a retried call can proceed, but a full
                // cancel (3) is kept.
                synchronized (requestLock) {
                    if (state != 3) {
                        state = 1;
                    }
                }


                CryptoUtils.beginRequest(uri);
                Uri requestUri = uri;


                // For a Tildes URI the scheme is forced to https before the request is built.
                if (offline) {
                    requestUri = requestUri.buildUpon().scheme("https").build();
                }

                // The generation is read before getAuthToken, which can block; the comparison just
                // after it shows whether a login change happened meanwhile.
                var loginGeneration = Tracker.getInstance().generation;

                var authToken = getAuthToken();
                boolean useCookies = !TextUtils.isEmpty(authToken);

                var generationMovedDuringAuth = Tracker.getInstance().generation != loginGeneration;

                var backupHeaderValue = Objects.toString(Session.currentAccountName(), "");
                // The same listener goes into FetchCallback and is awaited below; this is how the
                // outcome reaches this thread.
                var wiretapListener = new WiretapWithConsumerCallback(1);


                UrlRequest.Builder request = CronetEngineHolder.getEngine().newUrlRequestBuilder(requestUri.toString(),
                        new FetchCallback(this, wiretapListener), getExecutor());

                var headers = new RequestHeaders(request, getExecutor());

                // Header order: subclass configuration first, then cookies for Tildes hosts only,
                // then the onBeforeRequest hook, and the User-Agent last.
                configureRequest(headers);

                if (UriUtils.isTildesUri(requestUri)) {
                    addCookieHeaders(headers, authToken);
                }

                onBeforeRequest(headers);
                addUserAgentHeader(headers);

                var cronetRequest = request.build();

                // True means the task was cancelled before start and the request is already
                // cancelled: a full cancel returns null, while a retry cancel (state 2) throws and
                // is reported.
                if (attachRequest(cronetRequest)) {
                    if (isCancelled()) {
                        return null;
                    }
                    throw new IOException("Request cancelled before start");
                }

                cronetRequest.start();

                RequestOutcome outcome;
                try {
                    // Waits at most 20000 ms; a null outcome is handled below as no response.
                    outcome = (RequestOutcome) wiretapListener
                            .await(20000L);
                } catch (
                        InterruptedException e) {
                    // Cancels the request and restores the interrupt flag, so code up the stack
                    // still sees the interrupt.
                    cancelRequest(false);
                    Thread.currentThread().interrupt();
                    return null;
                }
                if (outcome == null) {
                    cancelRequest(false);
                    if (isCancelled()) {
                        return null;
                    }
                    throw new IOException("Request ended without a response");
                }
                // A full cancel that arrived while waiting discards the outcome.
                if (isCancelled()) {
                    return null;
                }

                var error = outcome.error;
                if (error != null) {
                    throw error;
                }

                var info = outcome.info;
                Objects.requireNonNull(info, "success outcome has no response info");
                var body = outcome.body;
                var cronetResponse = new ModelLoaderRegistry(info, body, backupHeaderValue);
                var statusCode = info.getHttpStatusCode();

                // 400–499 go to handleHttpError; 500–599 become an IOException with the status
                // text; any other code, such as 200, goes on to parsing.
                if (statusCode >= 400 && statusCode <= 499) {
                    return handleHttpError(cronetResponse, useCookies, authToken);
                }
                if (statusCode >= 500 && statusCode <= 599) {
                    throw new IOException(info.getHttpStatusText());
                }

                // A login-required page while a CSRF token is needed marks the user as logged out,
                // unless the generation had already changed, and gives no result.
                if (needsCsrfToken() && cronetResponse.isLoginRequired()) {
                    if (!generationMovedDuringAuth) {
                        Tracker.getInstance().update(loginGeneration, false);
                    }
                    return null;
                }

                cronetResponse.checkBody();
                var result = parseResponse(cronetResponse);
                handleResponse(cronetResponse, result, loginGeneration, generationMovedDuringAuth);

                return result;
            } catch (
                    Exception e) {
                // Failures of a fully cancelled task are dropped silently; all others are
                // reported.
                if (isCancelled()) {
                    return null;
                }
                ErrorLogger2.report(e);
                return null;
            }
        } finally {
            // Runs on every path, so each beginRequest has a matching endRequest, including nested
            // calls made by retries.
            CryptoUtils.endRequest(uri);
        }
    }


    /**
     * The Cookie header is added only for a non-empty token. A missing CSRF token only logs a
     * warning, so the request is sent without one. A failure while reading the token becomes an
     * IOException, which doRequest catches and reports.
     */
    public void addCookieHeaders(RequestHeaders request, String authToken) throws IOException {

        var builder = request.builder;
        if (!TextUtils.isEmpty(authToken)) {
            builder.addHeader("Cookie", authToken);
        }
        String csrfToken = null;

        if (needsCsrfToken()) {


            try {
                SessionCookies cookieManager =
                        SessionCookies.getInstance();

                csrfToken =
                        cookieManager.getCsrfToken();
            } catch (InterruptedException | URISyntaxException | IOException e) {
                throw new IOException("Could not parse CSRF token", e);
            }
            if (!TextUtils.isEmpty(csrfToken)) {
                builder.addHeader("X-IC-Request", "true");
                request.setHeader("X-CSRF-Token", csrfToken);
            } else {
                ErrorLog.w("Could not parse CSRF token");
            }
        }
    }

    /**
     * Subclasses can override to customize the request before it's built
     */
    public void onBeforeRequest(RequestHeaders req) {
    }

    /**
     * The User-Agent is the string resource formatted with the app's version name.
     */
    public void addUserAgentHeader(RequestHeaders request) {

        request.setHeader("User-Agent", TildesApplication.context
                .getString(R.string.user_agent, TildesApplication.getVersionName()));
    }

    /**
     * true sets state 3; false sets 2 unless it is already 3, so a full cancel is never
     * downgraded. The request is read under the lock but cancelled outside it.
     */
    public final void cancelRequest(boolean newStateCanceled) {
        UrlRequest currentRequest;
        synchronized (requestLock) {
            if (newStateCanceled) {
                state = 3;
            } else if (state != 3) {
                state = 2;
            }
            currentRequest = activeRequest;
        }
        if (currentRequest != null) {
            currentRequest.cancel();
        }
    }

    /**
     * Only a full cancel counts; a retry cancel (2) does not.
     */
    public final boolean isCancelled() {
        synchronized (requestLock) {
            return state == 3;
        }
    }

    /**
     * Storing the request and reading state under one lock means a racing cancelRequest either
     * sees this request and cancels it, or has already changed state, so this method cancels it.
     */
    public final boolean attachRequest(UrlRequest request) {
        boolean shouldCancel;
        synchronized (requestLock) {
            activeRequest = request;
            shouldCancel = state != 1;
        }
        if (shouldCancel) {
            request.cancel();
        }
        return shouldCancel;
    }

    @Override
    public void onCancelled() {
        markCancelled();
        cancelRequest(true);
    }

    /**
     * Returns null when there is no account or its name is empty. Otherwise, under the
     * LoginManager monitor, it first asks AccountManager for the cookie token without prompting,
     * and only if that yields null and the context is an Activity, it blocks on an interactive
     * request. Cancellation or an authenticator failure clears AccountSession; an IOException is
     * only logged; every failure returns null.
     */
    public final String getAuthToken() {
        AccountCache accountHelper = AccountCache.getInstance();
        Account account;
        if (Session.hasAccount()) {
            Account cachedAccount = (Account) accountHelper.account;
            // The cached Account is replaced only when none is cached or its name differs from the
            // current account name.
            if (cachedAccount == null || !cachedAccount.name.equals(Session.currentAccountName())) {
                accountHelper.account = new Account(Session.currentAccountName(), "com.drarelia.android.tildes.cookie");
            }
            account = (Account) accountHelper.account;
        } else {
            account = null;
        }
        LoginManager loginManager = LoginManager.getInstance();
        String accountName = account != null ? account.name : null;
        Context context = getContext();
        synchronized (loginManager) {
            if (!TextUtils.isEmpty(accountName)) {
                Activity activity = context instanceof Activity ? (Activity) context : null;
                AccountManager manager = AccountManager.get(TildesApplication.context);
                Account cookieAccount = new Account(accountName, "com.drarelia.android.tildes.cookie");
                try {
                    String token = manager.blockingGetAuthToken(cookieAccount, "tildes_cookie", false);
                    if (token != null) {
                        return token;
                    }
                    if (activity != null) {
                        return ((Bundle) manager.getAuthToken(cookieAccount, "tildes_cookie", null, activity, null, null)
                                .getResult()).getString("authtoken");
                    }
                    return null;
                } catch (OperationCanceledException e) {
                    LogWriter.debug(new Object[0]);
                    AccountSession.clear();
                } catch (AuthenticatorException e) {
                    LogWriter.debug(new Object[0]);
                    AccountSession.clear();
                } catch (IOException e) {
                    LogWriter.debug(new Object[0]);
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Subclasses can optionally override in order to customize which Executor is used.
     */
    public ExecutorService getExecutor() {
        return TaskExecutors.network;
    }

    /**
     * A 403 calls onForbidden first. A 401 or 403 triggers a single retry when cookies were sent;
     * for example, 401 then 401 again yields null, because retriedAuth is never reset. Any other
     * case logs the status text and returns null.
     */
    public Object handleHttpError(ModelLoaderRegistry response, boolean useCookies, String usedAuthToken) {
        int statusCode = ((UrlResponseInfo) response.info).getHttpStatusCode();

        if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
            response.onForbidden();
        }

        // Retry once with authentication when the cookie was rejected.
        if ((statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN)
                && useCookies && !retriedAuth && usedAuthToken != null) {
            retriedAuth = true;
            // Invalidating the token makes the next getAuthToken call fetch a fresh one for the
            // retry.
            AccountManager.get(TildesApplication.context).invalidateAuthToken("com.drarelia.android.tildes.cookie", usedAuthToken);
            return doRequest();
        }

        ErrorLog.w(((UrlResponseInfo) response.info).getHttpStatusText());
        return null;
    }


    public final Context getContext() {
        return (Context) contextRef.get();
    }

    /**
     * Subclass implements to parse the network response into application objects
     */
    public abstract Object parseResponse(ModelLoaderRegistry response) throws IOException;

    /**
     * Subclass implements to customize the request, such as adding headers
     */
    public abstract RequestHeaders configureRequest(RequestHeaders request);

    /**
     * The new value is taken as a Long progress count; events after cancellation are dropped, and
     * the others are posted to the handler as message 2.
     */
    @Override
    public final void propertyChange(PropertyChangeEvent evt) {
        Long progress = (Long) evt.getNewValue();
        if (cancelled.get()) {
            return;
        }
        TaskPayload result = new TaskPayload(this, new Long[]{progress});
        handler.obtainMessage(
                2, result).sendToTarget();
    }
}
