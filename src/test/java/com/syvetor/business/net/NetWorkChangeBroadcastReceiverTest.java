/*
 * Checks that a connectivity broadcast reaches the receiver declared in the manifest. That
 * receiver throws on the main looper, so no NetworkChangeEvent reaches the default EventBus. The
 * test subscribes itself to collect any event.
 */
package com.syvetor.business.net;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NetworkChangeEvent;

@RunWith(RobolectricTestRunner.class)
public class NetWorkChangeBroadcastReceiverTest {
    private final List<NetworkChangeEvent> events = new ArrayList<>();

    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        // EventBus's default thread mode delivers on the posting thread, here the main looper, so
        // nothing is lost once idle() returns.
        events.add(event);
    }

    /**
     * A network change reaches the receiver the manifest declares; it asks for getSystemService(""), which is null,
     * and throws before it posts its event.
     */
    @Test
    public void networkChangeReachesTheReceiver() {
        // Registered before the broadcast so that any event posted during delivery would be
        // recorded.
        EventBus.getDefault().register(this);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // The broadcast is delivered only when the main looper runs, and that is where the
        // receiver's exception surfaces.
        assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        // Unregistered before the assertion, so the default bus does not keep this test instance
        // after the test.
        EventBus.getDefault().unregister(this);
        assertTrue(events.isEmpty());
    }
}
