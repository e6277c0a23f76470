/*
 * Robolectric tests for the origin-to-destination trip planner screen. They pick places through
 * the autocomplete fields, wait for the route list, and check each route's legs, its total time
 * and the intent that opens the result screen. escolher types into either field and taps the first
 * suggestion. naPraia grants fine location and sets a last known position, which the screen then
 * uses as the origin. Other cases cover a search with no route, an answer that arrives after the
 * screen is destroyed, the menu config hiding the entry, the permission callback with route
 * inversion, and adapters bound with recycled rows or with more legs than fit.
 */
package br.com.lanretro.mobe.depara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.lanretro.mobe.AppTestBase;
import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * At xxhdpi the 400 dp width is 400 × 3 = 1200 px, the width that listasReusadasECortadas relies
 * on when it counts how many legs fit in one row.
 */
@Config(qualifiers = "w400dp-h800dp-xxhdpi")
public class DeParaActivityTest extends AppTestBase {

    /** Types in the field and picks the first place the search offers. */
    static void escolher(DeParaActivity activity, int campo, String texto) {
        // campo names the TextInputLayout, not its EditText, so focus and typing go through
        // getEditText.
        TextInputLayout layout = activity.findViewById(campo);
        // Focus comes before the text, in the order a user's tap and typing would produce.
        layout.getEditText().requestFocus();
        layout.getEditText().setText(texto);
        // Both fields feed this one suggestion list, so the helper works the same for the origin
        // and the destination.
        ListView lista = activity.findViewById(R.id.lvAutocompleteResult);
        // The footer counts as one more row
        aguardar(() -> lista.getAdapter().getCount() > 1);
        // A tap on the "more results" footer picks nothing
        int rodape = lista.getAdapter().getCount() - 1;
        // The footer is tapped first and the next line then taps position 0, so the footer tap
        // must leave the list as it was.
        lista.performItemClick(lista.getAdapter().getView(rodape, null, lista), rodape, 0);
        // A null convertView makes the adapter build a fresh row for the first prediction.
        lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
        // Idling runs what the pick posted to the main thread before the caller checks the field
        // or the routes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants the location, known at Ponta Negra. */
    static void naPraia() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The grant is made on the application, so it holds for any activity built later in the
        // same test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The same PASSIVE_PROVIDER names both the Location and the shadow's entry, so a lookup of
        // that provider returns this point.
        Location aqui = new Location(LocationManager.PASSIVE_PROVIDER);
        aqui.setLatitude(-5.8801);
        aqui.setLongitude(-35.1752);
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, aqui);
    }

    /**
     * Casts the view found by id to TextView, so id must name one; DeParaResultActivityTest
     * imports this helper statically.
     */
    static String texto(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void planejaAViagemEntreDoisLugaresDaBusca() {
        // Starting from the menu also checks that the menu's entry launches the planner.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.etDePara).performClick();
        // Robolectric only records the intent, so the planner is built from it on the next lines.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(DeParaActivity.class.getName(), intent.getComponent().getClassName());

        DeParaActivity activity = Robolectric.buildActivity(DeParaActivity.class, intent).setup().get();
        escolher(activity, R.id.etDe, "ponta negra");
        // After the pick, the field holds the place's name rather than the typed query.
        assertEquals("Praia de Ponta Negra", ((TextInputLayout) activity.findViewById(R.id.etDe)).getEditText().getText().toString());
        // Once both ends are chosen, the route search starts with no further tap.
        escolher(activity, R.id.etPara, "ribeira teatro");

        ListView rotas = activity.findViewById(R.id.lvDeParaResult);
        aguardar(() -> rotas.getAdapter().getCount() > 0);
        // Exactly one route is expected for this pair of places.
        assertEquals(1, rotas.getAdapter().getCount());
        View linha = rotas.getAdapter().getView(0, null, rotas);
        ViewGroup pernas = linha.findViewById(R.id.llDeParaResultDetails);
        // Walk 203 m, ride from ntl0001 to ntl0011 (9 hops, 39 min at 20 km/h), walk 141 m
        assertEquals(3, pernas.getChildCount());
        assertEquals("2min", texto(pernas.getChildAt(0), R.id.time));
        assertEquals("ntl54_I", texto(pernas.getChildAt(1), R.id.line));
        assertEquals("39min", texto(pernas.getChildAt(1), R.id.time));
        assertEquals("1min", texto(pernas.getChildAt(2), R.id.time));
        // The last leg hides its next arrow, since no leg follows it.
        assertEquals(View.GONE, pernas.getChildAt(2).findViewById(R.id.next).getVisibility());
        assertEquals("43min", texto(linha, R.id.tvPesoTotal));

        // Tapping the row starts the result screen, with the destination and the full path as
        // extras.
        rotas.performItemClick(linha, 0, 0);
        Intent resultado = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeParaResultActivity.class.getName(), resultado.getComponent().getClassName());
        assertEquals("Teatro da Ribeira", ((DeParaPlace) resultado.getParcelableExtra("mDeParaPlacePara")).name);
        // One walk, nine hops and one more walk give 1 + 9 + 1 = 11 path details.
        assertEquals(11, ((DeParaCaminho) resultado.getSerializableExtra("caminho")).caminhoDetalhe.size());
    }

    @Test
    public void semDestinoNaoPedeESemLinhaMostraAMensagem() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Granting before the build lets the screen take the position as its origin when it
        // starts.
        naPraia();

        ActivityController<DeParaActivity> controller = Robolectric.buildActivity(DeParaActivity.class).setup();
        DeParaActivity activity = controller.get();
        // Idling lets the screen read the position and fill the origin before the reload is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // The origin is the known position; with no destination the reload asks nothing
        activity.findViewById(R.id.ibReload).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // From Natal to João Pessoa no line goes
        escolher(activity, R.id.etPara, "tambau");
        // The instanceof check ignores other kinds of dialog, so the wait ends only when the alert
        // itself appears.
        aguardar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertEquals("Nenhuma rota encontrada...", texto(dialogo.getWindow().getDecorView(), android.R.id.message));
        // With no route, the result list stays empty.
        assertEquals(0, ((ListView) activity.findViewById(R.id.lvDeParaResult)).getAdapter().getCount());

        // An answer that comes after the screen is gone shows nothing
        activity.findViewById(R.id.ibReload).performClick();
        // The screen is torn down while the reload's request is still out.
        controller.pause().stop().destroy();
        // The sleep gives the request time to answer on its background thread, and idling then
        // runs any callback it posted.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The MENU config can leave the entry out of the drawer
        HashMap<String, String> config = new HashMap<>();
        // Menu config values are strings, so the flag is the text false.
        config.put("depara", "false");
        // The config is stored before the menu is built, because the menu reads it during setup.
        PreferencesFacade.menu(ctx, config);
        assertEquals(View.GONE, Robolectric.buildActivity(MenuActivity.class).setup().get().findViewById(R.id.llDePara).getVisibility());
    }

    @Test
    public void permissaoDadaNoPedidoDaAOrigemQueAInversaoLeva() {
        // Without a grant, the screen asks for location when it starts.
        DeParaActivity activity = Robolectric.buildActivity(DeParaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The request is captured so that the callback below carries the same request code and
        // permissions.
        ShadowActivity.PermissionsRequest pedido = shadowOf(activity).getLastRequestedPermission();
        // The grant and the position are set before the callback, which reads them.
        naPraia();
        // The result is delivered by hand, as if the user had accepted.
        activity.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // A granted permission turns on the map's my-location layer.
        assertTrue(((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap().isMyLocationEnabled());

        // The position is the origin, so the destination alone finds the route
        escolher(activity, R.id.etPara, "ribeira teatro");
        ListView rotas = activity.findViewById(R.id.lvDeParaResult);
        aguardar(() -> rotas.getAdapter().getCount() > 0);

        // Inverting takes the position to the destination and searches the way back
        activity.findViewById(R.id.ibInvert).performClick();
        assertEquals("Teatro da Ribeira", ((TextInputLayout) activity.findViewById(R.id.etDe)).getEditText().getText().toString());
        assertEquals("Minha Localização", ((TextInputLayout) activity.findViewById(R.id.etPara)).getEditText().getText().toString());
        aguardar(() -> rotas.getAdapter().getCount() > 0);
    }

    @Test
    public void listasReusadasECortadas() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A bare ListView serves only as the parent for getView.
        ListView pai = new ListView(ctx);
        // A reused row of a place without distance shows no distance
        ListViewAutoCompleteResultAdapter lugares = new ListViewAutoCompleteResultAdapter(ctx, new ArrayList<>(Arrays.asList(
                new AutocompletePrediction("a", "A", "Rua A", 1234), new AutocompletePrediction("b", "B", "Rua B", null))));
        // The row built for position 0, which has distance 1234, is reused for position 1, whose
        // distance is null. The adapter must blank the text rather than keep the old value.
        assertEquals("", texto(lugares.getView(1, lugares.getView(0, null, pai), pai), R.id.tvDistance));

        // Six legs where five fit in 1200 px: the "more" mark follows the five
        DeParaCaminho caminho = new DeParaCaminho();
        caminho.caminhoDetalhe = new ArrayList<>();
        // An even i gives a walk (null line) and an odd i a ride on ntl54_I, each weighing 60.
        for (int i = 0; i < 6; i++) {
            caminho.caminhoDetalhe.add(DeParaResultActivityTest.detalhe("p" + i, i % 2 == 0 ? null : "ntl54_I", 60));
        }
        View rota = new ListViewDeParaResultAdapter(ctx, new ArrayList<>(Arrays.asList(caminho))).getView(0, null, pai);
        // Five legs plus the more mark give 5 + 1 = 6 children.
        assertEquals(6, ((ViewGroup) rota.findViewById(R.id.llDeParaResultDetails)).getChildCount());
    }
}
