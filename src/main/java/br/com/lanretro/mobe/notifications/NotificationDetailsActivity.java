/*
 * Shows one notification passed in the "notification" extra, as NotificationsFragment sends it.
 * The screen sets the title and date, the first city (or hides the city field) and renders the
 * HTML content in a WebView. If the notification is unread and the user is logged in, it reports
 * the notification as read to the API. A PropagandaHelper is loaded for this screen, and onPause
 * and onResume are forwarded to it.
 */
package br.com.lanretro.mobe.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.Notificacao;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;
import br.com.lanretro.mobe.util.PropagandaHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationDetailsActivity extends AppCompatActivity {
    private PropagandaHelper mPropagandaHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        Intent intent = getIntent();
        // Without the extra, the screen stays empty but the helper below is still created, so
        // onPause and onResume can always use it.
        if (intent.hasExtra("notification")) {
            Notificacao notificacao = intent.getParcelableExtra("notification");
            setTitle(notificacao.titulo);
            ((TextView)findViewById(R.id.tvNotificationDate)).setText(notificacao.data_criacao);
            // With no cities, INVISIBLE hides the field but keeps its space in the layout.
            if (notificacao.cities.size() > 0)
                ((TextView)findViewById(R.id.tvNotificationCity)).setText(notificacao.cities.get(0).city_name);
            else
                findViewById(R.id.tvNotificationCity).setVisibility(View.INVISIBLE);
            ((WebView) findViewById(R.id.tvNotificationDetailsContent)).loadDataWithBaseURL("", notificacao.conteudo, "text/html", "UTF-8", "");


            // Only the server is told. The local notificacao.lida flag is not changed here.
            atualizarStatusNotificacaoLida(notificacao);


        }

        // Created outside the extra check because onPause and onResume use mPropagandaHelper
        // unconditionally.
        mPropagandaHelper = new PropagandaHelper(this, findViewById(R.id.coordinatorLayoutPropaganda));
        mPropagandaHelper.carregarPropaganda("TELA_NOTIFICACOES_DETALHES", "ca-app-pub-0000000000000000/0000000000");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity, which returns to the screen that started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs only for unread notifications and logged-in users, so public views never call the API.
     */
    private void atualizarStatusNotificacaoLida(Notificacao notificacao) {
        if (!notificacao.lida && PreferencesFacade.isLoggedIn(this)) {
            APIClient.instance(this).atualizarStatusNotificacaoLida(notificacao.id_notificacao).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // Status 412 is the only response code acted on; it shows the update-required
                    // dialog. Other responses are ignored.
                    if (response.code() == 412) {
                        MOBeDialogs.showUpdateRequired(NotificationDetailsActivity.this);
                    }
                }

                // Network failures are ignored, so the notification simply stays unread on the
                // server.
                @Override
                public void onFailure(Call<Object> call, Throwable t) {

                }
            });
        }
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
