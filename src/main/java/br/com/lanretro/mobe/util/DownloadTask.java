/*
 * Builds a destination file name from the URL, queues the request on the app's OkHttp client, and
 * shows a progress dialog whose cancel also cancels the call. The response is written to the file
 * on OkHttp's background thread. The result then goes back to the UI thread, either as a failure
 * toast or as a dialog that opens the saved PDF through a FileProvider URI.
 */
package br.com.lanretro.mobe.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import br.com.lanretro.mobe.services.api.APIHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a boleto through the app's HTTP client (with its version and token headers), saves it
 * in the app's downloads folder and offers to open it. Starts as soon as it is created.
 */
public class DownloadTask {

    private final Activity activity;
    private final ProgressDialog carregando;

    public DownloadTask(Activity activity, String url) {
        this.activity = activity;
        HttpUrl httpUrl = HttpUrl.parse(url);
        // An unparsable URL, or one without idboleto, gives no id. So a URL with idboleto=123
        // saves to boleto_123.pdf and any other URL to boleto.pdf, and a later download with the
        // same name overwrites the earlier file.
        String id = httpUrl == null ? null : httpUrl.queryParameter("idboleto");
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files folder is used then.
        File pasta = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File destino = new File(pasta != null ? pasta : activity.getFilesDir(), "boleto" + (id == null ? "" : "_" + id) + ".pdf");

        Call call = APIHttpClient.client(activity).newCall(new Request.Builder().url(url).build());
        // Created after the call so the cancel lambda can reach it; cancelling makes OkHttp call
        // onFailure.
        carregando = ProgressDialog.show(activity, "", "Baixando boleto...", true, true, dialog -> call.cancel());
        carregando.setCanceledOnTouchOutside(false);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Opening the stream creates or truncates the file before the status is checked,
                // so a failed status must delete it. Both resources close on every path.
                try (Response resposta = response; OutputStream out = new FileOutputStream(destino)) {
                    if (!resposta.isSuccessful()) {
                        throw new IOException("HTTP " + resposta.code());
                    }
                    // The whole body is read into memory before writing.
                    out.write(resposta.body().bytes());
                } catch (IOException e) {
                    destino.delete();
                    // OkHttp callbacks run off the main thread, so dialog and toast work is posted
                    // to it.
                    activity.runOnUiThread(() -> falhou());
                    return;
                }
                activity.runOnUiThread(() -> salvo(destino));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> falhou());
            }
        });
    }

    private void falhou() {
        carregando.dismiss();
        // The dialog is always dismissed, but no toast is shown for an activity already finishing.
        if (!activity.isFinishing())
            Toast.makeText(activity, "Não foi possível baixar o boleto", Toast.LENGTH_LONG).show();
    }

    private void salvo(File destino) {
        carregando.dismiss();
        if (activity.isFinishing())
            return;
        new AlertDialog.Builder(activity)
                .setTitle("Boleto salvo")
                .setMessage("O boleto foi salvo em " + destino.getName() + ".")
                .setPositiveButton("Abrir", (dialog, which) -> abrir(destino))
                .setNegativeButton("Fechar", null)
                .show();
    }

    private void abrir(File destino) {
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", destino);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // Lets the viewer app read the file through the content URI without a storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Nenhum aplicativo para abrir PDF", Toast.LENGTH_LONG).show();
        }
    }
}
