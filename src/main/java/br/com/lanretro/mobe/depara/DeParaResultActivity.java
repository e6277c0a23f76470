/*
 * Displays one route received through the intent extras and keeps its bus arrival predictions
 * refreshed. onCreate reads the origin, the destination and the route, turns the route into legs
 * with DeParaHelper.itinerario and fills the summary row. It also starts loading the map;
 * onMapReady then calls setupMap, which calls drawPath. onResume starts a one-second timer and
 * onPause cancels it. When the countdown wraps, obterPrevisoes sends one request per bus leg, and
 * each response writes its cars into the shared leg list by index and refreshes the adapter that
 * shows that list.
 */
package br.com.lanretro.mobe.depara;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.Carro;
import br.com.lanretro.mobe.services.api.APIHttpClient;
import br.com.lanretro.mobe.services.api.ConnectionInterface;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shows one computed route: origin and destination on a map, the path drawn as walking and bus
 * sections, a row of leg summaries and an itinerary list in a bottom sheet, and a repeating
 * 40-second countdown bar that fetches the bus legs' predictions each time it wraps.
 */
public class DeParaResultActivity extends AppCompatActivity implements OnMapReadyCallback {

    private FloatingActionButton mFloatingActionButtonBack;
    private GoogleMap mMap;
    private LinearLayout mBottomSheetLayout;
    private BottomSheetBehavior mBottomSheetBehavior;

    private DeParaPlace mDeParaPlaceDe;
    private DeParaPlace mDeParaPlacePara;
    private DeParaCaminho mDeParaCaminho;
    private RecyclerViewDeParaResultItinerarioAdapter mRecyclerViewDeParaResultItinerarioAdapter;
    /**
     * Legs built once in onCreate and shared with the itinerary adapter; prediction callbacks
     * address legs by their index in this list.
     */
    private List<DeParaCaminhoItinerario> mDeParaCaminhoItinerario;

    private RelativeLayout rlBottomSheetDialogHeader;
    private RecyclerView rvDeParaResultItinerario;

    private ProgressBar mProgressBarTime;
    /**
     * Created in each onResume and cancelled in onPause, because a cancelled Timer cannot be
     * scheduled again.
     */
    private Timer mTimer;

    private LinearLayout llDeParaResultDetails;
    /**
     * Seconds left on the countdown bar; a value of 0 or less makes the next tick fetch
     * predictions.
     */
    int segundos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_de_para_result);

        // The caller must put all three keys with these types, or the casts and later uses fail.
        Bundle bundle = getIntent().getExtras();
        mDeParaPlaceDe = (DeParaPlace) bundle.get("mDeParaPlaceDe");
        mDeParaPlacePara = (DeParaPlace) bundle.get("mDeParaPlacePara");
        mDeParaCaminho = (DeParaCaminho) bundle.get("caminho");

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Drawing waits for onMapReady, since the map is not available until then.
        mapFragment.getMapAsync(this);

        mFloatingActionButtonBack = findViewById(R.id.fbBack);
        mFloatingActionButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeParaResultActivity.this.finish();
            }
        });

        mProgressBarTime = findViewById(R.id.progressBarTime);

        mBottomSheetLayout = findViewById(R.id.bottom_sheet_layout);
        mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheetLayout);
        rlBottomSheetDialogHeader = findViewById(R.id.rlBottomSheetDialogHeader);
        rlBottomSheetDialogHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //alternar estado
                if (mBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        llDeParaResultDetails = findViewById(R.id.llDeParaResultDetails);

        rvDeParaResultItinerario = findViewById(R.id.rvDeParaResultItinerario);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvDeParaResultItinerario.setLayoutManager(layoutManager);

        // The legs must exist before the adapter is built, and obterPrevisoes later reads them by
        // index.
        mDeParaCaminhoItinerario = DeParaHelper.itinerario(mDeParaCaminho);

        mRecyclerViewDeParaResultItinerarioAdapter = new RecyclerViewDeParaResultItinerarioAdapter(
            this, mDeParaPlaceDe, mDeParaPlacePara, mDeParaCaminhoItinerario
        );
        rvDeParaResultItinerario.setAdapter(mRecyclerViewDeParaResultItinerarioAdapter);

        popularView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while the activity is not visible, so no prediction requests are sent in
        // the background.
        mTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reset to 0 so the first tick fetches predictions immediately instead of waiting 40
        // seconds.
        segundos = 0;
        mTimer = new Timer();
        // First run after 1 ms, then every 1000 ms on the timer's own thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Hops to the UI thread, so the progress bar and segundos are only touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Fetches the predictions and wraps 0 back to 41 before decrementing, so
                        // the bar shows 40 down to 0 and then 40 again, one step per second.
                        if (segundos <= 0) {
                            obterPrevisoes();
                            segundos = 41;
                        }

                        --segundos;

                        // The animated overload exists only from API 24 (N).
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mProgressBarTime.setProgress(segundos, true);
                        } else {
                            mProgressBarTime.setProgress(segundos);
                        }
                    }
                });
            }
        }, 1, 1000);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded sheet and only leaves the screen when the sheet is not
        // expanded.
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);

        //verificar permissoes
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The location layer is enabled only when fine location is granted, because the Maps
            // API rejects it without that permission.
            mMap.setMyLocationEnabled(true);
        }

        setupMap();
    }

    public void setupMap () {
        // Clears earlier markers and polylines, so a repeated call does not stack drawings.
        mMap.clear();

        // Zoom do mapa (Makers)
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(mDeParaPlaceDe.coordinates); //de
        builder.include(mDeParaPlacePara.coordinates); //para
        LatLngBounds bounds = builder.build();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // The margin is 15% of the screen width, e.g. 162 px on a 1080 px wide screen.
        int padding = (int) (width * 0.15);

        // Frames both places using the full screen size.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);

        //adicionar marker do destino
        mMap.addMarker(new MarkerOptions()
                .position(mDeParaPlacePara.coordinates)
                .title(mDeParaPlacePara.name)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.sua_parada))
        );

        mMap.animateCamera(cu);

        drawPath(mDeParaCaminho);
    }

    public void drawPath (DeParaCaminho caminho) {
        // polillines holds the drawn sections in order; polillinesTypes maps each section index to
        // true for walking and false for bus. The path uses only each step's ParadaInicial
        // coordinates.
        List<ArrayList<LatLng>> polillines = new ArrayList<>();
        Map<Integer, Boolean> polillinesTypes = new HashMap<>();

        String ultimaLinha = null;
        for (int i = 0; i < caminho.caminhoDetalhe.size(); i++) {
            Log.e("Teste", "Veio aqui 2");

            DeParaCaminhoParada detalhe = caminho.caminhoDetalhe.get(i);

            // A stop marker is added for each bus step that has parada set.
            if (detalhe.Linha != null && detalhe.parada) {
                mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(detalhe.ParadaInicial_lat, detalhe.ParadaInicial_long))
                        .title(detalhe.ParadaInicial + " (Linha: " + detalhe.Linha + ")")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ponto_parada))
                );
            }

            if (i == 0) { //inicial
                Log.e("Teste", "Veio aqui 3");
                ultimaLinha = detalhe.Linha;

                // The first step opens section 0 with its starting point.
                polillines.add(new ArrayList<LatLng>());
                polillines.get(polillines.size() - 1).add(new LatLng(detalhe.ParadaInicial_lat, detalhe.ParadaInicial_long));
                polillinesTypes.put(0, (ultimaLinha == null));
            } else if ((detalhe.Linha == null && ultimaLinha == null) /*lista linhas para caminhar 1 em 1*/
                    || (detalhe.Linha != null && ultimaLinha != null) //ambos de ônibus
                    ) {
                Log.e("Teste", "Veio aqui 4");
                // Here steps join the current section when both are walking or both are bus, even
                // when the two bus lines differ, unlike the grouping in DeParaHelper.itinerario.
                ultimaLinha = detalhe.Linha;

                //adiciona ponto na seção atual
                polillines.get(polillines.size() - 1).add(new LatLng(detalhe.ParadaInicial_lat, detalhe.ParadaInicial_long));
            } else { //outra linha
                Log.e("Teste", "Veio aqui 5");
                // Walking switches to bus or bus to walking, so a new section opens. Example:
                // steps walk, walk, bus, bus, walk at points P0 to P4 give [P0,P1,P2] walking,
                // [P2,P3] bus and [P3,P4] walking.
                polillines.add(new ArrayList<LatLng>());

                boolean isWalk = (detalhe.Linha == null);
                if (isWalk
                        && polillinesTypes.containsKey(polillines.size() - 2)
                        && !polillinesTypes.get(polillines.size() - 2)) { //caminhada após onibus
                    // For walking after a bus section, the new section starts at the bus section's
                    // last point, so the lines join without adding a point to the bus section.
                    ArrayList<LatLng> polillineAnterior = polillines.get(polillines.size() - 2);

                    //adicionar último ponto da seção anterior (indicando parada antiga)
                    polillines.get(polillines.size() - 1).add(polillineAnterior.get(polillineAnterior.size() - 1));
                    //adicionar ponto atual
                    polillines.get(polillines.size() - 1).add(new LatLng(detalhe.ParadaInicial_lat, detalhe.ParadaInicial_long));

                    polillinesTypes.put(polillines.size() - 1, isWalk);
                } else { //outra possibilidade
                    //adiciona ponto na seção anterior
                    polillines.get(polillines.size() - 2).add(new LatLng(detalhe.ParadaInicial_lat, detalhe.ParadaInicial_long));
                    polillinesTypes.put(polillines.size() - 2, (ultimaLinha == null));

                    //adicionar primeiro ponto da nova seção
                    polillines.get(polillines.size() - 1).add(new LatLng(detalhe.ParadaInicial_lat, detalhe.ParadaInicial_long));
                    polillinesTypes.put(polillines.size() - 1, isWalk);
                }

                ultimaLinha = detalhe.Linha;
            }
        }

        // Only the first section gets a start cap and only the last an end cap; walking sections
        // are dotted.
        for (int i = 0; i < polillines.size(); i++) {
            ArrayList<LatLng> polilline = polillines.get(i);

            PolylineOptions polillineOptions = new PolylineOptions();
            polillineOptions.color(Color.BLUE);
            if (i == 0) {
                polillineOptions.startCap(new CustomCap(BitmapDescriptorFactory.fromResource(R.drawable.paradas_mapa), 10));
            }
            if (i == polillines.size() - 1) {
                polillineOptions.endCap(new CustomCap(BitmapDescriptorFactory.fromResource(R.drawable.paradas_mapa), 10));
            }

            if (polillinesTypes.get(i)) { //1 em 1
                List<PatternItem> patternItemList = Arrays.asList(
                        new Dot(), new Gap(10),
                        new Dot(), new Gap(10)
                );
                polillineOptions.pattern(patternItemList);
            }

            for (LatLng latLng : polilline) {
                polillineOptions.add(latLng);
            }

            mMap.addPolyline(polillineOptions);
        }
    }

    /**
     * Fills the summary row, counting each view as 150 px wide. Example: on a 720 px screen, four
     * views fit (600 px), the fifth would reach 750, the loop stops and the "more" view is
     * appended.
     */
    public void popularView() {
        //adicionar views na view do botton sheet
        List<View> viewList = DeParaHelper.itinerarioViews(mDeParaCaminho, this, llDeParaResultDetails);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int p = 0;

        // Cleared first so that a repeated call does not duplicate the row.
        llDeParaResultDetails.removeAllViews();
        int w = 150;
        int i;
        for (i = 0; i < viewList.size(); i++) {
            p = p + w;

            if (p >= width) {
                break;
            } else {
                llDeParaResultDetails.addView(viewList.get(i));
            }
        }

        // Added when i, the first view left out, is a valid index.
        if (i < viewList.size()) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_view_de_para_result_item_details_more, llDeParaResultDetails, false);
            llDeParaResultDetails.addView(view);
        }
    }

    public void obterPrevisoes() {
        // Keys are leg indices, values pair the leg's starting stop with its Linha; walking legs,
        // whose Linha is null, are skipped.
        Map<Integer, AbstractMap.SimpleEntry<String, String>> map = new HashMap<>();
        for (int i = 0; i < mDeParaCaminhoItinerario.size(); i++) {
            DeParaCaminhoItinerario deParaCaminhoItinerario = mDeParaCaminhoItinerario.get(i);
            if (deParaCaminhoItinerario.Linha != null) {
                map.put(i, new AbstractMap.SimpleEntry<>(deParaCaminhoItinerario.de, deParaCaminhoItinerario.Linha));
            }
        }

        for(Map.Entry<Integer, AbstractMap.SimpleEntry<String, String>> entry : map.entrySet()) {
            String de = entry.getValue().getKey();
            // The "_I" and "_V" markers are removed from the line, and the direction is "1" when
            // "_I" appears, otherwise "0". Example: "123_I" becomes line "123" with direction "1".
            String linha = entry.getValue().getValue().replace("_I", "").replace("_V", "");
            String sentido = (entry.getValue().getValue().contains("_I") ? "1" : "0");

            // One asynchronous request per bus leg; responses can arrive in any order, and each
            // one updates only its own index.
            obterPrevisoesParadaLinha(entry.getKey(), de, linha, sentido);
        }
    }

    public void obterPrevisoesParadaLinha(final int index, String paradaInicial, String linha, String sentido) {
        Log.e("Teste", "é agora...");
        Log.e("Teste", index + " | " + paradaInicial + " | " + linha + " | " + sentido);

        // A new Retrofit instance is built for every request, using the app's shared HTTP client.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.transit.example/")
                .client(APIHttpClient.client(this))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The city comes from the stored preferences; the rest is the direction, the line, a "-"
        // and the leg's starting stop.
        retrofit.create(ConnectionInterface.class).obterListaCarrosPorLinha(
            PreferencesFacade.cidadeUsuario(this),
            sentido,
            linha,
            "-",
            paradaInicial
        ).enqueue(new Callback<List<Carro>>() {
            @Override
            public void onResponse(Call<List<Carro>> call, Response<List<Carro>> response) {
                // On Android, Retrofit runs these callbacks on the main thread, so the adapter can
                // be notified directly.
                if (response.isSuccessful()) {
                    Log.e("Teste", "deu certo com " + index);

                    try {
                        // Any exception in this block shows the same message as a failed response.
                        DeParaCaminhoItinerario deParaCaminhoItinerario = mDeParaCaminhoItinerario.get(index);
                        deParaCaminhoItinerario.carros = response.body();

                        mDeParaCaminhoItinerario.set(index, deParaCaminhoItinerario);
                        // Redraws the whole list so that the leg shows its cars.
                        mRecyclerViewDeParaResultItinerarioAdapter.notifyDataSetChanged();

                        Log.e("Teste", "Carros: " + deParaCaminhoItinerario.carros.size());
                    } catch (Exception e) {
                        Toast.makeText(DeParaResultActivity.this, "Não foi possível carregar o horário planejado", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Log.e("Teste", "deu errado com " + index);
                    Toast.makeText(DeParaResultActivity.this, "Não foi possível carregar o horário planejado", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<Carro>> call, Throwable t) {
                Log.e("Teste", "deu errado com " + index);
                // Network or conversion failure; the leg keeps any cars from a previous fetch.
                Toast.makeText(DeParaResultActivity.this, "Não foi possível carregar o horário planejado", Toast.LENGTH_LONG).show();
            }
        });
    }
}
