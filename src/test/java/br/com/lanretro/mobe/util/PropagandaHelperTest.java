package br.com.lanretro.mobe.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.lanretro.mobe.AppTestBase;
import br.com.lanretro.mobe.MenuActivity;
import br.com.lanretro.mobe.R;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PropagandaHelperTest extends AppTestBase {

    @Test
    public void propagandaPropriaComLinkSenaoAdMob() {
        Activity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        LayoutInflater.from(activity).inflate(R.layout.propaganda, coordinator, true);
        ViewGroup adContainer = coordinator.findViewById(R.id.adContainer);
        View btPropaganda = coordinator.findViewById(R.id.btPropaganda);

        PropagandaHelper helper = new PropagandaHelper(activity, coordinator);
        helper.carregarPropaganda("TELA_LOGIN", "ca-app-pub-0000000000000000/0000000000");
        aguardar(() -> btPropaganda.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, coordinator.findViewById(R.id.imgPropaganda).getVisibility());
        btPropaganda.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://mobe.example/recarga", link.getDataString());

        helper.carregarPropaganda("TELA_SEM_PROPAGANDA", "ca-app-pub-0000000000000000/0000000009");
        aguardar(() -> btPropaganda.getVisibility() == View.GONE);
        AdView banner = (AdView) adContainer.getChildAt(adContainer.getChildCount() - 1);
        assertEquals("ca-app-pub-0000000000000000/0000000009", banner.getAdUnitId());
        helper.onPause();
    }
}
