/*
 * Robolectric tests for the stops map that MenuActivity shows first. They check the stop markers
 * placed around the user's position, what tapping a stop or the nearest-stops button starts, how
 * panning into another city switches the city while keeping the session, and what happens with no
 * known position. They also check late answers after the map is removed, and the server-driven
 * logout and update dialogs. naUfrn sets the permission and position before the activity is built,
 * and mapa idles the main looper before reading the fragment in R.id.conteudo.
 */
package br.com.lanretro.mobe.mapa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.lanretro.mobe.AppTestBase;
import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.login.LoginFragment;
import br.com.lanretro.mobe.mapa.linhas.ParadaActivity;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MapaFragmentTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The user at UFRN, Natal, with the location permission. */
    private void naUfrn(boolean comPosicao) {
        // The permission is granted in both cases; comPosicao controls only whether a last known
        // position exists.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (comPosicao) {
            // The position is set on the passive provider, and it is the only last known location
            // given.
            Location local = new Location(LocationManager.PASSIVE_PROVIDER);
            local.setLatitude(-5.8400);
            local.setLongitude(-35.2000);
            shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, local);
        }
    }

    private static GoogleMap mapa(MenuActivity menu) {
        // Idling commits the transaction that puts MapaFragment into R.id.conteudo, so the cast
        // and lookup below find it.
        shadowOf(Looper.getMainLooper()).idle();
        MapaFragment mapa = (MapaFragment) menu.getSupportFragmentManager().findFragmentById(R.id.conteudo);
        return ((SupportMapFragment) mapa.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    private static List<String> titulos(GoogleMap mapa) {
        List<String> titulos = new ArrayList<>();
        // Keeps the markers' own order, so the list comparison below also checks the order of the
        // stops.
        for (Marker m : mapa.getMarkers()) {
            titulos.add(m.getTitle());
        }
        return titulos;
    }

    @Test
    public void paradasDaCidadeDoUsuarioViramMarcadoresQueAbremAsLinhas() {
        naUfrn(true);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        GoogleMap mapa = mapa(menu);
        // Markers appear only after the login and the stops request, so the test waits for them.
        aguardar(() -> !mapa.getMarkers().isEmpty());
        // Anonymous login first, as no token was stored; then the stops within 3 km
        assertFalse(PreferencesFacade.token(app).isEmpty());
        assertEquals("ntl", PreferencesFacade.cidadeUsuario(app));
        // Only these three Natal stops fall within 3 km of the stored UFRN position.
        assertEquals(List.of("ntl0003", "ntl0004", "ntl0005"), titulos(mapa));
        assertEquals(R.drawable.ponto_parada, mapa.getMarkers().get(0).getIcon().getResourceId());
        // The camera centres on the user at zoom 17.
        assertEquals(17f, mapa.getCameraPosition().zoom, 0);
        assertTrue(mapa.isMyLocationEnabled());

        // A stop marker opens its lines
        mapa.clickMarker(mapa.getMarkers().get(1));
        Intent parada = shadowOf(menu).getNextStartedActivity();
        assertEquals(ParadaActivity.class.getName(), parada.getComponent().getClassName());
        assertEquals("ntl0004", parada.getStringExtra("nomeParada"));
        // The nearest stop's lines, from the stored position
        menu.findViewById(R.id.btParadasProximas).performClick();
        // The nearest-stops button starts ParadaActivity without a stop code.
        assertFalse(shadowOf(menu).getNextStartedActivity().hasExtra("nomeParada"));

        // Panning into João Pessoa (zoom above 11) switches the city and loads its stops
        String token = PreferencesFacade.token(app);
        mapa.moveCameraAsUser(CameraUpdateFactory.newLatLngZoom(new LatLng(-7.1160, -34.8420), 14));
        // moveCameraAsUser followed by idleCamera is what makes the map's camera-idle handling
        // run, so the new city's stops are requested.
        mapa.idleCamera();
        aguardar(() -> titulos(mapa).contains("jpa0003"));
        assertEquals("jpa", PreferencesFacade.cidadeUsuario(app));
        // The token is unchanged, so the city switch did not log in again.
        assertEquals(token, PreferencesFacade.token(app));
    }

    @Test
    public void semPosicaoConhecidaNaoHaParadasProximas() {
        naUfrn(false);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        GoogleMap mapa = mapa(menu);
        // With no last known position, the screen shows a toast instead of loading stops.
        aguardar(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Não foi possível encontrar sua localização"));
        assertEquals(View.GONE, menu.findViewById(R.id.btParadasProximas).getVisibility());
        // The hidden button does nothing even when clicked directly.
        menu.findViewById(R.id.btParadasProximas).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        // No stops are requested without a position, so the map stays empty.
        assertTrue(mapa.getMarkers().isEmpty());
    }

    @Test
    public void respostaDepoisDeSairDoMapaNaoQuebra() throws Exception {
        naUfrn(true);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        GoogleMap mapa = mapa(menu);
        aguardar(() -> !mapa.getMarkers().isEmpty());
        // Panning into João Pessoa asks for its stops; the map leaves before the request fails
        servidor.stop();
        mapa.moveCameraAsUser(CameraUpdateFactory.newLatLngZoom(new LatLng(-7.1160, -34.8420), 14));
        mapa.idleCamera();
        // commitNow removes the map synchronously, before the failure can be delivered.
        menu.getSupportFragmentManager().beginTransaction().remove(menu.getSupportFragmentManager().findFragmentById(R.id.conteudo)).commitNow();
        // The pause lets the failure arrive; idling then runs its callbacks, and none may show a
        // toast for the removed map.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void sessaoEncerradaLevaAoLoginEVersaoAntigaAAtualizacao() {
        naUfrn(true);
        // With this session token the server answers as if the session had ended.
        PreferencesFacade.loginAnonimo(app, "sessao-encerrada");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        aguardar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog aviso = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Você foi desconectado do aplicativo. Por favor, faça seu login novamente.",
                ((TextView) aviso.findViewById(android.R.id.message)).getText().toString());
        // The stored token is cleared as soon as the session ends.
        assertEquals("", PreferencesFacade.token(app));
        // Confirming the dialog replaces the content with the fragment tagged "Login".
        aviso.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag("Login") instanceof LoginFragment);

        // Clears the tracked dialogs so the next getLatestDialog can only be the one the second
        // menu shows.
        ShadowDialog.reset();
        // Raising the server's minimum version makes the next menu show the update dialog.
        servidor.versaoMinima = "9.0.0";
        Robolectric.buildActivity(MenuActivity.class).setup();
        aguardar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("nova versão"));
    }
}
