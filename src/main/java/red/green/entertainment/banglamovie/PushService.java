package red.green.entertainment.banglamovie;

import com.google.firebase.messaging.FirebaseMessagingService;

import token.TokenRegistry;

/**
 * Keeps each new push token in the TokenRegistry.
 */
public class PushService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        TokenRegistry.addToken(this, token);
    }
}
