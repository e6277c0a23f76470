/*
 * Shows the consent screen that must be accepted before the menu. The second paragraph is built as
 * HTML with links to the terms and privacy URLs saved in preferences. Tapping the start button
 * stores the consent flag and replaces this screen with the menu.
 */
package br.com.lanretro.mobe;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

public class LGPDActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lgpd);

		TextView tvLGPDSecondParagraph = findViewById(R.id.tvLGPDSecondParagraph);
		Button btnStart = findViewById(R.id.btnStart);

		// The two-argument Html.fromHtml exists only from Android N. Older devices get the
		// one-argument form with "#" links, so the saved URLs are never read there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			tvLGPDSecondParagraph.setText(Html.fromHtml("<p style=\"line-height: 15px\">Ao clicar em \"Começar\", você concorda com os <a href=\"" + PreferencesFacade.termosDeUsoUrl(this) + "\">Termos de Uso</a> e com a <a href=\"" + PreferencesFacade.politicaDePrivacidadeUrl(this) + "\">Política de Privacidade</a>.</p>", Html.FROM_HTML_MODE_COMPACT));
		} else {
			tvLGPDSecondParagraph.setText(Html.fromHtml("<p style=\"line-height: 15px\">Ao clicar em \"Começar\", você concorda com os <a href=\"#\">Termos de Uso</a> e com a <a href=\"#\">Política de Privacidade</a>.</p>"));
		}

		// Without a link movement method the anchors are drawn but tapping them does nothing.
		tvLGPDSecondParagraph.setMovementMethod(LinkMovementMethod.getInstance());

		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// MainActivity reads this flag on later launches and skips this screen once it is
				// true.
				PreferencesFacade.LGPD(LGPDActivity.this, true);
				Intent menuIntent = new Intent(LGPDActivity.this, MenuActivity.class);
				startActivity(menuIntent);
				// Finishing keeps the back button from returning to the consent screen.
				finish();
			}
		});
	}
}
