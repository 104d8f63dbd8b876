/*
 * Hosts the main recipe screen. It builds the toolbar, navigation drawer and search box, loads
 * banner and interstitial ads, and seeds the bundled recipes through MainViewModel on each
 * creation. Startup runs as a LiveData chain: the insert result triggers a category load, each
 * category triggers a count, and a count (or an empty category list) hides the progress bar and
 * shows HomeFragment in layout_id. Other observers open a recipe list fragment for a posted
 * message, or RecipeDetailsActivity for a selected recipe. Drawer items swap fragments or launch
 * external intents. Back closes the drawer, then pops fragments, then leaves the screen through
 * AdManager.
 */
package com.peldeto.length.solution.view;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.*;
import com.google.android.gms.ads.initialization.*;
import com.google.android.gms.ads.interstitial.*;
import com.google.android.material.navigation.NavigationView;
import com.peldeto.length.solution.R;

import java.util.List;

import javax.inject.Inject;

import ads.AdManager;
import fragment.HomeFragment;
import fragment.RecipeListFragment;
import model.Recipe;
import model.RecipeCategory;
import util.ActivityUtils;
import viewmodel.MainViewModel;
import viewmodel.RecipeViewModel;
import viewmodel.ViewModelFactory;

/**
 * Implements the drawer's item listener itself, and setupViews registers this instance with the
 * NavigationView.
 */
public class MainActivity extends dagger.android.support.DaggerAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Dagger fills this in during super.onCreate, so it can only be used after that call. Both
     * view models are built from it.
     */
    @Inject
    ViewModelFactory viewModelFactory;

    // ads
    private AdView adBanner;
    /**
     * The interstitial load callback sets this to the loaded ad, or back to null when loading
     * fails.
     */
    InterstitialAd interstitialAd;

    // toolbar
    private SearchView searchView;
    /**
     * Kept as a field because onNavigationItemSelected and onBackPressed close or query the drawer
     * after setup.
     */
    private DrawerLayout drawerLayout;

    // progress views
    private ProgressBar progressBar;

    // view models
    private RecipeViewModel recipeViewModel;
    /**
     * Receives the seed recipes and supplies the LiveData that the startup chain and the
     * navigation observers listen to.
     */
    private MainViewModel mainViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because it performs the Dagger injection that sets viewModelFactory.
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_main);

        // Starts the Mobile Ads SDK. The completion callback is empty, so the ad loads below do
        // not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

       //Loading the banner ad
        AdRequest adRequest = new AdRequest.Builder().build();

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);

        adView.setAdUnitId(getString(R.string.adunit_banner_id));
        // The banner shown on screen is the one declared in the layout, and it is loaded with the
        // request built above.
        adBanner = findViewById(R.id.adBanner);
        adBanner.loadAd(adRequest);




        // Load the interstitial ad.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            // Reuses the banner's AdRequest. The callback runs later, so interstitialAd stays null
            // until a load finishes.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("MainActivity", loadAdError.toString());
                // Clears any previously stored ad, so a failed load leaves nothing to show.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd iAd) {
                interstitialAd = iAd;
                Log.i("MainActivity", "onAdLoaded");
            }
        });

        // Shows the progress bar and hides layout_id before any data arrives, so the screen stays
        // in its loading state until an observer reveals the content.
        setupViews();
        // Must come before insertRecipes, because it creates mainViewModel, which insertRecipes
        // dereferences.
        setupObservers();
        // Seeds the recipes on every onCreate, including recreation of the activity. The observers
        // attached above react to the result.
        insertRecipes();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // searchable
        MenuItem search = menu.findItem(R.id.action_search);
        // The action view is cast to the AndroidX SearchView, so the menu item must declare that
        // class as its action view or this cast fails.
        searchView = (SearchView) search.getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSubmitButtonEnabled(true);
        // Points the search box at SearchableActivity's searchable configuration, so a submitted
        // query starts that activity with an ACTION_SEARCH intent.
        ComponentName cn = new ComponentName(this, SearchableActivity.class);
        SearchableInfo info = searchManager.getSearchableInfo(cn);
        searchView.setSearchableInfo(info);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // Opens the system search UI. Returning true stops further handling of this item.
            onSearchRequested();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupViews() {
        progressBar = findViewById(R.id.progress);
        // The progress bar starts visible and the content container hidden. observeCategories or
        // observeRecipeCount later reverse both.
        progressBar.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_id).setVisibility(View.GONE);

        // Only on releases before Lollipop is the indeterminate spinner tinted by hand with
        // colorPrimaryDark.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            progressBar.getIndeterminateDrawable()
                    .setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // Installs the toolbar as the action bar, so onCreateOptionsMenu inflates into it. The
        // drawer toggle below is attached to this same toolbar.
        setSupportActionBar(toolbar);
        setupDrawer(toolbar);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    private void setupDrawer(Toolbar toolbar) {
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Matches the toggle's navigation icon to the drawer's current open or closed state from
        // the start.
        toggle.syncState();
    }

    private void setupViewModels() {
        recipeViewModel = ViewModelProviders.of(this, viewModelFactory).get(RecipeViewModel.class);
        mainViewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);
    }

    /**
     * Creates the view models before registering observers, since each observe call dereferences
     * mainViewModel.
     */
    private void setupObservers() {
        setupViewModels();
        observeFirstInsert();
        observeCategories();
        observeRecipeCount();
        observeMessages();
        observeRecipeClicks();
    }

    private void insertRecipes() {
        // The string arrays are read by fixed index, so recipes, ingredients, methods and
        // prep_time need at least 31 entries and categories at least 4. Otherwise an
        // ArrayIndexOutOfBoundsException ends onCreate.
        String[] category =  getResources().getStringArray(R.array.categories);
        String[] name =  getResources().getStringArray(R.array.recipes);
        String[] ingredients = getResources().getStringArray(R.array.ingredients);
        String[] methods = getResources().getStringArray(R.array.methods);
        String[] prep_time = getResources().getStringArray(R.array.prep_time);

        // Holds the image resource IDs. It is recycled at the end of this method, after the last
        // getResourceId call.
        TypedArray recipe_images = getResources().obtainTypedArray(R.array.recipe_images);

        /*Recipes*/

        Recipe recipe1 = new Recipe(null,name[0],getString(R.string.desc),1,ingredients[0],methods[0],recipe_images.getResourceId(0,0),category[0],false,prep_time[0]);
        // Each recipe uses one array index for its name, ingredients, method, image and prep time.
        // The fourth argument is one higher than that index, so recipe2 reads index 1 and passes
        // 2. Every recipe shares the desc string as its description.
        Recipe recipe2 = new Recipe(null,name[1],getString(R.string.desc),2,ingredients[1],methods[1],recipe_images.getResourceId(1,0),category[0],false,prep_time[1]);
        Recipe recipe3 = new Recipe(null,name[2],getString(R.string.desc),3,ingredients[2],methods[2],recipe_images.getResourceId(2,0),category[0],false,prep_time[2]);
        Recipe recipe4 = new Recipe(null,name[3],getString(R.string.desc),4,ingredients[3],methods[3],recipe_images.getResourceId(3,0),category[0],false,prep_time[3]);
        Recipe recipe5 = new Recipe(null,name[4],getString(R.string.desc),5,ingredients[4],methods[4],recipe_images.getResourceId(4,0),category[0],false,prep_time[4]);
        Recipe recipe6 = new Recipe(null,name[5],getString(R.string.desc),6,ingredients[5],methods[5],recipe_images.getResourceId(5,0),category[0],false,prep_time[5]);
        Recipe recipe7 = new Recipe(null,name[6],getString(R.string.desc),7,ingredients[6],methods[6],recipe_images.getResourceId(6,0),category[0],false,prep_time[6]);
        Recipe recipe8 = new Recipe(null,name[7],getString(R.string.desc),8,ingredients[7],methods[7],recipe_images.getResourceId(7,0),category[0],false,prep_time[7]);
        Recipe recipe9 = new Recipe(null,name[8],getString(R.string.desc),9,ingredients[8],methods[8],recipe_images.getResourceId(8,0),category[0],false,prep_time[8]);
        Recipe recipe10 = new Recipe(null,name[9],getString(R.string.desc),10,ingredients[9],methods[9],recipe_images.getResourceId(9,0),category[0],false,prep_time[9]);
        Recipe recipe11 = new Recipe(null,name[10],getString(R.string.desc),11,ingredients[10],methods[10],recipe_images.getResourceId(10,0),category[0],false,prep_time[10]);
        // Indices 0 through 11, twelve recipes in all, are assigned category[0].
        Recipe recipe12 = new Recipe(null,name[11],getString(R.string.desc),12,ingredients[11],methods[11],recipe_images.getResourceId(11,0),category[0],false,prep_time[11]);

        // Indices 12 to 19, eight recipes, take category[1].
        Recipe recipe13 = new Recipe(null,name[12],getString(R.string.desc),13,ingredients[12],methods[12],recipe_images.getResourceId(12,0),category[1],false,prep_time[12]);
        Recipe recipe14 = new Recipe(null,name[13],getString(R.string.desc),14,ingredients[13],methods[13],recipe_images.getResourceId(13,0),category[1],false,prep_time[13]);
        Recipe recipe15 = new Recipe(null,name[14],getString(R.string.desc),15,ingredients[14],methods[14],recipe_images.getResourceId(14,0),category[1],false,prep_time[14]);
        Recipe recipe16 = new Recipe(null,name[15],getString(R.string.desc),16,ingredients[15],methods[15],recipe_images.getResourceId(15,0),category[1],false,prep_time[15]);
        Recipe recipe17 = new Recipe(null,name[16],getString(R.string.desc),17,ingredients[16],methods[16],recipe_images.getResourceId(16,0),category[1],false,prep_time[16]);
        Recipe recipe18 = new Recipe(null,name[17],getString(R.string.desc),18,ingredients[17],methods[17],recipe_images.getResourceId(17,0),category[1],false,prep_time[17]);
        Recipe recipe19 = new Recipe(null,name[18],getString(R.string.desc),19,ingredients[18],methods[18],recipe_images.getResourceId(18,0),category[1],false,prep_time[18]);
        Recipe recipe20 = new Recipe(null,name[19],getString(R.string.desc),20,ingredients[19],methods[19],recipe_images.getResourceId(19,0),category[1],false,prep_time[19]);

        // Indices 20 to 25, six recipes, take category[2].
        Recipe recipe21 = new Recipe(null,name[20],getString(R.string.desc),21,ingredients[20],methods[20],recipe_images.getResourceId(20,0),category[2],false,prep_time[20]);
        Recipe recipe22 = new Recipe(null,name[21],getString(R.string.desc),22,ingredients[21],methods[21],recipe_images.getResourceId(21,0),category[2],false,prep_time[21]);
        Recipe recipe23 = new Recipe(null,name[22],getString(R.string.desc),23,ingredients[22],methods[22],recipe_images.getResourceId(22,0),category[2],false,prep_time[22]);
        Recipe recipe24 = new Recipe(null,name[23],getString(R.string.desc),24,ingredients[23],methods[23],recipe_images.getResourceId(23,0),category[2],false,prep_time[23]);
        Recipe recipe25 = new Recipe(null,name[24],getString(R.string.desc),25,ingredients[24],methods[24],recipe_images.getResourceId(24,0),category[2],false,prep_time[24]);
        Recipe recipe26 = new Recipe(null,name[25],getString(R.string.desc),26,ingredients[25],methods[25],recipe_images.getResourceId(25,0),category[2],false,prep_time[25]);

        // Indices 26 to 30, five recipes, take category[3], which brings the total to 31.
        Recipe recipe27 = new Recipe(null,name[26],getString(R.string.desc),27,ingredients[26],methods[26],recipe_images.getResourceId(26,0),category[3],false,prep_time[26]);
        Recipe recipe28 = new Recipe(null,name[27],getString(R.string.desc),28,ingredients[27],methods[27],recipe_images.getResourceId(27,0),category[3],false,prep_time[27]);
        Recipe recipe29 = new Recipe(null,name[28],getString(R.string.desc),29,ingredients[28],methods[28],recipe_images.getResourceId(28,0),category[3],false,prep_time[28]);
        Recipe recipe30 = new Recipe(null,name[29],getString(R.string.desc),30,ingredients[29],methods[29],recipe_images.getResourceId(29,0),category[3],false,prep_time[29]);
        Recipe recipe31 = new Recipe(null,name[30],getString(R.string.desc),31,ingredients[30],methods[30],recipe_images.getResourceId(30,0),category[3],false,prep_time[30]);


        // All 31 recipes are passed in a single call, in index order. The startup chain continues
        // only when getFirstInsert emits, which observeFirstInsert watches for.
        mainViewModel.insertRecipes(recipe1,recipe2,recipe3,recipe4,recipe5,recipe6,recipe7,recipe8,recipe9,recipe10,recipe11,recipe12,
                recipe13,recipe14,recipe15,recipe16,recipe17,recipe18,recipe19,recipe20,recipe21,recipe22,recipe23,recipe24,
                recipe25, recipe26,recipe27,recipe28,recipe29,recipe30,recipe31);

        // Called only after every getResourceId call above. The TypedArray must not be read after
        // this.
        recipe_images.recycle();
    }



    /**
     * Thin wrapper so the insert observer can request categories. The resulting list arrives
     * through getCategories.
     */
    private void loadCategories() {
        mainViewModel.loadCategories();
    }

    private void observeFirstInsert() {
        mainViewModel.getFirstInsert().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long id) {
                Log.d(getClass().getSimpleName(), "first insert " + id.toString());
                // Each emitted insert result starts a new category load, which drives
                // observeCategories.
                loadCategories();
            }
        });
    }

    private void observeCategories() {
        mainViewModel.getCategories().observe(this, new Observer<List<RecipeCategory>>() {
            @Override
            public void onChanged(List<RecipeCategory> recipeCategories) {
                // A non-empty list requests one count per category and leaves the progress bar
                // visible until a count arrives. An empty list skips counting and shows the home
                // screen at once.
                if (!recipeCategories.isEmpty()) {
                    for (int i = 0; i < recipeCategories.size(); i++) {
                        int category = recipeCategories.get(i).getCategoryId();
                        // Each category ID is passed to countRecipes, and the results reach
                        // observeRecipeCount.
                        mainViewModel.countRecipes(category);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    findViewById(R.id.layout_id).setVisibility(View.VISIBLE);
                    // Repeats the reveal from observeRecipeCount. It is needed here because no
                    // count is requested when there are no categories.
                    ActivityUtils.replaceFragment(MainActivity.this, HomeFragment.newInstance(),
                            R.id.layout_id, false);
                }
            }
        });
    }

    private void observeRecipeCount() {
        mainViewModel.getRecipeCount().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long countRecipe) {
                // The count value itself is not used. Any emission ends loading, and each further
                // emission replaces HomeFragment again.
                progressBar.setVisibility(View.GONE);
                findViewById(R.id.layout_id).setVisibility(View.VISIBLE);
                ActivityUtils.replaceFragment(MainActivity.this, HomeFragment.newInstance(),
                        R.id.layout_id, false);
            }
        });
    }

    private void observeMessages() {
        mainViewModel.getMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // The posted message becomes the fragment's first argument, with "NO" as the
                // second. Unlike the home and favourites screens, true is passed as the last
                // argument.
                ActivityUtils.replaceFragment(MainActivity.this, RecipeListFragment.newInstance(message, "NO"),
                        R.id.layout_id, true);
            }
        });
    }

    private void observeRecipeClicks() {
        mainViewModel.getSelectedRecipe().observe(this, new Observer<Recipe>() {
            @Override
            public void onChanged(Recipe recipe) {
                Intent intent = new Intent(MainActivity.this, RecipeDetailsActivity.class);
                // The "rec" key must match the one RecipeDetailsActivity reads with
                // getParcelableExtra.
                intent.putExtra("rec", recipe);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Home and favourites swap the fragment in layout_id. The other items start activities and
        // leave the fragments as they are.
        if (id == R.id.nav_home) {
            ActivityUtils.replaceFragment(MainActivity.this, HomeFragment.newInstance(),
                    R.id.layout_id, false);

        } else if (id == R.id.nav_favourites) {
            // Pops the top back stack entry before showing the list with an empty message and
            // "YES", where the lists from observeMessages use "NO".
            getSupportFragmentManager().popBackStack();
            ActivityUtils.replaceFragment(MainActivity.this, RecipeListFragment.newInstance("", "YES"), R.id.layout_id,
                    false);


        } else if (id == R.id.nav_rate_app) {
            rateApp();
        } else if (id == R.id.nav_share) {
            // Shares plain text containing the app's store listing link, built from the package
            // name, through a chooser titled with nav_share.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "http://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, getString(R.string.nav_share)));
        } else if (id == R.id.nav_more_apps) {
            // Opens a fixed web page in whatever app handles ACTION_VIEW.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
            startActivity(browserIntent);
        }
      else if (id == R.id.nav_privacy_policy) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://privacy.example/policy.html"));
            startActivity(browserIntent);
        }

        // Runs for every item, including those that start other activities. Returning true marks
        // the item as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    private void rateApp() {
        // The market scheme opens an installed store app directly.
        String url = "market://details?id=" + getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW
                    , Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then pops one fragment from the back stack. Only when
        // both are cleared does it try to leave the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else {
            // super.onBackPressed is never called, so this method alone decides what back does.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0){
                getSupportFragmentManager().popBackStack();
            }else{
                // finish is called only from onAdClosed, so leaving the screen on back depends on
                // AdManager invoking that callback. The loaded and failed callbacks do nothing.
                AdManager.setListener(new AdManager.Listener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailed() {

                    }

                    @Override
                    public void onAdClosed() {
                        MainActivity.this.finish();
                    }
                });
                // The listener is registered before show, so any close reported while showing
                // reaches it.
                AdManager.show(this);
            }

        }
    }

}
