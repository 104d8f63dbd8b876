/*
 * Handles search queries. ACTION_SEARCH intents, from onCreate or onNewIntent, hand their query to
 * SearchViewModel. Its results refill a RecyclerView adapter in place, and its errors appear as
 * toasts. The activity also serves as the adapter's click and favourite listener: it opens
 * RecipeDetailsActivity for a tapped recipe and forwards favourite changes to the view model.
 * Banner and interstitial ads are loaded on creation.
 */
package com.peldeto.length.solution.view;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.*;
import com.google.android.gms.ads.initialization.*;
import com.google.android.gms.ads.interstitial.*;
import com.peldeto.length.solution.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import adapter.RecipeAdapter;
import decoration.ItemOffsetDecoration;
import listener.OnFavouriteChangeListener;
import listener.OnRecipeClickListener;
import model.Recipe;
import viewmodel.SearchViewModel;
import viewmodel.ViewModelFactory;

public class SearchableActivity extends dagger.android.support.DaggerAppCompatActivity implements OnRecipeClickListener, OnFavouriteChangeListener {
    @Inject
    ViewModelFactory viewModelFactory;

    // ads
    private AdView adBanner;
    /**
     * Holds the loaded interstitial, or null after a failed load.
     */
    InterstitialAd interstitialAd;


    private RecipeAdapter adapter;

    private SearchViewModel searchViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchable);

	//ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //banner ad
        AdRequest adRequest = new AdRequest.Builder().build();

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.adunit_banner_id));
        adBanner = findViewById(R.id.adBanner);
        adBanner.loadAd(adRequest);

        // interstitial ad
        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("SearchableActivity", loadAdError.toString());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd iAd) {
                interstitialAd = iAd;
                Log.i("SearchableActivity", "onAdLoaded");
            }
        });


        // Set up before the observers, because observeResults writes into adapter.
        setupRecycler();

        // Built after super.onCreate has injected viewModelFactory, and before handleIntent runs
        // the first search.
        searchViewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchViewModel.class);
        observeResults();
        observeErrors();
        observeQueries();
        handleIntent(getIntent());
    }

    private void search(String mQuery) {
        searchViewModel.search(mQuery);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A search delivered to an existing instance arrives here instead of in onCreate, so it
        // goes through the same handler.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Any other action, such as a plain launch, runs no search and leaves the list empty.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            search(query);
        }
    }

    private void setupRecycler() {
        RecyclerView myList = findViewById(R.id.search_list);
        myList.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.item_offset));
        // Starts with an empty list and mode "NO", as the message-driven lists on the main screen
        // do. This activity receives both the click and the favourite callbacks.
        adapter = new RecipeAdapter(new ArrayList<Recipe>(), "NO", this);
        adapter.setOnFavouriteChangeListener(this);
        myList.setAdapter(adapter);
    }

    private void observeErrors() {
        searchViewModel.getError().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                // Shows the throwable's message briefly, on the application context.
                Toast.makeText(getApplicationContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void observeQueries() {
        searchViewModel.getQuery().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String search) {

            }
        });
    }

    private void observeResults() {
        searchViewModel.getResults().observe(this, new Observer<List<Recipe>>() {
            @Override
            public void onChanged(List<Recipe> recipeSearches) {
                // The adapter's own list is cleared and refilled rather than replaced, so an empty
                // result clears the screen. notifyDataSetChanged then redraws every row.
                adapter.getRecipes().clear();
                adapter.getRecipes().addAll(recipeSearches);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRecipeClick(Recipe recipe) {
        Intent intent = new Intent(SearchableActivity.this, RecipeDetailsActivity.class);
        // Uses the same "rec" key that RecipeDetailsActivity reads.
        intent.putExtra("rec", recipe);
        startActivity(intent);
    }

    @Override
    public void onFavouriteChanged(boolean is_favourite, Recipe recipe) {
        // Updates the recipe's flag first, then adds it to or removes it from favourites depending
        // on the new value.
        searchViewModel.setFavourite(recipe, is_favourite);
        if (is_favourite) {
            searchViewModel.addFavourite(recipe);
        } else {
            searchViewModel.removeFavourite(recipe);
        }
    }



}
