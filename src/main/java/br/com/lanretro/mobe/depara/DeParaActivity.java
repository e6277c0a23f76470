/*
 * Lets the user pick an origin and a destination with Google Places autocomplete, then asks the
 * app's API for DeParaCaminho results between their coordinates and lists them; tapping one opens
 * DeParaResultActivity. Typing in a focused field runs getPlaces, tapping a prediction runs
 * fetchPlace, and fetchPlace calls obterCaminhosDePara once both endpoints exist. The chosen
 * endpoints live in mDeParaPlaceDe and mDeParaPlacePara, and mAutocompleteOrigin tells fetchPlace
 * which of them a prediction fills. When the map is ready and fine location is granted, setupMap
 * can seed the origin from the last known location.
 */
package br.com.lanretro.mobe.depara;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the map callback through getMapAsync at the end of onCreate, so mMap stays null
 * until onMapReady runs.
 */
public class DeParaActivity extends AppCompatActivity implements OnMapReadyCallback {
    private static final String TAG = "DeParaActivity";

    private ListView lvAutocompleteResult;
    private ListView lvDeParaResult;

    private ListViewAutoCompleteResultAdapter mListViewAutoCompleteResultAdapter;
    private ListViewDeParaResultAdapter mListViewDeParaResultAdapter;
    /**
     * Footer row of the autocomplete list, shown only while the list holds predictions.
     */
    private View lvAutocompleteResultFooter;
    private ImageButton mImageButtonBack;
    private ImageButton mImageButtonInvert;
    private ImageButton mImageButtonReload;
    private GoogleMap mMap;
    private TextInputLayout mEditTextDe;
    private TextInputLayout mEditTextPara;

    private PlacesClient mPlacesClient;

    /**
     * Replaced with a new token on every getPlaces call, so each query starts its own autocomplete
     * session.
     */
    private AutocompleteSessionToken mAutocompleteSessionToken;
    /**
     * Either "de" or "para", written by whichever field's watcher started the latest query.
     * Predictions are listed only by getPlaces, which runs only after this is set, so fetchPlace
     * never reads it unset.
     */
    private String mAutocompleteOrigin;

    private String mDePlace;
    private String mParaPlace;

    /**
     * Chosen origin and destination (name plus coordinates); null means not chosen. Both must be
     * non-null before obterCaminhosDePara is called, since it reads their coordinates directly.
     */
    private DeParaPlace mDeParaPlaceDe;
    private DeParaPlace mDeParaPlacePara;

    /**
     * Last fix read by setupMap and used only there, to seed the origin and centre the camera.
     */
    private Location currentLocation;

    /**
     * Shown while a route request runs; cancelling it cancels the request.
     */
    private ProgressDialog carregando = null;

    /**
     * Matched in onRequestPermissionsResult against the request made from onMapReady.
     */
    final int LOCATION_PERMISSION_REQUEST_CODE = 1252;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_de_para);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mEditTextDe = findViewById(R.id.etDe);
        mEditTextPara = findViewById(R.id.etPara);
        mImageButtonBack = findViewById(R.id.ibBackButton);
        mImageButtonInvert = findViewById(R.id.ibInvert);
        mImageButtonReload = findViewById(R.id.ibReload);
        lvAutocompleteResult = findViewById(R.id.lvAutocompleteResult);
        lvDeParaResult = findViewById(R.id.lvDeParaResult);

        // Starts on the destination field because setupMap may already fill the origin from the
        // device location.
        mEditTextPara.requestFocus();

        Places.isInitialized();
        // Single client shared by getPlaces and fetchPlace.
        mPlacesClient = Places.createClient(this);

        // Starts empty; getPlaces replaces its contents after each successful query.
        mListViewAutoCompleteResultAdapter = new ListViewAutoCompleteResultAdapter(getApplicationContext(), new ArrayList<AutocompletePrediction>());

        lvAutocompleteResult.setAdapter(mListViewAutoCompleteResultAdapter);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and hidden until getPlaces gets at least one prediction.
        lvAutocompleteResultFooter = inflater.inflate(R.layout.list_view_auto_complete_result_footer, null, false);
        lvAutocompleteResultFooter.setVisibility(View.INVISIBLE);
        lvAutocompleteResult.addFooterView(lvAutocompleteResultFooter);

        mListViewDeParaResultAdapter = new ListViewDeParaResultAdapter(getApplicationContext(), new ArrayList<DeParaCaminho>());
        lvDeParaResult.setAdapter(mListViewDeParaResultAdapter);

        mImageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mImageButtonInvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both texts fires both TextWatchers. A field that has focus at that
                // moment also starts an autocomplete query.
                // The default origin (current location) has an empty text, so its name is moved.
                String sDe = mEditTextDe.getEditText().getText().toString();
                if(sDe.isEmpty() && mDeParaPlaceDe != null && mDeParaPlacePara != null){
                    sDe = mDeParaPlaceDe.name;
                }
                // Example: De shows "" (origin seeded as "Minha Localização") and Para shows
                // "Centro"; after these two lines De shows "Centro" and Para shows "Minha
                // Localização".
                mEditTextDe.getEditText().setText(mEditTextPara.getEditText().getText().toString());
                mEditTextPara.getEditText().setText(sDe);

                //inverter tbm as coordenadas e pesquisar novamente
                if(mDeParaPlaceDe != null && mDeParaPlacePara != null){
                    // The temporary copy keeps the old origin alive while it is overwritten; each
                    // side gets new LatLng objects built from the values.
                    DeParaPlace mDeParaPlaceTemp = new DeParaPlace();
                    mDeParaPlaceTemp.name = mDeParaPlaceDe.name;
                    mDeParaPlaceTemp.coordinates = new LatLng(mDeParaPlaceDe.coordinates.latitude, mDeParaPlaceDe.coordinates.longitude);

                    mDeParaPlaceDe = new DeParaPlace();
                    mDeParaPlaceDe.name = mDeParaPlacePara.name;
                    mDeParaPlaceDe.coordinates = new LatLng(mDeParaPlacePara.coordinates.latitude, mDeParaPlacePara.coordinates.longitude);

                    mDeParaPlacePara = new DeParaPlace();
                    mDeParaPlacePara.name = mDeParaPlaceTemp.name;
                    mDeParaPlacePara.coordinates = new LatLng(mDeParaPlaceTemp.coordinates.latitude, mDeParaPlaceTemp.coordinates.longitude);

                    // Stale predictions and routes are removed before the request, since
                    // onResponse only appends.
                    mListViewAutoCompleteResultAdapter.clear();
                    lvAutocompleteResult.setBackgroundColor(Color.TRANSPARENT);
                    lvAutocompleteResultFooter.setVisibility(View.INVISIBLE);

                    mListViewDeParaResultAdapter.clear();
                    lvDeParaResult.setBackgroundColor(Color.TRANSPARENT);

                    obterCaminhosDePara();
                }
            }
        });

        mImageButtonReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until both endpoints are chosen; otherwise it clears both lists and
                // repeats the request with the same coordinates.
                if(mDeParaPlaceDe != null && mDeParaPlacePara != null) {
                    mListViewAutoCompleteResultAdapter.clear();
                    lvAutocompleteResult.setBackgroundColor(Color.TRANSPARENT);
                    lvAutocompleteResultFooter.setVisibility(View.INVISIBLE);

                    mListViewDeParaResultAdapter.clear();
                    lvDeParaResult.setBackgroundColor(Color.TRANSPARENT);

                    obterCaminhosDePara();
                }
            }
        });

        mEditTextDe.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(TAG, "de afterTextChanged: " + s.toString());

                // Only a focused field queries, so text set from code on an unfocused field
                // (fetchPlace, the invert button) never starts a new autocomplete.
                if(mEditTextDe.hasFocus()) {
                    mAutocompleteOrigin = "de";
                    // Runs on every edit, including when the text becomes empty; getPlaces also
                    // clears the route list.
                    getPlaces(s.toString());
                    if(s.toString().isEmpty()){
                        // Emptying the focused field drops the origin; the routes were already
                        // cleared by getPlaces.
                        mDeParaPlaceDe = null;
                    }
                }else{
                    // Text emptied while unfocused drops the origin and its stale routes.
                    if(s.toString().isEmpty()){
                        mDeParaPlaceDe = null;
                        mListViewDeParaResultAdapter.clear();
                        lvDeParaResult.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        });

        mEditTextDe.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Log.i(TAG, "de onFocusChange: " + hasFocus);

                // The end icon is visible only while the field has focus.
                mEditTextDe.setEndIconVisible(hasFocus);
            }
        });

        mEditTextPara.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(TAG, "para afterTextChanged: " + s.toString());

                // Same rules as the origin watcher, applied to the destination with "para" as the
                // tag.
                if(mEditTextPara.hasFocus()){
                    mAutocompleteOrigin = "para";
                    getPlaces(s.toString());

                    if(s.toString().isEmpty()){
                        mDeParaPlacePara = null;
                    }
                }else{
                    if(s.toString().isEmpty()){
                        mDeParaPlacePara = null;
                        mListViewDeParaResultAdapter.clear();
                        lvDeParaResult.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        });

        mEditTextPara.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Log.i(TAG, "para onFocusChange: " + hasFocus);

                mEditTextPara.setEndIconVisible(hasFocus);
            }
        });

        lvAutocompleteResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i(TAG, "lvAutocompleteResult::onItemClick");

                // Fetches the chosen prediction's details; the place goes into the field named by
                // mAutocompleteOrigin. The footer row has no prediction.
                AutocompletePrediction resultItem = (AutocompletePrediction) parent.getItemAtPosition(position);

                if (resultItem != null) {
                    fetchPlace(resultItem);
                }
            }
        });

        lvDeParaResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i(TAG, "lvDeParaResult::onItemClick");

                // The same DeParaCaminho objects the adapter was filled with from the API
                // response.
                DeParaCaminho deParaCaminhoResult = (DeParaCaminho) parent.getItemAtPosition(position);

                Intent mIntent = new Intent(DeParaActivity.this, DeParaResultActivity.class);
                // The three extras travel under these literal keys, so any reader must use the
                // same strings.
                mIntent.putExtra("mDeParaPlaceDe", mDeParaPlaceDe);
                mIntent.putExtra("mDeParaPlacePara", mDeParaPlacePara);
                mIntent.putExtra("caminho", deParaCaminhoResult);
                startActivity(mIntent);
            }
        });

        // The map fragment comes from the layout; onMapReady is called later, once the map is
        // loaded.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onBackPressed() {
        // Pops a fragment from this activity's back stack if one exists; with an empty stack the
        // default back handling runs.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        Log.e("Teste", "Aqui 1: " + count);
        if (count == 0) {
            Log.e("Teste", "Aqui 2");
            super.onBackPressed();
        } else {
            Log.e("Teste", "Aqui 3");
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.i(TAG, "onMapReady");

        mMap = googleMap;
        // Hides the map toolbar and enables the my-location button, which only appears after
        // setMyLocationEnabled in setupMap.
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);

        //Verifica se tem permissão de localização
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Below API 23 there are no runtime requests, so without fine or coarse permission it
            // stops and the map stays without location.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                //Pede a permissão
                String[] permissions = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                };

                // From API 23 it asks for fine location and returns; setupMap then runs from
                // onRequestPermissionsResult.
                requestPermissions(permissions, LOCATION_PERMISSION_REQUEST_CODE);
                return;
            }
        }else{
            // Permission is already held, so the map is set up right away.
            setupMap();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // setupMap checks the permission itself, so a denial leaves the map as it is.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            setupMap();
        }
    }

    public void setupMap(){
        Log.i(TAG, "setupMap");

        // The check is repeated because this also runs after the user denies the request, and
        // setMyLocationEnabled needs the permission.
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            return;
        }

        mMap.setMyLocationEnabled(true);

        try {
            LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // The passive provider returns the last fix any provider cached without starting a new
            // one; it is null when none exists.
            currentLocation = mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            if(currentLocation != null){
                // The seeded origin has a name while its field keeps an empty text, which the
                // invert button relies on.
                mDeParaPlaceDe = new DeParaPlace();
                mDeParaPlaceDe.name = "Minha Localização";
                mDeParaPlaceDe.coordinates = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

                double lat = currentLocation.getLatitude();
                double lon = currentLocation.getLongitude();
                // Zoom level 17, centred on the last fix.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 17));
            }else{
                Toast.makeText(this, "Não foi possível encontrar sua localização. Precisamos da localização para que o app possa exibir o conteúdo.", Toast.LENGTH_LONG).show();
            }
        }catch (Exception ex){
            Log.e(TAG, ex.getMessage());
        }
    }

    public void getPlaces(String query){
        Log.i(TAG, "getPlaces");

        // A new query means the current routes no longer match the fields, so they are cleared
        // first.
        mListViewDeParaResultAdapter.clear();
        lvDeParaResult.setBackgroundColor(Color.TRANSPARENT);

        mAutocompleteSessionToken = AutocompleteSessionToken.newInstance();

        RectangularBounds bounds = RectangularBounds.newInstance(
                new LatLng(PreferencesFacade.latitudeUsuario(this), PreferencesFacade.longitudeUsuario(this)),
                new LatLng(PreferencesFacade.latitudeUsuario(this), PreferencesFacade.longitudeUsuario(this)));

        // Predictions are limited to Brazil, and setOrigin makes each one carry a distance from
        // the user coordinates stored in PreferencesFacade.
        FindAutocompletePredictionsRequest predictionsRequest = FindAutocompletePredictionsRequest.builder()
                .setLocationBias(bounds)
                .setOrigin(new LatLng(PreferencesFacade.latitudeUsuario(this), PreferencesFacade.longitudeUsuario(this)))
                .setCountries("BR")
                .setSessionToken(mAutocompleteSessionToken)
                .setQuery(query)
                .build();

        mPlacesClient.findAutocompletePredictions(predictionsRequest).addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
            @Override
            public void onSuccess(FindAutocompletePredictionsResponse response) {
                Log.i(TAG, "getPlaces::success");

                List<AutocompletePrediction> predictions = response.getAutocompletePredictions();

                // Clear then addAll replaces the list; with one request per edit, whichever
                // response arrives last is the one shown.
                mListViewAutoCompleteResultAdapter.clear();
                mListViewAutoCompleteResultAdapter.addAll(predictions);

                // White background and footer only when there is at least one prediction; an empty
                // result leaves the list transparent and the footer hidden.
                if(predictions.size() > 0){
                    //Muda a cor de fundo
                    lvAutocompleteResult.setBackgroundColor(Color.parseColor("#ffffff"));

                    lvAutocompleteResultFooter.setVisibility(View.VISIBLE);
                }else{
                    lvAutocompleteResult.setBackgroundColor(Color.TRANSPARENT);
                    lvAutocompleteResultFooter.setVisibility(View.INVISIBLE);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Log.i(TAG, "getPlaces::error: " + exception.getMessage());

                // On failure the previous predictions are removed, so no stale entries stay
                // tappable.
                mListViewAutoCompleteResultAdapter.clear();
                lvAutocompleteResult.setBackgroundColor(Color.TRANSPARENT);
                lvAutocompleteResultFooter.setVisibility(View.INVISIBLE);

                if (exception instanceof ApiException) {
                    ApiException apiException = (ApiException) exception;
                    Log.e(TAG, "Place not found: " + apiException.getStatusCode());
                }
            }
        });
    }

    public void fetchPlace(AutocompletePrediction placePrediction) {
        Log.i(TAG, "fetchPlace");

        // Only these fields are requested; getName and getLatLng below rely on NAME and LAT_LNG
        // being in this list.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(placePrediction.getPlaceId(), placeFields);
        mPlacesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
            @Override
            public void onSuccess(FetchPlaceResponse response) {
                Log.i(TAG, "fetchPlace::success");

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard between shown and hidden, so a keyboard open
                // while typing is closed here.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);

                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                Place place = response.getPlace();

                LatLng mLatLng = place.getLatLng();
                builder.include(mLatLng);

                // mAutocompleteOrigin picks which endpoint the fetched place fills.
                if(mAutocompleteOrigin.equals("de")){
                    mDeParaPlaceDe = new DeParaPlace();
                    mDeParaPlaceDe.name = place.getName();
                    mDeParaPlaceDe.coordinates = mLatLng;

                    // Focus is cleared before setText so the watcher takes its unfocused branch:
                    // the new non-empty name keeps the place and starts no query.
                    mEditTextDe.clearFocus();
                    mEditTextDe.getEditText().setText(place.getName());
                    mEditTextDe.setEndIconVisible(false);

                    if(mDeParaPlacePara != null){
                        LatLng mLatLngPara = mDeParaPlacePara.coordinates;
                        builder.include(mLatLngPara);
                    }
                }else{
                    mDeParaPlacePara = new DeParaPlace();
                    mDeParaPlacePara.name = place.getName();
                    mDeParaPlacePara.coordinates = mLatLng;

                    mEditTextPara.clearFocus();
                    mEditTextPara.getEditText().setText(place.getName());
                    mEditTextPara.setEndIconVisible(false);


                    if(mDeParaPlacePara != null){
                        LatLng mLatLngPara = mDeParaPlacePara.coordinates;
                        builder.include(mLatLngPara);
                    }
                }

                mListViewAutoCompleteResultAdapter.clear();
                lvAutocompleteResult.setBackgroundColor(Color.TRANSPARENT);
                lvAutocompleteResultFooter.setVisibility(View.INVISIBLE);

                //Se tiver de e para, já conecta para procurar os itinerários
                if(mDeParaPlaceDe != null && mDeParaPlacePara != null){
                    obterCaminhosDePara();
                }else{
                    if(mDeParaPlaceDe == null){
                        mEditTextDe.requestFocus();
                        showKeyboard();
                    }else{
                        mEditTextPara.requestFocus();
                        showKeyboard();
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // On failure it only logs; fields, places and the prediction list stay as they
                // were.
                Log.i(TAG, "fetchPlace::error: " + exception.getMessage());

                if (exception instanceof ApiException) {
                    ApiException apiException = (ApiException) exception;
                    Log.e(TAG, "Place not found: " + apiException.getStatusCode());
                }
            }
        });
    }

    public void obterCaminhosDePara() {
        // The call is built before the dialog so the dialog's cancel listener can cancel it.
        final Call<List<DeParaCaminho>> conexaoRequest = APIClient.instance(this).obterCaminhosDePara(
                mDeParaPlaceDe.coordinates.latitude,
                mDeParaPlaceDe.coordinates.longitude,
                mDeParaPlacePara.coordinates.latitude,
                mDeParaPlacePara.coordinates.longitude
        );

        // Cancelable, so back or a touch outside cancels the request; Retrofit then reports the
        // cancel through onFailure, which dismisses this dialog.
        carregando = ProgressDialog.show(this, "", "Carregando...", true, true, new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                conexaoRequest.cancel();
            }
        });

        //utiliza um thread para chamar o serviço web
        conexaoRequest.enqueue(new Callback<List<DeParaCaminho>>() {
            @Override
            public void onResponse(Call<List<DeParaCaminho>> call, Response<List<DeParaCaminho>> response) {
                // Retrofit delivers these callbacks on the main thread on Android, so views are
                // updated directly, unless the screen is gone.
                if (isDestroyed()) return;
                carregando.dismiss();

                // A 2xx response with a body appends to the route list; callers clear it before
                // requesting.
                if (response.isSuccessful()) {
                    try {
                        List<DeParaCaminho> resultado = response.body();
                        // A null body on success gets the first toast; an exception while filling
                        // the list gets the second.
                        if (resultado != null) {
                            mListViewDeParaResultAdapter.addAll(resultado);
                            lvDeParaResult.setBackgroundColor(Color.parseColor("#ffffff"));
                        } else {
                            Toast.makeText(getApplicationContext(), "Não foi possível carregar as informações 1", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Não foi possível carregar as informações 2", Toast.LENGTH_LONG).show();
                    }
                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(DeParaActivity.this);
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    // A 404 means no route was found; any other non-2xx status gets the generic
                    // message.
                    if(response.code() == 404){
                        alertDialog.setMessage("Nenhuma rota encontrada...");
                    }else{
                        alertDialog.setMessage("Ops...tivemos algum problema para encontrar sua rota.");
                    }

                    alertDialog.show();
                }
            }

            @Override
            public void onFailure(Call<List<DeParaCaminho>> call, Throwable t) {
                // Network errors and cancellations both arrive here and end with the same toast.
                if (isDestroyed()) return;
                carregando.dismiss();
                Toast.makeText(getApplicationContext(), "Não foi possível carregar as informações 4", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }

    private void closeKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
    }
}
