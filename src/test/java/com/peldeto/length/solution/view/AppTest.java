/*
 * Drives the real activities under Robolectric, idling the main looper by hand after each step so
 * posted work and LiveData updates run. Each test starts MainActivity and then works through the
 * home list, category lists, favourites, the drawer, the details screen and search. Results are
 * checked both on screen and by reading the store through a RecipeViewModel. A second start within
 * one test reuses the same store, which is how the test checks that a favourite persists.
 */
package com.peldeto.length.solution.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.peldeto.length.solution.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import model.Recipe;
import viewmodel.RecipeViewModel;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.peldeto.length.solution";
    private MainActivity main;

    private static void idle() {
        // Runs every main-looper task due within the next second, including delayed ones, so the
        // screen settles before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private View content() {
        // The first child of the layout_id container is the current fragment's root view: a
        // ListView on home, or a RecyclerView for a recipe list.
        return ((ViewGroup) main.findViewById(R.id.layout_id)).getChildAt(0);
    }

    private RecyclerView openCategory(int position) {
        ((ListView) content()).performItemClick(null, position, 0);
        idle();
        return (RecyclerView) content();
    }

    private void nav(int item) {
        // Calls the activity's drawer handler directly with the menu item, without going through
        // the drawer UI.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
        idle();
    }

    // The host draws no frames: lay the list out by hand.
    private static View row(RecyclerView list, int position) {
        // Zero specs measure as UNSPECIFIED. The tall fixed layout binds rows so that
        // findViewHolderForAdapterPosition can find them, since it returns null for rows that are
        // not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void toggle(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.favourite_button).performClick();
    }

    private List<Recipe> favourites() {
        RecipeViewModel recipes = ViewModelProviders.of(main, main.viewModelFactory).get(RecipeViewModel.class);
        // "YES" selects the favourites query, so the empty category is ignored and the result
        // comes straight from the store.
        recipes.loadRecipes("", "YES");
        return recipes.getRecipes().getValue();
    }

    private Intent started() {
        // Each call takes the next recorded started intent, so successive calls consume intents in
        // order.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startSeedsOnceCountsCategoriesAndKeepsFavourites() {
        start();
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
        ListView home = (ListView) content();
        for (int i = 0; i < home.getCount(); i++) {
            System.out.println("Category: " + home.getItemAtPosition(i)); // the README's start
        }
        assertEquals(4, home.getCount());
        // Turns on the third recipe of the first category; the later check expects it to be Pea
        // Soup.
        toggle(openCategory(0), 2);

        // A second start over the same store: the category still holds 12 recipes rather than 24,
        // because repeated inserts are ignored, and the one favourite survives.
        start();
        assertEquals(12, openCategory(0).getAdapter().getItemCount());
        assertEquals("Pea Soup", favourites().get(0).getName());
        assertEquals(1, favourites().size());
    }

    @Test
    public void categoryListsItsRecipesBackReturnsHomeAndARecipeOpensDetails() {
        start();
        assertEquals(12, openCategory(0).getAdapter().getItemCount());
        main.onBackPressed();
        idle();
        RecyclerView list = openCategory(3);
        assertEquals(5, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        Intent details = started();
        assertEquals(RecipeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Cheesecake", details.<Recipe>getParcelableExtra("rec").getName());
    }

    @Test
    public void favouritesListsTheFavouritedAndDropsOneTurnedOff() {
        start();
        RecyclerView list = openCategory(1);
        toggle(list, 0);
        // Rows 0 and 4 of the second category become favourites. Turning row 0 off on the
        // favourites screen removes it at once, leaving Coleslaw as the only stored favourite.
        toggle(list, 4);
        nav(R.id.nav_favourites);
        list = (RecyclerView) content();
        assertEquals(2, list.getAdapter().getItemCount());
        toggle(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Coleslaw", favourites().get(0).getName());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndPages() {
        start();
        // No activity check yet, so the first rate request is recorded with its market link.
        nav(R.id.nav_rate_app);
        assertEquals("market://details?id=com.peldeto.length.solution", started().getDataString());
        shadowOf(main.getApplication()).checkActivities(true);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), new ResolveInfo());
        // Activities are now checked and only the web store page resolves, so the assertion
        // expects the rate action to use that page instead.
        nav(R.id.nav_rate_app);
        assertEquals(STORE_PAGE, started().getDataString());
        shadowOf(main.getApplication()).checkActivities(false);
        nav(R.id.nav_share);
        // Share goes through a chooser, whose EXTRA_INTENT holds the inner intent carrying the
        // page text.
        assertEquals(STORE_PAGE, started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        nav(R.id.nav_more_apps);
        assertEquals(Intent.ACTION_VIEW, started().getAction());
        nav(R.id.nav_privacy_policy);
        assertEquals("https://privacy.example/policy.html", started().getDataString());
        nav(R.id.nav_favourites);
        nav(R.id.nav_home);
        assertEquals(4, ((ListView) content()).getCount());
    }

    @Test
    public void backClosesTheDrawerThenPopsTheListThenFinishes() {
        start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        openCategory(0);
        // false opens the drawer without animation.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        main.onBackPressed();
        idle();
        drawer.computeScroll(); // the host draws no frames: run the closing slide to its end
        idle();
        // The first back press only closes the drawer; the second pops the category list; the
        // third finishes the activity.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        idle();
        assertTrue(content() instanceof ListView);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void detailsShowTheRecipeStoreTheFavouriteToggleAndShareIt() {
        start();
        row(openCategory(0), 0).performClick();
        RecipeDetailsActivity details = Robolectric.buildActivity(RecipeDetailsActivity.class, started()).setup().get();
        assertEquals("Tomato Soup", ((TextView) details.findViewById(R.id.recipe_name)).getText().toString());
        View button = details.findViewById(R.id.favourite_button);
        // Each click flips the stored flag: the first adds Tomato Soup to the favourites and the
        // second removes it.
        button.performClick();
        assertEquals("Tomato Soup", favourites().get(0).getName());
        button.performClick();
        assertTrue(favourites().isEmpty());
        shadowOf(details).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // (?s) lets . match line breaks, so the name, ingredients and method may sit on separate
        // lines, in that order.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches("(?s).*Tomato Soup.*Tomatoes, stock.*Simmer, blend.*"));
    }

    private static Intent search(String query) {
        return new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
    }

    @Test
    public void searchListsMatchesInAnyCaseReplacesThemAndReportsFailures() {
        start();
        ActivityController<SearchableActivity> controller =
                Robolectric.buildActivity(SearchableActivity.class, search("cARRot")).setup();
        RecyclerView list = controller.get().findViewById(R.id.search_list);
        // "cARRot" matches two names despite its mixed case: Carrot Soup at row 0 and Carrot Cake
        // at row 1.
        assertEquals(2, list.getAdapter().getItemCount());
        toggle(list, 1);
        assertEquals("Carrot Cake", favourites().get(0).getName());
        row(list, 0).performClick();
        Intent details = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("Carrot Soup", details.<Recipe>getParcelableExtra("rec").getName());
        // newIntent delivers a new search to the same activity; the same list is checked again and
        // must show the new results.
        controller.newIntent(search("omelette"));
        assertEquals(1, list.getAdapter().getItemCount());
        controller.newIntent(search("zzz"));
        assertEquals(0, list.getAdapter().getItemCount());
        // An ACTION_SEARCH with no query gives a null query. The store throws, SearchViewModel's
        // error receives the exception, and the test expects a toast.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH));
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
