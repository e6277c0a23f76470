/*
 * Robolectric tests for the feedback form and the help page, both reached from the menu drawer.
 * enviar fills the message and taps send. One case sends as a logged-in user and checks what the
 * server stored, and another checks the empty-field error and the server refusing blank text. The
 * last one follows the start screen into the menu and checks the help WebView's URL and its
 * JavaScript setting.
 */
package br.com.lanretro.mobe.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import br.com.lanretro.mobe.AppTestBase;
import br.com.lanretro.mobe.MainActivity;
import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.notifications.NotificacoesTest;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Feedback;

public class FeedbackEAjudaTest extends AppTestBase {

    /**
     * The feedback screen must already be open, as NotificacoesTest.abrir leaves it.
     */
    private static void enviar(MenuActivity activity, String texto) {
        EditText mensagem = activity.findViewById(R.id.etMensagem);
        mensagem.setText(texto);
        activity.findViewById(R.id.btEnviarFeedback).performClick();
    }

    @Test
    public void mensagemEnviadaFicaNoServidor() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The session holds the name and email, which the server then stores with the message.
        PreferencesFacade.login(activity, servidor.accounts.entrar(servidor.accounts.contas.get("maria@mobe.example")), "Maria Souza", "maria@mobe.example");
        NotificacoesTest.abrir(activity, "Fale conosco");
        enviar(activity, "Faltou a linha 54");
        // Sending is asynchronous, so the test waits for the toast.
        aguardar(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Comentário enviado com sucesso!", ShadowToast.getTextOfLatestToast());
        // The first message stored is the one just sent.
        Feedback.Mensagem recebida = servidor.feedback.mensagens.get(0);
        assertEquals("Faltou a linha 54", recebida.texto);
        assertEquals("Maria Souza", recebida.nome);
        assertEquals("maria@mobe.example", recebida.email);
        assertEquals("Comentário no app Android", recebida.tipo);
    }

    @Test
    public void mensagemVaziaRecusada() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        NotificacoesTest.abrir(activity, "Fale conosco");
        enviar(activity, "");
        // Empty text fails locally with a field error.
        assertEquals("Digite sua mensagem", ((EditText) activity.findViewById(R.id.etMensagem)).getError().toString());

        // Only blanks pass the app's check; the server refuses them
        enviar(activity, "   ");
        aguardar(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Não foi possível enviar o comentário. Por favor, tente novamente", ShadowToast.getTextOfLatestToast());
        // Neither attempt left a message on the server.
        assertTrue(servidor.feedback.mensagens.isEmpty());
    }

    @Test
    public void ajudaCarregaAPaginaDaConfiguracao() {
        PreferencesFacade.LGPD(RuntimeEnvironment.getApplication(), true);
        // The consent flag is set before the start screen runs, and the menu is built from the
        // intent that screen launches.
        MainActivity inicio = Robolectric.buildActivity(MainActivity.class).setup().get();
        aguardar(() -> shadowOf(inicio).peekNextStartedActivity() != null);
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class, shadowOf(inicio).getNextStartedActivity()).setup().get();
        NotificacoesTest.abrir(activity, "Ajuda");
        WebView pagina = activity.findViewById(R.id.webviewAjuda);
        // The help URL is the server's base URL plus the page path.
        assertEquals(servidor.url() + "/paginas/ajuda.html", shadowOf(pagina).getLastLoadedUrl());
        assertTrue(pagina.getSettings().getJavaScriptEnabled());
    }
}
