/*
 * Walks the place picker: the home chatting button opens a two-column country grid, a country row
 * opens its state list, and a state row opens the gender screen. The gender screen then goes to
 * registration or the rooms depending on whether a user is saved. tapRow lays the window out first
 * because RecyclerView creates view holders only during layout, so
 * findViewHolderForAdapterPosition would return null before it. statesOf chains the first three
 * screens for a given country row.
 */
package com.jalnenix.videocalling.chatwith;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnenix.videocalling.chatwith.model.User;
import com.jalnenix.videocalling.chatwith.ui.CountryActivity;
import com.jalnenix.videocalling.chatwith.ui.GenderActivity;
import com.jalnenix.videocalling.chatwith.ui.MainActivity;
import com.jalnenix.videocalling.chatwith.ui.StateActivity;

import org.junit.Test;

import unnamed.AppUtils;
import unnamed.SessionManager;

public class PlacesTest extends AppTestBase {

    /** Lays the list out and taps the card of the given row. */
    static void tapRow(Activity activity, RecyclerView list, int position) {
        // The tall 480 by 4000 window lets every row position used in these tests get a bound
        // holder.
        activity.getWindow().getDecorView().measure(480, 4000);
        activity.getWindow().getDecorView().layout(0, 0, 480, 4000);
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.state_card));
    }

    static String rowName(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.state_name)).getText().toString();
    }

    /**
     * country is an adapter position in the country grid, not an id: 6 opens Japan's list below.
     */
    static StateActivity statesOf(int country) {
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.chatting_btn));
        CountryActivity countries = (CountryActivity) follow(main);
        tapRow(countries, countries.countryListView, country);
        return (StateActivity) follow(countries);
    }

    @Test
    public void countriesShowNineFlagsInTwoColumnsAndOpenTheirStates() {
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.chatting_btn));
        CountryActivity countries = (CountryActivity) follow(main);
        assertEquals("Online Dating", countries.title.getText().toString());
        RecyclerView list = countries.countryListView;
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Row 3 must be USA, whose list has New York at position 0 and six entries in all.
        tapRow(countries, list, 3);
        assertEquals("USA", rowName(list, 3));
        ImageView flag = list.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.state_image);
        // Row 8 is the last of the nine flags; the wait covers its image arriving asynchronously.
        waitFor(() -> flag.getDrawable() != null);

        StateActivity states = (StateActivity) follow(countries);
        assertEquals("USA", states.title.getText().toString());
        tapRow(states, states.stateListView, 0);
        assertEquals("New York", rowName(states.stateListView, 0));
        assertEquals(6, states.stateListView.getAdapter().getItemCount());
    }

    @Test
    public void stateTapSavesTheStateOnlyForStateListsAndOpensGender() {
        // AppUtils.STATE_TYPE_STATE is passed as the row position, landing on a list whose row 1
        // is Gujarat.
        StateActivity india = statesOf(AppUtils.STATE_TYPE_STATE);
        tapRow(india, india.stateListView, 1);
        GenderActivity gender = (GenderActivity) follow(india);
        assertEquals("Gujarat", gender.title.getText().toString());
        // For this list the tapped state is saved; for Japan the preference still holds the
        // country name, not the tapped Kyoto.
        assertEquals("Gujarat", india.prefs.prefs.getString("selected_state", null));

        StateActivity japan = statesOf(6);
        tapRow(japan, japan.stateListView, 2);
        assertEquals("Kyoto", ((GenderActivity) follow(japan)).title.getText().toString());
        assertEquals("Japan", japan.prefs.prefs.getString("selected_state", null));
    }

    @Test
    public void genderGoesToRegisterWithoutAUserAndToRoomsWithOne() {
        Intent intent = new Intent().putExtra(AppUtils.KEY_STATE_NAME, "Kerala");
        GenderActivity gender = start(GenderActivity.class, intent);
        assertEquals("Kerala", gender.title.getText().toString());
        click(gender.findViewById(R.id.male_btn));
        assertEquals(".ui.RegisterActivity", shadowOf(gender).getNextStartedActivity().getComponent().getShortClassName());

        // Saving a user through a new SessionManager and restarting the screen switches the female
        // button's target from registration to RoomActivity.
        new SessionManager(gender).saveUser(new User(3, "Bo", "bo@example.com"));
        gender = start(GenderActivity.class, intent);
        click(gender.findViewById(R.id.female_btn));
        assertEquals(".ui.RoomActivity", shadowOf(gender).getNextStartedActivity().getComponent().getShortClassName());
    }
}
