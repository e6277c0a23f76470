/*
 * Shows recharge points on a Google map and reloads them when the user's city changes. Once the
 * map is ready, location permission is checked or requested. prepararMapa then centers on the last
 * known location, stores the coordinates and city code in preferences, builds the clusterer, and
 * gets an anonymous token if none is stored before fetching the point list. Each camera stop
 * derives the city again from fixed latitude/longitude boxes. If the city differs at zoom above
 * 11, it is saved and the token-and-fetch chain runs again. Fetched points become cluster items
 * whose snippet carries image, address and contact for the info window.
 */
package br.com.lanretro.mobe.recarga.mapa;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.PontoRecarga;
import br.com.lanretro.mobe.models.TokenV2;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;

import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapaPontosRecargasFragment extends Fragment implements GoogleMap.OnCameraIdleListener {

	private static final String TAG = "MapaPontosRecargas";
	/**
	 * Passed to requestPermissions and matched in onRequestPermissionsResult, which ignores any
	 * other request code.
	 */
	final int LOCATION_PERMISSION_REQUEST_CODE = 1252;

	/**
	 * Runs once the child map fragment has loaded the map and stores it in mMap, which every other
	 * method needs to be set first.
	 */
	private OnMapReadyCallback callback = new OnMapReadyCallback() {

		@Override
		public void onMapReady(@NonNull GoogleMap googleMap) {
			Log.i(TAG, "onMapReady");
			mMap = googleMap;
			mMap.getUiSettings().setMapToolbarEnabled(false);
			mMap.getUiSettings().setMyLocationButtonEnabled(true);

			// 23 - Marshmallow
			if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				// Below API 23 there is no runtime request, so in this branch the map is left
				// unprepared. On API 23 and up the answer arrives in onRequestPermissionsResult.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
					if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
							&& ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
						return;
					}
				}

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// The result comes back through onRequestPermissionsResult, which calls
					// prepararMapa whether or not access was granted.
					requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
				}

			} else {
				prepararMapa();
			}

		}
	};

	private GoogleMap mMap;

	private ClusterManager<MarkerCluster> clusterManager;
	/**
	 * Holds the last list received from the server; each successful fetch replaces it, and
	 * adicionarPontosRecargaNoMapa reads it.
	 */
	private List<PontoRecarga> listaPontosRecarga = null;
	/**
	 * Progress dialog for whichever request is running. Each request overwrites this reference,
	 * and onPause and the callbacks dismiss it.
	 */
	private ProgressDialog carregando = null;

	public MapaPontosRecargasFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_mapa_pontos_recargas, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The map lives in a child fragment of this layout, so the child fragment manager looks it
		// up. If the child fragment is absent, the map is never loaded.
		SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
		if (mapFragment != null) {
			mapFragment.getMapAsync(callback);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismissing on pause keeps the dialog from outliving the visible fragment. The running
		// request is not cancelled here.
		if (carregando != null && carregando.isShowing()) {
			carregando.dismiss();
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case LOCATION_PERMISSION_REQUEST_CODE:
				// A denial still prepares the map. prepararMapa then skips location and calls
				// onCameraIdle, which builds the clusterer, and points load later once the camera
				// settles inside a known city at zoom above 11.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					prepararMapa();

				} else {
					Toast.makeText(getContext(), "Para usar o app corretamente, permita o uso da sua localização.", Toast.LENGTH_LONG).show();
					prepararMapa();
				}
				return;

		}
	}

	/**
	 * Called by the map after each camera stop once prepararMapa registers this fragment as the
	 * listener. It is also called directly when fine location is not granted.
	 */
	@Override
	public void onCameraIdle() {
		float zoom = mMap.getCameraPosition().zoom;
		double latitude = mMap.getCameraPosition().target.latitude;
		double longitude = mMap.getCameraPosition().target.longitude;
		String cidadeAtual = PreferencesFacade.cidadeUsuario(getContext());
		String cidade = "";

		// Each city is a fixed box in degrees. For example, a target of -5.80, -35.20 lies within
		// -6.10..-5.50 and -35.60..-34.80 and gives "ntl". A point outside all three boxes leaves
		// cidade empty.
		if (latitude <= -5.50 && latitude >= -6.10 && longitude <= -34.80 && longitude >= -35.60)
			cidade = "ntl";
		else if (latitude <= -6.90 && latitude >= -7.50 && longitude <= -35.60 && longitude >= -36.30)
			cidade = "cge";
		else if (latitude <= -6.90 && latitude >= -7.40 && longitude <= -34.70 && longitude >= -35.00)
			cidade = "jpa";

		// Coordinates are saved on every camera stop, even outside a known city.
		PreferencesFacade.latitudeUsuario(getContext(), latitude);
		PreferencesFacade.longitudeUsuario(getContext(), longitude);

		// conectar token novamente
		if (!cidadeAtual.equals(cidade) && !cidade.equals("") && zoom > 11) {
			// Reloading needs all three conditions: a new city, a recognised box, and zoom above
			// 11. At zoom 10 over another city nothing changes, so a wide view spanning cities
			// never switches.
			PreferencesFacade.cidadeUsuario(getContext(), cidade);
			conectarToken();
		}

		// Marca todos os pontos de recargas no mapa.
		if (clusterManager != null)
			clusterManager.onCameraIdle();
		else {
			// On the first camera stop with no clusterer yet, it is built here so the manager
			// exists before it handles the event.
			setUpMarkerClusterer();
			clusterManager.onCameraIdle();
		}
	}

	/**
	 * Creates a fresh cluster manager with no items on mMap. Items added afterwards get icons from
	 * CustomClusterRenderer and popups from CustomInfoWindowAdapter.
	 */
	private void setUpMarkerClusterer() {
		Log.i(TAG, "setUpMarkerClusterer");
		// Initialize the manager with the context and the map.
		clusterManager = new ClusterManager<>(getContext(), mMap);
		clusterManager.setRenderer(new CustomClusterRenderer<MarkerCluster>(getContext(),
				mMap, clusterManager));
		clusterManager
				.getMarkerCollection()
				.setInfoWindowAdapter(
						new CustomInfoWindowAdapter(LayoutInflater.from(getContext())));

		clusterManager.getMarkerCollection().setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				// Tapping a popup opens turn-by-turn navigation to the marker's position,
				// restricted to the Google Maps app; for example, the URI is
				// "google.navigation:q=-5.8,-35.2".
				Uri gmmIntentUri = Uri.parse("google.navigation:q=" + marker.getPosition().latitude + "," + marker.getPosition().longitude);
				Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
				mapIntent.setPackage("com.google.android.apps.maps");
				startActivity(mapIntent);
			}
		});

		// The map must hand marker clicks and info-window requests to the cluster manager.
		// Otherwise the collection's adapter and click listener set above are never called.
		mMap.setOnMarkerClickListener(clusterManager);
		mMap.setInfoWindowAdapter(clusterManager.getMarkerManager());
	}

	/**
	 * Needs mMap to be set. With fine location granted, it centers on the last passive fix at zoom
	 * 17, stores its coordinates and city, builds the clusterer and starts the token-and-fetch
	 * chain.
	 */
	public void prepararMapa() {
		Log.i(TAG, "prepararMapa");
		mMap.setOnCameraIdleListener(this);

		if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			mMap.setMyLocationEnabled(true);

			try {
				LocationManager gps = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

				// PASSIVE_PROVIDER returns a fix that was already obtained, without starting a new
				// request. If that fix is null, a toast is shown and no points are loaded here.
				Location currentLocation = gps.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

				if (currentLocation != null) {
					LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
					String cidade = "";

					// ntl / cge / jpa

					if (latLng.latitude <= -5.50 && latLng.latitude >= -6.10 && latLng.longitude <= -34.80 && latLng.longitude >= -35.60)
						cidade = "ntl";
					else if (latLng.latitude <= -6.90 && latLng.latitude >= -7.50 && latLng.longitude <= -35.60 && latLng.longitude >= -36.30)
						cidade = "cge";
					else if (latLng.latitude <= -6.90 && latLng.latitude >= -7.40 && latLng.longitude <= -34.70 && latLng.longitude >= -35.00)
						cidade = "jpa";

					mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));

					PreferencesFacade.latitudeUsuario(getContext(), latLng.latitude);
					PreferencesFacade.longitudeUsuario(getContext(), latLng.longitude);
					// The city is stored before the camera stop caused by moveCamera, so that
					// later onCameraIdle sees no change and does not fetch a second time.
					PreferencesFacade.cidadeUsuario(getContext(), cidade);

					setUpMarkerClusterer();

					conectarToken();
				} else {
					Toast.makeText(getContext(), "Não foi possível encontrar sua localização. Precisamos da localização para que o app possa exibir o conteúdo.", Toast.LENGTH_LONG).show();
				}

			} catch (Exception erro) {
				Log.e(TAG, erro.getMessage());
			}
		} else {
			// Without fine location, onCameraIdle builds the clusterer from the current camera
			// position instead.
			onCameraIdle();
		}

	}

	/**
	 * Requests an anonymous token, identified by getUniqueID, only when no token is stored. With a
	 * stored token it goes straight to carregarPontosRecargas.
	 */
	private void conectarToken() {
		Log.i(TAG, "conectarToken");
		if (PreferencesFacade.token(getContext()).isEmpty()) {
			final Call<TokenV2> conexaoRequest = APIClient.instance(getContext()).loginAnonimo(getUniqueID(getContext()));
			// Cancelling the dialog with back cancels the call, and Retrofit then delivers
			// onFailure for that call.
			carregando = ProgressDialog.show(getContext(),	"", "Conectando...", true, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    try {
                        conexaoRequest.cancel();
                    } catch (Exception ignored) {	}
                }
            });
            carregando.setCanceledOnTouchOutside(false);

			conexaoRequest.enqueue(new Callback<TokenV2>() {
				@Override
				public void onResponse(Call<TokenV2> request, Response<TokenV2> response) {
					// Returning early once the fragment is detached keeps getContext from being
					// used after it has left its activity.
					if (!isAdded()) return;
					carregando.dismiss();

					if (response.isSuccessful()) {
						try {
							TokenV2 retorno = response.body();
							if (retorno != null) {
								// The token is saved first, and only then are the points
								// requested.
								PreferencesFacade.loginAnonimo(getContext(), retorno.access_token);
								carregarPontosRecargas();
							} else
								Toast.makeText(getContext(), "Não foi possível carregar as informações, tente novamente mais tarde", Toast.LENGTH_LONG).show();
						} catch (Exception err) {
							Toast.makeText(getContext(), "Não foi possível carregar as informações, tente novamente mais tarde", Toast.LENGTH_LONG).show();
						}
					} else {
						if (response.code() == 412) { // 412 - Updated required
							MOBeDialogs.showUpdateRequired(getContext());
						} else
							Toast.makeText(getContext(), "Não foi possível carregar as informações, tente novamente mais tarde", Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void onFailure(Call<TokenV2> request, Throwable throwable) {
					if (!isAdded()) return;
					carregando.dismiss();
					Toast.makeText(getContext(), "Não foi possível carregar as informações", Toast.LENGTH_LONG).show();
				}
			});
		} else
			carregarPontosRecargas();
	}

	private void carregarPontosRecargas() {
		Log.i(TAG, "carregarPontosRecargas");
		// The server takes "cg" for the city stored as "cge", while the other codes pass as
		// stored. The second argument is always an empty string.
		final Call<List<PontoRecarga>> conexaoRequestPontosRecarga = APIClient.instance(getContext()).obterListaPontosRecargas(PreferencesFacade.cidadeUsuario(getContext()).equals("cge") ? "cg" : PreferencesFacade.cidadeUsuario(getContext()), "");
		// This overwrites the reference to the token dialog, which its callback has already
		// dismissed.
		carregando = ProgressDialog.show(getContext(),	"", "Obtendo pontos de recarga...", true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // cancelar o request
                conexaoRequestPontosRecarga.cancel();
            }
        });
		carregando.setCanceledOnTouchOutside(false);

		conexaoRequestPontosRecarga.enqueue(new Callback<List<PontoRecarga>>() {
			@Override
			public void onResponse(Call<List<PontoRecarga>> request, Response<List<PontoRecarga>> response) {
				if (!isAdded()) return;
				carregando.dismiss();

				if (response.isSuccessful()) {
					try {
						List<PontoRecarga> retorno = response.body();

						if (retorno != null) {
							listaPontosRecarga = retorno;

							adicionarPontosRecargaNoMapa();
						} else
							Toast.makeText(getContext(), "Não foi possível carregar as informações, tente novamente mais tarde", Toast.LENGTH_LONG).show();
					} catch (Exception err) {
						Toast.makeText(getContext(), "Não foi possível carregar as informações, tente novamente mais tarde", Toast.LENGTH_LONG).show();
					}
				} else {
					if (response.code() == 412) { // 412 - Updated required
						MOBeDialogs.showUpdateRequired(getContext());
					} else
						Toast.makeText(getContext(), "Não foi possível carregar as informações, tente novamente mais tarde", Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onFailure(Call<List<PontoRecarga>> request, Throwable throwable) {
				if (!isAdded()) return;
				carregando.dismiss();
				Toast.makeText(getContext(), "Não foi possível carregar as informações, tente novamente mais tarde", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Rebuilds the cluster items from listaPontosRecarga. clearItems runs first so that a city
	 * change drops the previous city's points. By the time a fetch returns, prepararMapa or
	 * onCameraIdle has built clusterManager.
	 */
	public void adicionarPontosRecargaNoMapa() {
		Log.i(TAG, "adicionarPontosRecargaNoMapa");
		try {
			clusterManager.clearItems();
			for (PontoRecarga ponto : listaPontosRecarga) {
				try {
					// Strips a data-URI header such as "data:image/png;base64," so only the
					// payload remains; plain base64 passes unchanged.
					String imagem = ponto.icon.replaceFirst("^data:image/[^;]*;base64,?", "");
					// No value may contain '|', since CustomInfoWindowAdapter splits the snippet
					// on it into exactly image, address and contact.
					String endereco = ponto.logradouro + ", " + ponto.numero + ", " + ponto.bairro + ","
							+ ponto.cidade + "/" + ponto.estado;
					String contato = ponto.contato;

					// Coordinates arrive as strings. A point whose values fail to parse, or that
					// throws for any other reason, is skipped alone by the inner catch while the
					// rest are still added.
					MarkerCluster clusterItem = new MarkerCluster(
							Double.parseDouble(ponto.latitude), Double.parseDouble(ponto.longitude),
							ponto.nome,
							imagem+"|"+endereco+"|"+contato);
					clusterManager.addItem(clusterItem);
				} catch (Exception erro) {
				}
			}
			// Redraws once after all items are added, so the markers appear in a single pass.
			clusterManager.cluster();
		} catch(Exception err) {}
	}

	/**
	 * Returns a random UUID created on the first call and kept in a private preferences file, so
	 * later calls and restarts get the same value. Synchronizing on the class stops two concurrent
	 * first calls from each generating and saving a different ID.
	 */
	public synchronized static String getUniqueID(Context context) {
		String identifier, sharePrefId = "PREF_UNIQUE_ID";
		SharedPreferences sharedPrefs = context.getSharedPreferences(sharePrefId, Context.MODE_PRIVATE);
		identifier = sharedPrefs.getString(sharePrefId, null);
		if (identifier == null) {
			identifier = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putString(sharePrefId, identifier);
			// commit writes synchronously, so the ID is persisted before it is returned and used
			// for login.
			editor.commit();
		}
		return identifier;
	}

}
