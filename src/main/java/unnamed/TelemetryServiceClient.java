/*
 * Connects to the client telemetry service through the service client base class. It supplies the
 * service descriptor and start action strings, the required features, and a Bundle carrying the
 * API name. It also turns a bound IBinder into a ClientTelemetryStub, and passes its context,
 * looper, settings and both connection listeners on to the base constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryServiceClient extends com.google.android.gms.common.internal.a {
    public final ClientInfo clientInfo;

    public TelemetryServiceClient(Context context, Looper looper, FindBarViews settings, ClientInfo clientInfo, ConnectionListener connectionListener, ConnectionListener connectionFailedListener) {
        super(context, looper, 270, settings, connectionListener, connectionFailedListener);
        this.clientInfo = clientInfo;
    }

    @Override
    public final IInterface a(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A local object already of the stub type is returned as is; otherwise the binder is
        // wrapped in a new ClientTelemetryStub with the same descriptor.
        IInterface ii = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (ii instanceof ClientTelemetryStub) {
            return (ClientTelemetryStub) ii;
        }
        return new ClientTelemetryStub(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }

    @Override
    public final ApiFeature[] d() {
        return Endpoints.REQUIRED_FEATURES;
    }

    @Override
    public final Bundle e() {
        ClientInfo clientInfo = this.clientInfo;
        // getClass makes a null clientInfo fail here rather than later.
        clientInfo.getClass();
        Bundle bundle = new Bundle();
        String str = clientInfo.apiName;
        // The api entry is added only when the client info names one, so the bundle can be empty.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final int f() {
        return 203400000;
    }

    @Override
    public final String i() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String j() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean k() {
        return true;
    }
}
