/*
 * Checks that the running test application is the instance UcApplication.getInstance returns, that
 * startup registered the disabled leak watcher and saved a device token, and that a Retrofit
 * service obtained from the app component reaches the server and gets the expected telephone
 * reply.
 */
package com.welrania.qt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.squareup.leakcanary.RefWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import me.jessyan.art.utils.DataHelper;

@RunWith(AppTestRunner.class)
public class UcApplicationTest extends AppTest {

    @Test
    public void startsWithItsConfigurationAndServicesFollowTheAddressSetting() {
        UcApplication app = (UcApplication) RuntimeEnvironment.getApplication();
        assertSame(app, UcApplication.getInstance());
        // LeakCanaryLifecycle put the disabled watcher; PushInitializer stored the device token
        assertSame(RefWatcher.DISABLED, app.getAppComponent().extras().get(RefWatcher.class.getName()));
        // Waited for rather than read at once, since the token may be stored after startup
        // returns.
        waitFor(() -> DataHelper.getString(app, "deviceToken") != null);

        // the call reaches the server stand-in only if the base URL follows the setting
        BaseJson<String> phone = app.getAppComponent().repositoryManager().obtainRetrofitService(UserService.class).getServiceTelephone("").blockingFirst();
        assertTrue(phone.isSuccess());
        assertEquals("0515-88886666", phone.getData());
    }
}
