package f.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

/**
 * Interface to a Custom Tabs Service.
 */
public interface b extends IInterface {
	abstract class a extends Binder implements b {
		public static final int c = 0x0;

		/**
		 * Forwards the calls to the service's binder.
		 */
		public static class a_2 implements b {
			public IBinder c;

			public a_2(IBinder service) {
				c = service;
			}

			@Override
			public IBinder asBinder() {
				return c;
			}

			@Override
			public boolean N5(long flags) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result;
				try {
					// The interface token goes first so the service can check which interface the
					// call is meant for.
					data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
					data.writeLong(flags);
					// Code 2 selects this call. Flag 0 makes the transaction synchronous, so the
					// reply is filled before the call returns.
					c.transact(2, data, reply, 0);
					// Rethrows an exception reported by the service before the result is read.
					reply.readException();
					result = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			@Override
			public boolean V1(ICustomTabsCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result;
				try {
					data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
					// The callback must be an ICustomTabsCallback.Stub. Any other implementation throws
					// ClassCastException here.
					data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
					c.transact(3, data, reply, 0);
					reply.readException();
					result = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}
		}
	}

	/**
	 * Sends a long to the service (call 2).
	 *
	 * @return whether the service reported success.
	 */
	boolean N5(long flags) throws RemoteException;

	/**
	 * Sends a callback binder to the service (call 3).
	 *
	 * @return whether the service reported success.
	 */
	boolean V1(ICustomTabsCallback callback) throws RemoteException;
}
