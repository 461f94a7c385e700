/*
 * Sends Binder transactions to a remote object. a transacts synchronously and rethrows any
 * exception the remote wrote into the reply. It returns the reply for the caller to recycle, and
 * always recycles the data parcel, so callers must not reuse it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class x54 implements IInterface {
    public x54(IBinder remote) {
        this.c = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.c;
    }

    public final Parcel a(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.c.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public final IBinder c;
}
