// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a remote mediation listener.
package y4;

import android.os.RemoteException;

public interface ex {
    void F3(String error) throws RemoteException;

    void d1(int code, String message) throws RemoteException;

    void B(int code) throws RemoteException;
}
