/*
 * Checks that the consent screen links its second paragraph to the terms and privacy URLs stored
 * in preferences. It also checks that pressing start records consent, opens the menu and finishes
 * the screen.
 */
package br.com.lanretro.mobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LGPDActivityTest extends AppTestBase {

    @Test
    public void mostraOsLinksEComecarGuardaOConsentimento() {
        // Stored before setup so that the links built during setup can use them.
        PreferencesFacade.termosDeUsoUrl(RuntimeEnvironment.getApplication(), "http://termos.example/");
        PreferencesFacade.politicaDePrivacidadeUrl(RuntimeEnvironment.getApplication(), "http://privacidade.example/");
        LGPDActivity activity = Robolectric.buildActivity(LGPDActivity.class).setup().get();

        Spanned texto = (Spanned) ((TextView) activity.findViewById(R.id.tvLGPDSecondParagraph)).getText();
        URLSpan[] links = texto.getSpans(0, texto.length(), URLSpan.class);
        // The terms link is expected first and the privacy link second, in text order.
        assertEquals("http://termos.example/", links[0].getURL());
        assertEquals("http://privacidade.example/", links[1].getURL());

        activity.findViewById(R.id.btnStart).performClick();
        assertTrue(PreferencesFacade.LGPD(activity));
        // Consumes the started intent, which must target MenuActivity.
        Intent proxima = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), proxima.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
