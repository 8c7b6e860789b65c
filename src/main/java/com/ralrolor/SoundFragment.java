/*
 * Shows the sound list. onCreateView reads the parallel name and link string arrays from
 * resources, builds a SoundAdapter around the Mobile Ads rewarded ad object, inflates the layout
 * and attaches the adapter to its RecyclerView with a vertical linear layout. A new adapter, with
 * its own players, is made each time the view is created. onDestroy passes on to the adapter so it
 * stops and releases its players.
 */
package com.ralrolor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Arrays;
import java.util.List;

public class SoundFragment extends Fragment {

    private List<String> soundNames;
    private List<String> soundLinks;
    private SoundAdapter adapter;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;

    @BindView(R.id.recyclerSound)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The adapter sets itself as this object's listener and starts loading an ad.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        soundNames = Arrays.asList(getResources().getStringArray(R.array.soundsNames));
        soundLinks = Arrays.asList(getResources().getStringArray(R.array.soundLinks));
        adapter = new SoundAdapter(getContext(), soundNames, soundLinks,mRewardedVideoAd);
        View view = inflater.inflate(R.layout.fragment_sound, container, false);

         // recyclerView is null until this binding runs, so binding must come before the layout
         // manager and adapter are set.
         ButterKnife.bind(this,view);
         recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
         recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.onDestroy();
    }
}
