/*
 * Hosts four tab fragments in one container and switches between them by showing one and hiding
 * the other three when a radio button is clicked. On first creation all four are added with tags.
 * When the fragment manager already holds them, as after the activity is recreated, they are
 * looked up by tag instead, so no duplicates are added. The nearby-parking fragment is activated
 * only when its tab is chosen and deactivated on the other tabs. A Timer started in initData also
 * calls deactivate and is cancelled in onDestroy.
 */
package com.welrania.yancheng.activity;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.amap.api.maps2d.LocationSource;
import com.welrania.yancheng.R;
import com.welrania.yancheng.fragment.IncrementServiceFragment;
import com.welrania.yancheng.fragment.ParkFragment;
import com.welrania.yancheng.fragment.PersonCenterFragment;

import java.util.Timer;
import java.util.TimerTask;

/*
 * 主菜单
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton parkRadio;
    private RadioButton nearRadio;
    private RadioButton addedServicesRadio;
    private RadioButton personRadio;
    /**
     * These instances are created eagerly. When the fragments are restored, initData replaces them
     * with the tagged ones, so each field refers to the fragment actually attached.
     */
    private ParkFragment parkFragment = new ParkFragment();
    private PersonCenterFragment personCenterFragment = new PersonCenterFragment();
    private IncrementServiceFragment incrementServiceFragment = new IncrementServiceFragment();
    private NearbyParking nearbyParking = new NearbyParking();
    /**
     * A committed FragmentTransaction cannot be reused, so each tab click begins a new one and
     * stores it here.
     */
    private FragmentTransaction transaction;
    /**
     * Countdown in seconds before the timer task deactivates the nearby fragment.
     */
    private int time = 10;
    private TimerTask task;
    private Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity);
        initView();
        initData();
    }

    private void initView() {
        parkRadio = (RadioButton) findViewById(R.id.parkRadio);
        nearRadio = (RadioButton) findViewById(R.id.nearRadio);
        addedServicesRadio = (RadioButton) findViewById(R.id.addedServicesRadio);
        personRadio = (RadioButton) findViewById(R.id.personRadio);
    }

    private void initData() {
        parkRadio.setOnClickListener(this);
        nearRadio.setOnClickListener(this);
        addedServicesRadio.setOnClickListener(this);
        personRadio.setOnClickListener(this);
        transaction = getSupportFragmentManager().beginTransaction();
        // Only the "park" tag is checked. The other three are expected to be present because all
        // four are always added in the same transaction.
        if (getSupportFragmentManager().findFragmentByTag("park") != null) {
            parkFragment = (ParkFragment) getSupportFragmentManager().findFragmentByTag("park");
            personCenterFragment = (PersonCenterFragment) getSupportFragmentManager().findFragmentByTag("person");
            incrementServiceFragment = (IncrementServiceFragment) getSupportFragmentManager().findFragmentByTag("increment");
            nearbyParking = (NearbyParking) getSupportFragmentManager().findFragmentByTag("nearby");
        } else {
            transaction.add(R.id.content, parkFragment, "park");
            transaction.add(R.id.content, personCenterFragment, "person");
            transaction.add(R.id.content, incrementServiceFragment, "increment");
            transaction.add(R.id.content, nearbyParking, "nearby");
        }
        // The park tab is shown first, whether the fragments were just added or restored.
        transaction.show(parkFragment).hide(personCenterFragment).hide(incrementServiceFragment).hide(nearbyParking);
        transaction.commit();
        // This is a ten-second countdown. Ticks run from 0 s every second, and time reaches 0 on
        // the eleventh tick, about 10 s in, so deactivate is called once. The task keeps
        // decrementing below zero until the activity is destroyed.
        task = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (time == 0) {
                            nearbyParking.deactivate();
                        }
                        time--;
                    }
                });
            }
        };
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parkRadio:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.show(parkFragment).hide(personCenterFragment).hide(incrementServiceFragment).hide(nearbyParking);
                transaction.commit();
                // Leaving the nearby tab deactivates it. This call is made even when that fragment
                // was never activated.
                nearbyParking.deactivate();
                break;
            case R.id.nearRadio:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.show(nearbyParking).hide(personCenterFragment).hide(incrementServiceFragment).hide(parkFragment);
                transaction.commit();
                // The nearby fragment is activated with a listener that ignores location updates.
                nearbyParking.activate(new LocationSource.OnLocationChangedListener() {
                    @Override
                    public void onLocationChanged(Location location) {

                    }
                });
                break;
            case R.id.addedServicesRadio:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.show(incrementServiceFragment).hide(personCenterFragment).hide(parkFragment).hide(nearbyParking);
                transaction.commit();
                nearbyParking.deactivate();
                break;
            case R.id.personRadio:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.show(personCenterFragment).hide(parkFragment).hide(incrementServiceFragment).hide(nearbyParking);
                transaction.commit();
                nearbyParking.deactivate();
                break;
        }
    }
}
