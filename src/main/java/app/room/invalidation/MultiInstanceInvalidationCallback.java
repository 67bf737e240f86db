/*
 * Defines the Binder contract for receiving table invalidation notices, with a Stub that unpacks
 * incoming calls and a Proxy that sends them. asInterface returns the local object when the binder
 * lives in the same process, and otherwise wraps it in a Proxy. The Proxy writes the interface
 * token and the table array and sends transaction 1 one-way. On the receiving side the Stub checks
 * the token and passes the array to onInvalidated.
 */
package app.room.invalidation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {

    public static abstract class Stub extends Binder implements MultiInstanceInvalidationCallback {

        public Stub() {
            // Lets asInterface hand back this object to callers in the same process.
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "androidx.room.IMultiInstanceInvalidationCallback";
            if (code == 1) {
                data.enforceInterface(descriptor);
                // One-way call: the tables are read and nothing is written back.
                onInvalidated(data.createStringArray());
                return true;
            } else if (code != IBinder.INTERFACE_TRANSACTION) {
                // Other codes go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(descriptor);
                return true;
            }
        }

        public static class Proxy implements MultiInstanceInvalidationCallback {

            /**
             * Binder of the receiving side; every call is forwarded to it.
             */
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onInvalidated(String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(tables);
                    // one-way call, no reply parcel
                    this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the pooled parcel even when transact throws.
                    data.recycle();
                }
            }
        }

        public static MultiInstanceInvalidationCallback asInterface(IBinder iBinder) {
            // A null binder gives null rather than a Proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            // A local interface of some other type also falls back to a Proxy, so the result
            // always implements this interface.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof MultiInstanceInvalidationCallback)) {
                return new Proxy(iBinder);
            }
            return (MultiInstanceInvalidationCallback) queryLocalInterface;
        }
    }

    void onInvalidated(String[] tables) throws RemoteException;
}
