/*
 * Lets the user pick a nearby place. It gets a position from cached last-known fixes or from live
 * network and GPS updates, sends the latitude and longitude to the server's place-list service,
 * and shows the results in a pull-to-refresh list. updateDisplay links these steps: each accepted
 * fix stores the coordinates and starts getLocationData, after which pulling down reloads the list
 * and pulling up fetches the next page using next_page_token. Tapping a row stores the item and
 * finishes the activity, and onDestroy posts that item on the EventBus as a LocationEvent. A
 * LocationPoint event can also supply coordinates directly.
 */
package com.lantator.influencer.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantator.influencer.R;
import com.lantator.influencer.adapters.LocationAdapter;
import com.lantator.influencer.api.ResponseListener;
import com.lantator.influencer.base.BaseFragmentActivity;
import com.lantator.influencer.event.LocationEvent;
import com.lantator.influencer.event.LocationPoint;
import com.lantator.influencer.model.LocationModel;
import com.lantator.influencer.network.HttpUtil;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.Trace;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LocationActivity extends BaseFragmentActivity {
    static final String TAG = LocationActivity.class.getSimpleName();
    /**
     * Minimum time in milliseconds (10 s) between updates requested from each provider;
     * MIN_DISTANCE gives the matching minimum movement in metres (10 m).
     */
    private final static long POLLING_FREQ = 10000;
    /**
     * Largest accuracy radius in metres (500 m) that a reading may have and still count as usable,
     * both for the cached fix in onCreate and for skipping live updates in onResume.
     */
    private final static float MIN_LAST_READ_ACCURACY = 500;
    private static final long TWO_MIN = 2 * 60 * 1000;
    private static final float MIN_DISTANCE = 10;

    private static final long ONE_MIN = 1 * 60 * 1000;
    private static final long FIVE_MIN = 5 * 60 * 1000;
    /**
     * How long onResume lets live updates run (30 s) before the timeout task shows the error toast
     * and unregisters the listener.
     */
    private static final long MEASURE_TIME = 30 * 1000;

    /**
     * Live updates stop once a reading's accuracy radius drops below 25 m.
     */
    private static final float MIN_ACCURACY = 25.0f;
    LocationManager mLocationManager;
    /**
     * Most accurate fix seen so far; a newer reading must beat its accuracy to replace it.
     */
    Location mBestReading;

    LocationListener mLocationListener;
    LocationAdapter mLocationAdapter;

    ListView mListView;
    private ScheduledExecutorService mScheduleExecutorService;
    /**
     * Token from the last successful response, which loadMoreData needs to request the next page;
     * empty or null means there is no further page.
     */
    String next_page_token;
    private boolean mFirstUpdate = true;
    /**
     * Row the user tapped, null until then; onDestroy posts it either way.
     */
    LocationModel.LocationModelItem locationModelItem;

    @InjectView(R.id.pull_refresh_list2)
    PullToRefreshListView pullToRefreshListView;
    /**
     * Coordinates sent to the server, set by updateDisplay or by a LocationPoint event.
     */
    private double mLat;
    private double mLng;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_location);
    }

    @Override
    protected void initializeViews() {
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = pullToRefreshListView.getRefreshableView();
        mListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // Subtracts one to turn the list position into an adapter index, because the
                // refreshable list counts a header row before the items.
                locationModelItem = mLocationAdapter.getItems().get(pos - 1);
                finish();
            }
        });
        pullToRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getLocationData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreData();
            }

        });
        FontUtil.setPullToRefreshFont(pullToRefreshListView);
        // Pulling stays disabled until updateDisplay switches the mode to BOTH after the first
        // accepted fix, so no refresh can start without coordinates.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void initializeData() {
        // The adapter starts empty; getLocationData replaces its items and loadMoreData appends to
        // them.
        mLocationAdapter = new LocationAdapter(this, R.layout.item_location);
        mListView.setAdapter(mLocationAdapter);
    }

    /**
     * Scans the last-known fix of every provider and keeps the one with the smallest accuracy
     * radius. It returns that fix only if the radius is within minAccuracy and the timestamp is
     * within maxAge of now. Age is checked on the most accurate fix alone: with a 30 m fix from
     * eight minutes ago and a fresh 600 m fix, onCreate's call with 500 m and five minutes returns
     * null rather than the fresh fix.
     */
    private Location bestLastKnownLocation(float minAccuracy, long maxAge) {
        Location bestResult = null;
        float bestAccuracy = Float.MAX_VALUE;
        long bestAge = Long.MIN_VALUE;

        List<String> matchingProviders = mLocationManager.getAllProviders();
        for (String provider : matchingProviders) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            // Providers with no cached fix return null and are skipped.
            if (location != null) {
                float accuracy = location.getAccuracy();
                long time = location.getTime();
                if (accuracy < bestAccuracy) {
                    Trace.d(TAG, " bestLastKnownLocation provider:" + provider);
                    bestResult = location;
                    bestAccuracy = accuracy;
                    bestAge = time;
                }
            }
        }

        // If no provider had a fix, bestAccuracy is still Float.MAX_VALUE, so the first test
        // already returns null.
        if (bestAccuracy > minAccuracy ||
                (System.currentTimeMillis() - bestAge) > maxAge) {
            return null;
        } else {
            return bestResult;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		/* if no location service is available, then exit */
        if (mLocationManager == null) {
            finish();
        }
        /* First check if there has been any good location readings in the past 5 mins */
        mBestReading = bestLastKnownLocation(MIN_LAST_READ_ACCURACY, FIVE_MIN);

        // A usable cached fix is shown at once; otherwise the screen waits for the live updates
        // that onResume requests.
        if (mBestReading != null) {
            updateDisplay(mBestReading);
        } else {
            Trace.d(TAG, "No Initial Reading Available");
        }
        // The listener is created here, registered in onResume, and removed in onPause, on
        // reaching the 25 m target, and by the timeout. The same instance must be passed to
        // removeUpdates so the removal matches the registration.
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                ensureColor();
                // A reading is accepted only if it is more accurate than the current best. For
                // fixes of 80 m, 120 m and then 20 m: the 80 m fix refreshes the list, the 120 m
                // fix is ignored, and the 20 m fix refreshes again and unregisters the listener
                // because it is under MIN_ACCURACY.
                if (mBestReading == null
                        || location.getAccuracy() < mBestReading.getAccuracy()) {

                    mBestReading = location;
                    updateDisplay(mBestReading);

                    if (mBestReading.getAccuracy() < MIN_ACCURACY) {
                        mLocationManager.removeUpdates(mLocationListener);
                    }
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutting down the executor cancels a still-pending timeout, so it cannot touch this
        // activity's views after destruction.
        if (mScheduleExecutorService != null) {
            mScheduleExecutorService.shutdownNow();
        }
        // Posted before unregistering so listeners learn the chosen place; the item is null when
        // the user left without tapping a row.
        EventBus.getDefault().post(new LocationEvent(locationModelItem));
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this because of the register call in onCreate. An empty address means the
     * event carries coordinates: they replace mLat and mLng and a fresh place query starts. A
     * non-empty address instead hides the error text and shows the location error toast.
     */
    public void onEvent(LocationPoint event){
        Trace.d("error:" + event.address + ",lat:" + event.latitude + ",lng" + event.longitude);
        if(TextUtils.isEmpty(event.address)){
            mLat = event.latitude;
            mLng = event.longitude;
            getLocationData();
        }else{
            ButterKnife.findById(this,R.id.err_txt).setVisibility(View.GONE);
            ToastUtil.message(this, getResources().getString(R.string.error_location));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops live updates while the activity is in the background; onResume registers again if
        // the best fix is still not good enough.
        mLocationManager.removeUpdates(mLocationListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Live updates are requested only when there is no fix, when the fix is coarser than 500
        // m, or when it is older than two minutes; for example, a 100 m fix from three minutes ago
        // still triggers them.
        if (mBestReading == null
                || mBestReading.getAccuracy() > MIN_LAST_READ_ACCURACY
                || mBestReading.getTime() < System.currentTimeMillis() - TWO_MIN) {

			/* Register the listener with the Location Manager to receive location updates */
            if (mLocationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
                // Each provider present on the device is registered with the same listener, so
                // network and GPS readings compete on accuracy in onLocationChanged.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, POLLING_FREQ, MIN_DISTANCE, mLocationListener);
            }
            if (mLocationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, POLLING_FREQ, MIN_DISTANCE, mLocationListener);
            }
            // Any previous executor is shut down first, so only one timeout is pending at a time.
            if (mScheduleExecutorService != null) {
                mScheduleExecutorService.shutdownNow();
            }
            mScheduleExecutorService = Executors.newScheduledThreadPool(1);
            // After MEASURE_TIME the task runs on the executor thread and hands its work to the UI
            // thread.
            mScheduleExecutorService.schedule(new Runnable() {

                @Override
                public void run() {
                    Trace.d(TAG, "location updates cancelled");
                    // toasts and views must be touched on the main thread
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ToastUtil.message(LocationActivity.this, getResources().getString(R.string.error_location));
                            ButterKnife.findById(LocationActivity.this,R.id.err_txt).setVisibility(View.GONE);
                            mLocationManager.removeUpdates(mLocationListener);
                        }
                    });
                }
            }, MEASURE_TIME, TimeUnit.MILLISECONDS);
        }

    }

    final void ensureColor() {
        if (mFirstUpdate) {
            mFirstUpdate = false;
        }
    }

    final void getLocationData() {
        // The lowercased locale string becomes the language segment: en_US yields /language/en_us.
        Locale locale = getResources().getConfiguration().locale;
        Trace.d("location:,locale:" + locale.toString());
        locale.getDisplayCountry();
        // The URL path carries the coordinates and the language; the host comes from the
        // influencer.server system property, with a built-in default.
        String url = new StringBuffer(System.getProperty("influencer.server", "http://203.0.113.10") + "/awsinfluencer/Service/GooglePlaces/get_location_lists")
                .append("/lat/" + mLat)
                .append("/lgt/" + mLng)
                .append("/language/" + locale.toString().toLowerCase())
                .toString();

        RequestParams requestParams = new RequestParams();
        HttpUtil.getData(LocationActivity.this, url
                , requestParams, new ResponseListener<String>() {
                    @Override
                    public void onFailure(Exception exception, String errorMsg) {
                        // Both callbacks end with onRefreshComplete, so the pull indicator stops
                        // whether the request failed or succeeded.
                        ToastUtil.errorGetServerData(LocationActivity.this);
                        pullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        LocationModel locationModel = gson.fromJson(response, new TypeToken<LocationModel>() {
                        }.getType());

                        // A first page replaces the list and resets next_page_token; a null body
                        // or null result leaves the old rows and token in place.
                        if (locationModel != null) {
                            if (locationModel.getResult() != null) {
                                next_page_token = locationModel.getNext_page_token();
                                mLocationAdapter.clear();
                                mLocationAdapter.addItems(locationModel.getResult());
                                findViewById(R.id.err_txt).setVisibility(View.GONE);
                            }
                        }
                        pullToRefreshListView.onRefreshComplete();
                    }

                });
    }

    final void loadMoreData() {
        // Without a token there is no next page, so the pull-up just ends without a request.
        if (TextUtils.isEmpty(next_page_token)) {
            pullToRefreshListView.onRefreshComplete();
            return;
        }
        // A page request sends only the token, so its results continue the query that produced
        // that token.
        String url = new StringBuffer(System.getProperty("influencer.server", "http://203.0.113.10") + "/awsinfluencer/Service/GooglePlaces/get_location_lists")
                .append("/pagetoken/" + next_page_token)
                .toString();

        RequestParams requestParams = new RequestParams();
        HttpUtil.getData(LocationActivity.this, url
                , requestParams, new ResponseListener<String>() {
                    @Override
                    public void onFailure(Exception exception, String errorMsg) {
                        ToastUtil.errorGetServerData(LocationActivity.this);
                        pullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        LocationModel locationModel = gson.fromJson(response, new TypeToken<LocationModel>() {
                        }.getType());

                        if (locationModel != null) {
                            if (locationModel.getResult() != null) {
                                next_page_token = locationModel.getNext_page_token();
                                // Unlike getLocationData, this appends results and does not clear
                                // the list.
                                mLocationAdapter.addItems(locationModel.getResult());
                            }

                        }
                        pullToRefreshListView.onRefreshComplete();
                    }

                });
    }

    /**
     * Called for each accepted fix: stores its coordinates, enables pulling in both directions,
     * shows the refresh indicator and fetches the place list for the new position.
     */
    private void updateDisplay(Location location) {
        Trace.d(TAG, "updateDisplay Accuracy:" + location.getAccuracy() + ",lat:" + location.getLatitude() + ",lng" + location.getLongitude());
        mLat = location.getLatitude();
        mLng = location.getLongitude();
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setRefreshing(true);
        getLocationData();

    }
}
