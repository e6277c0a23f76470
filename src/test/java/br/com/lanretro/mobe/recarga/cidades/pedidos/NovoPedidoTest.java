/*
 * Walks a new recharge order through its screens against the stub server: amounts per card on
 * NovoPedidoActivity, confirmation, the choice between boleto and credit card, payment and the
 * finished screen. Robolectric does not launch started activities, so each screen is built by hand
 * from the Intent the previous one started, read with getNextStartedActivity. novoPedido stores a
 * session and Natal's recharge preferences first. formasDePagamento chains the steps for a fixed
 * two-card order up to the payment forms. Amounts are typed as cents, and results are checked
 * against the orders the server recorded, through ultimoPedido.
 */
package br.com.lanretro.mobe.recarga.cidades.pedidos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.AppTestBase;
import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.login.MeusDadosFragment;
import br.com.lanretro.mobe.recarga.cidades.RecargaActivity;
import br.com.lanretro.mobe.recarga.cidades.pedidos.pagamentos.FormasDePagamentoActivity;
import br.com.lanretro.mobe.recarga.cidades.pedidos.pagamentos.NovoPedidoConfirmarActivity;
import br.com.lanretro.mobe.recarga.cidades.pedidos.pagamentos.PagamentoCartaoActivity;
import br.com.lanretro.mobe.recarga.cidades.pedidos.pagamentos.PedidoFinalizadoActivity;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import java.time.Year;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Recharge;

/**
 * The Brazilian Portuguese locale makes amounts format as "R$ 20,00", which the text assertions
 * rely on.
 */
@Config(qualifiers = "pt-rBR")
public class NovoPedidoTest extends AppTestBase {

    private static final String MARIA = "maria@mobe.example";

    /**
     * Preferences go in before the activity is built because setup() creates it at once. Both
     * payment forms are offered, and the balance is shown.
     */
    private NovoPedidoActivity novoPedido(String email) {
        Context ctx = RuntimeEnvironment.getApplication();
        PreferencesFacade.login(ctx, servidor.accounts.entrar(servidor.accounts.contas.get(email)), "Cliente", email);
        PreferencesFacade.recargaCidade(ctx, "ntl");
        PreferencesFacade.recargaFormasPagamento(ctx, List.of("billet", "credit_card"));
        PreferencesFacade.recargaExibirSaldo(ctx, true);
        return Robolectric.buildActivity(NovoPedidoActivity.class).setup().get();
    }

    private static View linha(Activity activity, int lista, int posicao) {
        RecyclerView recyclerView = activity.findViewById(lista);
        // An exact measure and layout make the RecyclerView create holders for the rows it can
        // fit. A row outside the 1920-pixel height has no holder, and the call below would throw
        // NullPointerException.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView.findViewHolderForAdapterPosition(posicao).itemView;
    }

    private static String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    /** Types the amounts (digits, read as cents) into the rows and presses "Avançar". */
    private static Intent avancar(NovoPedidoActivity activity, String... valores) {
        // Only the first valores.length rows get text; rows past that keep whatever they held.
        for (int i = 0; i < valores.length; i++) {
            ((EditText) linha(activity, R.id.recycler_view_pedidoscartoes, i).findViewById(R.id.etValorPedido)).setText(valores[i]);
        }
        // Reset so the latest toast read after the click belongs to this click. Returns null when
        // the click is refused and no activity starts.
        ShadowToast.reset();
        activity.findViewById(R.id.btAvancarPedido).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A new order of R$ 20,00 and R$ 15,50 on Maria's two cards of Natal, up to the payment forms. */
    private FormasDePagamentoActivity formasDePagamento() {
        NovoPedidoActivity pedido = novoPedido(MARIA);
        // Waits for both offered cards and the city's minimum of 10 to arrive from the server
        // before any amount is typed.
        aguardar(() -> pedido.adapter.getItemCount() == 2 && pedido.valorMinimo == 10);
        NovoPedidoConfirmarActivity confirmar = Robolectric.buildActivity(NovoPedidoConfirmarActivity.class, avancar(pedido, "2000", "1550")).setup().get();
        confirmar.findViewById(R.id.btAvancarPedidoconfirmar).performClick();
        FormasDePagamentoActivity formas = Robolectric.buildActivity(FormasDePagamentoActivity.class, shadowOf(confirmar).getNextStartedActivity()).setup().get();
        // The total shows once the fee is in: 20,00 + 15,50 = 35,50 for the cards, and with the
        // 2,50 fee checked in pagarPorBoleto that gives R$ 38,00.
        aguardar(() -> ((TextView) formas.findViewById(R.id.tvTotal)).getText().toString().equals("R$ 38,00"));
        return formas;
    }

    private PedidoFinalizadoActivity finalizado(Activity pagamento) {
        // The payment answers asynchronously, so this waits for the started activity before
        // checking that it is the finished screen.
        aguardar(() -> shadowOf(pagamento).peekNextStartedActivity() != null);
        Intent intent = shadowOf(pagamento).getNextStartedActivity();
        assertEquals(PedidoFinalizadoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PedidoFinalizadoActivity.class, intent).setup().get();
    }

    private Recharge.Pedido ultimoPedido() {
        List<Recharge.Pedido> pedidos = servidor.recharge.pedidos.get(MARIA);
        // Throws if the server has recorded no order for Maria yet.
        return pedidos.get(pedidos.size() - 1);
    }

    @Test
    public void valoresPorCartaoComSeusLimites() {
        NovoPedidoActivity activity = novoPedido(MARIA);
        // The blocked card of Natal is not offered
        aguardar(() -> activity.adapter.getItemCount() == 2 && activity.valorMinimo == 10);
        View linha = linha(activity, R.id.recycler_view_pedidoscartoes, 1);
        assertEquals("0087654321", texto(linha, R.id.tvNumCartao));
        assertEquals("Recarga Max: R$ 150,00", texto(linha, R.id.tvRecargaMax));

        // No amount, one under compramin, one over compramax, a sum under the city's minimum
        assertNull(avancar(activity));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("A recarga mínima é de"));
        // Amounts are cents. "300" is R$ 3,00, and "20000" is R$ 200,00, above the R$ 150,00 limit
        // shown for that card. "500" totals R$ 5,00, under the city's 10,00.
        assertNull(avancar(activity, "300", "0"));
        assertEquals("Verifique o valor de recarga de cada cartão para continuar.", ShadowToast.getTextOfLatestToast());
        assertNull(avancar(activity, "2000", "20000"));
        assertEquals("Verifique o valor de recarga de cada cartão para continuar.", ShadowToast.getTextOfLatestToast());
        assertNull(avancar(activity, "500", "0"));
        // \h matches any horizontal space, so the check holds whether "R$" is followed by a normal
        // space or a non-breaking one.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("A recarga mínima é de R\\$\\h10,00\\..*"));

        Intent confirmar = avancar(activity, "2000", "0");
        assertEquals(NovoPedidoConfirmarActivity.class.getName(), confirmar.getComponent().getClassName());
        // Only the card with a non-zero amount is passed on: "2000" becomes 20.0 on one card, and
        // the card left at "0" is dropped.
        assertEquals(1, NovoPedidoActivity.listaCartoesAlterados.size());
        assertEquals(20.0, NovoPedidoActivity.listaCartoesAlterados.get(0).valorRecarga, 0);
    }

    @Test
    public void completarCadastroMostraMeusDados() {
        NovoPedidoActivity activity = novoPedido("joao@mobe.example");
        // João's profile is incomplete, so the screen shows a dialog. Its positive button opens
        // MeusDadosFragment inside this same activity once the looper idles.
        aguardar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.conteudo) instanceof MeusDadosFragment);
    }

    @Test
    public void confirmarComOuSemSaldo() {
        NovoPedidoActivity pedido = novoPedido(MARIA);
        aguardar(() -> pedido.adapter.getItemCount() == 2 && pedido.valorMinimo == 10);
        Intent intent = avancar(pedido, "2000", "0");

        View linha = linha(Robolectric.buildActivity(NovoPedidoConfirmarActivity.class, intent).setup().get(), R.id.recycler_view_pedidoscartoesconfirmar, 0);
        assertEquals(View.VISIBLE, linha.findViewById(R.id.viewBoxStatusConfirmarComSaldo).getVisibility());
        assertEquals(View.GONE, linha.findViewById(R.id.viewBoxStatusConfirmarSemSaldo).getVisibility());
        // R$ 43,40 is the R$ 23,40 shown plus the R$ 20,00 typed for this card.
        assertEquals("R$ 23,40", texto(linha, R.id.etValorPedidoConfirmarComSaldo));
        assertEquals("R$ 43,40", texto(linha, R.id.etNovoValorPedidoConfirmarComSaldo));

        // The flag is read when the confirm screen is created, so a second screen built from the
        // same Intent shows the layout without the balance.
        PreferencesFacade.recargaExibirSaldo(pedido, false);
        linha = linha(Robolectric.buildActivity(NovoPedidoConfirmarActivity.class, intent).setup().get(), R.id.recycler_view_pedidoscartoesconfirmar, 0);
        assertEquals(View.GONE, linha.findViewById(R.id.viewBoxStatusConfirmarComSaldo).getVisibility());
        assertEquals("R$ 20,00", texto(linha, R.id.etValorPedidoConfirmarSemSaldo));
    }

    @Test
    public void pagarPorBoleto() {
        FormasDePagamentoActivity formas = formasDePagamento();
        assertEquals("R$ 2,50", ((TextView) formas.findViewById(R.id.tvTaxa)).getText().toString());
        assertEquals("Boleto", ((TextView) formas.findViewById(R.id.tvForma)).getText().toString());
        formas.findViewById(R.id.btConcluirPedido).performClick();
        PedidoFinalizadoActivity finalizado = finalizado(formas);

        // The order is left open with its boleto, and the finished screen shows that boleto
        Recharge.Pedido pedido = ultimoPedido();
        // A boleto order stays open. valorCartao is 20,00 + 15,50 = 35,50, without the 2,50 fee.
        assertEquals(Recharge.ABERTO, pedido.idpedidoStatus);
        assertEquals(35.5, pedido.valorCartao(), 0.001);
        assertEquals("#" + pedido.idPedido, ((TextView) finalizado.findViewById(R.id.tvIdPedido)).getText().toString());
        assertEquals("Forma de Pagamento: Boleto", ((TextView) finalizado.findViewById(R.id.textViewFormaPag)).getText().toString());
        assertEquals(View.VISIBLE, finalizado.findViewById(R.id.llBoletoCodigoContainer).getVisibility());
        assertEquals(pedido.boletoCodigoDigitavel, ((TextView) finalizado.findViewById(R.id.btnBoletoCodigo)).getText().toString());
        // One row per card in the order.
        assertEquals(2, ((RecyclerView) finalizado.findViewById(R.id.recycler_view_cartoesrecarregadosFinal)).getAdapter().getItemCount());
    }

    @Test
    public void pagarComCartao() {
        FormasDePagamentoActivity formas = formasDePagamento();
        formas.findViewById(R.id.btCartao).performClick();
        formas.findViewById(R.id.btConcluirPedido).performClick();
        PagamentoCartaoActivity cartao = Robolectric.buildActivity(PagamentoCartaoActivity.class, shadowOf(formas).getNextStartedActivity()).setup().get();
        EditText numero = cartao.findViewById(R.id.etNumeroCartaoPag);
        ((EditText) cartao.findViewById(R.id.etMes)).setText("01");
        ((EditText) cartao.findViewById(R.id.etAnoCartao)).setText("20");
        ((EditText) cartao.findViewById(R.id.etCodSeg)).setText("123");
        // Each payment attempt that reaches the server adds an order to Maria's list, so attempts
        // are counted from this size.
        int pedidos = servidor.recharge.pedidos.get(MARIA).size();

        // Too short: refused before any request
        numero.setText("411111111111");
        cartao.findViewById(R.id.btConcluirPag).performClick();
        assertEquals("Digite o número do cartão", numero.getError().toString());

        // Expired, then a number failing the check digit: refused by the payment
        ShadowToast.reset();
        numero.setText("4111111111111111");
        cartao.findViewById(R.id.btConcluirPag).performClick();
        // Waits for both the new order on the server and the failure toast, which only come after
        // the request answers.
        aguardar(() -> servidor.recharge.pedidos.get(MARIA).size() == pedidos + 1 && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Não foi possível concluir o pagamento. Por favor, verifique seus dados e tente novamente.", ShadowToast.getTextOfLatestToast());
        assertEquals(Recharge.RECUSADO, ultimoPedido().idpedidoStatus);
        ((EditText) cartao.findViewById(R.id.etAnoCartao)).setText(String.format("%02d", (Year.now().getValue() + 1) % 100));
        numero.setText("4111111111111112");
        cartao.findViewById(R.id.btConcluirPag).performClick();
        aguardar(() -> servidor.recharge.pedidos.get(MARIA).size() == pedidos + 2);
        assertEquals(Recharge.RECUSADO, ultimoPedido().idpedidoStatus);
        // A refused payment keeps the user on the card screen.
        assertNull(shadowOf(cartao).getNextStartedActivity());

        numero.setText("4111111111111111");
        cartao.findViewById(R.id.btConcluirPag).performClick();
        PedidoFinalizadoActivity finalizado = finalizado(cartao);
        assertEquals(Recharge.PAGO, ultimoPedido().idpedidoStatus);
        assertEquals("Forma de Pagamento: Cartão de Crédito", ((TextView) finalizado.findViewById(R.id.textViewFormaPag)).getText().toString());
        assertEquals(View.GONE, finalizado.findViewById(R.id.llBoletoCodigoContainer).getVisibility());
        // A card payment shows neither a boleto code nor a print button.
        assertFalse(finalizado.findViewById(R.id.btImprimirFinal).isShown());
    }

    @Test
    public void concluirVoltaParaRecargas() {
        FormasDePagamentoActivity formas = formasDePagamento();
        formas.findViewById(R.id.btConcluirPedido).performClick();
        PedidoFinalizadoActivity finalizado = finalizado(formas);
        finalizado.findViewById(R.id.btConcluirPedido).performClick();

        Intent intent = shadowOf(finalizado).getNextStartedActivity();
        // Exactly these two flags, so the menu starts a fresh task instead of sitting above the
        // order screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu opened from this Intent starts RecargaActivity once the looper idles.
        assertEquals(RecargaActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linhaReaproveitadaMostraEGuardaSoSeuCartao() {
        NovoPedidoActivity activity = novoPedido(MARIA);
        aguardar(() -> activity.adapter.getItemCount() == 2 && activity.valorMinimo == 10);
        // Card 0 loses its maximum so the rebinding below can show whether the max label and the
        // typed amount carry over between cards.
        activity.listaCartoes.get(0).compramax = null;
        activity.adapter.notifyDataSetChanged();
        View linha = linha(activity, R.id.recycler_view_pedidoscartoes, 0);
        EditText valor = linha.findViewById(R.id.etValorPedido);
        // Typed as cents: "1234" stores 12.34 on card 0.
        valor.setText("1234");

        // The first card's row is recycled for the second card, as on a scroll
        RecyclerView lista = activity.findViewById(R.id.recycler_view_pedidoscartoes);
        AdapterPedidoCartoes.ViewHolder holder = (AdapterPedidoCartoes.ViewHolder) lista.getChildViewHolder(linha);
        // Binding the same holder to position 1 imitates a recycle. The row must show card 1's
        // maximum and an empty amount, and text typed afterwards must land only on card 1.
        activity.adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, linha.findViewById(R.id.tvRecargaMax).getVisibility());
        assertEquals("", valor.getText().toString());
        valor.setText("500");
        assertEquals(12.34, activity.listaCartoes.get(0).valorRecarga, 0);
        assertEquals(5.0, activity.listaCartoes.get(1).valorRecarga, 0);
        activity.adapter.bindViewHolder(holder, 0);
        // Rebound to card 0, the stored 12.34 is formatted back with a non-breaking space after
        // "R$".
        assertEquals("R$\u00a012,34", valor.getText().toString());
    }

    @Test
    public void soCartaoOferecidoETaxaQueFalhou() {
        // Run first for the state it leaves: the screen below is built without an Intent, yet it
        // pays the 20,00 + 15,50 order from this earlier run.
        formasDePagamento();
        Context ctx = RuntimeEnvironment.getApplication();
        PreferencesFacade.recargaFormasPagamento(ctx, List.of("credit_card"));
        // An unknown city: the fee request fails
        PreferencesFacade.recargaCidade(ctx, "xxx");
        ShadowToast.reset();
        FormasDePagamentoActivity formas = Robolectric.buildActivity(FormasDePagamentoActivity.class).setup().get();
        // Only card payment is offered, so the form reads "Cartão". The failed fee request is
        // reported with a toast, which this wait catches.
        aguardar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Cartão", ((TextView) formas.findViewById(R.id.tvForma)).getText().toString());
        formas.findViewById(R.id.btConcluirPedido).performClick();
        Intent intent = shadowOf(formas).getNextStartedActivity();
        assertEquals(PagamentoCartaoActivity.class.getName(), intent.getComponent().getClassName());
        // With the fee request failed, the total passed on is the cards' 35,50 with no fee added.
        assertEquals(35.5, intent.getDoubleExtra("valorTotal", 0), 0);

        // The request is logged without the card data
        PagamentoCartaoActivity cartao = Robolectric.buildActivity(PagamentoCartaoActivity.class, intent).setup().get();
        ((EditText) cartao.findViewById(R.id.etNumeroCartaoPag)).setText("4111111111111111");
        ((EditText) cartao.findViewById(R.id.etMes)).setText("01");
        ((EditText) cartao.findViewById(R.id.etAnoCartao)).setText("30");
        ((EditText) cartao.findViewById(R.id.etCodSeg)).setText("123");
        cartao.findViewById(R.id.btConcluirPag).performClick();
        // The first message under the "pedido" tag is the order-creation request, and it must not
        // contain the card number typed above.
        String log = ShadowLog.getLogsForTag("pedido").get(0).msg;
        assertTrue(log.contains("order/create"));
        assertFalse(log.contains("4111111111111111"));
    }
}
