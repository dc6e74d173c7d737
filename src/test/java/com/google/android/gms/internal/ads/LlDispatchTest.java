/*
 * Sends parcels with transaction codes to an ll instance and reads the replies. Then it checks the
 * static IBinder-to-ll conversion.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The adapter-creator binder stub ll turns transactions into lk calls and writes the replies. */
@RunWith(RobolectricTestRunner.class)
public class LlDispatchTest {

    private final Binder first = new Binder();
    private final Binder third = new Binder();
    /**
     * a gives first only for "A", b is true only for "A", and c always gives third, so each reply
     * shows which method a code reached.
     */
    private final ll creator = new ll() {
        public IInterface a(String name) {
            return "A".equals(name) ? () -> first : null;
        }

        public boolean b(String name) {
            return "A".equals(name);
        }

        public IInterface c(String name) {
            return () -> third;
        }
    };

    /**
     * Writes the interface token and a name, then checks what transact returns. It rewinds the
     * reply and, for handled codes, reads the status header so that the result comes next.
     */
    private Parcel call(int code, String name, boolean handled) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
        data.writeString(name);
        assertEquals(handled, creator.transact(code, data, reply, 0));
        data.recycle();
        reply.setDataPosition(0);
        if (handled) {
            reply.readException();
        }
        return reply;
    }

    @Test
    public void transactionsReachTheCallsAndRepliesCarryResults() throws Exception {
        assertSame(first, call(1, "A", true).readStrongBinder());
        assertNull(call(1, "B", true).readStrongBinder());
        assertSame(third, call(3, "B", true).readStrongBinder());
        assertEquals(1, call(2, "A", true).readInt());
        assertEquals(0, call(2, "B", true).readInt());
        // Code 5 is unknown: transact returns false and writes nothing.
        assertEquals(0, call(5, "A", false).dataSize());

        // Null maps to null, and the stub itself is returned as is. A plain Binder comes back
        // wrapped as an lm.
        assertNull(ll.a((IBinder) null));
        assertSame(creator, ll.a(creator));
        assertTrue(ll.a(new Binder()) instanceof lm);
    }
}
