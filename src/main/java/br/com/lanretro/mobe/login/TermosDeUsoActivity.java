/*
 * Shows the terms of use page in a WebView, with an up arrow that closes the screen.
 */
package br.com.lanretro.mobe.login;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import br.com.lanretro.mobe.databinding.ActivityTermosDeUsoBinding;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

/**
 * The terms of use, from the address the remote config stored.
 */
public class TermosDeUsoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTermosDeUsoBinding binding = ActivityTermosDeUsoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle("Termos de uso");

        // The address comes from PreferencesFacade, so the page shown follows whatever value was
        // last stored.
        binding.webviewTermosUso.loadUrl(PreferencesFacade.termosDeUsoUrl(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up only finishes, returning to the screen that opened this one; the super call still
        // handles every item.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}
