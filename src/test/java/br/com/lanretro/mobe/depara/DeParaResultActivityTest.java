/*
 * Robolectric tests for the trip result screen, which is opened with an intent carrying an origin,
 * a destination and a path. They check the map markers, the itinerary list, the legs summary and
 * the bus prediction. abrir builds the intent with the extras the planner sends, lugar and detalhe
 * build its pieces, and linha binds an itinerary row through the list's own adapter. One case
 * takes a real path from the server through APIClient with the transit clock pinned, so the
 * predicted times are fixed. The others hand-build paths to check how consecutive stops on one
 * line merge into a leg, a walk-only trip, and one row recycled across positions.
 */
package br.com.lanretro.mobe.depara;

import static br.com.lanretro.mobe.depara.DeParaActivityTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.AppTestBase;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.Carro;
import br.com.lanretro.mobe.services.api.APIClient;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.time.Clock;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.server.Transit;

/**
 * Same screen size as the planner tests, so rows lay out alike.
 */
@Config(qualifiers = "w400dp-h800dp-xxhdpi")
public class DeParaResultActivityTest extends AppTestBase {

    static DeParaPlace lugar(String nome, double lat, double lng) {
        // Only the name and coordinates are set; the tests read nothing else from a place.
        DeParaPlace place = new DeParaPlace();
        place.name = nome;
        place.coordinates = new LatLng(lat, lng);
        return place;
    }

    static ActivityController<DeParaResultActivity> abrir(DeParaCaminho caminho) {
        // The extra keys match those the planner puts, which DeParaActivityTest reads back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeParaResultActivity.class);
        intent.putExtra("mDeParaPlaceDe", lugar("Praia de Ponta Negra", -5.8801, -35.1752));
        intent.putExtra("mDeParaPlacePara", lugar("Teatro da Ribeira", -5.7746, -35.2045));
        intent.putExtra("caminho", caminho);
        // setup takes the screen through create, start and resume before the caller checks it.
        return Robolectric.buildActivity(DeParaResultActivity.class, intent).setup();
    }

    /** The itinerary row at that position, bound as the list binds it. */
    static View linha(DeParaResultActivity activity, int posicao) {
        RecyclerView lista = activity.findViewById(R.id.rvDeParaResultItinerario);
        // View type 0 is used for every position, since one row holds the walk, bus and
        // destination sections and shows them by visibility.
        RecyclerView.ViewHolder holder = lista.getAdapter().createViewHolder(lista, 0);
        // Binding by hand gives a row for any position, whether or not the list has laid it out.
        lista.getAdapter().bindViewHolder(holder, posicao);
        return holder.itemView;
    }

    @Test
    public void mostraAViagemNoMapaComItinerarioEPrevisao() throws Exception {
        // A fixed clock in Transit.FUSO makes the server's planned times the same on every run.
        servidor.transit.relogio = Clock.fixed(LocalDateTime.of(2026, 3, 10, 10, 0).atZone(Transit.FUSO).toInstant(), Transit.FUSO);
        // The coordinates match the places abrir puts, and the first route the server returns is
        // shown.
        DeParaCaminho caminho = APIClient.instance(RuntimeEnvironment.getApplication())
                .obterCaminhosDePara(-5.8801, -35.1752, -5.7746, -35.2045).execute().body().get(0);
        ActivityController<DeParaResultActivity> controller = abrir(caminho);
        DeParaResultActivity activity = controller.get();

        GoogleMap mapa = ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        // Markers are added after the screen loads, so the test waits for them.
        aguardar(() -> !mapa.getMarkers().isEmpty());
        List<Marker> marcadores = mapa.getMarkers();
        // The destination, then each stop the bus calls at before getting off
        assertEquals(10, marcadores.size());
        // The destination marker comes first, then the stops, each titled with its stop and line.
        assertEquals("Teatro da Ribeira", marcadores.get(0).getTitle());
        assertEquals("ntl0001 (Linha: ntl54_I)", marcadores.get(1).getTitle());

        // There are three rows: the walk to the stop, the ride, and the walk to the destination,
        // matching the planner's three legs.
        assertEquals(3, activity.<RecyclerView>findViewById(R.id.rvDeParaResultItinerario).getAdapter().getItemCount());
        assertEquals("Praia de Ponta Negra", texto(linha(activity, 0), R.id.tvWalkOrigin));
        assertEquals("Caminhar por 2min", texto(linha(activity, 0), R.id.tvWalkTime));
        assertEquals("Pegar a linha ntl54_I", texto(linha(activity, 1), R.id.tvBusLine));
        assertEquals("Parada: ntl0001", texto(linha(activity, 1), R.id.tvBusOrigin));
        assertEquals("Tempo de viagem: 39min", texto(linha(activity, 1), R.id.tvBusTime));
        assertEquals("Teatro da Ribeira", texto(linha(activity, 2), R.id.tvDestionation));

        // The countdown's first tick asks for the buses of the line at the boarding stop
        aguardar(() -> !texto(linha(activity, 1), R.id.tvBusPrediction).endsWith("-"));
        // Until the answer arrives the text ends with a dash, which the wait above skips.
        String previsao = texto(linha(activity, 1), R.id.tvBusPrediction);
        // Passing previsao as the message shows the actual text if the check fails.
        assertTrue(previsao, previsao.startsWith("Horário planejado: ") && previsao.contains("10:10") && previsao.contains("10:20"));
        controller.pause();
    }

    static DeParaCaminhoParada detalhe(String de, String linha, int peso) {
        // A null linha marks a walking step, and every step gets the same coordinates.
        DeParaCaminhoParada d = new DeParaCaminhoParada();
        d.ParadaInicial = de;
        d.Linha = linha;
        // pesoTotal is in seconds: the cases below show 600 as 10min and 300 as 5min.
        d.pesoTotal = peso;
        d.ParadaInicial_lat = -5.8f;
        d.ParadaInicial_long = -35.2f;
        return d;
    }

    @Test
    public void ultimaPernaEmOutraLinhaEViagemDeUmaSoPerna() {
        // Two hops on ntl54, then the last one on ntl73
        DeParaCaminho caminho = new DeParaCaminho();
        // The two ntl54_I steps merge into one bus leg and ntl73_I starts another, which gives two
        // itinerary rows.
        caminho.caminhoDetalhe = new ArrayList<>(Arrays.asList(
                detalhe("ntl0004", "ntl54_I", 180), detalhe("ntl0005", "ntl54_I", 240), detalhe("ntl0006", "ntl73_I", 300)));
        ActivityController<DeParaResultActivity> controller = abrir(caminho);
        DeParaResultActivity activity = controller.get();
        assertEquals(2, activity.<RecyclerView>findViewById(R.id.rvDeParaResultItinerario).getAdapter().getItemCount());
        // The merged leg sums 180 + 240 = 420 s, shown as 7min.
        assertEquals("Tempo de viagem: 7min", texto(linha(activity, 0), R.id.tvBusTime));
        assertEquals("Pegar a linha ntl73_I", texto(linha(activity, 1), R.id.tvBusLine));
        assertEquals("Parada: ntl0006", texto(linha(activity, 1), R.id.tvBusOrigin));
        ViewGroup resumo = activity.findViewById(R.id.llDeParaResultDetails);
        // The summary holds one child per leg.
        assertEquals(2, resumo.getChildCount());
        assertEquals("ntl73_I", texto(resumo.getChildAt(1), R.id.line));
        assertEquals("5min", texto(resumo.getChildAt(1), R.id.time));
        // The last leg hides its next arrow.
        assertEquals(View.GONE, resumo.getChildAt(1).findViewById(R.id.next).getVisibility());
        // The first screen is paused before a second one is opened with the changed path.
        controller.pause();

        // A walk only
        caminho.caminhoDetalhe = new ArrayList<>(Arrays.asList(detalhe("Origem", null, 600)));
        controller = abrir(caminho);
        activity = controller.get();
        // With no bus step, a single row carries both the walk and the destination.
        assertEquals(1, activity.<RecyclerView>findViewById(R.id.rvDeParaResultItinerario).getAdapter().getItemCount());
        // 600 s is shown as 10min.
        assertEquals("Caminhar por 10min", texto(linha(activity, 0), R.id.tvWalkTime));
        assertEquals("Teatro da Ribeira", texto(linha(activity, 0), R.id.tvDestionation));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.llDeParaResultDetails)).getChildCount());
        controller.pause();
    }

    static DeParaCaminhoItinerario perna(String de, String linha) {
        // Every leg weighs 120; only the origin and the line differ between legs.
        DeParaCaminhoItinerario perna = new DeParaCaminhoItinerario();
        perna.de = de;
        perna.Linha = linha;
        perna.peso = 120;
        return perna;
    }

    @Test
    public void linhaReusadaMostraOPassoEOHorarioComFracao() {
        Carro carro = new Carro();
        // The time has seven fraction digits, but the row shows only hours and minutes.
        carro.PrevisaoDeChegada = "2026-03-10T10:10:00.9000000";
        List<DeParaCaminhoItinerario> pernas = Arrays.asList(perna("Origem", null), perna("ntl0004", "ntl54_I"), perna("ntl0011", null));
        // Only the bus leg has cars, so only that leg gets a prediction.
        pernas.get(1).carros = Arrays.asList(carro);
        // A FrameLayout is enough as the parent for createViewHolder.
        FrameLayout lista = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerViewDeParaResultItinerarioAdapter adapter = new RecyclerViewDeParaResultItinerarioAdapter(RuntimeEnvironment.getApplication(),
                lugar("Praia de Ponta Negra", -5.8801, -35.1752), lugar("Teatro da Ribeira", -5.7746, -35.2045), pernas);
        RecyclerViewDeParaResultItinerarioAdapter.ViewHolder holder = adapter.createViewHolder(lista, 0);
        // One row bound in turn to a walk, a bus and the last walk, as the list recycles it
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        // The bus section shows even though the same row was first bound as a walk.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.llBus).getVisibility());
        // The planned time comes from the car's arrival, cut to 10:10.
        assertEquals("Horário planejado: 10:10", texto(holder.itemView, R.id.tvBusPrediction));
        adapter.bindViewHolder(holder, 2);
        // After the bus binding, the last position shows both the walk and the destination
        // sections.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.llWalk).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.llDestination).getVisibility());
    }
}
