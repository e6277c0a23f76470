/*
 * Drives the notifications screen of MenuActivity and the push service through Robolectric,
 * against the `servidor` stub server inherited from AppTestBase. The helpers find drawer rows by
 * the entries of their item maps, force a fixed layout on the RecyclerView so its rows exist as
 * children, and collect row titles. listaAberta builds a fresh activity, opens the notifications
 * entry and waits for a given row count. The tests cover guest and logged-in lists, the filter
 * dialog and chips kept in PreferencesFacade, late or failing server answers, marking an item read
 * from its details screen, and notifications posted by CustomFirebaseMessagingService for ticket
 * pushes.
 */
package br.com.lanretro.mobe.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.AppTestBase;
import br.com.lanretro.mobe.MainActivity;
import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.Notificacao;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MobeServer.Response;

public class NotificacoesTest extends AppTestBase {

    private void entrar() {
        // Stores the stub server's session for its sample account through PreferencesFacade. After
        // this call the list grows from two public items to three, as the first test checks.
        PreferencesFacade.login(RuntimeEnvironment.getApplication(), servidor.accounts.entrar(servidor.accounts.contas.get("maria@mobe.example")), "Maria Souza", "maria@mobe.example");
    }

    /** Clicks the drawer row of that title. */
    public static void abrir(MenuActivity activity, String titulo) {
        // Each drawer item is a Map whose "titulo" entry is compared. performItemClick needs a row
        // view, so one is inflated from the adapter for position i. Every matching row is clicked,
        // not just the first.
        ListView lista = activity.findViewById(R.id.drawer_list);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            if (titulo.equals(((Map<?, ?>) lista.getAdapter().getItem(i)).get("titulo"))) {
                lista.performItemClick(lista.getAdapter().getView(i, null, lista), i, i);
            }
        }
        // Idling the main looper runs the work posted by the click before the caller inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The badge text of the notifications row, or null when hidden. */
    private static String badge(MenuActivity activity) {
        ListView lista = activity.findViewById(R.id.drawer_list);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            // The row is found by its "chave" entry rather than by its title.
            if ("notificacoes".equals(((Map<?, ?>) lista.getAdapter().getItem(i)).get("chave"))) {
                TextView badge = lista.getAdapter().getView(i, null, lista).findViewById(R.id.menubadge);
                // A badge that is not VISIBLE yields null, which the guest test asserts. Otherwise
                // the count text is returned, for example "3" before reading and "2" after one
                // item is read.
                return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
            }
        }
        // Failing here keeps a missing row from passing as a hidden badge.
        throw new AssertionError("no notifications row");
    }

    private static RecyclerView lista(MenuActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rvNotifications);
        // Robolectric lays nothing out by itself, so an exact 1000 by 4000 measure and layout
        // makes the RecyclerView create its child rows. The tests rely on the height being large
        // enough that every row of these short lists becomes a child.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    private static List<String> titulos(MenuActivity activity) {
        RecyclerView rv = lista(activity);
        List<String> titulos = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            titulos.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvNotificationTitle)).getText().toString());
        }
        return titulos;
    }

    /**
     * Titles of the stub server's notifications, used to check which items each user sees and in
     * what order.
     */
    private static final String LINHA_33 = "Linha 33 com novo itinerário";
    private static final String RECARGA = "Recarga com desconto";
    private static final String TERMINAL = "Novo terminal em Campina Grande";

    private MenuActivity listaAberta(int esperadas) {
        // A new MenuActivity is built on each call, so filters and read marks come from
        // preferences and the server, not from an earlier instance.
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        abrir(activity, "Notificações");
        // The wait ends only when the adapter holds exactly esperadas items.
        aguardar(() -> lista(activity).getAdapter().getItemCount() == esperadas);
        return activity;
    }

    @Test
    public void visitanteVeAsPublicasEUsuarioTodasComAMarcaDeNaoLida() {
        MenuActivity activity = listaAberta(2);
        assertEquals(Arrays.asList(TERMINAL, LINHA_33), titulos(activity));
        // For a guest, the unread marker of the first row is INVISIBLE. After login, the same row
        // shows it as VISIBLE.
        assertEquals(View.INVISIBLE, lista(activity).getChildAt(0).findViewById(R.id.viewNotificationNewIndicator).getVisibility());
        // Each row shows only its own categories: the terminal is informative, the line 33 an alert
        View terminal = lista(activity).getChildAt(0);
        assertEquals(View.VISIBLE, terminal.findViewById(R.id.tvNotificationInfo).getVisibility());
        assertEquals(View.GONE, terminal.findViewById(R.id.tvNotificationWarning).getVisibility());
        assertEquals(View.GONE, terminal.findViewById(R.id.tvNotificationPromotional).getVisibility());
        assertEquals(View.GONE, terminal.findViewById(R.id.tvNotificationOthers).getVisibility());
        // The second row is the alert, so its informative tag stays GONE.
        assertEquals(View.GONE, lista(activity).getChildAt(1).findViewById(R.id.tvNotificationInfo).getVisibility());
        // A guest gets no badge at all.
        assertNull(badge(activity));

        entrar();
        // Logging in and opening a new activity adds the recharge item between the two public
        // ones.
        activity = listaAberta(3);
        assertEquals(Arrays.asList(TERMINAL, RECARGA, LINHA_33), titulos(activity));
        assertEquals(View.VISIBLE, lista(activity).getChildAt(0).findViewById(R.id.viewNotificationNewIndicator).getVisibility());
    }

    @Test
    public void filtrosDoDialogoEDosChipsMudamALista() {
        entrar();
        MenuActivity activity = listaAberta(3);
        activity.findViewById(R.id.btnFilters).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checking the CG city and the informative and alert categories, then confirming, leaves
        // only the terminal item.
        dialogo.findViewById(R.id.cbNotificationFilterCG).performClick();
        dialogo.findViewById(R.id.cbNotificationFilterInformativo).performClick();
        dialogo.findViewById(R.id.cbNotificationFilterAlerta).performClick();
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        aguardar(() -> lista(activity).getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(TERMINAL), titulos(activity));
        // The choices are stored in PreferencesFacade in click order, and a CG chip appears on the
        // screen.
        assertEquals(Arrays.asList("cg"), PreferencesFacade.notificationCities(activity));
        assertEquals(Arrays.asList("informativo", "alerta"), PreferencesFacade.notificationCategories(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnNotificationFilterCG).getVisibility());

        // Cancel leaves the filters as they were
        activity.findViewById(R.id.btnFilters).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog outro = (AlertDialog) ShadowDialog.getLatestDialog();
        outro.findViewById(R.id.cbNotificationFilterNatal).performClick();
        // The negative button discards the Natal check, so the stored cities still hold only "cg".
        outro.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("cg"), PreferencesFacade.notificationCities(activity));

        // Removing the city chip leaves the categories: the alert of Natal comes back
        activity.findViewById(R.id.btnNotificationFilterCG).performClick();
        aguardar(() -> lista(activity).getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(TERMINAL, LINHA_33), titulos(activity));
        // The line 33 row may be one recycled from the promotional one: it shows no other tag
        assertEquals(View.GONE, lista(activity).getChildAt(1).findViewById(R.id.tvNotificationPromotional).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnNotificationFilterCG).getVisibility());
        // Removing the chip also empties the stored city list.
        assertTrue(PreferencesFacade.notificationCities(activity).isEmpty());

        // The kept filters are those of the next visit
        MenuActivity outra = listaAberta(2);
        // The informative chip shows on a new activity, so chips are rebuilt from the stored
        // filters.
        assertEquals(View.VISIBLE, outra.findViewById(R.id.btnNotificationFilterInformativo).getVisibility());

        // Turning the screen with the dialog open closes it and keeps the filters
        ActivityController<MenuActivity> girada = Robolectric.buildActivity(MenuActivity.class).setup();
        abrir(girada.get(), "Notificações");
        girada.get().findViewById(R.id.btnFilters).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity while the dialog is open. The next assertion
        // checks that no fragment under the "filters" tag is restored.
        girada.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(girada.get().getSupportFragmentManager().findFragmentByTag("filters"));
        assertEquals(Arrays.asList("informativo", "alerta"), PreferencesFacade.notificationCategories(activity));
    }

    @Test
    public void respostaDepoisDeSairDaListaNaoQuebra() throws Exception {
        CountDownLatch liberar = new CountDownLatch(1);
        // The handler holds the server thread on the latch for up to five seconds. The 500 answer
        // therefore arrives only after the user has moved to the help screen.
        servidor.on("GET", "/api/v1/notifications/public", r -> {
            liberar.await(5, TimeUnit.SECONDS);
            return Response.error(500, "falha");
        });
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        abrir(activity, "Notificações");
        abrir(activity, "Ajuda");
        liberar.countDown();
        // Sleeping 300 ms gives the response time to reach the client, and idling then delivers
        // any callback. No toast may appear for the screen that was left.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void falhaDoServidorAvisa() {
        // Every public-list request fails with a 500. The screen must show the error toast and
        // keep its adapter empty.
        servidor.on("GET", "/api/v1/notifications/public", r -> Response.error(500, "falha"));
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        abrir(activity, "Notificações");
        aguardar(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Não foi possível carregar as notificações", ShadowToast.getTextOfLatestToast());
        assertEquals(0, lista(activity).getAdapter().getItemCount());
    }

    @Test
    public void lerUmaMarcaComoLidaEOBadgeDiminui() {
        entrar();
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity activity = menu.get();
        // The menu loads the badge before the list is opened: three unread items for the logged-in
        // user.
        aguardar(() -> "3".equals(badge(activity)));
        abrir(activity, "Notificações");
        aguardar(() -> lista(activity).getAdapter().getItemCount() == 3);

        // Row 1 is the recharge item in the logged-in order. Robolectric only records the started
        // intent, so the details activity is then built from that intent.
        lista(activity).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationDetailsActivity.class.getName(), intent.getComponent().getClassName());
        NotificationDetailsActivity detalhes = Robolectric.buildActivity(NotificationDetailsActivity.class, intent).setup().get();
        assertEquals(RECARGA, detalhes.getTitle().toString());
        assertEquals("2026-12-05 10:30:00", ((TextView) detalhes.findViewById(R.id.tvNotificationDate)).getText().toString());
        assertEquals("João Pessoa", ((TextView) detalhes.findViewById(R.id.tvNotificationCity)).getText().toString());
        // The content is rendered as HTML in a WebView through loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) detalhes.findViewById(R.id.tvNotificationDetailsContent)).getLastLoadDataWithBaseURL().data.contains("taxa de boleto"));

        // Pausing and resuming the menu makes the badge show one unread item fewer after the
        // details screen was opened.
        menu.pause().resume();
        aguardar(() -> "2".equals(badge(activity)));
        MenuActivity outra = listaAberta(3);
        // On a fresh list, the item just read loses its unread marker.
        assertEquals(View.INVISIBLE, lista(outra).getChildAt(1).findViewById(R.id.viewNotificationNewIndicator).getVisibility());
    }

    @Test
    public void semLoginOuJaLidaNaoEnviaALeitura() {
        AtomicInteger enviadas = new AtomicInteger();
        // Counts PUT requests to the read endpoint and echoes the notification_id parameter back.
        servidor.on("PUT", "/api/v1/notifications/read", r -> {
            enviadas.incrementAndGet();
            return Response.ok(r.param("notification_id"));
        });
        // A Notificacao is built by hand. Its empty city list makes the city label INVISIBLE on
        // the details screen.
        Notificacao notificacao = new Notificacao();
        notificacao.id_notificacao = 2;
        notificacao.titulo = RECARGA;
        notificacao.lida = false;
        notificacao.conteudo = "<p>x</p>";
        notificacao.cities = new ArrayList<>();
        notificacao.categories = new ArrayList<>();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ctx, NotificationDetailsActivity.class).putExtra("notification", notificacao);
        NotificationDetailsActivity detalhes = Robolectric.buildActivity(NotificationDetailsActivity.class, intent).setup().get();
        assertEquals(View.INVISIBLE, detalhes.findViewById(R.id.tvNotificationCity).getVisibility());

        // This activity is built with no login, and so is not meant to count a read.
        entrar();
        // With a login, a notification already flagged read must send nothing, while the unread
        // one sends a single request. A new intent carries each flag.
        notificacao.lida = true;
        Robolectric.buildActivity(NotificationDetailsActivity.class, new Intent(intent).putExtra("notification", notificacao)).setup();
        notificacao.lida = false;
        Robolectric.buildActivity(NotificationDetailsActivity.class, new Intent(intent).putExtra("notification", notificacao)).setup();
        // After the first call arrives, idling again lets any extra request land, so a count of
        // exactly one shows that neither the guest screen nor the already-read screen sent one.
        aguardar(() -> enviadas.get() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, enviadas.get());
    }

    private static RemoteMessage mensagem(String ticketId) {
        // The "gcm.n." keys build the message's notification part (title, body and the "gcm.n.e"
        // flag). ticket_id is a data entry that is left out when null.
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Seu chamado");
        bundle.putString("gcm.n.body", "Há uma nova resposta");
        if (ticketId != null) {
            bundle.putString("ticket_id", ticketId);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void pushDeChamadoPostaANotificacaoComOId() {
        // setupService creates and starts the service, so onMessageReceived can be called
        // directly.
        CustomFirebaseMessagingService servico = Robolectric.setupService(CustomFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // A message without a ticket_id posts nothing.
        servico.onMessageReceived(mensagem(null));
        assertEquals(0, shadowOf(manager).size());

        // The ticket id becomes the notification id, so ticket 42 is looked up under 42.
        servico.onMessageReceived(mensagem("42"));
        android.app.Notification notificacao = shadowOf(manager).getNotification(42);
        assertEquals("Seu chamado", shadowOf(notificacao).getContentTitle().toString());
        assertEquals("Há uma nova resposta", shadowOf(notificacao).getContentText().toString());
        // The content intent opens MainActivity with the ticket as request_id. It must be
        // immutable, and a notification channel must exist.
        Intent aberta = shadowOf(notificacao.contentIntent).getSavedIntent();
        assertEquals("42", aberta.getStringExtra("request_id"));
        assertEquals(MainActivity.class.getName(), aberta.getComponent().getClassName());
        assertTrue(shadowOf(notificacao.contentIntent).isImmutable());
        assertFalse(shadowOf(manager).getNotificationChannels().isEmpty());

        // A second ticket's notification opens its own request, not the first one's
        servico.onMessageReceived(mensagem("43"));
        // Checking 42 again after posting 43 shows that the first notification's intent was not
        // overwritten by the second.
        assertEquals("43", shadowOf(shadowOf(manager).getNotification(43).contentIntent).getSavedIntent().getStringExtra("request_id"));
        assertEquals("42", shadowOf(shadowOf(manager).getNotification(42).contentIntent).getSavedIntent().getStringExtra("request_id"));

        // A message with data alone (no notification part) still posts its ticket's notification
        Bundle soDados = new Bundle();
        // A message with only a data bundle and no "gcm.n." keys.
        soDados.putString("ticket_id", "44");
        servico.onMessageReceived(new RemoteMessage(soDados));
        assertEquals("44", shadowOf(shadowOf(manager).getNotification(44).contentIntent).getSavedIntent().getStringExtra("request_id"));
    }
}
