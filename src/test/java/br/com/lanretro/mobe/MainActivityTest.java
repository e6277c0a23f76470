/*
 * Starts the launch activity against the local MobeServer and checks where it goes. Without stored
 * consent it opens the consent screen, and with consent it opens the menu. A higher minimum
 * version on the server brings up an update dialog, and unreadable configurations or a failed
 * request give a toast with no navigation. It also checks which server configurations end up in
 * preferences.
 */
package br.com.lanretro.mobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MobeServer.Response;

public class MainActivityTest extends AppTestBase {

    /**
     * Fills the one-element array with the built activity, then runs the main looper until the
     * activity has started its next screen, and returns and consumes that intent.
     */
    private Intent abrir(MainActivity[] activity) {
        activity[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        aguardar(() -> shadowOf(activity[0]).peekNextStartedActivity() != null);
        return shadowOf(activity[0]).getNextStartedActivity();
    }

    @Test
    public void semConsentimentoAbreLGPDEGuardaAsConfiguracoes() {
        MainActivity[] activity = new MainActivity[1];
        Intent proxima = abrir(activity);

        // Preferences start empty in each test, so no consent is stored and the consent screen
        // opens.
        assertEquals(LGPDActivity.class.getName(), proxima.getComponent().getClassName());
        assertTrue(activity[0].isFinishing());
        // The page URLs arrive on the local server's address because of the mobe.servidor setting.
        assertEquals(servidor.url() + "/paginas/ajuda.html", PreferencesFacade.helpUrl(activity[0]));
        assertEquals(servidor.url() + "/paginas/termos-de-uso.html", PreferencesFacade.termosDeUsoUrl(activity[0]));
        assertEquals(servidor.url() + "/paginas/politica-de-privacidade.html", PreferencesFacade.politicaDePrivacidadeUrl(activity[0]));
        assertTrue(PreferencesFacade.textoIndique(activity[0]).startsWith("Conheça o mobe"));
        Map<String, String> menu = PreferencesFacade.menu(activity[0]);
        // The menu configuration is stored as a map of string flags.
        assertEquals("true", menu.get("busca"));
    }

    @Test
    public void comConsentimentoAbreOMenu() {
        PreferencesFacade.LGPD(RuntimeEnvironment.getApplication(), true);
        Intent proxima = abrir(new MainActivity[1]);
        assertEquals(MenuActivity.class.getName(), proxima.getComponent().getClassName());
    }

    @Test
    public void versaoAntigaMostraODialogoDeAtualizacao() {
        // A minimum version above the app's stops startup at the update dialog, with the progress
        // bar hidden and no next screen.
        servidor.versaoMinima = "9.0.0";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        aguardar(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialogo.findViewById(android.R.id.message)).getText().toString().contains("nova versão"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBarConfigs).getVisibility());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void menuIlegivelOuErroDoServidorMostramOAviso() {
        // Replaces the value of the config at index 4 with a JSON array, which the test expects
        // the app to reject as an unreadable menu.
        servidor.shell.configs.get(4).put("valor", "[\"não é um objeto\"]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        aguardar(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Não foi possível carregar as configurações.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBarConfigs).getVisibility());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Cleared so that the next wait sees only the second activity's toast.
        ShadowToast.reset();
        // The second run gets a 500 from the configuration endpoint instead of bad content.
        servidor.on("GET", "/api/v1/app-config", r -> Response.error(500, "falha"));
        MainActivity outra = Robolectric.buildActivity(MainActivity.class).setup().get();
        aguardar(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.INVISIBLE, outra.findViewById(R.id.progressBarConfigs).getVisibility());
        assertEquals(null, shadowOf(outra).getNextStartedActivity());
    }
}
