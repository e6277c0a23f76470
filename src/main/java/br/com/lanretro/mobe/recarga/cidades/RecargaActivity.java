/*
 * Hosts the recharge section: a bottom navigation bar tied to a navigation host, a tappable banner
 * and ads shown through PropagandaHelper. The banner image and link come from the preferences
 * stored when a city was chosen. The helper is created in onCreate, loads a different ad each time
 * the destination changes, and receives the activity's pause and resume calls.
 */
package br.com.lanretro.mobe.recarga.cidades;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;
import br.com.lanretro.mobe.util.PropagandaHelper;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class RecargaActivity extends AppCompatActivity {

    NavController navController;
    private PropagandaHelper mPropagandaHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recarga);

        if ( getSupportActionBar() != null ) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        setTitle ("Recargas");

        BottomNavigationView navView = findViewById(R.id.nav_view_recargas);


        ImageView imgBanner = findViewById(R.id.imgBannerRecargaCidade);
        // Glide loads the image from the banner URL saved for the chosen city.
        Glide.with(this).load(PreferencesFacade.recargaBannerUrl(this)).into(imgBanner);
        imgBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the stored link is missing or no app can open it, parsing or startActivity
                // throws, and the tap does nothing.
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(PreferencesFacade.recargaBannerLink(RecargaActivity.this)));
                    startActivity(intent);
                }catch (Exception ignored){}
            }
        });

        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_cartoes, R.id.navigation_pedidos)
                .build();
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_recargas);

        NavigationUI.setupWithNavController(navView, navController);

        // A null tint list keeps each menu icon's own colours instead of applying the default
        // selection tint.
        navView.setItemIconTintList(null);

        mPropagandaHelper = new PropagandaHelper(this, findViewById(R.id.coordinatorLayoutPropaganda));
        // Picks the ad by the destination's label text, so "Cartões" and "Pedidos" must match the
        // labels in the navigation graph. Any other destination loads no ad.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            String destino = destination.getLabel().toString();
            if(destino.equals("Cartões")){
                mPropagandaHelper.carregarPropaganda("TELA_RECARGA_MEUS_CARTOES", "ca-app-pub-0000000000000000/0000000001");
            }else if(destino.equals("Pedidos")){
                mPropagandaHelper.carregarPropaganda("TELA_RECARGA_PEDIDOS", "ca-app-pub-0000000000000000/0000000002");
            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, which returns the user to the screen that started
        // it.
        if ( item.getItemId () == android.R.id.home ) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause(){
        super.onPause();
        // The ad helper's pause and resume follow the activity's own lifecycle.
        mPropagandaHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPropagandaHelper.onResume();
    }
}
