/*
 * Shows the privacy policy page in a WebView, with an up arrow that closes the screen.
 */
package br.com.lanretro.mobe.login;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import br.com.lanretro.mobe.databinding.ActivityPoliticaPrivacidadeBinding;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

/**
 * The privacy policy, from the address the remote config stored.
 */
public class PoliticaPrivacidadeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPoliticaPrivacidadeBinding binding = ActivityPoliticaPrivacidadeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle("Política de privacidade");

        // The address comes from PreferencesFacade, so the page shown follows whatever value was
        // last stored there.
        binding.webviewPrivacidade.loadUrl(PreferencesFacade.politicaDePrivacidadeUrl(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up only finishes, returning to whichever screen opened this one; the super call still
        // runs for every item.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}
