/*
 * Drives the recharge section of the menu against the stub server: opening it from the drawer,
 * picking a city, the dialogs for a missing login or an incomplete profile, leaving the screen
 * while a request is pending, and coming back to it from another screen. Tests store a login with
 * entrar, then open the section through abrirRecargas. Most of them wait with aguardar because the
 * fragment loads its cities and answers asynchronously.
 */
package br.com.lanretro.mobe.recarga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.lanretro.mobe.AppTestBase;
import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.login.LoginFragment;
import br.com.lanretro.mobe.login.MeusDadosFragment;
import br.com.lanretro.mobe.recarga.cidades.RecargaActivity;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RecargasFragmentTest extends AppTestBase {

    /**
     * Stores a session for that account under the placeholder name "Nome", with the token issued
     * by the stub server's accounts for that email.
     */
    private void entrar(String email) {
        PreferencesFacade.login(RuntimeEnvironment.getApplication(), servidor.accounts.entrar(servidor.accounts.contas.get(email)), "Nome", email);
    }

    /**
     * Clicks every drawer entry titled "Recargas", since the loop does not stop at the first
     * match. It then idles the main looper so the fragment transaction commits before the
     * assertion.
     */
    private MenuActivity abrirRecargas() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ListView lista = activity.findViewById(R.id.drawer_list);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            if ("Recargas".equals(((Map<?, ?>) lista.getAdapter().getItem(i)).get("titulo"))) {
                lista.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.conteudo) instanceof RecargasFragment);
        // The stops map, opened first, asked for the location permission
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static AlertDialog dialogo(String titulo) {
        // Waits until the newest dialog is a showing AlertDialog, then checks its title so a test
        // fails on the wrong dialog instead of clicking its button.
        aguardar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertEquals(titulo, ((TextView) dialogo.findViewById(R.id.alertTitle)).getText().toString());
        return (AlertDialog) dialogo;
    }

    @Test
    public void osBotoesDasCidadesEOCliqueGuardamACidade() {
        entrar("maria@mobe.example");
        MenuActivity activity = abrirRecargas();
        LinearLayout cidades = activity.findViewById(R.id.cidadesContainer);
        // Four buttons in the container; the test relies on index 1 being Natal and index 2 being
        // Campina Grande.
        aguardar(() -> cidades.getChildCount() == 4);
        assertEquals("Natal", ((Button) cidades.getChildAt(1)).getText().toString());
        Button campina = (Button) cidades.getChildAt(2);
        assertEquals("Campina Grande", campina.getText().toString());

        campina.performClick();
        aguardar(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(RecargaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The click stores the choice on the server under the user's email. It also copies the
        // city's code, payment forms, balance flag and banner into preferences.
        assertEquals("cge", servidor.recharge.cidadeDoUsuario.get("maria@mobe.example"));
        assertEquals("cge", PreferencesFacade.recargaCidade(activity));
        assertEquals(List.of("billet"), PreferencesFacade.recargaFormasPagamento(activity));
        assertEquals(false, PreferencesFacade.recargaExibirSaldo(activity));
        assertEquals(servidor.url() + "/recarga/banners/recarga-banner-cge.png", PreferencesFacade.recargaBannerUrl(activity));
        assertEquals("https://mobe.example/recarga/campina-grande", PreferencesFacade.recargaBannerLink(activity));
    }

    @Test
    public void sairAntesDaRespostaDaCidadeNaoQuebra() throws Exception {
        entrar("maria@mobe.example");
        MenuActivity activity = abrirRecargas();
        LinearLayout cidades = activity.findViewById(R.id.cidadesContainer);
        aguardar(() -> cidades.getChildCount() == 4);
        cidades.getChildAt(2).performClick();
        // The user leaves before the answer arrives
        activity.getSupportFragmentManager().beginTransaction().remove(activity.getSupportFragmentManager().findFragmentById(R.id.conteudo)).commitNow();
        // The sleep gives the pending city request time to answer, and idling the looper delivers
        // any callback. The test passes if that delivery neither throws nor starts an activity.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sairAntesDasCidadesNaoMostraODialogoDoCadastro() throws Exception {
        // João's account is the one that gets the profile-completion dialog, as the next test
        // shows, so this checks a removed fragment does not show it.
        entrar("joao@mobe.example");
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        RecargasFragment fragment = new RecargasFragment();
        // Shown directly through mostrar instead of through the drawer; executePendingTransactions
        // attaches it at once so it can be removed before any answer.
        activity.mostrar(fragment, "Recargas");
        activity.getSupportFragmentManager().executePendingTransactions();
        // The user leaves before the answer arrives
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void semLoginOuComCadastroIncompletoLevaAoLoginOuAosMeusDados() {
        // With no stored login the section still opens, and its "Entrar" dialog leads to the login
        // screen.
        MenuActivity activity = abrirRecargas();
        dialogo("Entrar").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        aguardar(() -> activity.getSupportFragmentManager().findFragmentById(R.id.conteudo) instanceof LoginFragment);

        entrar("joao@mobe.example");
        MenuActivity outra = abrirRecargas();
        dialogo("Completar cadastro").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        aguardar(() -> outra.getSupportFragmentManager().findFragmentById(R.id.conteudo) instanceof MeusDadosFragment);
    }

    @Test
    public void oMenuVoltaParaAsRecargas() {
        entrar("maria@mobe.example");
        // The "voltarParaRecargas" extra makes the menu open the recharge section and start
        // RecargaActivity during setup, with no waiting or looper idling.
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class, new Intent().putExtra("voltarParaRecargas", true)).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.conteudo) instanceof RecargasFragment);
        assertEquals(RecargaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
