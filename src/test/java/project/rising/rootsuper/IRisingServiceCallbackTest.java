/*
 * Checks both ways a caller reaches the callback: the stub itself in-process, and a proxy
 * marshalling through a forwarding binder. Also covers the descriptor reply, null binders, wrong
 * tokens, unknown codes and implementation exceptions.
 */
package project.rising.rootsuper;

import static org.junit.Assert.*;

import android.os.IBinder;
import android.os.Parcel;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import project.rising.rootsuper.CallbackExample.Callback;

@RunWith(RobolectricTestRunner.class)
public class IRisingServiceCallbackTest {
	static final String DESCRIPTOR = "project.rising.rootsuper.IRisingServiceCallback";
	/**
	 * JUnit builds a new instance per test, so each test starts with an empty received list.
	 */
	final Callback callback = new Callback();

	@Test
	public void inProcessCallReachesTheStub() throws Exception {
		IRisingServiceCallback local = IRisingServiceCallback.Stub.asInterface(callback);
		assertSame(callback, local);
		local.onRemoveCompleted4ClearApplicationUserData("a.b", true);
		assertEquals(Arrays.asList("a.b true"), callback.received);
	}

	@Test
	public void callsAcrossABinderArriveInOrder() throws Exception {
		IBinder binder = CallbackExample.across(callback);
		IRisingServiceCallback proxy = IRisingServiceCallback.Stub.asInterface(binder);
		assertNotSame(callback, proxy);
		assertSame(binder, proxy.asBinder());
		proxy.onRemoveCompleted4ClearApplicationUserData("a.b", true);
		proxy.onRemoveCompleted4ClearApplicationUserData("c.d", false);
		assertEquals(Arrays.asList("a.b true", "c.d false"), callback.received);
	}

	@Test
	public void answersItsDescriptor() throws Exception {
		Parcel reply = Parcel.obtain();
		// The interface transaction reads nothing from data and writes the descriptor into reply.
		assertTrue(callback.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
		assertEquals(DESCRIPTOR, reply.readString());
	}

	@Test
	public void errorPaths() throws Exception {
		assertNull(IRisingServiceCallback.Stub.asInterface(null));

		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		data.writeInterfaceToken("other.Interface");
		data.writeString("a.b");
		// AIDL sends a boolean as an int, so 1 means true; code 1 is FIRST_CALL_TRANSACTION, the
		// first declared method.
		data.writeInt(1);
		callback.transact(1, data, reply, 0);
		// The test expects the token mismatch to come back through the reply as a
		// SecurityException, with the method never invoked.
		assertThrows(SecurityException.class, reply::readException);
		assertTrue(callback.received.isEmpty());

		// No method has code 99, so the stub does not handle it and transact returns false.
		assertFalse(callback.transact(99, Parcel.obtain(), Parcel.obtain(), 0));

		IRisingServiceCallback failing = IRisingServiceCallback.Stub.asInterface(CallbackExample.across(new Callback() {
			public void onRemoveCompleted4ClearApplicationUserData(String packageName, boolean succeeded) {
				throw new IllegalStateException("refused " + packageName);
			}
		}));
		// The exception thrown inside the stub is expected to reach the proxy's caller with its
		// type and message intact.
		IllegalStateException e = assertThrows(IllegalStateException.class,
				() -> failing.onRemoveCompleted4ClearApplicationUserData("a.b", false));
		assertEquals("refused a.b", e.getMessage());
	}
}
