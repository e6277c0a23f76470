/*
 * Shows the help page in a WebView, loading the address that PreferencesFacade.helpUrl returns for
 * the current context, with JavaScript enabled and zoom allowed.
 */
package br.com.lanretro.mobe.ajuda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.services.preferences.PreferencesFacade;

public class AjudaFragment extends Fragment {

    WebView webview;

    public AjudaFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ajuda, container, false);

        webview = rootView.findViewById(R.id.webviewAjuda);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays active from the line above; only the on-screen zoom buttons are hidden.
        webview.getSettings().setDisplayZoomControls(false);
        webview.loadUrl(PreferencesFacade.helpUrl(getContext()));

        return rootView;
    }


}
