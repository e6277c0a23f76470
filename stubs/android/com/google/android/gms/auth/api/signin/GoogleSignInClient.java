// Stand-in for Google Sign-In's client (sign-in services are not rebuilt here): its sign-in intent
// is an already completed sign-in of one fixed test account; it holds the account's id token when
// the options asked for one (requestIdToken).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    static final String EXTRA_CONTA = "googleSignIn.conta";
    static final String EXTRA_ID_TOKEN = "googleSignIn.idToken";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.putExtra(EXTRA_CONTA, "ana.google@mobe.example");
        if (options.getServerClientId() != null) {
            // The server replacement accepts exactly this id token, for the same account.
            intent.putExtra(EXTRA_ID_TOKEN, "google-id-token-teste");
        }
        return intent;
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
