/*
 * Decodes incoming Binder calls for the multi-instance invalidation service and routes them to the
 * InvalidationBinder subclass. Transaction 1 registers a callback under a name and replies with
 * the client id, 2 unregisters a callback by id, and 3 broadcasts invalidated table names without
 * writing a reply. Every handled call checks the interface token first; the interface query code
 * returns the descriptor, and other codes go to Binder's default handling.
 */
package app.room.invalidation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService;

public abstract class InvalidationServiceStub extends Binder implements IInterface {
    public InvalidationServiceStub() {
        attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = "androidx.room.IMultiInstanceInvalidationService";
        if (code == 1) {
            data.enforceInterface(descriptor);
            MultiInstanceInvalidationCallback callback = MultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder());
            // The cast means only an InvalidationBinder subclass can serve these calls; any other
            // subclass fails here with ClassCastException.
            int clientId = ((MultiInstanceInvalidationService.InvalidationBinder) this).registerCallback(callback, data.readString());
            reply.writeNoException();
            reply.writeInt(clientId);
            return true;
        } else if (code == 2) {
            data.enforceInterface(descriptor);
            ((MultiInstanceInvalidationService.InvalidationBinder) this).unregisterCallback(MultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
            // Unregistering writes no result beyond the no-exception header.
            reply.writeNoException();
            return true;
        } else if (code == 3) {
            data.enforceInterface(descriptor);
            ((MultiInstanceInvalidationService.InvalidationBinder) this).broadcastInvalidation(data.readInt(), data.createStringArray());
            return true;
        } else if (code != IBinder.INTERFACE_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        } else {
            reply.writeString(descriptor);
            return true;
        }
    }
}
