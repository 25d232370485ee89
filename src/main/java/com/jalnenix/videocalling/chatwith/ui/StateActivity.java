/*
 * Lists the State entries that AppUtils.getStates returns for the type given in the launch intent,
 * titled with the state name extra. Tapping an entry saves a selected state through SessionManager
 * and opens GenderActivity with that entry's name and id.
 */
package com.jalnenix.videocalling.chatwith.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnenix.videocalling.chatwith.R;
import com.jalnenix.videocalling.chatwith.adapter.StateAdapter;
import com.jalnenix.videocalling.chatwith.model.State;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BannerAdManager;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.OnItemClickListener;
import unnamed.SessionManager;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class StateActivity extends AppCompatActivity implements OnItemClickListener {
    public SessionManager prefs;
    public StateAdapter adapter;

    // Replaced in onCreate by the intent extra, which is null if the extra is missing.
    public String stateTitle = "";
    // Set to 0 when the launch intent has no type extra.
    public int stateType;
    public ArrayList<State> states = new ArrayList<>();

    @BindView(R.id.title) public TextView title;
    @BindView(R.id.back_btn) public ImageView backBtn;
    @BindView(R.id.share_btn) public ImageView shareBtn;
    @BindView(R.id.profile_btn) public ImageView profile_btn;
    @BindView(R.id.state_list) public RecyclerView stateListView;
    @BindView(R.id.ad_container) public RelativeLayout adContainer;
    @BindView(R.id.banner_container) public RelativeLayout bannerContainer;

    public BannerAdManager bannerAd;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state);
        AppUtils.setupActivity(this);
        ButterKnife.bind(this);
        bannerAd = new BannerAdManager(this,bannerContainer);
        prefs = new SessionManager(this);
        stateTitle = getIntent().getStringExtra(AppUtils.KEY_STATE_NAME);
        stateType = getIntent().getIntExtra(AppUtils.KEY_STATE_TYPE, 0);
        // The list is replaced before the adapter is built over it, so the adapter sees the loaded
        // states.
        states = AppUtils.getStates(stateType);
        setupTitle();

        adapter = new StateAdapter(this, StateActivity.this, states);
        stateListView.setLayoutManager(new LinearLayoutManager(StateActivity.this));
        stateListView.setHasFixedSize(true);
        stateListView.setAdapter(adapter);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        bannerAd.destroy();
    }

    public final void setupTitle(){
        title.setText(stateTitle);
        backBtn.setVisibility(View.VISIBLE);
    }

    // For STATE_TYPE_STATE the tapped entry's name is saved; for any other type the screen title
    // is saved instead. GenderActivity gets the tapped entry's name and id in either case.
    @Override public void onItemClick(int position) {
        if (stateType == AppUtils.STATE_TYPE_STATE) prefs.saveSelectedState(states.get(position).name);
        else prefs.saveSelectedState(stateTitle);
        Intent intent = new Intent(StateActivity.this, GenderActivity.class);
        intent.putExtra(AppUtils.KEY_STATE_NAME, states.get(position).name);
        intent.putExtra(AppUtils.KEY_STATE_ID, states.get(position).id);
        startActivity(intent);
    }

    public void onClickMenu(View view){
        switch (view.getId()){
            case R.id.back_btn : finish(); break;
            case R.id.share_btn : AppUtils.shareApp(StateActivity.this); break;
        }
    }
}
