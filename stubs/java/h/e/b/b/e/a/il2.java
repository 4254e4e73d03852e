// Stand-in for the mobile ads SDK's service interface; every call is a no-op.
package h.e.b.b.e.a;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public class il2 {
    public void C4(hb adapterCreator) throws RemoteException {}

    public void O() throws RemoteException {}

    public void x6(String appId, IObjectWrapper callback) throws RemoteException {}
}
