package com.pellavia.mfshop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfshop.api.ApiHelper;
import com.pellavia.mfshop.config.LoginConfig;
import com.pellavia.mfshop.config.LoveConfig;
import com.pellavia.mfshop.config.SystemConfig;
import com.pellavia.mfshop.helper.UserInfoHelper;
import com.pellavia.mfshop.http.entity.LoginEntity;

import de.greenrobot.event.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.ShopServer;

/**
 * Starts the shop server replacement with fresh seed data for each test and points the app at it.
 * Robolectric gives each test a new Application, while the app's singletons are static: they are
 * dropped here so that each test starts as a fresh install.
 */
public class ShopServerRule extends ExternalResource {
    private ShopServer server;

    @Override
    protected void before() throws Exception {
        for (Class<?> single : new Class<?>[]{SystemConfig.class, LoginConfig.class, LoveConfig.class, UserInfoHelper.class}) {
            reset(single, "config");
        }
        reset(EventBus.class, "defaultInstance");
        // ButterKnife lets one click through per frame; a frame cut short by the end of the last test re-enables none
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        server = ShopServer.start(0);
        System.setProperty("mfshop.server", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("mfshop.server");
        server.stop();
    }

    public ShopServer get() {
        return server;
    }

    private static void reset(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Logs in with the password and keeps the session and profile as LoginPresenter and UserInfoPresenter do. */
    public static void login(String user, String pwd) {
        WrapperRspEntity<LoginEntity> login = ApiHelper.login(user, pwd).toBlocking().first();
        SystemConfig.getInstance().putAccount(user);
        SystemConfig.getInstance().putPwd(pwd);
        SystemConfig.getInstance().putLoginMode("login");
        LoginConfig.getInstance().putLoginInfo(login.getData());
        UserInfoHelper.getInstance().putUserInfo(ApiHelper.getUserinfo().toBlocking().first().getData().get(0));
    }

    /**
     * Runs the main looper until the condition holds (results arrive through RxJava on the main thread);
     * a condition that throws, e.g. on a view or toast not there yet, is not reached yet.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException failure = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                failure = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s", failure);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
