// Stand-in for the custom-tabs callback interface: a binder the service can be handed.
package f.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface a extends IInterface {
    abstract class a_2 extends Binder implements a {
        @Override
        public IBinder asBinder() { return this; }
    }
}
