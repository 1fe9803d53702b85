/*
 * Checks Play-services pieces outside a real connection: ConnectionCallbackTask on connection
 * results, ScopeCreator on a hand-written safe parcel, and AppInstanceIdTask against
 * MeasurementService. Each connection wraps a client whose sign-in need and service access are set
 * per call, with a failure listener registered in manager.clients. Service fetches and reported
 * failures both append to calls, so the tests assert the order of that list.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.measurement.internal.zzn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    /**
     * Shared by every connection in a test; its clients map holds each client's failure listener.
     */
    private final ConnectionManager manager = new ConnectionManager();
    private final List<String> calls = new ArrayList<>();

    /** A connection whose client refuses its remote service unless serviceAllowed. */
    private ConnectionManager.ClientConnection connection(boolean requiresSignIn, boolean serviceAllowed) {
        ApiClientHost.Client client = new ApiClientHost.Client() {
            @Override
            public boolean requiresSignIn() {
                return requiresSignIn;
            }

            @Override
            public void getRemoteService(Object accountAccessor, Set<Scope> scopes) {
                if (!serviceAllowed) {
                    throw new SecurityException();
                }
                calls.add("service " + scopes);
            }
        };
        // Failures for this client land in calls as "failed " followed by the status code.
        manager.clients.put(client, result -> calls.add("failed " + result.statusCode));
        return new ConnectionManager.ClientConnection(manager, client);
    }

    @Test
    public void connectionCallbackTaskStartsSignInOrFetchesTheService() {
        ConnectionManager.ClientConnection signIn = connection(true, true);
        // A client that needs sign-in ends connected with sign-in requested and fetches no
        // service. One that does not need it fetches the service with an empty scope set, so calls
        // holds a single entry.
        new ConnectionCallbackTask(signIn, new ConnectionResult(0)).run();
        assertTrue(signIn.connected && signIn.signInRequested);
        ConnectionManager.ClientConnection plain = connection(false, true);
        new ConnectionCallbackTask(plain, new ConnectionResult(0)).run();
        assertTrue(plain.connected && !plain.signInRequested);
        assertEquals(Arrays.asList("service []"), calls);
    }

    @Test
    public void connectionCallbackTaskReportsFailures() {
        ConnectionManager.ClientConnection refused = connection(false, false);
        // A successful result whose service fetch throws SecurityException is reported as 10, and
        // a failing result is passed on with its own code 7.
        new ConnectionCallbackTask(refused, new ConnectionResult(0)).run();
        new ConnectionCallbackTask(refused, new ConnectionResult(7)).run();
        assertEquals(Arrays.asList("failed 10", "failed 7"), calls);
    }

    /** Writes a safe-parcel field: its header, its size, then its body. */
    private static void field(Parcel parcel, int id, Consumer<Parcel> body) {
        // With the top 16 bits all ones, the header says a separate size int follows; the field id
        // fills the low 16 bits.
        parcel.writeInt(0xFFFF0000 | id);
        // The size is written as a placeholder and patched after the body. end - sizeAt - 4 counts
        // only the body's bytes, so a single writeInt gives 4.
        int sizeAt = parcel.dataPosition();
        parcel.writeInt(0);
        body.accept(parcel);
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizeAt);
        parcel.writeInt(end - sizeAt - 4);
        parcel.setDataPosition(end);
    }

    @Test
    public void scopeCreatorReadsASafeParcel() {
        Parcel parcel = Parcel.obtain();
        // The outer field holds the object, whose fields come in id order 1, 9, 2. Field 1 gives
        // versionCode 3 and field 2 gives scopeUri, and ending exactly at dataSize shows field 9
        // was passed over as well.
        field(parcel, 0x4F45, object -> {
            field(object, 1, f -> f.writeInt(3));
            field(object, 9, f -> f.writeLong(7L));
            field(object, 2, f -> f.writeString("profile"));
        });
        parcel.setDataPosition(0);
        Scope scope = (Scope) new ScopeCreator().createFromParcel(parcel);
        assertEquals(3, scope.versionCode);
        assertEquals("profile", scope.scopeUri);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void appInstanceIdTaskAlwaysCallsBack() {
        List<String> ids = new ArrayList<>();
        // A null service and one that throws RemoteException each still call back, with null. A
        // returned id is passed on and kept in the service's id store.
        new AppInstanceIdTask(new MeasurementService(null), new zzn(), ids::add).run();
        new AppInstanceIdTask(new MeasurementService(info -> { throw new RemoteException(); }), new zzn(), ids::add).run();
        MeasurementService service = new MeasurementService(info -> "id-1");
        new AppInstanceIdTask(service, new zzn(), ids::add).run();
        assertEquals(Arrays.asList(null, null, "id-1"), ids);
        assertEquals("id-1", service.getIdStore().get());
    }
}
