// Stand-in for the Places SDK (not served here): searches the small place list of
// stubs/data/lugares.json, read from the class path (stubs/data is there under the tests and
// Robolectric), and answers with the served play-services-tasks Task.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The SDK's PlacesClient is an interface whose calls go over the network. This stub is a class
 * that answers at once from a local list, so each Task it returns is already complete.
 */
public class PlacesClient {

    /** One entry of lugares.json. */
    static final class Lugar {
        String id;
        String nome;
        String endereco;
        double latitude;
        double longitude;
    }

    private static List<Lugar> lugares;

    /**
     * The places whose name or address holds every word of the query (case and accents
     * ignored), nearest to the request's origin first; an empty query finds nothing.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        // Each word is matched as a plain substring of name plus address, and the only ordering is
        // distance from the origin. The SDK's predictions come from its server and are ranked
        // there.
        String[] palavras = normalizar(request.query == null ? "" : request.query).trim().split("\\s+");
        List<Lugar> achados = new ArrayList<>();
        for (Lugar lugar : lugares()) {
            String texto = normalizar(lugar.nome + " " + lugar.endereco);
            boolean todas = !palavras[0].isEmpty();
            for (String palavra : palavras) {
                todas &= texto.contains(palavra);
            }
            if (todas) {
                achados.add(lugar);
            }
        }
        if (request.origin != null) {
            achados.sort(Comparator.comparingDouble(l -> distancia(request.origin, l)));
        }
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Lugar lugar : achados) {
            Integer metros = request.origin == null ? null : (int) Math.round(distancia(request.origin, lugar));
            predictions.add(new AutocompletePrediction(lugar.id, lugar.nome, lugar.endereco, metros));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    /** The place of that id with the requested fields; an unknown id fails with ApiException. */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Lugar lugar : lugares()) {
            if (lugar.id.equals(request.placeId)) {
                List<Place.Field> campos = request.placeFields;
                // Only NAME and LAT_LNG are ever filled. ID and ADDRESS still come back null even
                // when requested, whereas the SDK fills each requested field it has.
                return Tasks.forResult(new FetchPlaceResponse(new Place(
                        campos.contains(Place.Field.NAME) ? lugar.nome : null,
                        campos.contains(Place.Field.LAT_LNG) ? new LatLng(lugar.latitude, lugar.longitude) : null)));
            }
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + request.placeId)));
    }

    private static synchronized List<Lugar> lugares() {
        if (lugares == null) {
            try (InputStream in = PlacesClient.class.getResourceAsStream("/stubs/data/lugares.json")) {
                if (in == null) {
                    throw new IllegalStateException("stubs/data/lugares.json is not on the class path");
                }
                lugares = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<List<Lugar>>() { }.getType());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return lugares;
    }

    private static String normalizar(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** Great-circle distance in meters. */
    private static double distancia(LatLng origem, Lugar l) {
        double la1 = Math.toRadians(origem.latitude), la2 = Math.toRadians(l.latitude);
        double dla = la2 - la1, dlo = Math.toRadians(l.longitude - origem.longitude);
        double a = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
