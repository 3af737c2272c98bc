/*
 * Reports back over Binder whether clearing a package's user data succeeded. Stub is the side that
 * receives the call; Proxy is the caller's side. Proxy writes the interface token, the package
 * name and a 0/1 int into a Parcel, then transacts code 1. Stub.onTransact checks the token, reads
 * both values in the same order and calls the implementation. asInterface returns the local object
 * when the binder lives in this process, which skips marshalling.
 */
package project.rising.rootsuper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRisingServiceCallback extends IInterface {
	public abstract void onRemoveCompleted4ClearApplicationUserData(
			String packageName, boolean succeeded) throws RemoteException;

	public static abstract class Stub extends Binder implements
			IRisingServiceCallback {
		private static final String DESCRIPTOR = "project.rising.rootsuper.IRisingServiceCallback";
		static final int TRANSACTION_onRemoveCompleted4ClearApplicationUserData = 1;

		public Stub() {
			// Registering the descriptor lets queryLocalInterface return this object, which
			// asInterface relies on.
			attachInterface(this, DESCRIPTOR);
		}

		public static IRisingServiceCallback asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj
					.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof IRisingServiceCallback) {
				return (IRisingServiceCallback) iin;
			}
			return new Proxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			boolean result=true;
			switch (code) {
			case TRANSACTION_onRemoveCompleted4ClearApplicationUserData:
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				// Any nonzero int reads as true, matching Proxy's 1/0 encoding.
				boolean _arg1 = data.readInt() != 0 ? true : false;
				onRemoveCompleted4ClearApplicationUserData(_arg0, _arg1);
				reply.writeNoException();
				break;
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				break;
				
			default:
				// Unknown codes fall through to Binder's default handling, and its result is
				// returned.
				result= super.onTransact(code, data, reply, flags);
				break;
			}
			return result;
		}

		private static class Proxy implements IRisingServiceCallback {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			public void onRemoveCompleted4ClearApplicationUserData(
					String packageName, boolean succeeded)
					throws RemoteException {
				Parcel _data = Parcel
						.obtain();
				Parcel _reply = Parcel
						.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(packageName);
					_data.writeInt(succeeded ? 1 : 0);
					mRemote.transact(Stub.TRANSACTION_onRemoveCompleted4ClearApplicationUserData, _data, _reply, 0);
					// Rethrows any exception the remote side wrote into the reply.
					_reply.readException();
				} finally {
					// Recycling in finally frees both parcels even when transact throws.
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
