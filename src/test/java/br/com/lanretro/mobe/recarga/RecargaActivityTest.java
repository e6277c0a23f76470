/*
 * Covers RecargaActivity: its bottom tabs and city banner, the card list with or without balances,
 * adding a card through AdicionarCartaoActivity, and deleting one by a swipe. aba reads the
 * primary navigation fragment under nav_host_fragment_recargas to tell which tab is showing.
 * lista, linha, texto, recarga and aguardar come from RecargaTestBase. After each change, the stub
 * server's card map for the sample account is checked directly.
 */
package br.com.lanretro.mobe.recarga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.recarga.cidades.RecargaActivity;
import br.com.lanretro.mobe.recarga.cidades.cartoes.AdicionarCartaoActivity;
import br.com.lanretro.mobe.recarga.cidades.cartoes.CartoesFragment;
import br.com.lanretro.mobe.recarga.cidades.pedidos.PedidosFragment;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.text.DecimalFormat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Recharge;

/** The recharge home, the Cartões tab, adding a card and deleting one by a swipe. */
public class RecargaActivityTest extends RecargaTestBase {

    private static Fragment aba(RecargaActivity activity) {
        // The navigation host's child manager holds the current destination as its primary
        // navigation fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_recargas)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void oBannerEAsDuasAbas() {
        RecargaActivity activity = recarga("ntl", true).get();
        BottomNavigationView abas = activity.findViewById(R.id.nav_view_recargas);
        assertEquals("Cartões", abas.getMenu().findItem(R.id.navigation_cartoes).getTitle().toString());
        assertTrue(aba(activity) instanceof CartoesFragment);

        abas.setSelectedItemId(R.id.navigation_pedidos);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(aba(activity) instanceof PedidosFragment);

        // The banner opens the city's recharge page as an ACTION_VIEW intent.
        activity.findViewById(R.id.imgBannerRecargaCidade).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://mobe.example/recarga/natal", link.getDataString());
    }

    @Test
    public void osCartoesComSaldoOuSemENenhum() {
        RecargaActivity activity = recarga("ntl", true).get();
        RecyclerView lista = lista(activity, R.id.recycler_view_cartoes, 3);
        assertEquals(View.GONE, activity.findViewById(R.id.tvStatusCartoes).getVisibility());
        assertEquals("0012345678", texto(lista, 0, R.id.tvNumCartao));
        assertEquals("Trabalho", texto(lista, 0, R.id.tvApelidoCartao));
        assertEquals("Cartão comum", texto(lista, 0, R.id.tvtipoCartao));
        // DecimalFormat uses the default locale's decimal separator, so the expected balance
        // follows the same locale as the app's text.
        assertEquals("R$ " + new DecimalFormat("0.00").format(23.40), texto(lista, 0, R.id.tvSaldoCartao));
        assertEquals("Atualizado em 04/03/2025 18:30", texto(lista, 0, R.id.tvDataSaldo));
        // A card with a balance keeps its status box GONE.
        assertEquals(View.GONE, linha(lista, 0, R.id.viewBoxStatus).getVisibility());
        // Row 2 is a blocked card, and its detail line says why.
        assertEquals("Cartão bloqueado: recarga não autorizada", texto(lista, 2, R.id.tvDetalhesCartao));

        // Turning off balance display and rebinding hides the balance view.
        PreferencesFacade.recargaExibirSaldo(activity, false);
        lista.getAdapter().notifyDataSetChanged();
        lista(activity, R.id.recycler_view_cartoes, 3);
        assertEquals(View.GONE, linha(lista, 0, R.id.tvSaldoCartao).getVisibility());

        // The "jpa" city has no cards, so the list stays empty and the status text becomes
        // visible.
        RecargaActivity jpa = recarga("jpa", true).get();
        lista(jpa, R.id.recycler_view_cartoes, 0);
        aguardar(() -> jpa.findViewById(R.id.tvStatusCartoes).getVisibility() == View.VISIBLE);
    }

    @Test
    public void umCartaoAdicionadoApareceNaListaECamposVaziosSaoRecusados() {
        ActivityController<RecargaActivity> controller = recarga("ntl", true);
        lista(controller.get(), R.id.recycler_view_cartoes, 3);
        controller.get().findViewById(R.id.btAddCartao).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AdicionarCartaoActivity.class.getName(), intent.getComponent().getClassName());

        AdicionarCartaoActivity adicionar = Robolectric.buildActivity(AdicionarCartaoActivity.class, intent).setup().get();
        ((TextView) adicionar.findViewById(R.id.etNumeroCartao)).setText("11112222");
        adicionar.findViewById(R.id.btCadastrarCartao).performClick();
        assertEquals("Preencha o número e o apelido do cartão", ShadowToast.getTextOfLatestToast());
        assertEquals(3, servidor.recharge.cartoes.get("maria@mobe.example").size());

        ((TextView) adicionar.findViewById(R.id.etApelidoCartao)).setText("Escola");
        adicionar.findViewById(R.id.radioButtonEstudante).performClick();
        adicionar.findViewById(R.id.btCadastrarCartao).performClick();
        aguardar(adicionar::isFinishing);
        Recharge.Cartao novo = servidor.recharge.cartoes.get("maria@mobe.example").get(3);
        assertEquals("11112222", novo.cartaoId);
        assertEquals(2, novo.idTipoCartao);

        // Pausing and resuming reloads the list, which now has four rows with the new nickname
        // last.
        controller.pause().resume();
        RecyclerView lista = lista(controller.get(), R.id.recycler_view_cartoes, 4);
        assertEquals("Escola", texto(lista, 3, R.id.tvApelidoCartao));

        // Registering the same number again gets the server's refusal as a toast, and the screen
        // stays open.
        AdicionarCartaoActivity repetido = Robolectric.buildActivity(AdicionarCartaoActivity.class, intent).setup().get();
        ((TextView) repetido.findViewById(R.id.etNumeroCartao)).setText("11112222");
        ((TextView) repetido.findViewById(R.id.etApelidoCartao)).setText("De novo");
        repetido.findViewById(R.id.btCadastrarCartao).performClick();
        aguardar(() -> "Cartão inválido ou já cadastrado".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, repetido.isFinishing());
    }

    @Test
    public void deslizarApagaOCartaoNoServidor() throws Exception {
        RecargaActivity activity = recarga("ntl", true).get();
        RecyclerView lista = lista(activity, R.id.recycler_view_cartoes, 3);
        // ItemTouchHelper keeps its callback in the private field mCallback. The helper is the
        // list's first item decoration, so reflection reaches the swipe handler without a touch
        // gesture.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper.Callback deslizar = (ItemTouchHelper.Callback) callback.get(lista.getItemDecorationAt(0));

        // Swiping row 0 to the left deletes card 101 on the server. The list drops to two rows
        // with 0087654321 first.
        deslizar.onSwiped(lista.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        lista(activity, R.id.recycler_view_cartoes, 2);
        assertEquals(null, servidor.recharge.cartao("maria@mobe.example", 101));
        assertEquals("0087654321", texto(lista, 0, R.id.tvNumCartao));
    }
}
