/*
 * Builds the menu activity under different preference states and checks the login buttons, the
 * displayed name and version, and which drawer rows appear. A new activity is built after each
 * preference change, since the assertions read what the activity showed when it was set up.
 */
package br.com.lanretro.mobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MenuActivityTest extends AppTestBase {

    /**
     * Reads the titulo entry of each map held by the drawer list's adapter, in adapter order.
     */
    static List<String> titulos(MenuActivity activity) {
        ListView lista = activity.findViewById(R.id.drawer_list);
        List<String> titulos = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            titulos.add(((Map<?, ?>) lista.getAdapter().getItem(i)).get("titulo").toString());
        }
        return titulos;
    }

    @Test
    public void entrarESairConformeOLogin() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btMenuEntrar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btMenuSair).getVisibility());
        assertEquals("Versão " + BuildConfig.VERSION_NAME, ((TextView) activity.findViewById(R.id.tvAppVersion)).getText().toString());

        // Logs in with a token the local server issues for one of its accounts, then builds a
        // fresh activity to see the signed-in state.
        PreferencesFacade.login(activity, servidor.accounts.entrar(servidor.accounts.contas.get("maria@mobe.example")), "Maria Souza", "maria@mobe.example");
        activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals("Maria Souza", ((TextView) activity.findViewById(R.id.tvMenuNome)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btMenuEntrar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btMenuSair).getVisibility());

        // Logging out takes effect in the same activity: preferences are cleared and the enter
        // button shows again.
        activity.findViewById(R.id.btMenuSair).performClick();
        assertFalse(PreferencesFacade.isLoggedIn(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btMenuEntrar).getVisibility());
    }

    @Test
    public void aConfiguracaoMenuEscondeUmaLinha() {
        // A non-empty referral text is set first so that the "Indique o mobe" row appears.
        PreferencesFacade.textoIndique(RuntimeEnvironment.getApplication(), "Indique");
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(true, titulos(activity).contains("Indique o mobe"));

        HashMap<String, String> menu = new HashMap<>();
        // A flag of "false" for indique hides that row in the next activity built.
        menu.put("indique", "false");
        PreferencesFacade.menu(activity, menu);
        activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(false, titulos(activity).contains("Indique o mobe"));
    }
}
