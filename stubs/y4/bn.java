// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a remote object with a name.
package y4;

import android.os.RemoteException;

public interface bn {
    String b() throws RemoteException;
}
