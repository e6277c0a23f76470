/*
 * Hosts the line-detail screen and picks one of two navigation graphs and bottom menus, depending
 * on whether the launching Intent has a "comCarros" extra. It copies the Intent's extras into
 * public static fields, which the tab fragments read directly instead of receiving arguments. A
 * destination listener loads a different PropagandaHelper placement for each tab label. The helper
 * is created before that listener and is paused and resumed along with the activity.
 */
package br.com.lanretro.mobe.mapa.linhas.carros;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.util.PropagandaHelper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class LinhasDetalhesActivity extends AppCompatActivity {

    /**
     * Shared with OnibusFragment and ItinerarioFragment through static access, so they hold only
     * the values of the most recent onCreate, and each new launch overwrites them for every
     * reader.
     */
    public static String linha = "";
    public static String itinerario = "";
    public static String parada = "";
    public static String sentido = "";
    public static String txtlbNumLinha = "";
    public static String txtlbDestino = "";
    public static String txtlbSentido = "";
    public static double latituteParada;
    public static double longitudeParada;

    /**
     * Starts true. It takes the extra's value in the branch without the bus tab and is forced back
     * to true in the other branch.
     */
    public static boolean comCarros = true;
    NavController navController;
    BottomNavigationView navView;
    private PropagandaHelper mPropagandaHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linhas_detalhes);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Intent intent = getIntent();
        // getStringExtra gives null for an absent extra, and string concatenation with null yields
        // the text "null". A missing "linha" would therefore send "null..." in the itinerary
        // request.
        linha = intent.getStringExtra("linha");
        itinerario = intent.getStringExtra("itinerario");
        txtlbNumLinha = intent.getStringExtra("txtlbNumLinha");
        // Both branches take the stop and direction from this launch (absent: null and 0), so
        // none is kept from a previous one.
        sentido = intent.getStringExtra("sentido");
        parada = intent.getStringExtra("parada");
        txtlbDestino = intent.getStringExtra("txtlbDestino");
        txtlbSentido = intent.getStringExtra("txtlbSentido");
        // Missing coordinates fall back to 0, not to a sentinel, so an absent extra cannot be told
        // apart from a real zero.
        latituteParada = intent.getDoubleExtra("latituteParada", 0);
        longitudeParada = intent.getDoubleExtra("longitudeParada", 0);

        navView = findViewById(R.id.nav_view);

        // Must exist before the destination listener below is added, because that listener calls
        // it for the first destination.
        mPropagandaHelper = new PropagandaHelper(this, findViewById(R.id.coordinatorLayoutPropaganda));

        // The presence of the "comCarros" extra alone selects the graph and menu without the bus
        // tab. Its value is only stored.
        if (intent.hasExtra("comCarros")) {
            comCarros = intent.getBooleanExtra("comCarros", true);
            // Passing each menu ID as a set of Ids because each
            // menu should be considered as top level destinations.
            AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                    R.id.navigation_rota, R.id.navigation_itinerario)
                    .build();
            // Looks up the controller of the nav host in the layout, so it only works after
            // setContentView has run.
            navController = Navigation.findNavController(LinhasDetalhesActivity.this, R.id.nav_host_fragment);

            // setGraph replaces whatever graph the host had and navigates to the new graph's start
            // destination.
            navController.setGraph(R.navigation.mobile_navigation_sem_carros);

            // NavigationUI navigates when a menu item's ID matches a destination ID in the graph,
            // so the menu and the graph must share IDs.
            NavigationUI.setupWithNavController(navView, navController);

            // Inflated into the view only here, so there is one menu per launch, chosen by the
            // branch.
            navView.inflateMenu(R.menu.bottom_nav_menu_sem_carros);

            // A null tint list shows the icons in their own colors instead of tinting them by
            // selection state.
            navView.setItemIconTintList(null);


        } else {
            // Passing each menu ID as a set of Ids because each
            // menu should be considered as top level destinations.
            AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                    R.id.navigation_onibus, R.id.navigation_rota, R.id.navigation_itinerario)
                    .build();
            navController = Navigation.findNavController(LinhasDetalhesActivity.this, R.id.nav_host_fragment);
            navController.setGraph(R.navigation.mobile_navigation);

            NavigationUI.setupWithNavController(navView, navController);

            navView.inflateMenu(R.menu.bottom_nav_menu);

            navView.setItemIconTintList(null);


            // Resets the static flag, which could otherwise still hold false from an earlier
            // launch that took the other branch.
            comCarros = true;
        }

        // NavController also calls this at once for the current destination when it is registered,
        // so the first tab's ad loads without any user action.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                // Matching is by the destination's label text, so renaming a label in the graph
                // stops its ad from loading. Labels that match none of the three cases load
                // nothing.
                String label = destination.getLabel().toString();

                if (label.equals("Ônibus")) {
                    mPropagandaHelper.carregarPropaganda("TELA_LINHA_CARROS", "ca-app-pub-0000000000000000/0000000001");
                } else if (label.equals("Rota")) {
                    mPropagandaHelper.carregarPropaganda("TELA_LINHA_MAPA", "ca-app-pub-0000000000000000/0000000002");
                } else if (label.equals("Itinerário")) {
                    mPropagandaHelper.carregarPropaganda("TELA_LINHA_ITINERARIO", "ca-app-pub-0000000000000000/0000000003");
                }
            }
        });

        // Uses the static copy set above. If the extra is absent, the title reads "Linha null".
        this.setTitle("Linha " + txtlbNumLinha);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int idItem = item.getItemId();

        // The Up button closes the whole activity rather than navigating up the nav graph. super
        // is still called afterwards.
        if (idItem == android.R.id.home) {
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity from any tab without popping the nav back stack, and super is
        // not called.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPropagandaHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPropagandaHelper.onResume();
    }
}
