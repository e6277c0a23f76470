package br.com.lanretro.mobe.recarga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.recarga.cidades.RecargaActivity;
import br.com.lanretro.mobe.recarga.cidades.pedidos.PedidosFragment;
import br.com.lanretro.mobe.recarga.cidades.pedidos.ReciboActivity;
import br.com.lanretro.mobe.recarga.cidades.pedidos.detalhesPedidos.PedidoDetalhesActivity;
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
        shadowOf(Looper.getMainLooper()).idle();
        return lista(activity, R.id.recycler_view_pedidos, 3);
    }

    /** Opens the details of the order at that row, as a tap on it does. */
    private PedidoDetalhesActivity detalhes(RecargaActivity activity, RecyclerView lista, int posicao) {
        linha(lista, posicao, R.id.cvPedido).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PedidoDetalhesActivity.class.getName(), intent.getComponent().getClassName());
        PedidoDetalhesActivity detalhes = Robolectric.buildActivity(PedidoDetalhesActivity.class, intent).setup().get();
        aguardar(() -> !ShadowDialog.getLatestDialog().isShowing());
        return detalhes;
    }

    private Recharge.Pedido pedido(int id) {
        return servidor.recharge.pedidos.get("maria@mobe.example").stream().filter(p -> p.idPedido == id).findFirst().get();
    }

    private static int cor(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void osPedidosComAsCoresDoStatus() {
        RecargaActivity activity = recarga("ntl", true).get();
        RecyclerView lista = pedidos(activity);
        assertEquals("#503", texto(lista, 0, R.id.tvNumPedido));
        assertEquals("Aguardando pagamento", texto(lista, 0, R.id.tvStatusPag));
        assertEquals(activity.getColor(R.color.corAberto), cor(linha(lista, 0, R.id.viewBoxStatus)));
        assertEquals(activity.getColor(R.color.corNaoPago), cor(linha(lista, 1, R.id.viewBoxStatus)));
        assertEquals(activity.getColor(R.color.corPago), cor(linha(lista, 2, R.id.viewBoxStatus)));
    }

    @Test
    public void umaSessaoInvalidaSaiEPedeOLogin() {
        PreferencesFacade.login(org.robolectric.RuntimeEnvironment.getApplication(), "sessao-expirada", "Maria Souza", "maria@mobe.example");
        PreferencesFacade.recargaCidade(org.robolectric.RuntimeEnvironment.getApplication(), "ntl");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.mostrar(new PedidosFragment(), "Pedidos");
        aguardar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(PreferencesFacade.isLoggedIn(menu));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("login", false));
    }

    @Test
    public void detalhesBoletoELinhaDigitavel() throws Exception {
        RecargaActivity activity = recarga("ntl", true).get();
        PedidoDetalhesActivity detalhes = detalhes(activity, pedidos(activity), 0);
        String linha = pedido(503).boletoCodigoDigitavel;
        aguardar(() -> ((TextView) detalhes.findViewById(R.id.btnBoletoCodigo)).getText().toString().equals(linha));
        assertEquals("Status: Aguardando pagamento", ((TextView) detalhes.findViewById(R.id.textViewStatus)).getText().toString());
        assertEquals(View.VISIBLE, detalhes.findViewById(R.id.llBoletoCodigoContainer).getVisibility());
        assertEquals(View.GONE, detalhes.findViewById(R.id.btImprimirRecibo).getVisibility());

        detalhes.findViewById(R.id.btnBoletoCodigo).performClick();
        ClipboardManager clipboard = (ClipboardManager) detalhes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(linha, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        File boleto = new File(detalhes.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "boleto_503.pdf");
        detalhes.findViewById(R.id.btImprimirBoleto).performClick();
        aguardar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        String pdf = new String(Files.readAllBytes(boleto.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.contains("pedido #503") && pdf.endsWith("%%EOF\n"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent abrir = shadowOf(detalhes).getNextStartedActivity();
        assertEquals("application/pdf", abrir.getType());
        assertEquals("content://br.com.lanretro.mobe.fileprovider/downloads/boleto_503.pdf", abrir.getDataString());

        boleto.delete();
        PreferencesFacade.login(detalhes, "sessao-expirada", "Maria Souza", "maria@mobe.example");
        detalhes.findViewById(R.id.btImprimirBoleto).performClick();
        aguardar(() -> "Não foi possível baixar o boleto".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(boleto.exists());
    }

    @Test
    public void umPedidoPagoMostraORecibo() throws Exception {
        RecargaActivity activity = recarga("ntl", true).get();
        PedidoDetalhesActivity detalhes = detalhes(activity, pedidos(activity), 2);
        assertEquals(View.GONE, detalhes.findViewById(R.id.llBoletoCodigoContainer).getVisibility());
        assertFalse(detalhes.findViewById(R.id.btImprimirBoleto).isShown());
        assertEquals(View.VISIBLE, detalhes.findViewById(R.id.btImprimirRecibo).getVisibility());

        detalhes.findViewById(R.id.btImprimirRecibo).performClick();
        Intent intent = shadowOf(detalhes).getNextStartedActivity();
        ReciboActivity recibo = Robolectric.buildActivity(ReciboActivity.class, intent).setup().get();
        String url = shadowOf((WebView) recibo.findViewById(R.id.webviewPedidoRecibo)).getLastLoadedUrl();
        assertEquals(servidor.url() + "/recarga/recibo?codigo=" + pedido(501).recibo, url);
        try (InputStream pagina = new URL(url).openStream()) {
            assertTrue(new String(pagina.readAllBytes(), StandardCharsets.UTF_8).contains("Recibo da recarga #501"));
        }
    }
}
