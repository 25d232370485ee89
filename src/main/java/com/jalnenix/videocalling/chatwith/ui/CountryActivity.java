/*
 * Grid of countries that starts StateActivity. onCreate shows the title from the intent, fills a
 * fixed list of nine countries with ids 0 to 8, and hands the list to CountryAdapter in a
 * two-column grid. A tap reaches onItemClick with a list position, and the country's name and id
 * are passed on. The interstitial ad is shown or loaded when a dialog is dismissed, and the banner
 * is destroyed with the screen.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnenix.videocalling.chatwith.R;
import com.jalnenix.videocalling.chatwith.adapter.CountryAdapter;
import com.jalnenix.videocalling.chatwith.model.Country;

import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.BannerAdManager;
import unnamed.DialogManager;
import unnamed.OnItemClickListener;
import androidx.appcompat.app.AppCompatActivity;

public class CountryActivity extends AppCompatActivity implements OnItemClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.country_list_view)
    public RecyclerView countryListView;

    @BindView(R.id.banner_container)
    public RelativeLayout bannerContainer;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.back_btn)
    public ImageView backBtn;
    @BindView(R.id.share_btn)
    public ImageView shareBtn;
    @BindView(R.id.profile_btn)
    public ImageView profile_btn;
    /**
     * onCreate replaces this default with the "title" extra.
     */
    public String titleText = "Online Dating";



    /**
     * Position in this list equals each Country's id, because the entries are added in id order
     * from 0 to 8.
     */
    public ArrayList<Country> countries = new ArrayList<>();
    public CountryAdapter countryAdapter;


    public AdManager adManager;
    public DialogManager dialogManager;
    public BannerAdManager bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        AppUtils.setupActivity(this);
        ButterKnife.bind(this);
        dialogManager = new DialogManager(this, this);
        adManager = new AdManager(this);
        bannerAd = new BannerAdManager(this, bannerContainer);
        titleText = getIntent().getStringExtra("title");

        showCountryTitle();

        countries.add(new Country(0, "India", R.drawable.india));
        countries.add(new Country(1, "Pakistan", R.drawable.pakistan));
        countries.add(new Country(2, "United Kingdom", R.drawable.uk));
        countries.add(new Country(3, "USA", R.drawable.usa));
        countries.add(new Country(4, "UAE", R.drawable.uae));
        countries.add(new Country(5, "Saudi arabia", R.drawable.saudi_arabia));
        countries.add(new Country(6, "Japan", R.drawable.japan));
        countries.add(new Country(7, "South Korea", R.drawable.south_korea));
        countries.add(new Country(8, "All Global", R.drawable.global));


        countryAdapter = new CountryAdapter(this, this, countries);
        // Two columns, so the nine entries fill four full rows and one half row.
        countryListView.setLayoutManager(new GridLayoutManager(this, 2));
        countryListView.setHasFixedSize(true);
        countryListView.setAdapter(countryAdapter);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The ad is shown only when the dialog was not handled and an ad is ready; otherwise a new
        // ad load starts.
        if (!dialogManager.handled) {
            if (adManager != null && adManager.loaded) {
                adManager.show();
                return;
            }
        }
        adManager.load();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is released after the activity's own teardown.
        bannerAd.destroy();
    }

    public final void showCountryTitle() {
        title.setText(titleText);
        backBtn.setVisibility(View.VISIBLE);

    }

    @Override
    public void onItemClick(int pos) {
        Intent intent = new Intent(this, StateActivity.class);
        // The name is sent under KEY_STATE_NAME and the numeric id under KEY_STATE_TYPE. Tapping
        // "Japan", for example, sends "Japan" and 6.
        intent.putExtra(AppUtils.KEY_STATE_NAME, countries.get(pos).name);
        intent.putExtra(AppUtils.KEY_STATE_TYPE, countries.get(pos).id);
        startActivity(intent);
    }

    public void onClickMenu(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        } else if (view.getId() == R.id.share_btn) {
            AppUtils.shareApp(this);
        }
    }
}
