/*
 * Shows a callback implementation receiving calls through its AIDL stub, either directly or
 * through a forwarding binder that forces the marshalling proxy path; run sends two calls and
 * prints what arrived, in order.
 */
package project.rising.rootsuper;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The library's caller: implements the Stub and has the service report to it through a binder. */
@RunWith(RobolectricTestRunner.class)
public class CallbackExample {
	/**
	 * Records each call as "<package> <succeeded>", so ("com.example.mail", true) becomes
	 * "com.example.mail true".
	 */
	static class Callback extends IRisingServiceCallback.Stub {
		final List<String> received = new ArrayList<>();

		public void onRemoveCompleted4ClearApplicationUserData(String packageName, boolean succeeded) {
			received.add(packageName + " " + succeeded);
		}
	}

	/** Stand-in for the binder between two processes: no local interface, each transaction forwarded. */
	static IBinder across(final IBinder stub) {
		// Nothing is attached to this Binder, so asInterface finds no local object and returns a
		// proxy that writes the arguments to a Parcel, and onTransact replays that Parcel into the
		// real stub.
		return new Binder() {
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				return stub.transact(code, data, reply, flags);
			}
		};
	}

	@Test
	public void run() throws RemoteException {
		Callback callback = new Callback();
		IRisingServiceCallback service = IRisingServiceCallback.Stub.asInterface(across(callback));
		service.onRemoveCompleted4ClearApplicationUserData("com.example.mail", true);
		service.onRemoveCompleted4ClearApplicationUserData("com.example.maps", false);
		for (String line : callback.received) {
			System.out.println("received: " + line);
		}
	}
}
