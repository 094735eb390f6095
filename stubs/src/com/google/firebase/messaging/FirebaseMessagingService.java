// Stand-in for Firebase Messaging's service, which needs a Google project and Google's push
// servers: nothing delivers tokens or messages here; a test may call onNewToken as the push
// service would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
        Log.i("FirebaseMessaging", "onNewToken " + token);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
