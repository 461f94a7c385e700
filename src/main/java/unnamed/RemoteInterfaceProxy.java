/*
 * Client-side Binder proxy base. It builds request parcels stamped with the interface descriptor,
 * sends them to the remote binder under a transaction code, and returns the reply after rethrowing
 * any exception the remote side wrote into it. Subclasses obtain a parcel, write their arguments,
 * then call a transact helper. That helper always recycles the request, and the caller owns and
 * must recycle the returned reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteInterfaceProxy implements IInterface {

    public final IBinder remote;
    public final String descriptor;
    public final int version;

    public RemoteInterfaceProxy(IBinder impl, String descriptor, int version) {
        this.version = version;
        this.remote = impl;
        this.descriptor = descriptor;
    }

    public Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    public Parcel createRequestParcelWithToken() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    public Parcel transactForReply(Parcel request, int code) throws RemoteException {
        Parcel reply = null;
        try {
            reply = Parcel.obtain();
            // Flags 0 makes a synchronous call that waits for the reply.
            this.remote.transact(code, request, reply, 0);
            // readException throws locally if the remote side wrote an exception; on a
            // RuntimeException the reply is recycled before rethrowing.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            if (reply != null) {
                reply.recycle();
            }
            throw e;
        } finally {
            // The request is recycled on every path, so callers must not reuse it after this call.
            request.recycle();
        }
    }

    public Parcel transactForResult(Parcel request, int code) throws RemoteException {
        Parcel response = null;
        try {
            response = Parcel.obtain();
            this.remote.transact(code, request, response, 0);
            response.readException();
            return response;
        } catch (RuntimeException e) {
            if (response != null) {
                response.recycle();
            }
            throw e;
        } finally {
            request.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        int version = this.version;
        return this.remote;
    }
}
