/*
 * Checks that ServiceRouter returns null for the app service before any provider exists, and that
 * a provider registered afterwards is found by its interface, so the failed first lookup was not
 * kept.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.syvetor.business.router.app.IAppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceRouterTest {

    @Test
    public void failedLookupIsNotKeptAndProvidersResolveByInterface() {
        ServiceRouter router = ServiceRouter.getInstance();
        assertNull(router.getAppService());

        IAppService provider = new IAppService() {
            @Override
            public void init(Context context) {
            }
        };
        router.registerProvider(IAppService.class, provider);
        assertSame(provider, router.getAppService());
    }
}
