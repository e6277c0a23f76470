package br.com.lanretro.mobe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.lanretro.mobe.services.preferences.PreferencesSingleton;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.MobeServer;

/**
 * Runs each test against a fresh server replacement on loopback, with the app pointed at it by the
 * mobe.servidor setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected MobeServer servidor;

    @Before
    public void iniciarServidor() throws Exception {
        servidor = MobeServer.start(0);
        System.setProperty("mobe.servidor", servidor.url());
        // The app's preference cache is static: each test starts with an empty one
        Field instance = PreferencesSingleton.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // On a device Retrofit hands its callbacks to the main thread; it decides that from the
        // VM's name, which Robolectric's JVM doesn't share.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @After
    public void pararServidor() {
        servidor.stop();
    }

    /** Runs the main looper until the condition holds, as the server's answers arrive. */
    protected static void aguardar(BooleanSupplier condicao) {
        long limite = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > limite) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
