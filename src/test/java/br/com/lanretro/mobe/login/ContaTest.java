/*
 * Robolectric tests for accounts: email login, sign-up checks, leaving a screen before its answer,
 * password recovery, the terms and privacy pages, Google and Facebook sign-in, the personal data
 * screen, log-out and an expired session. Helpers idle the main looper, fill fields and read their
 * errors, wait for a toast text or a started intent, and list the drawer rows by key. menuNoLogin
 * brings the menu to its login fragment after refusing location. entrarComoMaria stores a session
 * for the seeded account directly through PreferencesFacade, using a token from the server.
 * Assertions read both the app's preferences and the server's account map, so each flow is checked
 * on both sides.
 */
package br.com.lanretro.mobe.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import br.com.lanretro.mobe.AppTestBase;
import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.TokenV2;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ContaTest extends AppTestBase {

    /**
     * Key of the seeded account in the server's account map, and the email typed into forms.
     */
    private static final String MARIA = "maria@mobe.example";

    /**
     * Application context for the preference calls, which need no activity.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Runs the tasks posted to the main looper, such as fragment transactions and callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void preencher(Activity activity, int id, String texto) {
        ((EditText) activity.findViewById(id)).setText(texto);
    }

    private static CharSequence erro(Activity activity, int id) {
        // Returns null when the field has no error; callers call toString on the result, so they
        // expect an error to be set.
        return ((EditText) activity.findViewById(id)).getError();
    }

    private static void aguardarToast(String texto) {
        // Waits for the latest toast to have exactly this text, so an earlier toast with other
        // text does not end the wait.
        aguardar(() -> texto.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Intent aguardarProxima(Activity activity) {
        // peek waits without taking the intent, and get then takes it, so the next read sees only
        // the intents after it.
        aguardar(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Drawer rows are maps; String.valueOf turns a missing chave into the text null instead of
     * failing.
     */
    private static List<String> linhas(MenuActivity menu) {
        ListView lista = menu.findViewById(R.id.drawer_list);
        List<String> chaves = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            chaves.add(String.valueOf(((Map<?, ?>) lista.getAdapter().getItem(i)).get("chave")));
        }
        return chaves;
    }

    private static MenuActivity menuNoLogin() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The stops map, opened first, asked for the location permission: refused, so that the
        // next result for a fragment (Google's) reaches LoginFragment
        idle();
        // The last request is the map's, captured so that the denial matches its request code.
        ShadowActivity.PermissionsRequest pedido = shadowOf(menu).getLastRequestedPermission();
        menu.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        // Clearing drops the intents from startup, so later reads see only those from the login
        // screen.
        shadowOf(menu).clearNextStartedActivities();
        menu.findViewById(R.id.btMenuEntrar).performClick();
        idle();
        // The Login tag confirms that the button swapped in the login fragment.
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag("Login") instanceof LoginFragment);
        return menu;
    }

    private void entrarComoMaria() {
        // The token comes from the server's own login for the seeded account, so later API calls
        // with it are accepted.
        PreferencesFacade.login(ctx, servidor.accounts.entrar(servidor.accounts.contas.get(MARIA)), "Maria Souza", MARIA);
    }

    @Test
    public void entrarComEmailESenha() {
        // A name read while logged out is not cached as present
        assertEquals("", PreferencesFacade.nomeUsuario(ctx));
        // The test starts logged out.
        assertFalse(PreferencesFacade.isLoggedIn(ctx));

        MenuActivity menu = menuNoLogin();
        // btEntrar on the login fragment starts the email login screen.
        menu.findViewById(R.id.btEntrar).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        login.findViewById(R.id.btLogin).performClick();
        // The empty password is reported first; the login field's error is checked only after a
        // password is typed.
        assertEquals("Digite sua senha", erro(login, R.id.etSenha).toString());
        preencher(login, R.id.etSenha, "errada");
        login.findViewById(R.id.btLogin).performClick();
        assertEquals("Digite seu login", erro(login, R.id.etUsuario).toString());
        // The failed checks opened no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        preencher(login, R.id.etUsuario, MARIA);
        login.findViewById(R.id.btLogin).performClick();
        // A wrong password shows the server's refusal and leaves the user logged out.
        aguardarToast("Login ou senha inválido. Por favor, tente novamente 2.");
        assertFalse(PreferencesFacade.isLoggedIn(login));

        preencher(login, R.id.etSenha, "Senha123");
        login.findViewById(R.id.btLogin).performClick();
        // Success starts the menu and stores the name the server returned.
        Intent proxima = aguardarProxima(login);
        assertEquals(MenuActivity.class.getName(), proxima.getComponent().getClassName());
        assertEquals("Maria Souza", PreferencesFacade.nomeUsuario(login));
        MenuActivity logado = Robolectric.buildActivity(MenuActivity.class, proxima).setup().get();
        assertEquals("Maria Souza", ((TextView) logado.findViewById(R.id.tvMenuNome)).getText().toString());
        // Once logged in, the drawer gains the personal data row.
        assertTrue(linhas(logado).contains("meus_dados"));
    }

    @Test
    public void cadastroValidaORecusaEmailRepetidoECriaAConta() {
        MenuActivity menu = menuNoLogin();
        menu.findViewById(R.id.btCadastrar).performClick();
        CadastroActivity cadastro = Robolectric.buildActivity(CadastroActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();

        preencher(cadastro, R.id.etNomeCompletoCadastro, "Carla Dias");
        preencher(cadastro, R.id.etEmailCadastro, "carla@");
        preencher(cadastro, R.id.etSenhaCadastro, "abcde");
        preencher(cadastro, R.id.etConfirmarSenhaCadastro, "abcde");
        // The checks run in turn (length, then match, then email), and each error appears only
        // once the earlier check passes; abcde has 5 characters, below the 6 required.
        cadastro.findViewById(R.id.btCadastrar).performClick();
        assertEquals("Sua senha deve ter pelo menos 6 caracteres", erro(cadastro, R.id.etSenhaCadastro).toString());
        preencher(cadastro, R.id.etSenhaCadastro, "abcdef");
        cadastro.findViewById(R.id.btCadastrar).performClick();
        assertEquals("As senhas digitadas são diferentes", erro(cadastro, R.id.etSenhaCadastro).toString());
        preencher(cadastro, R.id.etConfirmarSenhaCadastro, "abcdef");
        cadastro.findViewById(R.id.btCadastrar).performClick();
        assertEquals("Este e-mail é inválido", erro(cadastro, R.id.etEmailCadastro).toString());
        // Each failed check stayed local and opened no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        preencher(cadastro, R.id.etEmailCadastro, MARIA);
        cadastro.findViewById(R.id.btCadastrar).performClick();
        // The server refuses an email that is already taken.
        aguardarToast("Não foi possível concluir o seu cadastro. Já existe uma conta com esse email.");
        // The existing account keeps its name after the refused sign-up.
        assertEquals("Maria Souza", servidor.accounts.contas.get(MARIA).nome);

        preencher(cadastro, R.id.etEmailCadastro, "carla@mobe.example");
        cadastro.findViewById(R.id.btCadastrar).performClick();
        // A new email creates the account and starts the menu logged in.
        assertEquals(MenuActivity.class.getName(), aguardarProxima(cadastro).getComponent().getClassName());
        // The stored name and email are those typed at sign-up.
        assertEquals("Carla Dias", PreferencesFacade.nomeUsuario(cadastro));
        assertEquals("carla@mobe.example", PreferencesFacade.emailUsuario(cadastro));
        // The server stored the password typed at sign-up.
        assertEquals("abcdef", servidor.accounts.contas.get("carla@mobe.example").senha);
    }

    @Test
    public void sairAntesDaRespostaCancelaOLoginEOCadastro() throws Exception {
        // Each screen is closed (e.g. rotated) before its answer arrives
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        preencher(login.get(), R.id.etUsuario, MARIA);
        preencher(login.get(), R.id.etSenha, "Senha123");
        login.get().findViewById(R.id.btLogin).performClick();
        // The screen is destroyed while the login request is still out.
        login.pause().stop().destroy();
        ActivityController<CadastroActivity> cadastro = Robolectric.buildActivity(CadastroActivity.class).setup();
        preencher(cadastro.get(), R.id.etNomeCompletoCadastro, "Carla Dias");
        preencher(cadastro.get(), R.id.etEmailCadastro, "carla@mobe.example");
        preencher(cadastro.get(), R.id.etSenhaCadastro, "abcdef");
        preencher(cadastro.get(), R.id.etConfirmarSenhaCadastro, "abcdef");
        cadastro.get().findViewById(R.id.btCadastrar).performClick();
        // The same happens to the sign-up request.
        cadastro.pause().stop().destroy();

        // The sleep gives both requests time to answer, and idling then runs any callbacks they
        // posted.
        Thread.sleep(1000);
        idle();
        // No screen was started from the application after the answers.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Neither answer stored a session.
        assertFalse(PreferencesFacade.isLoggedIn(ctx));
    }

    @Test
    public void recuperarSenha() {
        MenuActivity menu = menuNoLogin();
        menu.findViewById(R.id.btEsqueceuSenha).performClick();
        RecuperarSenhaActivity recuperar = Robolectric.buildActivity(RecuperarSenhaActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // The title confirms that the recorded intent opened the recovery screen.
        assertEquals("Recuperar senha", recuperar.getTitle().toString());

        recuperar.findViewById(R.id.btRecuperar).performClick();
        assertEquals("Digite seu e-mail", erro(recuperar, R.id.etEmailRecuperar).toString());
        // An empty email fails locally, without a dialog.
        assertNull(ShadowDialog.getLatestDialog());

        preencher(recuperar, R.id.etEmailRecuperar, "ninguem@mobe.example");
        recuperar.findViewById(R.id.btRecuperar).performClick();
        aguardarToast("Não foi possível recuperar a senha. Verifique o e-mail e tente novamente.");
        // An unknown email keeps the screen open for another try.
        assertFalse(recuperar.isFinishing());

        preencher(recuperar, R.id.etEmailRecuperar, MARIA);
        recuperar.findViewById(R.id.btRecuperar).performClick();
        aguardarToast("Enviamos uma nova senha para o seu e-mail.");
        // Success closes the screen.
        assertTrue(recuperar.isFinishing());
        // The password the server sent by email is the one now stored for the account.
        assertEquals(servidor.usuarios.senhasEnviadas.get(MARIA), servidor.accounts.contas.get(MARIA).senha);
    }

    @Test
    public void termosEPrivacidadeCarregamAsUrlsGuardadas() {
        // Both URLs are stored before the menu is built, and each screen loads what is stored.
        PreferencesFacade.termosDeUsoUrl(ctx, servidor.url() + "/paginas/termos-de-uso.html");
        PreferencesFacade.politicaDePrivacidadeUrl(ctx, servidor.url() + "/paginas/politica-de-privacidade.html");
        MenuActivity menu = menuNoLogin();

        menu.findViewById(R.id.btTermosUso).performClick();
        TermosDeUsoActivity termos = Robolectric.buildActivity(TermosDeUsoActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // The terms screen loads exactly the stored URL.
        assertEquals(servidor.url() + "/paginas/termos-de-uso.html", shadowOf(termos.<WebView>findViewById(R.id.webviewTermosUso)).getLastLoadedUrl());

        menu.findViewById(R.id.btPrivacidade).performClick();
        PoliticaPrivacidadeActivity privacidade = Robolectric.buildActivity(PoliticaPrivacidadeActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals(servidor.url() + "/paginas/politica-de-privacidade.html", shadowOf(privacidade.<WebView>findViewById(R.id.webviewPrivacidade)).getLastLoadedUrl());
    }

    @Test
    public void googleEFacebookEntramComOTokenDoServidor() throws Exception {
        MenuActivity menu = menuNoLogin();

        // The user leaves the Google screen: nothing is sent
        menu.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult cancelado = shadowOf(menu).getNextStartedActivityForResult();
        // A cancelled result with no data is delivered back to the menu.
        shadowOf(menu).receiveResult(cancelado.intent, Activity.RESULT_CANCELED, null);
        aguardarToast("Não foi possível entrar com o Google. Por favor, tente novamente.");
        // The cancel stores no session.
        assertFalse(PreferencesFacade.isLoggedIn(menu));

        menu.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult google = shadowOf(menu).getNextStartedActivityForResult();
        // Robolectric keeps the sign-in intents among the started activities too
        shadowOf(menu).clearNextStartedActivities();
        // The request intent itself is returned as the result's data.
        shadowOf(menu).receiveResult(google.intent, Activity.RESULT_OK, google.intent);
        // A successful sign-in starts the menu with the server's user.
        assertEquals(MenuActivity.class.getName(), aguardarProxima(menu).getComponent().getClassName());
        assertEquals("Ana Google", PreferencesFacade.nomeUsuario(menu));
        // User info fetched with the stored token belongs to the Google account, so that token is
        // the server's.
        assertEquals("ana.google@mobe.example", APIClient.instance(menu).obterDadosUsuario().execute().body().DadosUsuario.email);

        // Logging out first makes the name below come from the Facebook sign-in rather than the
        // earlier one.
        PreferencesFacade.logout(menu);
        // No result is delivered here; the click alone leads to a started menu.
        menu.findViewById(R.id.facebook_button).performClick();
        assertEquals(MenuActivity.class.getName(), aguardarProxima(menu).getComponent().getClassName());
        assertEquals("Bruno Facebook", PreferencesFacade.nomeUsuario(menu));
        assertEquals("bruno.facebook@mobe.example", APIClient.instance(menu).obterDadosUsuario().execute().body().DadosUsuario.email);
    }

    private static String campos(View tela) {
        // Eleven fields, each followed by a pipe, so an empty first field makes the text start
        // with one.
        int[] ids = {R.id.etMeusDadosNome, R.id.etMeusDadosCPF, R.id.etEmailMeusDados, R.id.etMeusDadosTel, R.id.etMeusDadosCEP,
                R.id.etMeusDadosEndereco, R.id.etMeusDadosNumero, R.id.etMeusDadosComplemento, R.id.etMeusDadosBairro,
                R.id.etMeusDadosCidade, R.id.etMeusDadosEstado};
        StringBuilder texto = new StringBuilder();
        for (int id : ids) {
            // Each field's text is appended as is, so an empty field adds nothing before its pipe.
            texto.append(((EditText) tela.findViewById(id)).getText()).append('|');
        }
        return texto.toString();
    }

    @Test
    public void meusDadosMostraAtualizaETrocaASenha() throws Exception {
        // The session is stored before the menu is built, so the drawer includes the personal data
        // row.
        entrarComoMaria();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The row is found by its key, so the test does not depend on the drawer's order.
        int linha = linhas(menu).indexOf("meus_dados");
        ((ListView) menu.findViewById(R.id.drawer_list)).performItemClick(null, linha, linha);
        idle();
        View tela = menu.getSupportFragmentManager().findFragmentByTag("Meus dados").getView();
        // The fields fill after the server answers, and a filled name means the load is done.
        aguardar(() -> !campos(tela).startsWith("|"));
        // The expected text is the server's record, field by field, separated by pipes.
        assertEquals("Maria Souza|12345678909|maria@mobe.example|84999990000|59000000|Av. Rio Branco|100|Apto 1|Cidade Alta|Natal|RN|", campos(tela));
        // user/update takes no e-mail: the field only shows it
        assertFalse(tela.findViewById(R.id.etEmailMeusDados).isEnabled());

        ((EditText) tela.findViewById(R.id.etMeusDadosCidade)).setText("Parnamirim");
        // The update sends the edited city to the server.
        tela.findViewById(R.id.btMeusDadosAtualizar).performClick();
        aguardarToast("Dados atualizados com sucesso!");
        // Showing a new fragment reloads the data from the server, which proves the city was saved
        // there.
        menu.mostrar(new MeusDadosFragment(), "Meus dados");
        idle();
        View relida = menu.getSupportFragmentManager().findFragmentByTag("Meus dados").getView();
        // The city sits just before the unchanged state.
        aguardar(() -> campos(relida).contains("|Parnamirim|RN|"));

        EditText nova = relida.findViewById(R.id.etNovaSenha);
        EditText confirma = relida.findViewById(R.id.etConfirmaNovaSenha);
        // The two new passwords differ only in their last digit, which triggers the mismatch
        // check.
        nova.setText("NovaSenha9");
        confirma.setText("NovaSenha8");
        relida.findViewById(R.id.btAlterarSenha).performClick();
        // A mismatch is flagged on the confirm field, and the change is not sent.
        assertEquals("As senhas digitadas são diferentes", confirma.getError().toString());
        confirma.setText("NovaSenha9");
        relida.findViewById(R.id.btAlterarSenha).performClick();
        aguardarToast("Senha alterada com sucesso!");

        // Logging in directly through the API checks the change on the server side.
        TokenV2 antiga = APIClient.instance(menu).loginComEmailESenha(MARIA, "Senha123").execute().body();
        // The old password now gets 401 in the body's statusCode.
        assertEquals("401", antiga.statusCode);
        TokenV2 token = APIClient.instance(menu).loginComEmailESenha(MARIA, "NovaSenha9").execute().body();
        // The new password gets a token with no status code, for the same account.
        assertNull(token.statusCode);
        assertEquals("Maria Souza", token.user.nome);
    }

    @Test
    public void sairEUmaSessaoExpiradaLevamAoLogin() {
        // A log-out from a context that is no activity (the application, a service) ends the session too
        entrarComoMaria();
        PreferencesFacade.logout(ctx);
        // Log-out works from the application context.
        assertFalse(PreferencesFacade.isLoggedIn(ctx));
        entrarComoMaria();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.btMenuSair).performClick();
        // Sair clears the stored token.
        assertEquals("", PreferencesFacade.token(menu));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btMenuEntrar).getVisibility());
        // The drawer loses the personal data row.
        assertFalse(linhas(menu).contains("meus_dados"));

        // A session the server no longer knows: user/info answers 401
        PreferencesFacade.login(ctx, "sessao-expirada", "Maria Souza", MARIA);
        // completarCadastro makes the menu open the personal data screen at start.
        Intent completar = new Intent(ctx, MenuActivity.class).putExtra("completarCadastro", true);
        menu = Robolectric.buildActivity(MenuActivity.class, completar).setup().get();
        idle();
        // The personal data screen opens, and its user info request gets the 401.
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag("Meus dados") instanceof MeusDadosFragment);
        aguardar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The 401 logs the user out and clears the token before the dialog is answered.
        assertFalse(PreferencesFacade.isLoggedIn(menu));
        assertEquals("", PreferencesFacade.token(menu));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button's tap lets its handler start the login flow.
        idle();
        Intent proxima = shadowOf(menu).getNextStartedActivity();
        // The intent carries login set to true.
        assertTrue(proxima.getBooleanExtra("login", false));
        MenuActivity login = Robolectric.buildActivity(MenuActivity.class, proxima).setup().get();
        idle();
        Fragment fragment = login.getSupportFragmentManager().findFragmentByTag("Login");
        // A menu built from that intent shows the login fragment.
        assertTrue(fragment instanceof LoginFragment);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btMenuEntrar).getVisibility());

        // The stops map's 401 logs out while the menu stays resumed: the drawer, opened, shows the visitor
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location natal = new Location(LocationManager.PASSIVE_PROVIDER);
        natal.setLatitude(-5.84);
        natal.setLongitude(-35.2);
        shadowOf(ctx.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, natal);
        // The unknown token is stored again, this time for the stops map.
        PreferencesFacade.login(ctx, "sessao-expirada", "Maria Souza", MARIA);
        // The reset drops the earlier alert, so the wait below needs a new one.
        ShadowDialog.reset();
        MenuActivity mapa = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Before the 401 arrives, the header shows the stored name.
        assertEquals("Maria Souza", ((TextView) mapa.findViewById(R.id.tvMenuNome)).getText().toString());
        aguardar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The map's 401 logs the user out while the menu stays resumed.
        assertFalse(PreferencesFacade.isLoggedIn(mapa));
        ((DrawerLayout) mapa.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Idling after the drawer opens without animation lets its header and rows refresh.
        idle();
        assertEquals("Visitante", ((TextView) mapa.findViewById(R.id.tvMenuNome)).getText().toString());
        assertEquals(View.VISIBLE, mapa.findViewById(R.id.btMenuEntrar).getVisibility());
        // The logged-out drawer hides Sair and shows Entrar.
        assertEquals(View.GONE, mapa.findViewById(R.id.btMenuSair).getVisibility());
        assertFalse(linhas(mapa).contains("meus_dados"));
    }
}
