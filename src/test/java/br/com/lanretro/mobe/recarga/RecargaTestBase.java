/*
 * Stores a logged-in recharge session in preferences and opens the recharge home, then gives
 * subclasses helpers to read rows of a RecyclerView once it holds the expected count. Preferences
 * are written before the activity is built because setup() runs it through creation at once.
 */
package br.com.lanretro.mobe.recarga;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.AppTestBase;
import br.com.lanretro.mobe.recarga.cidades.RecargaActivity;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Maria logged in with a recharge city chosen, and the recharge home started. */
public abstract class RecargaTestBase extends AppTestBase {

    /**
     * Maria's sign-in token comes from the stub server's accounts. The banner URL is built from
     * the server's address and the city code, so city "ntl" points at recarga-banner-ntl.png.
     */
    protected ActivityController<RecargaActivity> recarga(String cidade, boolean exibirSaldo) {
        Context ctx = RuntimeEnvironment.getApplication();
        PreferencesFacade.login(ctx, servidor.accounts.entrar(servidor.accounts.contas.get("maria@mobe.example")), "Maria Souza", "maria@mobe.example");
        PreferencesFacade.recargaCidade(ctx, cidade);
        PreferencesFacade.recargaExibirSaldo(ctx, exibirSaldo);
        PreferencesFacade.recargaBannerUrl(ctx, servidor.url() + "/recarga/banners/recarga-banner-" + cidade + ".png");
        PreferencesFacade.recargaBannerLink(ctx, "https://mobe.example/recarga/natal");
        return Robolectric.buildActivity(RecargaActivity.class).setup();
    }

    /** Waits for the list to hold that many rows, then lays it out so its rows can be read. */
    protected static RecyclerView lista(Activity activity, int id, int tamanho) {
        RecyclerView lista = activity.findViewById(id);
        aguardar(() -> lista.getAdapter().getItemCount() == tamanho);
        // Without an exact measure and layout the list creates no view holders, and
        // findViewHolderForAdapterPosition would return null. Only rows that fit in the 4000-pixel
        // height can be read.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 4000);
        return lista;
    }

    protected static View linha(RecyclerView lista, int posicao, int id) {
        return lista.findViewHolderForAdapterPosition(posicao).itemView.findViewById(id);
    }

    protected static String texto(RecyclerView lista, int posicao, int id) {
        return ((TextView) linha(lista, posicao, id)).getText().toString();
    }
}
