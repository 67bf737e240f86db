// Stand-in for Room's multi-instance invalidation service (not served under this name): its binder keeps
// the registered callbacks with their client ids and database names, and passes a client's invalidation on
// to the other clients of the same database.
package androidx.room;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;

import app.room.invalidation.InvalidationServiceStub;
import app.room.invalidation.MultiInstanceInvalidationCallback;

public class MultiInstanceInvalidationService extends Service {
    private int lastClientId = 0;
    private final HashMap<Integer, String> clientNames = new HashMap<>();
    private final RemoteCallbackList<MultiInstanceInvalidationCallback> callbacks = new RemoteCallbackList<MultiInstanceInvalidationCallback>() {
        @Override
        public void onCallbackDied(MultiInstanceInvalidationCallback callback, Object cookie) {
            clientNames.remove((Integer) cookie);
        }
    };
    private final InvalidationBinder binder = new InvalidationBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class InvalidationBinder extends InvalidationServiceStub {
        // Registers the callback for the database name; returns its new client id, or 0.
        public int registerCallback(MultiInstanceInvalidationCallback callback, String name) {
            if (name == null) {
                return 0;
            }
            synchronized (callbacks) {
                int clientId = ++lastClientId;
                if (!callbacks.register(callback, clientId)) {
                    lastClientId--;
                    return 0;
                }
                clientNames.put(clientId, name);
                return clientId;
            }
        }

        public void unregisterCallback(MultiInstanceInvalidationCallback callback, int clientId) {
            synchronized (callbacks) {
                callbacks.unregister(callback);
                clientNames.remove(clientId);
            }
        }

        // Tells every other client of the sender's database that the tables changed.
        public void broadcastInvalidation(int clientId, String[] tables) {
            synchronized (callbacks) {
                String name = clientNames.get(clientId);
                if (name == null) {
                    return;
                }
                int count = callbacks.beginBroadcast();
                try {
                    for (int i = 0; i < count; i++) {
                        int targetId = (Integer) callbacks.getBroadcastCookie(i);
                        if (targetId != clientId && name.equals(clientNames.get(targetId))) {
                            try {
                                callbacks.getBroadcastItem(i).onInvalidated(tables);
                            } catch (RemoteException e) {
                                Log.w("ROOM", "Error invoking a remote callback", e);
                            }
                        }
                    }
                } finally {
                    callbacks.finishBroadcast();
                }
            }
        }
    }
}
