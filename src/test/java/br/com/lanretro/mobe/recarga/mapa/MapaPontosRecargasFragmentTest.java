/*
 * Checks the recharge-points map, opened from the drawer with a known device location. It takes
 * the city from that location, then draws one marker per point of that city with the city's icon
 * and an info window. A pan that is close enough switches the city and reloads the points. The
 * stub server serves the points; at the end it is made to fail, so that leaving the screen while a
 * request is pending can be checked.
 */
package br.com.lanretro.mobe.recarga.mapa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanretro.mobe.AppTestBase;
import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.MobeServer.Response;

public class MapaPontosRecargasFragmentTest extends AppTestBase {

    /**
     * Marker titles in the map's order, used to compare a whole set of points at once.
     */
    private static List<String> titulos(GoogleMap mapa) {
        List<String> titulos = new ArrayList<>();
        for (Marker marker : mapa.getMarkers()) {
            titulos.add(marker.getTitle());
        }
        return titulos;
    }

    @Test
    public void umMarcadorPorPontoDaCidadeDoUsuario() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesFacade.login(app, servidor.accounts.entrar(servidor.accounts.contas.get("maria@mobe.example")), "Maria Souza", "maria@mobe.example");
        // Granting fine location and placing a last known passive fix near Natal lets the map
        // resolve the user's city to "ntl" without a live location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location natal = new Location(LocationManager.PASSIVE_PROVIDER);
        natal.setLatitude(-5.79);
        natal.setLongitude(-35.21);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, natal);

        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ListView menu = activity.findViewById(R.id.drawer_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Matched by the entry's "chave" rather than by its title. Idling the looper then
            // commits the fragment so it can be found by its tag.
            if ("pontos_recarga".equals(((Map<?, ?>) menu.getAdapter().getItem(i)).get("chave"))) {
                menu.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        MapaPontosRecargasFragment fragment = (MapaPontosRecargasFragment) activity.getSupportFragmentManager().findFragmentByTag("Pontos de recarga");
        GoogleMap mapa = ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map)).getMap();

        // The device's city: the points of Natal only, each drawn with the city's icon as soon as they arrive
        aguardar(() -> mapa.getMarkers().size() == 3);
        assertEquals("ntl", PreferencesFacade.cidadeUsuario(activity));
        assertEquals(List.of("Posto Cidade Alta", "Banca do Alecrim", "Terminal Ponta Negra"), titulos(mapa));
        // The first marker's icon bitmap was created from the Natal drawable, whose name carries
        // the city code.
        assertEquals(R.drawable.recarga_ntl, shadowOf(mapa.getMarkers().get(0).getIcon().getBitmap()).getCreatedFromResId());

        // The info window of a point: its name, address and contact
        View janela = mapa.getInfoWindowAdapter().getInfoWindow(mapa.getMarkers().get(1));
        assertEquals("Banca do Alecrim", ((TextView) janela.findViewById(R.id.ponto_recarga_title)).getText().toString());
        assertEquals("Rua Presidente Bandeira, 820, Alecrim,Natal/RN", ((TextView) janela.findViewById(R.id.ponto_recarga_address)).getText().toString());
        assertEquals("(84) 3201-0002", ((TextView) janela.findViewById(R.id.ponto_recarga_contact)).getText().toString());

        // Panning to Campina Grande (sent as "cg") swaps in its points; zoomed out, the city stays
        mapa.moveCameraAsUser(CameraUpdateFactory.newLatLngZoom(new LatLng(-7.22, -35.88), 10));
        mapa.idleCamera();
        assertEquals("ntl", PreferencesFacade.cidadeUsuario(activity));
        mapa.moveCameraAsUser(CameraUpdateFactory.newLatLngZoom(new LatLng(-7.22, -35.88), 15));
        mapa.idleCamera();
        aguardar(() -> titulos(mapa).equals(List.of("Ponto Centro", "Ponto Bodocongó")));
        assertEquals("cge", PreferencesFacade.cidadeUsuario(activity));

        // Panning to João Pessoa, then leaving the screen before the answer (here an error) arrives
        servidor.on("GET", "/api/v1/gps-objects", r -> Response.error(500, "falha"));
        mapa.moveCameraAsUser(CameraUpdateFactory.newLatLngZoom(new LatLng(-7.12, -34.88), 15));
        mapa.idleCamera();
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // The sleep lets the failing request answer after the fragment is gone, and idling
        // delivers that answer; the test passes if nothing throws.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
