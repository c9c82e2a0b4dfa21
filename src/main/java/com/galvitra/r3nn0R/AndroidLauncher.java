/*
 * Hosts the libGDX game in an Android activity and gives the game an ActionResolver bridge to
 * banner and interstitial ads and to Play in-app billing. onCreate binds the billing service,
 * sizes the game's virtual viewport from the real screen, and stacks a bottom-centred banner over
 * the game view. Game-side calls arrive off the UI thread, so every ad and purchase query is
 * posted with runOnUiThread, and checkInterstitial waits on a latch for its answer. Billing calls
 * need the asynchronous service connection to have set mService, and consumeP relies on qPurr
 * having stored a purchase token first. A successful purchase of the ads SKU clears Mercy.apples,
 * which the interstitial methods check.
 */
package com.galvitra.r3nn0R;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import artist.Camera;

import com.android.vending.billing.IInAppBillingService;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.galvitra.r3nnor.GameScreen;
import com.galvitra.r3nnor.HUD;
import com.galvitra.r3nnor.Mercy;
import com.galvitra.r3nnor.TestGame;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import ui.ActionResolver;

import zennoLix.WOSelectionScreen;

/**
 * Passed to TestGame as its resolver; the InputProcessor methods here all return false, so none of
 * them marks an event as handled.
 */
public class AndroidLauncher extends AndroidApplication implements ActionResolver, InputProcessor {

    private AdView adView;
    private AdRequest adRequest;
    private InterstitialAd interstitialAd;
    private AdRequest.Builder adRequestBuilder;
    /**
     * Written on the UI thread inside checkInterstitial's runnable and read back on the calling
     * thread after the latch wait.
     */
    boolean interstitialLoaded;

    private Intent serviceIntent;
    /**
     * Stays null until onServiceConnected runs, which happens some time after bindServo returns,
     * and goes back to null on disconnect.
     */
    private IInAppBillingService mService;

    public void onStart(){
        super.onStart();
    }

    /**
     * Swaps the raw binder for the billing AIDL proxy; checkBilling and onDestroy test for null,
     * while purrReq, qPurr and consumeP use mService directly.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bindings need an explicit package on newer Android, hence setPackage naming the Play
        // Store app before bindServo.
        serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindServo();

        RelativeLayout layout = new RelativeLayout(this);


        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setImmersive();

        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Built once and reused for every banner load in showBanner, whereas the interstitial
        // keeps a builder and builds a fresh request on each load.
        adRequest = new AdRequest.Builder().build();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        adRequestBuilder = new AdRequest.Builder();

        DisplayMetrics dm = new DisplayMetrics();

        // Real metrics include the area of the system bars, which matches the immersive mode set
        // above, where those bars are hidden.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        // Set before TestGame is constructed so the raw pixel size is already there when the game
        // starts.
        TestGame.androidDMX = dm.widthPixels;
        TestGame.androidDMY = dm.heightPixels;

        // initializeForView also sets up the Gdx statics, so the Gdx.files and Gdx.input calls
        // further down must stay after this line.
        View gameView = initializeForView(new TestGame(this), config);

        // scale the real screen to the game's virtual 854 x 480 layout
        int theWidth = dm.widthPixels;
        int theHeight = dm.heightPixels;
        // With a 1920 x 1080 screen: ratioThing = 240/1080 ≈ 0.222, so orthoMaxX ≈ 426.7 and
        // orthoMaxY = 240; ratioAlpha ≈ 0.444 and ratioOmega = 2.25.
        float ratioThing = 240.0F / theHeight;
        TestGame.orthoMaxX = theWidth * ratioThing;
        TestGame.orthoMaxY = theHeight * ratioThing;
        TestGame.ratioAlpha = 480.0F / theHeight;
        TestGame.ratioOmega = 1 / TestGame.ratioAlpha;
        // Continuing 1920 x 1080: maxWidth ≈ 853.3, VIEW_WIDTH = 853 and theOffset ≈ 0.33; a 2340
        // x 1080 screen gives maxWidth = 1040, twiceOffset = -186 and theOffset = -93, so a wider
        // screen gives a negative offset.
        float maxWidth = theWidth * TestGame.ratioAlpha;
        float twiceOffset = 854 - maxWidth;
        TestGame.VIEW_WIDTH = (int) maxWidth;
        Camera.theOffset = twiceOffset / 2;

        // The width an 854-wide layout would need at this screen height, e.g. 1080/480 * 854 =
        // 1921.5, stored truncated as 1921.
        float theoWidth = (theHeight / 480.0F) * 854;

        TestGame.theoWidth = (int) theoWidth;

        // Measured back from the right edge of the visible area: 853 + 0 - 61 = 792 on 1920 x
        // 1080, or 1040 - 93 - 61 = 886 on 2340 x 1080.
        HUD.PAUSE_BUTTON_X = (TestGame.VIEW_WIDTH + (int) Camera.theOffset) - 56 - 5;
        // Same formula as the pause button, but it truncates maxWidth directly rather than reading
        // VIEW_WIDTH.
        WOSelectionScreen.BACK_BTN_X = ((int) maxWidth + (int) Camera.theOffset) - 56 - 5;


        Gdx.files.isLocalStorageAvailable();
        String filesPath = Gdx.files.getLocalStoragePath();
        // Only the existence of this file in local storage is tested; its full path is kept in
        // TestGame.MercyFull for the game to use.
        FileHandle check = Gdx.files.absolute(filesPath + TestGame.MERCY);
        boolean hasMercy = check.exists();
        TestGame.MercyFull = filesPath + TestGame.MERCY;
        if(hasMercy) TestGame.hasMercy = true;
        else TestGame.hasMercy = false;

        layout.addView(gameView);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(adView, adParams);
        // The banner starts paused and GONE; only showBanner resumes, loads and reveals it.
        hideBanner();

        // With the back key caught, the system does not finish the activity on Back, and the key
        // goes to the game's input instead.
        Gdx.input.setCatchBackKey(true);

        setContentView(layout);
    }

    @Override
    protected void onPause(){
        super.onPause();
        // The flags are set again on each lifecycle step because the system can show the bars
        // again when the activity loses and regains focus.
        setImmersive();
        // onResume does not clear this flag, so the game comes back paused and it is up to the
        // game side to unpause it.
        GameScreen.isPaused = true;
    }

    @Override
    protected void onResume(){
        super.onResume();
        setImmersive();
    }

    @Override
    public void onPostResume(){
        super.onPostResume();
        setImmersive();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        adView.destroy();
        if(mService != null) {
            unbindService(mServiceConn);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 65 is the request code purrReq passes to startIntentSenderForResult, so only results
        // from that purchase flow are handled.
        if(requestCode == 65){
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            if(resultCode == RESULT_OK){
                try{
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    Toast.makeText(getApplicationContext(), "Success! You bought: " + sku, Toast.LENGTH_SHORT).show();
                    // Only this SKU turns ads off; any other successful purchase just shows the
                    // toast.
                    if(sku.equals("com.galvitra.r3nn0r.ads")) turnOffAds();

                }
                catch(JSONException e){
                    Toast.makeText(getApplicationContext(), "ERROR!", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }


    private void setImmersive(){
        View decor = this.getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void showBanner(){
        try{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // View work must run on the UI thread, so each ad call is wrapped in a
                    // runnable; the catch only sees errors from posting it, not from inside run.
                    adView.resume();
                    adView.loadAd(adRequest);
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void hideBanner(){
        try{
            runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    adView.pause();
                    adView.setVisibility(View.GONE);
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void buildInterstitial() {
        // When Mercy.apples is false, nothing is loaded or shown, and checkInterstitial returns
        // false straight away.
        if(Mercy.apples) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd(adRequestBuilder.build());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void showInterstitial() {
        if(Mercy.apples) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean checkInterstitial() {
        // Reset first so the method returns false if apples is off, if the latch wait times out,
        // or if the wait is interrupted.
        interstitialLoaded = false;

        if(!Mercy.apples)
            return interstitialLoaded;

        final CountDownLatch checked = new CountDownLatch(1);
        try{
            // If this is already called on the UI thread, runOnUiThread runs the runnable at once,
            // so the latch is already at zero before await.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(interstitialAd.isLoaded()) interstitialLoaded = true;
                    else interstitialLoaded = false;
                    checked.countDown();
                }
            });
            checked.await(1, TimeUnit.SECONDS); // bounded: the UI thread may be waiting for this frame as it pauses
        } catch (Exception e){
            e.printStackTrace();
        }

        return interstitialLoaded;
    }

    @Override
    public int checkBilling() {
        // Stays -1 when the service is not yet connected or the remote call fails; otherwise it is
        // the service's response code, where 0 means success, the same code qPurr checks.
        int billingValid = -1;

        if(mService != null) {
            try {
                billingValid = mService.isBillingSupported(3, getPackageName(), "inapp");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return billingValid;
    }

    public void bindServo (){
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void purrReq(){
        try{


            // Asks for the buy intent for the ads SKU with billing API version 3; needs mService
            // already connected.
            Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), "com.galvitra.r3nn0r.ads", "inapp", "");

            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            // Starts the Play purchase screen; its result comes back through onActivityResult with
            // request code 65.
            startIntentSenderForResult(pendingIntent.getIntentSender(), 65, new Intent(), 0, 0, 0);

        }
        catch (RemoteException e){
            e.printStackTrace();
        }
        catch (IntentSender.SendIntentException e){
            e.printStackTrace();
        }
    }

    /**
     * Starts empty and is only set by qPurr, so consumeP sends whatever token the last qPurr
     * stored.
     */
    public String token = new String();
    @Override
    public void qPurr(){
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A null continuation token asks for the first page of owned in-app
                        // purchases.
                        Bundle pwned = mService.getPurchases(3, getPackageName(), "inapp", null);

                        if (pwned.getInt("RESPONSE_CODE") == 0){
                            ArrayList<String> ownedSKUs = pwned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                            ArrayList<String> purchaseDataList = pwned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                            ArrayList<String> signatureList = pwned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                            String continuationToken = pwned.getString("INAPP_CONTINUATION_TOKEN");

                            // Only the first owned purchase is looked at; its purchaseToken is
                            // kept for consumeP.
                            if(purchaseDataList.size() > 0){
                                String data = purchaseDataList.get(0);
                                try {
                                    JSONObject jo = new JSONObject(data);
                                    token = jo.getString("purchaseToken");
                                }
                                catch (JSONException e){
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Failed to grab JSON", Toast.LENGTH_LONG).show();
                                }
                                Toast.makeText(getApplicationContext(), "got purchaseToken: " + token, Toast.LENGTH_LONG).show();
                            }
                            else
                                Toast.makeText(getApplicationContext(), "No Data...: ", Toast.LENGTH_LONG).show();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void consumeP() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Consumes the purchase named by token, so qPurr must have run first, and
                        // the response code is shown in a toast.
                        int response = mService.consumePurchase(3, getPackageName(), token);
                        Toast.makeText(getApplicationContext(), "consumed with code: " + response, Toast.LENGTH_LONG).show();
                    }
                    catch(RemoteException e){
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "ERROR!", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void turnOffAds(){
        // Only the interstitial methods check this flag; the banner methods ignore it, and nothing
        // here saves it across restarts.
        Mercy.apples = false;
    }

    /**
     * Each handler below returns false, so the event counts as not handled and any other processor
     * still gets it.
     */
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
