/*
 * Prompts the user to update the app. It asks the Play Core update manager for update info
 * asynchronously. Once that succeeds, it either starts the immediate in-app update flow or shows
 * an alert dialog whose button opens the app's store listing. The context passed in must be an
 * Activity, because the immediate flow casts it, and the update outcome is delivered back to that
 * activity under RC_APP_UPDATE.
 */
package br.com.lanretro.mobe.services;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import br.com.lanretro.mobe.BuildConfig;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class MOBeDialogs {

    /**
     * Request code for the immediate update flow. The activity receiving the result must compare
     * against this value to recognise the update outcome.
     */
    public static final int RC_APP_UPDATE = 11;

    public static void showUpdateRequired(Context context) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // The in-app flow runs only when an update is available and the immediate type is
            // allowed. Every other case, including no update reported, falls to the manual dialog.
            // Only a success listener is attached, so if the info request fails nothing is shown.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, (Activity) context, RC_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    // A failed launch of the flow is only logged; no dialog is shown in its place.
                    e.printStackTrace();
                }
            } else {
                new AlertDialog.Builder(context)
                        .setTitle("Atualização Necessária")
                        .setMessage("Uma nova versão do mobe está disponível na Google Play, acesse agora para atualizar e poder continuar utilizando o aplicativo.")
                        .setPositiveButton("Atualizar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // The store intent is built from this build's application id,
                                    // so the listing opened matches the installed package.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
                                } catch (ActivityNotFoundException anfe) {
                                    // Play Store app missing: open the store page in the browser
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)));
                                }
                            }
                        })
                        .create().show();
            }
        });
    }
}
