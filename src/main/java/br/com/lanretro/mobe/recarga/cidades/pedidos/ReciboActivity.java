/*
 * Shows an order's receipt page in a WebView and lets the user print it or save it as PDF through
 * the Android print framework. The page address comes from the static detalhesPedido. That object
 * is written to the saved state as JSON and read back in onCreate, so a re-created activity can
 * still load it. The button hands the WebView to PrintManager on Lollipop or later, and shows a
 * toast on older devices.
 */
package br.com.lanretro.mobe.recarga.cidades.pedidos;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.DetalhesPedido;

import com.google.gson.Gson;

public class ReciboActivity extends AppCompatActivity {

    private WebView webview;
    private Button savePdfBtn;
    PrintJob printJob;
    /**
     * Set when a print job starts and cleared in onResume once a print job exists.
     */
    boolean printBtnPressed = false;

    /**
     * The caller must set this before starting the activity. onCreate reads link_recibo from it,
     * after restoring it from the saved state when the system re-creates the activity.
     */
    public static DetalhesPedido detalhesPedido;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A process killed in the background empties the static field; the saved state refills it.
        if (savedInstanceState != null)
            detalhesPedido = new Gson().fromJson(savedInstanceState.getString("detalhesPedido"), DetalhesPedido.class);
        setContentView(R.layout.activity_recibo);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        setTitle("Recibo da Recarga");

        webview = findViewById(R.id.webviewPedidoRecibo);
        savePdfBtn = findViewById(R.id.savePdfBtn);

        // JavaScript is enabled so the receipt page's scripts run. Zoom below is by pinch only,
        // with no on-screen buttons.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);

        // detalhesPedido must be non-null here, either set by the caller or restored above.
        webview.loadUrl(detalhesPedido.link_recibo);

        savePdfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webview != null) {
                    // Older versions get a toast instead of printing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        PrintTheWebPage(webview);
                    } else {
                        Toast.makeText(ReciboActivity.this, "Not available for device below Android LOLLIPOP", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ReciboActivity.this, "WebPage not fully loaded", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void PrintTheWebPage(WebView webView) {

        printBtnPressed = true;
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        // The job name is the app name, " webpage", and the current URL joined with no separator.
        String jobName = getString(R.string.app_name) + " webpage"
                + webView.getUrl();
        // createPrintDocumentAdapter prints whatever the WebView currently shows. The default
        // attributes let the user choose the printer, paper or PDF in the system dialog.
        printJob = printManager.print(jobName, webView.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Serialized to JSON here and read back under the same key in onCreate.
        outState.putString("detalhesPedido", new Gson().toJson(detalhesPedido));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // ao voltar da tela de impressão, limpa o indicador do botão
        if (printJob != null && printBtnPressed == true) {
            // Resets the flag only when a print job was created. Returning without printing leaves
            // it unchanged.
            printBtnPressed = false;
        }
    }
}
