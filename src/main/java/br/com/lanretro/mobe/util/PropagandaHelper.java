/*
 * Shows a bottom ad slot that alternates between a house ad fetched from a remote service and an
 * AdMob banner, and reloads it on a countdown. carregarPropaganda sizes the container and asks the
 * service for the ad of the given local. A complete answer shows the ad's image and clickable
 * button, while an incomplete answer, an HTTP error or a network failure loads the banner instead.
 * Every outcome except an exception while showing the house ad starts or resets one shared timer,
 * whose finish calls carregarPropaganda again with the stored arguments, so the cycle continues
 * until onPause cancels it. The owning screen should forward its onPause and onResume.
 */
package br.com.lanretro.mobe.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.Propaganda;
import br.com.lanretro.mobe.services.api.APIHttpClient;
import br.com.lanretro.mobe.services.api.ConnectionInterface;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PropagandaHelper {

    private static final String TAG = "PropagandaHelper";

    /**
     * Must be an Activity, because ajustarPosicaoBanner casts it to read the display metrics.
     */
    private final Context mContext;
    /**
     * Searched once in init for the container, image and button ids, so it must hold all three.
     */
    private final ViewGroup mViewGroup;
    private ConstraintLayout mAdContainer;
    private ImageView imgPropaganda;
    private Button btPropaganda;
    private AdView mAdView;
    private int mMarginBottom;
    /**
     * Seconds left on the countdown as last reported by onTick; onResume uses it to continue
     * instead of restarting.
     */
    private int adRemainingSeconds = 0;

    /**
     * Kept with mAdMobUnitId and mMarginBottom so the timer's onFinish can repeat the same
     * request.
     */
    private String mMidiaMobLocal;
    private String mAdMobUnitId;
    /**
     * Link opened by the button; it is set only when a house ad is shown.
     */
    private String urlPropaganda;
    /**
     * Created by the first initTimer call and reused on every later call.
     */
    private DynamicCountdownTimer mDynamicCountdownTimer;

    public PropagandaHelper(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        this.mViewGroup = viewGroup;
        init();
    }

    /**
     * Same as the three-argument form with no bottom margin.
     */
    public void carregarPropaganda(String midiaMobLocal, String idAdMob) {
        this.carregarPropaganda(midiaMobLocal, idAdMob, 0);
    }

    public void carregarPropaganda(String midiaMobLocal, String idAdMob, int marginBottom) {
        Log.i(TAG, "carregarPropaganda: " + midiaMobLocal + " | " + idAdMob + " | " + marginBottom);
        this.mMidiaMobLocal = midiaMobLocal;
        this.mAdMobUnitId = idAdMob;
        this.mMarginBottom = marginBottom;

        // Sizing runs before the request, so the container already has its final height when
        // either ad is placed in it.
        ajustarPosicaoBanner();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .client(APIHttpClient.client(mContext))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ConnectionInterface api = retrofit.create(ConnectionInterface.class);
        // Asks for the ad of this local under the fixed "MOBE" key; enqueue returns at once and
        // one of the two callbacks runs later.
        Call<Propaganda> obterPropagandaCall = api.obterPropaganda("MOBE", mMidiaMobLocal);
        obterPropagandaCall.enqueue(new Callback<Propaganda>() {
            @Override
            public void onResponse(Call<Propaganda> call, Response<Propaganda> response) {
                if (response.isSuccessful()) {
                    try {
                        Propaganda propaganda = response.body();
                        // A house ad is used only when both links are non-blank; for example, an
                        // image link of "  " falls back to the banner.
                        if (propaganda == null ||
                                propaganda.link_acesso_propaganda == null || propaganda.link_acesso_propaganda.trim().isEmpty() ||
                                propaganda.link_imagem_propaganda == null || propaganda.link_imagem_propaganda.trim().isEmpty()) {

                            carregarPropagandaAdMob();
                            initTimer(30);

                        } else {
                            // Clears any banner left from an earlier cycle, so only one kind of ad
                            // shows.
                            removeAdMob();

                            urlPropaganda = propaganda.link_acesso_propaganda;

                            imgPropaganda.setVisibility(View.VISIBLE);
                            btPropaganda.setVisibility(View.VISIBLE);

                            Glide.with(mContext).load(propaganda.link_imagem_propaganda).into(imgPropaganda);

                            // The server's refresh time in seconds, rounded to the nearest whole
                            // number; for example, 45.6 becomes 46.
                            initTimer((int) Math.round(propaganda.Refresh_Time));
                        }
                    } catch (Exception e) {
                        // An exception on this path is only logged, and the timer is neither
                        // started nor reset.
                        Log.e(TAG, e.getMessage());
                    }
                } else {
                    // On an HTTP error the banner is shown, on the fallback's 30-second cycle.
                    carregarPropagandaAdMob();
                    initTimer(30);
                }
            }

            @Override
            public void onFailure(Call<Propaganda> call, Throwable t) {
                // A network failure behaves like an HTTP error.
                carregarPropagandaAdMob();
                initTimer(30);
            }
        });
    }

    public void onPause() {
        Log.i(TAG, "onPause: Pausando Contador da Propaganda " + mMidiaMobLocal + " (" + adRemainingSeconds + " Segundos Restantes)");
        if (mDynamicCountdownTimer != null) {
            // Stops the countdown; adRemainingSeconds keeps the last tick value for onResume.
            mDynamicCountdownTimer.Cancel();
        }
    }

    public void onResume() {
        Log.i(TAG, "Resumindo Contador da Propaganda " + mMidiaMobLocal + " (" + adRemainingSeconds + " Segundos Restantes)");
        if (mDynamicCountdownTimer != null) {
            // Zero means no tick was recorded yet or the count reached zero, so the timer starts
            // from its configured length; otherwise it continues from the saved seconds.
            if (adRemainingSeconds == 0) {
                mDynamicCountdownTimer.Start();
            } else {
                mDynamicCountdownTimer.updateSeconds(adRemainingSeconds);
            }
        }
    }

    private void init() {
        mAdContainer = mViewGroup.findViewById(R.id.adContainer);
        imgPropaganda = mViewGroup.findViewById(R.id.imgPropaganda);
        btPropaganda = mViewGroup.findViewById(R.id.btPropaganda);
        // Opens urlPropaganda in whichever app handles the view intent; any failure to parse or
        // launch, such as no app for the link, is ignored.
        btPropaganda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPropaganda));
                    mContext.startActivity(browserIntent);
                } catch (Exception ignored) {
                }
            }
        });
        // Starts the Mobile Ads SDK; the completion callback is empty, so ad loading does not wait
        // for it.
        MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    private void ajustarPosicaoBanner() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen height in dp; for example, 1920 px at density 3 gives 640 dp.
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;

        // Banner height in dp chosen from the screen height in dp
        int bannerHeight;
        // Up to 400 dp gives 32, up to 720 dp gives 50 and taller screens give 90, so the 640 dp
        // example picks 50.
        if (dpHeight <= 400) {
            bannerHeight = 32;
        } else if (dpHeight > 400 && dpHeight <= 720) {
            bannerHeight = 50;
        } else {
            bannerHeight = 90;
        }
        // Converts the size back to pixels for the layout params; 50 dp at density 3 is 150 px.
        bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerHeight, mContext.getResources().getDisplayMetrics());

        // These are CoordinatorLayout params, so the container is expected to sit in a
        // CoordinatorLayout; bottom gravity pins it there, lifted by mMarginBottom pixels.
        CoordinatorLayout.LayoutParams adContainerLayoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        adContainerLayoutParams.gravity = Gravity.BOTTOM;
        adContainerLayoutParams.setMargins(0, 0, 0, mMarginBottom);
        mAdContainer.setLayoutParams(adContainerLayoutParams);
    }

    private void carregarPropagandaAdMob() {
        // Hides the house ad and destroys any earlier banner, so each load starts with one fresh
        // AdView.
        removeMidiaMob();
        removeAdMob();

        mAdView = new AdView(mContext);
        // A generated id is needed because ConstraintSet addresses views by id.
        mAdView.setId(View.generateViewId());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(mAdMobUnitId);
        mAdContainer.addView(mAdView);

        // Centres the wrap-content banner by tying all four of its sides to the container.
        ConstraintSet set = new ConstraintSet();
        set.constrainHeight(mAdView.getId(), ConstraintSet.WRAP_CONTENT);
        set.constrainWidth(mAdView.getId(), ConstraintSet.WRAP_CONTENT);
        set.connect(mAdView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        set.connect(mAdView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        set.connect(mAdView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        set.connect(mAdView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        set.applyTo(mAdContainer);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void removeAdMob() {
        if (mAdView != null) {
            // The AdView is removed, then destroyed, and the null marks that no banner is present,
            // so repeated calls do nothing.
            mAdContainer.removeView(mAdView);
            mAdView.destroy();
            mAdView = null;
        }
    }

    private void removeMidiaMob() {
        imgPropaganda.setVisibility(View.GONE);
        btPropaganda.setVisibility(View.GONE);
    }

    private void initTimer(int taxaAutoRefresh) {
        Log.i(TAG, "initTimer: " + taxaAutoRefresh);
        // Only the first call creates the timer; later calls just change its length, so one
        // callback chain exists.
        if (mDynamicCountdownTimer == null) {
            mDynamicCountdownTimer = new DynamicCountdownTimer(taxaAutoRefresh, 1000);
            mDynamicCountdownTimer.setDynamicCountdownCallback(new DynamicCountdownTimer.DynamicCountdownCallback() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left; for example, 12500 ms gives 12.
                    adRemainingSeconds = (int) millisUntilFinished / 1000;
                    Log.i(TAG, "Segundos faltando (" + mMidiaMobLocal + "): " + (millisUntilFinished / 1000L));
                }

                @Override
                public void onFinish() {
                    Log.i(TAG, "Timer Acionado! Recarregando AD!");
                    // Reloads with the stored arguments, which calls initTimer again and keeps the
                    // cycle going.
                    carregarPropaganda(mMidiaMobLocal, mAdMobUnitId, mMarginBottom);
                }
            });
            mDynamicCountdownTimer.Start();
        } else {
            mDynamicCountdownTimer.updateSeconds(taxaAutoRefresh);
        }
    }

}
