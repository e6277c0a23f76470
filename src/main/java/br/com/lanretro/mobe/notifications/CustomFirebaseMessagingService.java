/*
 * Receives push messages and, when a message's data carries a "ticket_id", asks the support SDK to
 * refresh that request. If the SDK reports that it did not refresh it, the service posts its own
 * notification instead. Tapping that notification opens the SDK's request screen for the ticket,
 * with MainActivity as the deep-link target. The title and body come from the message's
 * notification part and may be null when only data is sent. Each ticket gets one notification
 * slot, keyed by its numeric id.
 */
package br.com.lanretro.mobe.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import br.com.lanretro.mobe.MainActivity;
import br.com.lanretro.mobe.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import zendesk.support.Support;
import zendesk.support.request.RequestConfiguration;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("TESTE", "Recebeuuu");

        if (remoteMessage.getNotification() != null) {
            Log.e("TESTE", String.valueOf(remoteMessage.getNotification().getTitle()));
            Log.e("TESTE", String.valueOf(remoteMessage.getNotification().getBody()));
        }
        Log.e("TESTE", String.valueOf(remoteMessage.getData().get("ticket_id")));

        Map<String, String> data = remoteMessage.getData();
            // Messages without a ticket_id are only logged and produce no notification.
            if (data.containsKey("ticket_id")) {
                Log.e("TESTE", "Tem ticket_id");
            boolean refreshResult =
                    Support.INSTANCE.refreshRequest(data.get("ticket_id"), getApplicationContext());
            Log.e("TESTE", "Deu certo atualizar: " + (refreshResult ? "Sim" : "Não") );
            // A true result means the SDK handled the update itself, so nothing is posted here. A
            // notification is built only on false.
            if (!refreshResult) {
                RemoteMessage.Notification notification = remoteMessage.getNotification();
                Intent intentToOpenOnActionTaped = new Intent(getApplicationContext(), MainActivity.class);
                // Tapping opens the request screen built by the support SDK from this ticket id
                // and a MainActivity intent. FLAG_ONE_SHOT lets the PendingIntent fire only once;
                // FLAG_IMMUTABLE is required from Android 12 on.
                PendingIntent pendingIntent =
                        PendingIntent.getActivity(
                                this,
                                0,
                                new RequestConfiguration.Builder()
                                        .withRequestId(data.get("ticket_id"))
                                        .deepLinkIntent(getApplicationContext(), intentToOpenOnActionTaped),
                                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                // The title and body are null for data-only messages, so the notification then
                // shows just the icon. Auto-cancel removes it once it is tapped.
                NotificationCompat.Builder notificationBuilder =
                        new NotificationCompat.Builder(this, "Default")
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle(notification != null ? notification.getTitle() : null)
                                .setContentText(notification != null ? notification.getBody() : null)
                                .setAutoCancel(true)
                                .setContentIntent(pendingIntent);
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Recreating a channel with an existing id does nothing more, so running this
                    // on every message is harmless. The id "Default" must match the one given to
                    // the builder above.
                    NotificationChannel channel = new NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }
                // The ticket id doubles as the notification id, so a later message for the same
                // ticket replaces the earlier one. A ticket_id that is not a decimal int makes
                // parseInt throw NumberFormatException.
                notificationManager.notify(Integer.parseInt(data.get("ticket_id")), notificationBuilder.build());
            }
        }


    }
}
