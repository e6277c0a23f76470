/*
 * Checks with Robolectric how a screen's ad slot picks between the server's own ad and an AdMob
 * banner. An own ad shows its image and button, and a click on the button starts an activity for
 * the ad's link; otherwise an AdView is appended to the ad container and the button is gone. The
 * second test advances the main looper clock through two timed reloads, one failing and one
 * succeeding.
 */
package br.com.lanretro.mobe.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import br.com.lanretro.mobe.AppTestBase;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.login.CadastroActivity;
import br.com.lanretro.mobe.login.LoginActivity;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PropagandaHelperTest extends AppTestBase {

    @Test
    public void propagandaPropriaComLinkSenaoAdMob() {
        // The login screen has an own ad on the server
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View btPropaganda = login.findViewById(R.id.btPropaganda);
        aguardar(() -> btPropaganda.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, login.findViewById(R.id.imgPropaganda).getVisibility());
        btPropaganda.performClick();
        Intent link = shadowOf(login).getNextStartedActivity();
        assertEquals("https://mobe.example/recarga", link.getDataString());

        // The sign-up screen has none: the AdMob banner with the screen's unit id
        Activity cadastro = Robolectric.buildActivity(CadastroActivity.class).setup().get();
        ViewGroup adContainer = cadastro.findViewById(R.id.adContainer);
        // The condition reads the container's last child, so it holds once an AdView has been
        // appended there.
        aguardar(() -> adContainer.getChildAt(adContainer.getChildCount() - 1) instanceof AdView);
        AdView banner = (AdView) adContainer.getChildAt(adContainer.getChildCount() - 1);
        assertEquals("ca-app-pub-0000000000000000/0000000000", banner.getAdUnitId());
        assertEquals(View.GONE, cadastro.findViewById(R.id.btPropaganda).getVisibility());
    }

    @Test
    public void recargaPorTempoQueFalhaContinuaNoCiclo() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View btPropaganda = login.findViewById(R.id.btPropaganda);
        aguardar(() -> btPropaganda.getVisibility() == View.VISIBLE);
        // The reload after the ad's 30 s gets an HTTP error: the AdMob banner
        servidor.versaoMinima = "99.0.0";
        // Advancing the main looper clock by 30 s runs the tasks posted for that delay, and the
        // timed reload is one of them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        aguardar(() -> btPropaganda.getVisibility() == View.GONE);
        // and 30 s later the own ad again
        servidor.versaoMinima = "2.0.0";
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        aguardar(() -> btPropaganda.getVisibility() == View.VISIBLE);
    }
}
