/*
 * Exercises the recharge orders flow for Natal ("ntl") on the stub server: the orders tab of
 * RecargaActivity, an order's details, boleto download and the receipt. recarga, lista, linha,
 * texto and aguardar come from RecargaTestBase. pedidos switches the bottom navigation to the
 * orders tab and asks lista for three rows, and detalhes turns a row tap into a built
 * PedidoDetalhesActivity. Some tests copy or clear the static order fields of ReciboActivity,
 * PedidoFinalizadoActivity and PedidoDetalhesActivity to follow the app's hand-off between screens
 * or a killed process. Others log in with an invalid session token.
 */
package br.com.lanretro.mobe.recarga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.recarga.cidades.RecargaActivity;
import br.com.lanretro.mobe.recarga.cidades.pedidos.PedidosFragment;
import br.com.lanretro.mobe.recarga.cidades.pedidos.ReciboActivity;
import br.com.lanretro.mobe.recarga.cidades.pedidos.detalhesPedidos.PedidoDetalhesActivity;
import br.com.lanretro.mobe.recarga.cidades.pedidos.pagamentos.PedidoFinalizadoActivity;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Recharge;

/** My orders, an order's details, its boleto and its receipt. */
public class PedidosTest extends RecargaTestBase {

    private RecyclerView pedidos(RecargaActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view_recargas)).setSelectedItemId(R.id.navigation_pedidos);
        // Selecting the tab lets the navigation host swap fragments. Idling runs that swap before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return lista(activity, R.id.recycler_view_pedidos, 3);
    }

    /** Opens the details of the order at that row, as a tap on it does. */
    private PedidoDetalhesActivity detalhes(RecargaActivity activity, RecyclerView lista, int posicao) {
        linha(lista, posicao, R.id.cvPedido).performClick();
        // Robolectric records the started intent without launching it, so the details activity is
        // built from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PedidoDetalhesActivity.class.getName(), intent.getComponent().getClassName());
        PedidoDetalhesActivity detalhes = Robolectric.buildActivity(PedidoDetalhesActivity.class, intent).setup().get();
        // The wait for the latest dialog to stop showing lets the screen settle before the caller
        // reads its fields.
        aguardar(() -> !ShadowDialog.getLatestDialog().isShowing());
        return detalhes;
    }

    private Recharge.Pedido pedido(int id) {
        // Reads the order straight from the stub server's data for the sample account. get()
        // throws if no order has that id.
        return servidor.recharge.pedidos.get("maria@mobe.example").stream().filter(p -> p.idPedido == id).findFirst().get();
    }

    private static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the activity keeps when the system stops it, before killing the process. */
    private static Bundle estado(Activity activity) {
        Bundle estado = new Bundle();
        // callActivityOnSaveInstanceState fills the bundle the way the system does before it may
        // kill the process.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, estado);
        return estado;
    }

    private static int cor(View view) {
        // Status boxes have a plain color background. Any other background type would make this
        // cast throw ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void osPedidosComAsCoresDoStatus() {
        RecargaActivity activity = recarga("ntl", true).get();
        RecyclerView lista = pedidos(activity);
        // Row 0 is order 503, awaiting payment and colored corAberto. Rows 1 and 2 carry the
        // unpaid and paid colors.
        assertEquals("#503", texto(lista, 0, R.id.tvNumPedido));
        assertEquals("Aguardando pagamento", texto(lista, 0, R.id.tvStatusPag));
        assertEquals(activity.getColor(R.color.corAberto), cor(linha(lista, 0, R.id.viewBoxStatus)));
        assertEquals(activity.getColor(R.color.corNaoPago), cor(linha(lista, 1, R.id.viewBoxStatus)));
        assertEquals(activity.getColor(R.color.corPago), cor(linha(lista, 2, R.id.viewBoxStatus)));
    }

    @Test
    public void umaSessaoInvalidaSaiEPedeOLogin() {
        // mostrar puts the orders fragment straight into the menu, and its request is made with
        // the invalid token.
        PreferencesFacade.login(org.robolectric.RuntimeEnvironment.getApplication(), "sessao-expirada", "Maria Souza", "maria@mobe.example");
        PreferencesFacade.recargaCidade(org.robolectric.RuntimeEnvironment.getApplication(), "ntl");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.mostrar(new PedidosFragment(), "Pedidos");
        aguardar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // By the time the alert shows, the user is already logged out.
        assertFalse(PreferencesFacade.isLoggedIn(menu));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the alert starts MenuActivity with its "login" extra set to true.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("login", false));
    }

    @Test
    public void detalhesBoletoELinhaDigitavel() throws Exception {
        RecargaActivity activity = recarga("ntl", true).get();
        PedidoDetalhesActivity detalhes = detalhes(activity, pedidos(activity), 0);
        String linha = pedido(503).boletoCodigoDigitavel;
        // The digitable line shown on the button must match the one the stub server holds for
        // order 503.
        aguardar(() -> ((TextView) detalhes.findViewById(R.id.btnBoletoCodigo)).getText().toString().equals(linha));
        assertEquals("Status: Aguardando pagamento", ((TextView) detalhes.findViewById(R.id.textViewStatus)).getText().toString());
        assertEquals(View.VISIBLE, detalhes.findViewById(R.id.llBoletoCodigoContainer).getVisibility());
        assertEquals(View.GONE, detalhes.findViewById(R.id.btImprimirRecibo).getVisibility());

        // Tapping the line copies it to the clipboard as the first item of the primary clip.
        detalhes.findViewById(R.id.btnBoletoCodigo).performClick();
        ClipboardManager clipboard = (ClipboardManager) detalhes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(linha, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The PDF is saved as boleto_503.pdf in the app's external Downloads directory.
        File boleto = new File(detalhes.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "boleto_503.pdf");
        detalhes.findViewById(R.id.btImprimirBoleto).performClick();
        aguardar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Reading the file as ISO-8859-1 maps each byte to one char, so the header, the order text
        // and the trailer can be checked as strings.
        String pdf = new String(Files.readAllBytes(boleto.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.contains("pedido #503") && pdf.endsWith("%%EOF\n"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog opens the file through a FileProvider content URI with the PDF
        // type.
        Intent abrir = shadowOf(detalhes).getNextStartedActivity();
        assertEquals("application/pdf", abrir.getType());
        assertEquals("content://br.com.lanretro.mobe.fileprovider/downloads/boleto_503.pdf", abrir.getDataString());

        // After the file is deleted and an invalid token is swapped in, a second download shows an
        // error toast and writes no file.
        boleto.delete();
        PreferencesFacade.login(detalhes, "sessao-expirada", "Maria Souza", "maria@mobe.example");
        detalhes.findViewById(R.id.btImprimirBoleto).performClick();
        aguardar(() -> "Não foi possível baixar o boleto".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(boleto.exists());
    }

    @Test
    public void umPedidoPagoMostraORecibo() throws Exception {
        RecargaActivity activity = recarga("ntl", true).get();
        // Row 2 is the paid order 501. It shows the receipt button in place of the boleto parts.
        PedidoDetalhesActivity detalhes = detalhes(activity, pedidos(activity), 2);
        assertEquals(View.GONE, detalhes.findViewById(R.id.llBoletoCodigoContainer).getVisibility());
        assertFalse(detalhes.findViewById(R.id.btImprimirBoleto).isShown());
        assertEquals(View.VISIBLE, detalhes.findViewById(R.id.btImprimirRecibo).getVisibility());

        detalhes.findViewById(R.id.btImprimirRecibo).performClick();
        Intent intent = shadowOf(detalhes).getNextStartedActivity();
        ReciboActivity recibo = Robolectric.buildActivity(ReciboActivity.class, intent).setup().get();
        // The receipt WebView loads the server's receipt URL with the order's code. Fetching that
        // URL checks that the page names order 501.
        String url = shadowOf((WebView) recibo.findViewById(R.id.webviewPedidoRecibo)).getLastLoadedUrl();
        assertEquals(servidor.url() + "/recarga/recibo?codigo=" + pedido(501).recibo, url);
        try (InputStream pagina = new URL(url).openStream()) {
            assertTrue(new String(pagina.readAllBytes(), StandardCharsets.UTF_8).contains("Recibo da recarga #501"));
        }
    }

    @Test
    public void aFracaoDeSegundoNaoPassaADataParaOutroDia() {
        // Both timestamps sit minutes before midnight and carry seven fractional digits. Every
        // screen must still print the same day, so the fraction must not push the time past
        // midnight.
        pedido(501).dataPedido = "2025-01-10T23:50:00.1234567";
        pedido(501).dataPagamento = "2025-01-10T23:55:00.1234567";
        RecargaActivity activity = recarga("ntl", true).get();
        RecyclerView lista = pedidos(activity);
        assertEquals("10/01/2025", texto(lista, 2, R.id.tvDataPedido));
        PedidoDetalhesActivity detalhes = detalhes(activity, lista, 2);
        assertEquals("Solicitado em: 10/01/2025", texto(detalhes, R.id.textViewData));
        assertEquals("Pago em: 10/01/2025", texto(detalhes, R.id.textViewDataPag));

        // The same details on the screen that ends a payment
        detalhes.findViewById(R.id.btImprimirRecibo).performClick();
        // The receipt tap leaves the order in ReciboActivity.detalhesPedido. It is copied into the
        // static field that PedidoFinalizadoActivity reads.
        PedidoFinalizadoActivity.detalhesPedido = ReciboActivity.detalhesPedido;
        assertEquals("Pago em: 10/01/2025", texto(Robolectric.buildActivity(PedidoFinalizadoActivity.class).setup().get(), R.id.textViewDataPag));
    }

    @Test
    public void depoisDoProcessoMortoAsTelasVoltamComOPedido() {
        RecargaActivity activity = recarga("ntl", true).get();
        PedidoDetalhesActivity detalhes = detalhes(activity, pedidos(activity), 2);
        detalhes.findViewById(R.id.btImprimirRecibo).performClick();
        Intent intent = shadowOf(detalhes).getNextStartedActivity();
        ReciboActivity recibo = Robolectric.buildActivity(ReciboActivity.class, intent).setup().get();
        PedidoFinalizadoActivity.detalhesPedido = ReciboActivity.detalhesPedido;
        PedidoFinalizadoActivity finalizado = Robolectric.buildActivity(PedidoFinalizadoActivity.class).setup().get();
        // The state of all three screens is saved while their static orders are still set.
        Bundle estadoRecibo = estado(recibo), estadoDetalhes = estado(detalhes), estadoFinalizado = estado(finalizado);

        // The system kills the process in the background, then re-creates each screen from its saved state
        ReciboActivity.detalhesPedido = null;
        PedidoDetalhesActivity.pedido = null;
        PedidoFinalizadoActivity.detalhesPedido = null;
        recibo = Robolectric.buildActivity(ReciboActivity.class, intent).setup(estadoRecibo).get();
        assertEquals(servidor.url() + "/recarga/recibo?codigo=" + pedido(501).recibo, shadowOf((WebView) recibo.findViewById(R.id.webviewPedidoRecibo)).getLastLoadedUrl());
        assertEquals("#501", texto(Robolectric.buildActivity(PedidoDetalhesActivity.class, detalhes.getIntent()).setup(estadoDetalhes).get(), R.id.tvIdPedido));
        assertEquals("#501", texto(Robolectric.buildActivity(PedidoFinalizadoActivity.class).setup(estadoFinalizado).get(), R.id.tvIdPedido));
    }

    @Test
    public void sairAntesDaRespostaNaoQuebra() throws Exception {
        PreferencesFacade.login(org.robolectric.RuntimeEnvironment.getApplication(), "sessao-expirada", "Maria Souza", "maria@mobe.example");
        PreferencesFacade.recargaCidade(org.robolectric.RuntimeEnvironment.getApplication(), "ntl");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        PedidosFragment fragment = new PedidosFragment();
        menu.mostrar(fragment, "Pedidos");
        // executePendingTransactions attaches the fragment and lets its request start before the
        // fragment is removed.
        menu.getSupportFragmentManager().executePendingTransactions();
        // The user leaves before the answer (here a 401) arrives
        menu.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Half a second lets the 401 answer arrive after the removal. No alert may appear for a
        // fragment that is gone.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
