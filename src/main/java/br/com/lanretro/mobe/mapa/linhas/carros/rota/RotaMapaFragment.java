/*
 * Shows a transit line's route on a Google map: it fetches the line's stop entries, draws each
 * entry's path as a polyline with direction arrows, marks the stops and the user's chosen stop,
 * and adds vehicle markers. When the static flag LinhasDetalhesActivity.comCarros is set, a second
 * request loads real-time cars into listaCarros, and a card under the map describes the one at
 * onibusSelecionado, which the previous/next buttons and marker taps change. Stops start loading
 * in onViewCreated while the map loads asynchronously, so drawing needs both: the response handler
 * returns early without a map, and onMapReady draws stops that already arrived. A one-second
 * timer, built in onResume and cancelled in onPause and onStop, repeats the request about every 41
 * seconds and drives a countdown progress bar.
 */
package br.com.lanretro.mobe.mapa.linhas.carros.rota;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.mapa.linhas.carros.LinhasDetalhesActivity;
import br.com.lanretro.mobe.models.Carro;
import br.com.lanretro.mobe.models.CarroSimples;
import br.com.lanretro.mobe.models.ParadaCarro;
import br.com.lanretro.mobe.models.ParadaRota;
import br.com.lanretro.mobe.services.api.APIHttpClient;
import br.com.lanretro.mobe.services.api.ConnectionInterface;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RotaMapaFragment extends Fragment {

    //region Variáveis
    private GoogleMap mMap;

    /**
     * Card text views filled by exibirCard for the selected car; progressBarTempo shows the
     * countdown to the next refresh.
     */
    TextView tvEmpresa;
    TextView tvCarroPlanejado;
    TextView tvEstimativaDeHorario;
    TextView tvHorario2Carro;
    TextView tvTempoCarro2;
    ProgressBar progressBarTempo;

    /**
     * Recreated on every onResume and cancelled in onPause and onStop, so only one countdown runs
     * while the fragment is visible.
     */
    Timer myTimer;
    TimerTask timerTask;
    /**
     * Seconds left before the next refresh; onResume starts it at 40 and the timer task resets it
     * after each refresh.
     */
    int segundos = 0;

    Button btAnterior;
    Button btProximo;

    /**
     * Index into listaCarros of the car shown in the card; the buttons wrap it around both ends
     * and marker taps set it by matching the car id.
     */
    int onibusSelecionado = 0;
    View cardOnibus;

    /**
     * Kept in a field so the loading dialog's cancel listener can cancel the stop request still in
     * flight.
     */
    Call<ArrayList<ParadaCarro>> conexaoRequest;
    Call<List<Carro>> conexaoRequestParadas;

    /**
     * Loading dialog created only by conectar; both request callbacks dismiss it, and onPause
     * closes it if it is still showing.
     */
    ProgressDialog carregando = null;

    /**
     * Stop entries of the line, each holding a point string for its path, its stops and, without
     * real-time data, its simple cars. Null until the first successful response.
     */
    ArrayList<ParadaCarro> listaParadas;
    /**
     * Real-time cars; their order is flipped by every Collections.reverse in
     * conectarOnibusEmTempoReal and adicionarParadasNoMapa, and onibusSelecionado indexes the
     * resulting order.
     */
    ArrayList<Carro> listaCarros = new ArrayList<>();

    List<CarroSimples> carros = new ArrayList<>();

    /**
     * True until the first path is drawn; later redraws keep the user's camera instead of zooming
     * back to the route.
     */
    boolean primeiraAtualização = true;

    /**
     * Direction arrow markers, tracked so the camera listener can hide or show them all at once;
     * emptied together with the map on each redraw.
     */
    private List<Marker> setas;
    //endregion

    public RotaMapaFragment() { }

    /**
     * Inflates the layout, binds the views and wires the previous/next buttons; the card stays
     * invisible until exibirCard first runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView =  inflater.inflate(R.layout.fragment_rota_mapa, container, false);

        progressBarTempo = fragmentView.findViewById(R.id.progressBarTempoOnibusMapa);
        tvEmpresa = fragmentView.findViewById(R.id.tvEmpresaOnibusMapa);
        tvCarroPlanejado = fragmentView.findViewById(R.id.tvCarroPlanejadoOnibusMapa);
        tvEstimativaDeHorario = fragmentView.findViewById(R.id.tvEstimativaDeHorarioOnibusMapa);
        tvHorario2Carro = fragmentView.findViewById(R.id.tvHorario2CarroOnibusMapa);
        tvTempoCarro2 = fragmentView.findViewById(R.id.tvTempoCarroOnibusMapa);
        btProximo = fragmentView.findViewById(R.id.btSeguinte);
        btAnterior = fragmentView.findViewById(R.id.btAnterior);

        cardOnibus = fragmentView.findViewById(R.id.cardViewOnibusMapa);
        cardOnibus.setVisibility(View.INVISIBLE);

        setas = new ArrayList<>();

        // Steps back with wrap-around: with 3 cars, index 2 goes to 1, while index 0 or any
        // out-of-range index jumps to the last one, 2.
        btAnterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onibusSelecionado > 0 && onibusSelecionado < listaCarros.size()) {
                    onibusSelecionado--;
                } else {
                    onibusSelecionado = listaCarros.size() - 1;
                }
                exibirCard();
                // Centers the map at zoom 15 on the newly selected car; mMap is set only by
                // onMapReady.
                Carro onibus = listaCarros.get(onibusSelecionado);
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(onibus.latitude, onibus.longitude), 15);
                mMap.animateCamera(center);
            }
        });

        // Steps forward with wrap-around: with 3 cars, index 0 goes to 1, and index 2 goes back to
        // 0.
        btProximo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onibusSelecionado >= 0 && onibusSelecionado < listaCarros.size() - 1) {
                    onibusSelecionado++;
                } else {
                    onibusSelecionado = 0;
                }

                exibirCard();
                Carro onibus = listaCarros.get(onibusSelecionado);
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(onibus.latitude, onibus.longitude), 15);
                mMap.animateCamera(center);

            }
        });

        return fragmentView;
    }

    /**
     * Asks for the map asynchronously and starts loading stops right away, without waiting for the
     * map.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(callback);
        }

        conectar();

    }

    /**
     * Starts a fresh countdown each time the fragment resumes, since the previous Timer was
     * cancelled and a cancelled Timer accepts no new tasks.
     */
    @Override
    public void onResume(){
        super.onResume();
        try{
            segundos = 40;
            myTimer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread; the work moves to the UI
                    // thread because it updates views and starts requests whose callbacks touch
                    // them.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Tick trace: from 40, the 40th tick brings segundos to 0 and the 41st
                            // refreshes, sets 41 and decrements it to 40, so later refreshes come
                            // every 41 ticks.
                            if(segundos <= 0) {
                                // With real-time cars only the car list is reloaded and the stops
                                // stay; otherwise the stops are fetched again, which brings fresh
                                // simple cars and shows the loading dialog.
                                if (LinhasDetalhesActivity.comCarros){
                                    conectarOnibusEmTempoReal();
                                } else{
                                    conectar();
                                }

                                segundos = 41;
                            }

                            segundos--;
                            // The animated setProgress overload exists only from API 24 (N).
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                progressBarTempo.setProgress(segundos, true);
                            } else {
                                progressBarTempo.setProgress(segundos);
                            }
                        }
                    });
                }
            };
            // First tick after 1 ms, then one every 1000 ms.
            myTimer.scheduleAtFixedRate(timerTask, 1, 1000);
        } catch (Exception e){ }
    }

    /**
     * Stops the countdown so no refresh runs while paused, and closes the loading dialog so it is
     * not left over the paused screen.
     */
    @Override
    public void onPause(){
        super.onPause();
        if(timerTask != null) {
            timerTask.cancel();
        }
        if(myTimer != null) {
            myTimer.cancel();
        }
        if(carregando != null && carregando.isShowing()) {
            carregando.dismiss();
        }
    }

    /**
     * Cancels again in case onPause did not run first; both cancel methods can be called more than
     * once.
     */
    @Override
    public void onStop(){
        super.onStop();
        if(timerTask != null) {
            timerTask.cancel();
        }
        if(myTimer != null) {
            myTimer.cancel();
        }
    }

    /**
     * Fills the card from listaCarros at onibusSelecionado; the card is made visible before the
     * range checks, so an out-of-range index leaves it showing its previous text.
     */
    public void exibirCard(){
        cardOnibus.setVisibility(View.VISIBLE);

        if(onibusSelecionado >= listaCarros.size()) return;
        if(onibusSelecionado < 0) return;

        Carro onibus = listaCarros.get(onibusSelecionado);

        // FKEPlanejado marks a scheduled car, so the time is labelled an estimate; any other id
        // loses its first three characters, so an id of ABC123 shows Carro 123.
        if(onibus.Carro.equals("FKEPlanejado")) {
            tvCarroPlanejado.setText("Carro planejado");
            tvEstimativaDeHorario.setText("Estimativa de horário: ");
        } else {
            String vagao = onibus.Carro.substring(3, onibus.Carro.length());
            tvCarroPlanejado.setText("Carro " + vagao);
            tvEstimativaDeHorario.setText("Horário: ");
        }

        tvHorario2Carro.setText(stringDateToHour(onibus.PrevisaoDeChegada));

        // Below 3 minutes the card says Breve instead of a number: 2 gives Breve, 3 gives 3 min.
        if(onibus.Minutos >= 3) {
            tvTempoCarro2.setText(onibus.Minutos +" min");
        } else {
            tvTempoCarro2.setText("Breve");
        }

        tvEmpresa.setText("Empresa: " + onibus.empresaDescricao);
    }

    /**
     * Runs once the map is ready: stores it, sets up marker taps and arrow visibility, and draws
     * stops that arrived earlier.
     */
    private OnMapReadyCallback callback = new OnMapReadyCallback() {

        @Override
        public void onMapReady(GoogleMap googleMap) {
            mMap = googleMap;

            mMap.getUiSettings().setMapToolbarEnabled(false);

            // The location dot is enabled only when fine location was already granted; no
            // permission is requested here.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }

            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));

                    // Only real-time car markers get a tag (the car id), so taps on stop, arrow or
                    // simple-car markers leave the selection unchanged.
                    String marcadorId = (String) marker.getTag();
                    if(marcadorId != null) {
                        int i = 0;
                        for (Carro carro : listaCarros) {
                            if (carro.Carro.equals(marcadorId)) {
                                onibusSelecionado = i;
                                exibirCard();
                                break;
                            }
                            i++;
                        }
                    }

                    // Returning false keeps the map's default marker behaviour as well, which
                    // includes opening the info window.
                    return false;
                }
            });

            // Arrows are shown only above zoom 13, so they are hidden at exactly 13 and shown at
            // 13.5, keeping the zoomed-out route readable.
            googleMap.setOnCameraMoveListener(() -> {
                float zoom = mMap.getCameraPosition().zoom;
                boolean show = zoom > 13;

                for (Marker marker : setas) {
                    marker.setVisible(show);
                }
            });

            // Stops that arrived before the map was ready are drawn now.
            if (listaParadas != null) adicionarParadasNoMapa();
        }
    };

    /**
     * Requests the line's stop entries for the user's city; the route key is the line and
     * itinerary strings joined, and the last flag is true when there is no real-time data.
     */
    private void conectar(){
        boolean naoTemCarro =  !LinhasDetalhesActivity.comCarros;
        ConnectionInterface connectionInterface = new Retrofit.Builder()
                .baseUrl("https://transit-api.example/")
                .client(APIHttpClient.client(getContext()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ConnectionInterface.class);

        conexaoRequest = connectionInterface.obterParadasPorLinha(PreferencesFacade.cidadeUsuario(getContext()), LinhasDetalhesActivity.linha + LinhasDetalhesActivity.itinerario, naoTemCarro);
        // Cancellable dialog; cancelling aborts the request, so the callback ends in onFailure.
        carregando = ProgressDialog.show(getContext(), "", "Conectando...", true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                conexaoRequest.cancel();
            }
        });

        // The back key can cancel the dialog, but touches outside it cannot.
        carregando.setCanceledOnTouchOutside(false);

        conexaoRequest.enqueue(new Callback<ArrayList<ParadaCarro>>() {
            @Override
            public void onResponse(Call<ArrayList<ParadaCarro>> call, Response<ArrayList<ParadaCarro>> response) {
                // Ignores responses that arrive after the fragment is detached, since getContext
                // would then return null.
                if (!isAdded()) return;
                carregando.dismiss();
                if (response.isSuccessful()) {
                    try {
                        listaParadas = response.body();
                        if(listaParadas == null) {
                            Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Stops are drawn right away; with real-time data they are drawn again,
                        // with cars, when the car list arrives.
                        if(LinhasDetalhesActivity.comCarros) {
                            conectarOnibusEmTempoReal();
                        }

                        adicionarParadasNoMapa();
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ParadaCarro>> call, Throwable t) {
                if (!isAdded()) return;
                carregando.dismiss();
                Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
            }

        });

    }

    /**
     * Faz a conexão e busca a lista de carros em tempo real
     *
     */
    private void conectarOnibusEmTempoReal() {
        // Loads live cars for the direction, line, itinerary and selected stop; it shows no dialog
        // of its own but dismisses carregando, the one conectar created.
        ConnectionInterface connectionInterface = new Retrofit.Builder()
                .baseUrl("https://transit-api.example/")
                .client(APIHttpClient.client(getContext()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ConnectionInterface.class);

        conexaoRequestParadas = connectionInterface.obterListaCarrosPorLinha(PreferencesFacade.cidadeUsuario(getContext()),
                LinhasDetalhesActivity.sentido, LinhasDetalhesActivity.linha, LinhasDetalhesActivity.itinerario, LinhasDetalhesActivity.parada);

        conexaoRequestParadas.enqueue(new Callback<List<Carro>>() {
            @Override
            public void onResponse(Call<List<Carro>> call, Response<List<Carro>> response) {
                carregando.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // Reversed here and once more per stop entry while drawing, so with a
                        // single entry the cars end up in server order.
                        listaCarros = (ArrayList) response.body();
                        Collections.reverse(listaCarros);

                        adicionarParadasNoMapa();
                    } catch (Exception e) { }
                }
            }

            @Override
            public void onFailure(Call<List<Carro>> call, Throwable t) {
                carregando.dismiss();
            }
        });
    }

    /**
     * Exibe a rota, as paradas e os carros no mapa
     */
    public void adicionarParadasNoMapa() {
        // Before the map is ready there is nothing to draw on; onMapReady draws then.
        if (mMap == null) return;
        // Full redraw: clearing the map removes every marker and polyline, so the arrow list is
        // emptied to match.
        mMap.clear();
        setas.clear();

        // Path, stops, chosen stop and cars of each entry sit in separate try blocks, so a failure
        // in one part still lets the others draw.
        for(ParadaCarro parada : listaParadas) {
            try{
                String pontos = parada.pontos;
                // Points may be separated by either | or &; each point is lat and lng split on a
                // space, and pieces with fewer than two parts or non-numeric values are skipped.
                String strParadas = pontos.replace("|", "&");
                String[] listStrParadas = strParadas.split("&");

                PolylineOptions polylineOptions = new PolylineOptions();

                for(String ponto : listStrParadas){
                    String[] coordenadas = ponto.split(" ");
                    if(coordenadas.length >= 2){
                        try{
                            double lat = Double.parseDouble(coordenadas[0]);
                            double lng = Double.parseDouble(coordenadas[1]);

                            polylineOptions.add(new LatLng(lat, lng));

                            // A cada 10 pontos, desenha uma seta indicando o sentido da rota
                            int quantidadePontos = polylineOptions.getPoints().size();
                            // Arrow on every tenth point: at point 10 the heading from point 9 to
                            // point 10 sets its rotation and it sits on point 10, flat and
                            // centered so it turns with the map.
                            if(quantidadePontos % 10 == 0) {
                                LatLng pontoA = polylineOptions.getPoints().get(quantidadePontos -2);
                                LatLng pontoB = polylineOptions.getPoints().get(quantidadePontos -1);

                                double angulo = SphericalUtil.computeHeading(pontoA, pontoB);

                                MarkerOptions options = new MarkerOptions()
                                        .flat(true)
                                        .anchor(0.5f, 0.5f)
                                        .rotation((float) angulo)
                                        .position(new LatLng(lat, lng))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow_up2));

                                Marker markerSeta = mMap.addMarker(options);
                                setas.add(markerSeta);
                            }
                        } catch (Exception e) { }
                    }
                }

                polylineOptions.color(ContextCompat.getColor(getContext(), R.color.colorAccent));
                mMap.addPolyline(polylineOptions);

                // Bounds of this entry's path; build throws when no point was parsed, and the
                // catch then skips the polyline-independent camera move.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                List<LatLng> latLngList = polylineOptions.getPoints();
                for (int i = 0; i < latLngList.size(); i++) {
                    builder.include(latLngList.get(i));
                }

                LatLngBounds bounds = builder.build();
                // Only the first entry of the first draw moves the camera, fitting its path with
                // 80 px padding.
                if(primeiraAtualização) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 80);
                    mMap.animateCamera(cameraUpdate);

                    primeiraAtualização = false;
                }

            } catch (Exception e) { }

            try {
                for(ParadaRota paradaRota: parada.paradas) {
                    try {
                        double lat = Double.parseDouble(paradaRota.Lat);
                        double lng = Double.parseDouble(paradaRota.Long);

                        // The user's chosen stop, matched by exact coordinates, is skipped here
                        // and drawn below with its own icon.
                        if(LinhasDetalhesActivity.latituteParada == lat && LinhasDetalhesActivity.longitudeParada == lng) continue;

                        LatLng latLng = new LatLng(lat, lng);
                        mMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.paradas_mapa)));

                    } catch (Exception e) { }
                }
            } catch (Exception e) { }

            try {
                // Zero in either coordinate is treated as no chosen stop.
                if (LinhasDetalhesActivity.latituteParada != 0 && LinhasDetalhesActivity.longitudeParada != 0) {
                    LatLng parada_sua = new LatLng(LinhasDetalhesActivity.latituteParada, LinhasDetalhesActivity.longitudeParada);
                    mMap.addMarker(new MarkerOptions()
                            .position(parada_sua)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.sua_parada)));
                }
            } catch (Exception e) { }

            try {
                if (LinhasDetalhesActivity.comCarros) {
                    // Runs once per stop entry, flipping the order each time; onibusSelecionado
                    // then indexes whatever order results.
                    Collections.reverse(listaCarros);

                    // Previous/next buttons are hidden unless there are at least two cars.
                    if(listaCarros.size() <= 1) {
                        btProximo.setVisibility(View.INVISIBLE);
                        btAnterior.setVisibility(View.INVISIBLE);
                    } else{
                        btProximo.setVisibility(View.VISIBLE);
                        btAnterior.setVisibility(View.VISIBLE);
                    }

                    for (Carro carro : listaCarros) {
                        String tempoChegada = "Breve";
                        if(carro.Minutos >= 3) {
                            tempoChegada = carro.Minutos +" min";
                        }

                        String snippet = "";
                        if(carro.Carro.equals("FKEPlanejado")) {
                            snippet = "Carro planejado";
                        } else {
                            String vagao = carro.Carro.substring(3, carro.Carro.length());
                            snippet = "Carro " + vagao;
                        }

                        LatLng autocarro = new LatLng(carro.latitude, carro.longitude);
                        Marker marcador = mMap.addMarker(new MarkerOptions()
                                .position(autocarro)
                                .title(tempoChegada)
                                .snippet(snippet)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ponto_onibus_mapa)));

                        // The tag links the marker back to its car for onMarkerClick.
                        marcador.setTag(carro.Carro);

                        // Refreshes the card for the current selection; with an empty list this
                        // line is never reached, so this draw does not reveal the card.
                        exibirCard();

                    }

                } else {
                    // Without real-time data the cars come from the stop entry itself; their
                    // markers have no tag, so tapping them opens no card.
                    carros = parada.carros;

                    for(CarroSimples carro : carros) {
                        LatLng autocarro = new LatLng(carro.Lat, carro.Long);

                        mMap.addMarker(new MarkerOptions()
                                .position(autocarro)
                                .title(carro.carro)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ponto_onibus_mapa)));
                    }

                }
            } catch (Exception e){ }

        }
    }

    /**
     * Converte String de datetime para String de hora
     *
     * @param dateString
     * @return uma horário no seguinte formato: HH:MM
     */
    public String stringDateToHour(String dateString) {
        // Parses a zone-less date-time in the device's default time zone; text after the seconds
        // is not required to match. A time part of 07:05:30 gives 07:05, and null or unparseable
        // text gives -.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

        String horaString = "-";
        try {
            Date data = df.parse(dateString);

            Calendar cal = Calendar.getInstance();
            cal.setTime(data);

            int hora = cal.get(Calendar.HOUR_OF_DAY);
            int minuto = cal.get(Calendar.MINUTE);

            horaString = String.format("%02d",hora) + ":" + String.format("%02d",minuto);
        } catch (Exception e){ }

        return horaString;
    }
}
