/*
 * Shows bus stops on a map around the user's position or the area being viewed. When the embedded
 * map is ready, the code asks for fine location permission if needed. prepararMapa then centres
 * the camera on the last known position, matches the coordinates to one of three city codes, and
 * stores position and city in preferences. conectarToken gets an anonymous access token when none
 * is stored and then calls conectarParadas, which fetches stops for the stored city and
 * coordinates and draws them as markers. Later camera moves update the stored coordinates and
 * fetch again when the view settles over a different known city.
 */
package br.com.lanretro.mobe.mapa;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.login.LoginFragment;
import br.com.lanretro.mobe.mapa.linhas.ParadaActivity;
import br.com.lanretro.mobe.models.ListaParada;
import br.com.lanretro.mobe.models.TokenV2;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.api.APIHttpClient;
import br.com.lanretro.mobe.services.api.ConnectionInterface;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements OnCameraIdleListener itself, so prepararMapa can register this instance and have
 * onCameraIdle run each time the camera stops moving.
 */
public class MapaFragment extends Fragment implements GoogleMap.OnCameraIdleListener{

    /**
     * Null until onMapReady runs; onCameraIdle, prepararMapa and adicionarParadasNoMapa use it and
     * are only reached from paths that start in that callback.
     */
    private GoogleMap mMap;
    /**
     * Static, so one cached identifier is shared by every instance of the fragment; filled lazily
     * by getUniqueID.
     */
    private static String uniqueID = null;
    /**
     * Used both as the SharedPreferences file name and as the key inside that file.
     */
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";

    private ImageButton btParadasProximas;

    /**
     * Last known position found by prepararMapa; stays null when no provider has a recorded fix.
     */
    private Location currentLocation;
    /**
     * Kept in a field so the progress dialog's cancel listener can reach the request and cancel
     * it.
     */
    private Call<List<ListaParada>> conexaoRequestParadas;
    /**
     * Holds whichever progress dialog is showing; conectarToken and conectarParadas each replace
     * it, and onPause dismisses it.
     */
    private ProgressDialog carregando = null;

    /**
     * Stays null until a successful stops response arrives; adicionarParadasNoMapa loops over it.
     */
    List<ListaParada> listaParadas;
    private View viewsParadasProximas;

    public MapaFragment() {
        // Required empty public constructor
        listaParadas = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mapa, container, false);
        // The button and viewsParadasProximas are always shown or hidden together, depending on
        // whether a location is available.
        btParadasProximas = view.findViewById(R.id.btParadasProximas);
        viewsParadasProximas = view.findViewById(R.id.viewsParadasProximas);
        btParadasProximas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the stop list only when neither stored coordinate is exactly 0, so nothing
                // happens until a position has been saved.
                if(PreferencesFacade.latitudeUsuario(getContext()) != 0 && PreferencesFacade.longitudeUsuario(getContext()) != 0) {
                    // No extras are passed here, unlike a marker tap, which sends the stop title
                    // as nomeParada.
                    Intent intent = new Intent(getContext(), ParadaActivity.class);
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment =
                (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // The map is only requested when the child fragment under R.id.map exists; otherwise
        // onMapReady never fires and mMap stays null.
        if (mapFragment != null) {
            mapFragment.getMapAsync(callback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the dialog is closed; requests still in flight keep running, and their callbacks
        // return early once the fragment is no longer added.
        if (carregando != null && carregando.isShowing()) {
            carregando.dismiss();
        }
    }

    /**
     * Passed to requestPermissions in onMapReady and matched here to recognise the reply.
     */
    final int LOCATION_PERMISSION_REQUEST_CODE = 1252;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case LOCATION_PERMISSION_REQUEST_CODE:
            {
                // Only one permission is requested, so the first result is the only one checked.
                if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED )
                {
                    prepararMapa();
                }
                else
                {
                    // After a denial prepararMapa still runs; its permission check then fails, so
                    // it falls back to onCameraIdle with the current camera position.
                    Toast.makeText(getContext(), "Para usar o app corretamente, permita o uso da sua localização.", Toast.LENGTH_LONG).show();
                    btParadasProximas.setVisibility(View.GONE);
                    viewsParadasProximas.setVisibility(View.GONE);
                    prepararMapa();
                }
                break;
            }
        }
    }

    //Called when the map is ready to be used
    private OnMapReadyCallback callback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            mMap = googleMap;
            // Marker titles hold the stop codigo set in adicionarParadasNoMapa, and this value is
            // forwarded as nomeParada. Returning true suppresses the map's default handling, so
            // the camera is animated to the marker explicitly.
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    Intent intent = new Intent(getContext(), ParadaActivity.class);
                    intent.putExtra("nomeParada", marker.getTitle());
                    startActivity(intent);

                    mMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));

                    return true;
                }
            });
            mMap.getUiSettings().setMapToolbarEnabled(false);
            // The button only appears once setMyLocationEnabled(true) is called in prepararMapa,
            // which needs the permission.
            mMap.getUiSettings().setMyLocationButtonEnabled(true); // Ativa botão centralizar posição atual

            // There are three outcomes: the permission is already granted, the permission must be
            // requested, or the method stops with nothing more done.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                // Below M, when fine location is not granted, this return or the skipped branch
                // below ends the callback without prepararMapa, so no idle listener is registered.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
                        ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED )
                    return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The answer arrives in onRequestPermissionsResult, which calls prepararMapa
                    // in both cases.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
                    return;
                }
            }else{
            prepararMapa();
            }
        }
    };

    //Command to be executed when the camera stops moving
    @Override
    public void onCameraIdle() {
        // Zoom is read only to gate the refetch below; the camera target becomes the stored user
        // position.
        float zoom = mMap.getCameraPosition().zoom;
        double lati  = mMap.getCameraPosition().target.latitude;
        double longi = mMap.getCameraPosition().target.longitude;

        String cidade = PreferencesFacade.cidadeUsuario(getContext());
        // Stays empty when the target lies outside all three boxes. For example, target (-7.1,
        // -34.85) fails Natal's latitude range and Campina Grande's longitude range, then matches
        // João Pessoa, giving "jpa". The Campina Grande and João Pessoa longitude ranges do not
        // overlap, so test order does not change the result.
        String cidadeDetectada = "";

        // NATAL
        if ((lati <= -5.5 && lati >= -6.1) && (longi <= -34.8 && longi >= -35.6)){
            cidadeDetectada = "ntl";
        }
        // CAMPINA GRANDE
        else if ((lati <= -6.9 && lati >= -7.5) && (longi <= -35.6 && longi >= -36.3)){
            cidadeDetectada = "cge";
        }
        // JOAO PESSOA
        else if ((lati <= -6.9 && lati >= -7.4) && (longi <= -34.7 && longi >= -35)){
            cidadeDetectada = "jpa";
        }

        // Coordinates are saved on every idle event, even outside known cities; the nearby-stops
        // button and the stop request both read them.
        PreferencesFacade.latitudeUsuario(getContext(),lati);
        PreferencesFacade.longitudeUsuario(getContext(),longi);

        // Fetches only when the detected city is known, differs from the stored one, and zoom is
        // above 11. Example: stored "ntl", camera settles at (-7.1, -34.85) at zoom 14, so "jpa"
        // is stored and conectarToken runs. At zoom 10 nothing is fetched, but the coordinates are
        // still saved.
        if(!cidade.equals(cidadeDetectada) && !cidadeDetectada.equals("") && zoom > 11) {
            PreferencesFacade.cidadeUsuario(getContext(), cidadeDetectada);
            conectarToken();
        }

    }

    public void prepararMapa(){
        // Registered before anything else, so even the fallback path below leads to later idle
        // events being handled.
        mMap.setOnCameraIdleListener(this);

        String cidadeNova = "";

        // setMyLocationEnabled requires the permission, so it is only called inside this branch.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            mMap.setMyLocationEnabled(true); // Ativa o ponto azul

            try {
                //Search for location of the phone
                LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                // The passive provider returns whatever fix another app or provider last recorded;
                // it can be stale or null.
                @SuppressLint("MissingPermission")
                Location lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

                currentLocation = lastLocation;

                // The city may remain "" when the position is outside the three boxes; it is still
                // stored and conectarToken still runs.
                if (currentLocation != null)
                {
                    double latitude = currentLocation.getLatitude();
                    double longitude= currentLocation.getLongitude();

                    // NATAL
                    if ((latitude <= -5.5 && latitude >= -6.1) && (longitude <= -34.8 && longitude >= -35.6)){
                        cidadeNova = "ntl";
                    }
                    // CAMPINA GRANDE
                    else if ((latitude <= -6.9 && latitude >= -7.5) && (longitude <= -35.6 && longitude >= -36.3)){
                        cidadeNova = "cge";
                    }
                    // JOAO PESSOA
                    else if ((latitude <= -6.9 && latitude >= -7.4) && (longitude <= -34.7 && longitude >= -35)){
                        cidadeNova = "jpa";
                    }

                    //Define camera position
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17.0f));
                    // The camera has just been moved to zoom 17 on this same point. The idle event
                    // this move produces finds the same city already stored, so it does not start
                    // a second fetch.
                    btParadasProximas.setVisibility(View.VISIBLE);
                    viewsParadasProximas.setVisibility(View.VISIBLE);

                    PreferencesFacade.latitudeUsuario(getContext(), latitude);
                    PreferencesFacade.longitudeUsuario(getContext(),longitude);
                    // Stored before conectarToken because conectarParadas reads city and
                    // coordinates from preferences, not from local variables.
                    PreferencesFacade.cidadeUsuario(getContext(), cidadeNova);
                    conectarToken();
                }
                else
                {
                    // Without a fix, the nearby-stops controls are hidden and no stops are
                    // requested.
                    Toast.makeText(getContext(), "Não foi possível encontrar sua localização. Precisamos da localização para que o app possa exibir o conteúdo.", Toast.LENGTH_LONG).show();
                    btParadasProximas.setVisibility(View.GONE);
                    viewsParadasProximas.setVisibility(View.GONE);
                }

            }catch (Exception e){
            }

        }else{
            // Without permission, the current camera target stands in for the user position;
            // onCameraIdle stores it and fetches only if it falls in a known city at zoom above
            // 11.
            onCameraIdle();
        }
    }

    private void conectarToken() {
        // A stored token skips the anonymous login; a token saved by an earlier successful login
        // is reused on every later call.
        if (!PreferencesFacade.token(getContext()).isEmpty()) {
            conectarParadas();
        } else {
            // The per-install identifier from getUniqueID keeps the anonymous login tied to the
            // same device across launches.
            Call<TokenV2> conexaoRequest = APIClient.instance(getContext()).loginAnonimo(getUniqueID(getContext()));

            // The dialog can be cancelled with back but not by tapping outside; cancelling cancels
            // the call, which Retrofit then reports through onFailure.
            carregando = ProgressDialog.show(getContext(), "", "Conectando...", true, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    try {
                        conexaoRequest.cancel();
                    } catch (Exception e) {
                    }
                }
            });
            carregando.setCanceledOnTouchOutside(false);


            conexaoRequest.enqueue(new Callback<TokenV2>() {
                @Override
                public void onResponse(Call<TokenV2> call, Response<TokenV2> response) {
                    // The response can arrive after the fragment is detached, and getContext would
                    // then be null, so nothing is touched.
                    if (!isAdded()) return;
                    carregando.dismiss();
                    if (!response.isSuccessful()) {
                        // 401 clears the session and routes to LoginFragment, 412 shows the
                        // update-required dialog, and any other error code only shows a toast.
                        if (response.code() == 401) {
                            PreferencesFacade.logout(getContext());

                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle("Aviso");
                            builder.setMessage("Você foi desconectado do aplicativo. Por favor, faça seu login novamente.");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Fragment fragment = new LoginFragment();

                                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                                    transaction.replace(R.id.conteudo, fragment, "Login");
                                    transaction.commit();
                                }
                            });
                            builder.create().show();
                        }else if(response.code() == 412){
                            MOBeDialogs.showUpdateRequired(getContext());
                        } else {
                            Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        try {
                            TokenV2 token = response.body();
                            if (token != null) {
                                // Saving the token means the next conectarToken call goes straight
                                // to conectarParadas.
                                PreferencesFacade.loginAnonimo(getContext(), token.access_token);
                                conectarParadas();
                            } else {
                                Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TokenV2> call, Throwable t) {
                    if (!isAdded()) return;
                    carregando.dismiss();
                    Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void conectarParadas() {
        // A new Retrofit instance is built on each call, with its own base address and the app's
        // shared HTTP client from APIHttpClient.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.busstops.example/")
                .client(APIHttpClient.client(getContext()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ConnectionInterface ci = retrofit.create(ConnectionInterface.class);

        // City and coordinates come from preferences, so callers must store them first; the final
        // argument is always 15.
        conexaoRequestParadas = ci.obterListaParadas(PreferencesFacade.cidadeUsuario(getContext()), PreferencesFacade.latitudeUsuario(getContext()), PreferencesFacade.longitudeUsuario(getContext()), 15);
        // Replaces carregando; any token dialog was already dismissed in conectarToken's callback
        // before this runs.
        carregando = ProgressDialog.show(getContext(), "", "Obtendo paradas...", true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                conexaoRequestParadas.cancel();
            }
        });
        carregando.setCanceledOnTouchOutside(false);

        conexaoRequestParadas.enqueue(new Callback<List<ListaParada>>() {
            @Override
            public void onResponse(Call<List<ListaParada>> call, Response<List<ListaParada>> response) {
                if (!isAdded()) return;
                Log.e("TESTE",  "Veio aqui onResponse");
                carregando.dismiss();

                // Only 401 gets special handling here; every other error code, including 412,
                // shows the generic toast.
                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        PreferencesFacade.logout(getContext());

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Aviso");
                        builder.setMessage("Você foi desconectado do aplicativo. Por favor, faça seu login novamente.");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Fragment fragment = new LoginFragment();

                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                                transaction.replace(R.id.conteudo, fragment, "Login");
                                transaction.commit();
                            }
                        });
                        builder.create().show();
                    } else {
                        Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {
                        List<ListaParada> listaServidor = response.body();
                        if (listaServidor != null) {
                            // The list is replaced wholesale by the latest response, then redrawn.
                            listaParadas = listaServidor;
                            adicionarParadasNoMapa();
                        } else {
                            Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ListaParada>> call, Throwable t) {
                if (!isAdded()) return;
                Log.e("TESTE",  "Veio aqui onFailure");
                carregando.dismiss();
                Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void adicionarParadasNoMapa(){
        try {
            // Clearing first means each successful response replaces all earlier markers instead
            // of adding to them.
            mMap.clear(); //Clear the markers on the map
            for (ListaParada parada: listaParadas) {
                try{
                    // Lat and Long arrive as strings; a stop whose values fail to parse is skipped
                    // by the inner catch, and the other stops are still drawn.
                    LatLng ltlng = new LatLng(Double.parseDouble(parada.Lat),Double.parseDouble(parada.Long));
                    // The title is set to the stop codigo, which the marker click listener passes
                    // on to ParadaActivity.
                    mMap.addMarker(new MarkerOptions().position(ltlng).title(parada.codigo).icon(BitmapDescriptorFactory.fromResource(R.drawable.ponto_parada)));
                } catch (Exception e){

                }
            }
        }catch (Exception e){
        }
    }


    /**
     * Synchronized, so concurrent first calls cannot create two identifiers. The lookup tries the
     * in-memory value first, then preferences, and only then generates a random UUID. commit
     * writes it synchronously, so the same identifier is returned on later launches.
     */
    public synchronized static String getUniqueID(Context ctx) {
        if (uniqueID == null) {
            SharedPreferences sharedPrefs = ctx.getSharedPreferences(
                    PREF_UNIQUE_ID, Context.MODE_PRIVATE);
            uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sharedPrefs
                        .edit();
                editor.putString(PREF_UNIQUE_ID, uniqueID);
                editor.commit();
            }
        }
        return uniqueID;
    }

}
