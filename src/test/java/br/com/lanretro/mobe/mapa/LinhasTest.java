/*
 * Robolectric tests for the stop screen, the line details tabs (buses, route map, itinerary), the
 * favourites drawer entry and the line search, all run against a stub transit server whose clock
 * is fixed before each test. Each test opens screens through abrir, which keeps the controllers so
 * the After hook can pause them. lista waits until a RecyclerView holds the expected row count and
 * then forces a layout so those rows have view holders, and texto reads a TextView from one bound
 * row. aba idles the main looper before reading the navigation host's current fragment, and mapa
 * and marcadores count map markers by icon resource. The last test checks that answers arriving
 * after the screens are destroyed show no toast.
 */
package br.com.lanretro.mobe.mapa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.AppTestBase;
import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.busca.BuscaResultadosActivity;
import br.com.lanretro.mobe.mapa.linhas.ParadaActivity;
import br.com.lanretro.mobe.mapa.linhas.carros.LinhasDetalhesActivity;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;
import br.com.lanretro.mobe.util.SaveToSharedPreferences;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Clock;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Transit;

/** Lines at a stop, favourites, a line's buses, route and itinerary, and the line search, at 08:09:30 in Natal. */
public class LinhasTest extends AppTestBase {

    /**
     * Application context used for every preferences read and write in these tests.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Controllers opened through abrir; pausar walks this list after each test. Screens built
     * directly with Robolectric are not added here.
     */
    private final List<ActivityController<?>> abertas = new ArrayList<>();

    @Before
    public void relogioECidade() {
        // A fixed instant makes every computed wait deterministic: the 08:11 arrival asserted
        // below is 90 seconds after this clock, and the 20 min and 4 min rows count from it too.
        servidor.transit.relogio = Clock.fixed(Instant.parse("2024-05-06T11:09:30Z"), Transit.FUSO);
        // Every test starts in the "ntl" city; tests that need João Pessoa overwrite it
        // afterwards.
        PreferencesFacade.cidadeUsuario(ctx, "ntl");
    }

    @org.junit.After
    public void pausar() {
        // Stops the screens' countdown timers
        for (ActivityController<?> c : abertas) {
            // Pausing each screen is what stops its countdown timers, so none keeps running into
            // the next test.
            c.pause();
        }
    }

    /**
     * setup() runs create, start, resume and makes the activity visible, so the screen has already
     * sent its first request when this returns. Recording the controller lets pausar reach it
     * later.
     */
    private <T extends android.app.Activity> T abrir(Class<T> classe, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(classe, intent).setup();
        abertas.add(c);
        return c.get();
    }

    /**
     * A null code adds no "nomeParada" extra, which is how the nearest-stop tests open
     * ParadaActivity.
     */
    static Intent paraParada(String codigo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParadaActivity.class);
        return codigo == null ? intent : intent.putExtra("nomeParada", codigo);
    }

    /** Waits for n rows, then lays the list out so that every row is bound. */
    static RecyclerView lista(View raiz, int id, int n) {
        RecyclerView rv = raiz.findViewById(id);
        // Waits on the adapter's count rather than on the view, because rows come from an
        // asynchronous server answer.
        aguardar(() -> rv.getAdapter().getItemCount() == n);
        // An exact 1080 by 8000 size is tall enough for every row used here, so a layout pass
        // binds them all; without it, findViewHolderForAdapterPosition would return null for rows
        // that were never bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    static String texto(RecyclerView rv, int posicao, int id) {
        // Only works for positions bound by lista; an unbound position makes
        // findViewHolderForAdapterPosition return null and this line throw.
        return ((TextView) rv.findViewHolderForAdapterPosition(posicao).itemView.findViewById(id)).getText().toString();
    }

    private Fragment aba(LinhasDetalhesActivity a) {
        // The details screen hosts its tabs in this NavHostFragment.
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Idling first lets pending navigation, such as the tab switch from setSelectedItemId,
        // commit, so the primary fragment read next is the selected tab.
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static GoogleMap mapa(Fragment f) {
        return ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    /**
     * Counts the markers drawn with one icon resource. For example, bus markers use
     * ponto_onibus_mapa and the user's own stop uses sua_parada.
     */
    private static int marcadores(GoogleMap mapa, int icone) {
        int n = 0;
        for (Marker m : mapa.getMarkers()) {
            n += m.getIcon().getResourceId() == icone ? 1 : 0;
        }
        return n;
    }

    @Test
    public void linhasDaParadaComMinutosOuBreveEFavoritasPrimeiro() {
        HashMap<String, String> favoritos = new HashMap<>();
        favoritos.put("ntl73", "UFRN / Cidade Alta");
        SaveToSharedPreferences.saveMap("arrayFavoritos", favoritos, ctx);

        ParadaActivity a = abrir(ParadaActivity.class, paraParada("ntl0004"));
        // Stop ntl0004 serves four line rows at the fixed clock.
        RecyclerView rv = lista(a.getWindow().getDecorView(), R.id.recycler_view_paradas, 4);
        assertEquals("73", texto(rv, 0, R.id.tvNumLinha));
        assertEquals("UFRN / Cidade Alta", texto(rv, 0, R.id.tvDestino));
        assertEquals("20 min", texto(rv, 0, R.id.tvTempo));
        assertEquals("54", texto(rv, 1, R.id.tvNumLinha));
        assertEquals("Ponta Negra / Ribeira Via Roberto Freire", texto(rv, 1, R.id.tvDestino));
        assertEquals("Sentido: Para Ribeira", texto(rv, 1, R.id.tvSentido));
        // The 08:11 bus, 90 seconds away, shows "Breve" instead of a minute count, while row 2,
        // four minutes away, shows "4 min".
        assertEquals("Breve", texto(rv, 1, R.id.tvTempo));
        assertEquals("08:11", texto(rv, 1, R.id.tvHorario));
        assertEquals("Sentido: Para Ponta Negra", texto(rv, 2, R.id.tvSentido));
        assertEquals("4 min", texto(rv, 2, R.id.tvTempo));
        assertEquals("66", texto(rv, 3, R.id.tvNumLinha));
        assertEquals("Linhas", a.getTitle().toString());
    }

    @Test
    public void linhasDaParadaMaisProximaComESemPosicao() {
        // With no stop code and no stored position, the screen shows a toast and keeps an empty
        // list.
        ParadaActivity semPosicao = abrir(ParadaActivity.class, paraParada(null));
        aguardar(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Não há nenhuma linha disponível próxima a você no momento", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) semPosicao.findViewById(R.id.recycler_view_paradas)).getAdapter().getItemCount());

        // Switches to João Pessoa and stores a position so the screen picks the stop nearest to
        // it.
        PreferencesFacade.cidadeUsuario(ctx, "jpa");
        PreferencesFacade.latitudeUsuario(ctx, -7.1135);
        PreferencesFacade.longitudeUsuario(ctx, -34.8250);
        ParadaActivity a = abrir(ParadaActivity.class, paraParada(null));
        RecyclerView rv = lista(a.getWindow().getDecorView(), R.id.recycler_view_paradas, 2);
        // Tambaú: the Lagoa line leaving for Lagoa (its ida ends here) and the Manaíra line
        assertEquals("1500", texto(rv, 0, R.id.tvNumLinha));
        assertEquals("Sentido: Para Lagoa", texto(rv, 0, R.id.tvSentido));
        assertEquals("Breve", texto(rv, 0, R.id.tvTempo));
        assertEquals("510", texto(rv, 1, R.id.tvNumLinha));
        assertEquals("3 min", texto(rv, 1, R.id.tvTempo));
    }

    @Test
    public void favoritaNaParadaApareceNosFavoritosEDesmarcadaNaBuscaSai() {
        ParadaActivity a = abrir(ParadaActivity.class, paraParada("ntl0004"));
        RecyclerView rv = lista(a.getWindow().getDecorView(), R.id.recycler_view_paradas, 4);
        assertEquals("66", texto(rv, 2, R.id.tvNumLinha));
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btFavorito).performClick();
        assertEquals("Via Prudente de Morais", SaveToSharedPreferences.loadMap("arrayFavoritos", ctx).get("ntl66"));
        // Waits again because the list reorders after the click and the new favourite moves to the
        // top.
        rv = lista(a.getWindow().getDecorView(), R.id.recycler_view_paradas, 4);
        assertEquals("66", texto(rv, 0, R.id.tvNumLinha));

        MenuActivity menu = abrir(MenuActivity.class, new Intent(ctx, MenuActivity.class));
        ListView drawer = menu.findViewById(R.id.drawer_list);
        // The drawer position is looked up by title, so reordering the drawer does not break the
        // test.
        int favoritos = titulos(drawer).indexOf("Favoritos");
        drawer.performItemClick(null, favoritos, 0);
        // Runs the fragment transaction the drawer click queued, so the favourites list exists
        // before lista looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lista = lista(menu.findViewById(R.id.conteudo), R.id.recycler_view_favoritos, 1);
        assertEquals("66", texto(lista, 0, R.id.tvNumLinhaBusca));
        assertEquals("Via Prudente de Morais", texto(lista, 0, R.id.tvDestinoBusca));
        // Drops the activities started earlier so the next read returns only the one started by
        // tapping the favourite.
        shadowOf(menu).clearNextStartedActivities();
        lista.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detalhes = shadowOf(menu).getNextStartedActivity();
        assertEquals("ntl66", detalhes.getStringExtra("linha"));
        // A line opened from the favourites asks for no buses, since there is no stop to count
        // them from.
        assertFalse(detalhes.getBooleanExtra("comCarros", true));

        BuscaResultadosActivity busca = abrir(BuscaResultadosActivity.class, new Intent(ctx, BuscaResultadosActivity.class).putExtra("busca", "66"));
        RecyclerView resultados = lista(busca.getWindow().getDecorView(), R.id.recycler_view_busca, 1);
        // Unstarring the same line in the search results removes it from the stored map, leaving
        // it empty.
        resultados.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btFavoritoBusca).performClick();
        assertTrue(SaveToSharedPreferences.loadMap("arrayFavoritos", ctx).isEmpty());
        // Reopening the favourites reloads the list from the now empty map, so it shows no rows.
        drawer.performItemClick(null, favoritos, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) menu.findViewById(R.id.recycler_view_favoritos)).getAdapter().getItemCount());
    }

    @Test
    public void onibusRotaEItinerarioDaLinhaNaParada() {
        // Car 20542 leaves half a second past the minute: it arrives at "...T08:11:00.5000000"
        Transit.Viagem viagem = servidor.transit.linha("ntl54").itinerarios.get(0).sentidos.get(0).viagens.get(1);
        // Only the first and last times of this trip move, by half a second. The arrival is still
        // shown as 08:11, so the fraction is dropped when displayed.
        viagem.primeira = "05:20:00.5";
        viagem.ultima = "21:40:00.5";
        ParadaActivity parada = abrir(ParadaActivity.class, paraParada("ntl0004"));
        RecyclerView linhas = lista(parada.getWindow().getDecorView(), R.id.recycler_view_paradas, 4);
        assertEquals("08:11", texto(linhas, 0, R.id.tvHorario));
        linhas.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Opens exactly the intent the row click started, with the extras ParadaActivity put on
        // it.
        LinhasDetalhesActivity a = abrir(LinhasDetalhesActivity.class, shadowOf(parada).getNextStartedActivity());
        assertEquals("Linha 54", a.getTitle().toString());

        // The buses coming to UFRN towards Ribeira in the next hour
        Fragment onibus = aba(a);
        // Five buses reach UFRN towards Ribeira within the next hour.
        RecyclerView rv = lista(onibus.requireView(), R.id.recycler_view_onibus, 5);
        assertEquals("Sentido: Para Ribeira", ((TextView) onibus.requireView().findViewById(R.id.tvSentidoOnibus)).getText().toString());
        assertEquals("Carro 20542", texto(rv, 0, R.id.tvCarroPlanejadoOnibus));
        assertEquals("Breve", texto(rv, 0, R.id.tvTempoCarroOnibus));
        assertEquals("08:11", texto(rv, 0, R.id.tvHorario2CarroOnibus));
        assertEquals("Empresa: Expresso Dunas", texto(rv, 0, R.id.tvEmpresaOnibus));
        // A row without a known vehicle shows "Carro planejado" and the estimate label instead of
        // a car number.
        assertEquals("Carro planejado", texto(rv, 1, R.id.tvCarroPlanejadoOnibus));
        assertEquals("Estimativa de horário: ", texto(rv, 1, R.id.tvEstimativaDeHorarioOnibus));
        assertEquals("11 min", texto(rv, 1, R.id.tvTempoCarroOnibus));

        // The round trip, its stops (the user's own apart), direction arrows and the buses
        ((BottomNavigationView) a.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_rota);
        Fragment rota = aba(a);
        GoogleMap mapa = mapa(rota);
        // Bus markers arrive last, so waiting for all five means every stop marker and the route
        // line are drawn too.
        aguardar(() -> marcadores(mapa, R.drawable.ponto_onibus_mapa) == 5);
        assertEquals(1, mapa.getPolylines().size());
        // One polyline of 55 points draws the whole round trip.
        assertEquals(55, mapa.getPolylines().get(0).getPoints().size());
        // Of the round trip's stops, the user's own stop uses its own icon; the other markers use
        // the plain stop icon.
        assertEquals(17, marcadores(mapa, R.drawable.paradas_mapa));
        assertEquals(1, marcadores(mapa, R.drawable.sua_parada));
        // Five arrow markers show the direction of travel along the route.
        assertEquals(5, marcadores(mapa, R.drawable.arrow_up2));
        for (Marker m : mapa.getMarkers()) {
            // Only the bus marker tagged ntl20542 is clicked, which fills the map's bus panel
            // asserted below.
            if ("ntl20542".equals(m.getTag())) {
                mapa.clickMarker(m);
            }
        }
        assertEquals("Carro 20542", ((TextView) rota.requireView().findViewById(R.id.tvCarroPlanejadoOnibusMapa)).getText().toString());
        assertEquals("08:11", ((TextView) rota.requireView().findViewById(R.id.tvHorario2CarroOnibusMapa)).getText().toString());

        // Every stop of the round trip in its order (ordem 1 to 19)
        ((BottomNavigationView) a.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_itinerario);
        // The itinerary lists all 19 stops of the round trip.
        RecyclerView paradas = lista(aba(a).requireView(), R.id.recycler_view_itinerario, 19);
        assertEquals("Ponta Negra - Av. Erivan França", texto(paradas, 0, R.id.tvParadaItinerario));
        assertEquals("Av. Roberto Freire - Cidade Jardim", texto(paradas, 1, R.id.tvParadaItinerario));
        assertEquals("Ribeira - Rua Chile", texto(paradas, 9, R.id.tvParadaItinerario));
        assertEquals("Cidade Alta - Av. Rio Branco", texto(paradas, 10, R.id.tvParadaItinerario));
        // The last stop is the first one again, because the trip returns to Ponta Negra.
        assertEquals("Ponta Negra - Av. Erivan França", texto(paradas, 18, R.id.tvParadaItinerario));

        // The same line opened from the favourites keeps no stop of the launch before: no stop of
        // its own, and the buses on the road from the route answer
        Intent semCarros = new Intent(ctx, LinhasDetalhesActivity.class).putExtra("linha", "ntl54")
                .putExtra("itinerario", "Via Roberto Freire").putExtra("txtlbNumLinha", "54").putExtra("comCarros", false);
        // comCarros false makes the screen open without the buses tab, as from the favourites.
        LinhasDetalhesActivity b = abrir(LinhasDetalhesActivity.class, semCarros);
        GoogleMap outro = mapa(aba(b));
        // All 19 stops are plain markers here, because no stop of the user's was passed in.
        aguardar(() -> marcadores(outro, R.drawable.paradas_mapa) == 19);
        assertEquals(0, marcadores(outro, R.drawable.sua_parada));
        List<String> carros = new ArrayList<>();
        for (Marker m : outro.getMarkers()) {
            if (m.getIcon().getResourceId() == R.drawable.ponto_onibus_mapa) {
                carros.add(m.getTitle());
            }
        }
        // These bus markers come from the route answer itself, since this screen has no buses tab
        // to ask for them.
        assertEquals(3, carros.size());
        assertTrue(carros.contains("ntl20543"));
        // With comCarros false, the bottom menu has no buses tab at all.
        assertNull(((BottomNavigationView) b.findViewById(R.id.nav_view)).getMenu().findItem(R.id.navigation_onibus));
    }

    @Test
    public void buscaPorTextoETextoVazioRecusado() {
        MenuActivity menu = abrir(MenuActivity.class, new Intent(ctx, MenuActivity.class));
        ListView drawer = menu.findViewById(R.id.drawer_list);
        // Opens the line search entry of the drawer by its title.
        drawer.performItemClick(null, titulos(drawer).indexOf("Buscar linhas"), 0);
        shadowOf(Looper.getMainLooper()).idle();
        TextView campo = menu.findViewById(R.id.etBusca);
        // The stops map, opened first, asked for the location permission
        shadowOf(menu).clearNextStartedActivities();
        // With the field empty, the search shows an error on the field and starts no screen.
        menu.findViewById(R.id.btBuscarLinha).performClick();
        assertEquals("Informe a linha", campo.getError().toString());
        assertNull(shadowOf(menu).getNextStartedActivity());

        campo.setText("ponta negra");
        menu.findViewById(R.id.btBuscarLinha).performClick();
        BuscaResultadosActivity busca = abrir(BuscaResultadosActivity.class, shadowOf(menu).getNextStartedActivity());
        // "ponta negra" matches two lines in Natal, and they are listed in line-number order.
        RecyclerView rv = lista(busca.getWindow().getDecorView(), R.id.recycler_view_busca, 2);
        assertEquals("Busca: ponta negra", busca.getTitle().toString());
        assertEquals("54", texto(rv, 0, R.id.tvNumLinhaBusca));
        assertEquals("Via Roberto Freire", texto(rv, 0, R.id.tvDestinoBusca));
        assertEquals("66", texto(rv, 1, R.id.tvNumLinhaBusca));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detalhes = shadowOf(busca).getNextStartedActivity();
        assertEquals("ntl66", detalhes.getStringExtra("linha"));
        // The result row passes both the line id and its itinerary name to the details screen.
        assertEquals("Via Prudente de Morais", detalhes.getStringExtra("itinerario"));

        // "Tambaú" matches no Natal line, so the results screen shows a toast and finishes by
        // itself.
        BuscaResultadosActivity nada = abrir(BuscaResultadosActivity.class, new Intent(ctx, BuscaResultadosActivity.class).putExtra("busca", "Tambaú"));
        aguardar(nada::isFinishing);
        assertEquals("Não há nenhuma linha disponível próxima a você no momento", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void respostaDepoisDeSairDaTelaNaoQuebra() throws Exception {
        // This session token makes the stub server answer 401.
        PreferencesFacade.loginAnonimo(ctx, "sessao-encerrada");
        // Holding the transit server's lock keeps every answer (a 401) until the screens are gone
        synchronized (servidor.transit) {
            ActivityController<BuscaResultadosActivity> busca = Robolectric.buildActivity(BuscaResultadosActivity.class,
                    new Intent(ctx, BuscaResultadosActivity.class).putExtra("busca", "54")).setup();
            // The loading dialog the search showed during setup.
            Dialog carregando = ShadowDialog.getLatestDialog();
            busca.pause().stop().destroy();
            // Destroying the screen must also dismiss its loading dialog.
            assertFalse(carregando.isShowing());

            // The route tab asks for its stops at once, the itinerary tab when opened
            ActivityController<LinhasDetalhesActivity> c = Robolectric.buildActivity(LinhasDetalhesActivity.class,
                    new Intent(ctx, LinhasDetalhesActivity.class).putExtra("linha", "ntl54").putExtra("itinerario", "Via Roberto Freire").putExtra("comCarros", false)).setup();
            ((BottomNavigationView) c.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_itinerario);
            // Committing the tab switch now makes the itinerary tab send its request before the
            // screen is destroyed.
            c.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().executePendingTransactions();
            c.pause().stop().destroy();
        }
        // Leaving the block frees the server; the pause gives the delayed 401 answers time to
        // arrive on their own threads.
        Thread.sleep(1000);
        // Runs whatever callbacks those answers posted to the main thread; none may show a toast
        // for the screens that are gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the "titulo" entry of each drawer row's map. indexOf on the result gives -1 for a
     * title that is not there.
     */
    static List<String> titulos(ListView drawer) {
        List<String> titulos = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            titulos.add(String.valueOf(((java.util.Map<?, ?>) drawer.getAdapter().getItem(i)).get("titulo")));
        }
        return titulos;
    }
}
