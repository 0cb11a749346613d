// Stand-in for the sign-in screens of Facebook (simple-facebook's login) and ShareSDK (a platform's authorize page),
// not served by any registry. No service is reached: it signs in at once as the local account of the platform named
// by EXTRA_NAME, whose token is "<name>-token-<id>" with id the system property influencer.account.id (default 1),
// and closes with RESULT_OK and the token in EXTRA_TOKEN. A stand-in whose result the app does not forward
// (ShareSDK's Platform) passes a ResultReceiver in EXTRA_RECEIVER, which is sent the token when the screen is gone.
package signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

public class SignInActivity extends Activity {
    public static final String EXTRA_NAME = "signin.name";
    public static final String EXTRA_TOKEN = "signin.token";
    public static final String EXTRA_RECEIVER = "signin.receiver";

    private final Intent result = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        result.putExtra(EXTRA_TOKEN, getIntent().getStringExtra(EXTRA_NAME) + "-token-"
                + System.getProperty("influencer.account.id", "1"));
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ResultReceiver receiver = getIntent().getParcelableExtra(EXTRA_RECEIVER);
        if (receiver != null) {
            receiver.send(RESULT_OK, result.getExtras());
        }
    }
}
