/*
 * Entry screen that loads remote app settings before any other screen opens. It asynchronously
 * fetches a list of key/value configs and copies the recognised keys into preferences, and other
 * screens read them from there. It then opens the menu if consent was already given, or the
 * consent screen otherwise. On any failure the progress bar is hidden and a message or update
 * dialog is shown. The activity stays open with no retry.
 */
package br.com.lanretro.mobe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.lanretro.mobe.models.AppConfig;
import br.com.lanretro.mobe.services.MOBeDialogs;
import br.com.lanretro.mobe.services.api.APIClient;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;
import br.com.lanretro.mobe.util.Helpers;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

	private ProgressBar mProgressBarConfigs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mProgressBarConfigs = findViewById(R.id.progressBarConfigs);

		carregarConfigs();
	}

	/**
	 * The call is enqueued, so onCreate returns at once. Retrofit on Android delivers both
	 * callbacks on the main thread, which makes the view and toast calls below valid.
	 */
	private void carregarConfigs() {
		APIClient.instance(this).configs().enqueue(new Callback<List<AppConfig>>() {
			@Override
			public void onResponse(Call<List<AppConfig>> call, Response<List<AppConfig>> response) {
				if (response.isSuccessful()) {
					try {
						List<AppConfig> appConfigs = response.body();
						if (appConfigs != null) {
							// Keys not matched below are ignored. If a key repeats, the last entry
							// wins because each match overwrites the stored value.
							for (AppConfig appConfig : appConfigs)
								if (appConfig.chave.equals(AppConfig.HELP_URL))
									PreferencesFacade.helpUrl(MainActivity.this, appConfig.valor);
								else if (appConfig.chave.equals(AppConfig.TERMOS_DE_USO_URL))
									PreferencesFacade.termosDeUsoUrl(MainActivity.this, appConfig.valor);
								else if (appConfig.chave.equals(AppConfig.POLITICA_DE_PRIVACIDADE_URL))
									PreferencesFacade.politicaDePrivacidadeUrl(MainActivity.this, appConfig.valor);
								else if (appConfig.chave.equals(AppConfig.TEXTO_INDIQUE))
									PreferencesFacade.textoIndique(MainActivity.this, appConfig.valor);
								else if (appConfig.chave.equals(AppConfig.MENU))
									PreferencesFacade.menu(MainActivity.this, Helpers.parseJSON(appConfig.valor));
						}

						// This runs even when the body is null, so navigation then relies on
						// preferences saved by earlier launches.
						if (PreferencesFacade.LGPD(MainActivity.this)) {
							Intent menuIntent = new Intent(MainActivity.this, MenuActivity.class);
							startActivity(menuIntent);
							finish();
						} else {
							Intent lgpdIntent = new Intent(MainActivity.this, LGPDActivity.class);
							startActivity(lgpdIntent);
							finish();
						}
					} catch (Exception e) {
						mProgressBarConfigs.setVisibility(View.INVISIBLE);
						Toast.makeText(MainActivity.this, "Não foi possível carregar as configurações.", Toast.LENGTH_LONG).show();
					}
				} else {
					mProgressBarConfigs.setVisibility(View.INVISIBLE);
					// Only status 412 triggers the update dialog. Every other unsuccessful status
					// gets the generic message.
					if (response.code() == 412) { // atualização necessária
						MOBeDialogs.showUpdateRequired(MainActivity.this);
					} else {
						Toast.makeText(MainActivity.this, "Não foi possível carregar as configurações.", Toast.LENGTH_LONG).show();
					}
				}
			}

			@Override
			public void onFailure(Call<List<AppConfig>> call, Throwable t) {
				// Reached when no HTTP response was obtained or it could not be converted.
				mProgressBarConfigs.setVisibility(View.INVISIBLE);
				Toast.makeText(MainActivity.this, "Não foi possível carregar as configurações.", Toast.LENGTH_LONG).show();
			}
		});
	}

}
