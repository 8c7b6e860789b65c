package com.ralrolor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The home screen: opens the sound list, the developer's page in the app store and the website.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The sound list takes the home screen's place, and Back returns to it.
     */
    @OnClick(R.id.btn_login)
    void clickLogin() {
        getFragmentManager().beginTransaction()
                .replace(R.id.container, new SoundFragment())
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.btn_more)
    void clickMore() {
        openLink(R.string.more_link);
    }

    @OnClick(R.id.btn_website)
    void clickWebsite() {
        openLink(R.string.website_link);
    }

    private void openLink(int linkId) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(linkId))));
    }
}
