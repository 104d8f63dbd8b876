/*
 * Shows one recipe, passed in the launching intent under the "rec" key, through RecipeViewModel
 * and data binding. The recipe is put into the view model's LiveData after the observer is
 * attached. That observer hands the binding its view model and rebuilds the plain-text share body.
 * The favourite button toggles through the view model, the share action sends that body, and back
 * shows a loaded interstitial once.
 */
package com.peldeto.length.solution.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ShareActionProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.*;
import com.google.android.gms.ads.initialization.*;
import com.google.android.gms.ads.interstitial.*;
import com.peldeto.length.solution.R;

import javax.inject.Inject;

import androidx.core.view.MenuItemCompat;

import databinding.ActivityRecipeDetailsBinding;
import model.Recipe;
import viewmodel.RecipeViewModel;
import viewmodel.ViewModelFactory;

public class RecipeDetailsActivity extends dagger.android.support.DaggerAppCompatActivity {
    @Inject
    ViewModelFactory viewModelFactory;

    // share provider
    private ShareActionProvider shareActionProvider;

    private Recipe recipe;
    private String shareText;

    private ActivityRecipeDetailsBinding binding;

    private RecipeViewModel recipeViewModel;

    /**
     * Static, so all instances share it. Every onCreate starts a load that overwrites or clears
     * it.
     */
    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and exposes toolbar and favouriteButton as fields used
        // below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recipe_details);

        // ads

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Banner ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        AdView adBanner = findViewById(R.id.adBanner);
        adBanner.loadAd(adRequest);

        // Load the interstitial ad.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("RecipeDetailsActivity", loadAdError.toString());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd iAd) {
                interstitialAd = iAd;
                Log.i("RecipeDetailsActivity", "onAdLoaded");
            }
        });


        setupToolbar();
        // Must run before loadRecipe, because it creates recipeViewModel, which loadRecipe
        // dereferences.
        observeRecipe();
        loadRecipe();
        setupFavouriteButton();

    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void observeRecipe() {
        recipeViewModel = ViewModelProviders.of(this, viewModelFactory).get(RecipeViewModel.class);
        recipeViewModel.getRecipe().observe(this, new Observer<Recipe>() {
            @Override
            public void onChanged(Recipe recipeData) {
                // The binding is handed the view model only after a recipe value exists.
                binding.setViewModel(recipeViewModel);

                // Lays out the name, an Ingredients heading underlined with '=', the ingredients,
                // a separator line, a Method heading and the method. shareText stays null until
                // this first runs.
                shareText = "         " + recipeData.getName() + "     \n\nIngredients:\n============\n"
                        + recipeData.getIngredients() + "\n==========================================\nMethod:\n"
                        + "========\n" + recipeData.getMethod() + "\n";
            }
        });
    }

    private void loadRecipe() {
        recipe = getIntent().getParcelableExtra("rec");
        // setValue stores the recipe at once. The observer receives it once the activity is
        // started, following LiveData's lifecycle rules.
        recipeViewModel.getRecipe().setValue(recipe);

    }

    private Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        return shareIntent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu resource file.
        getMenuInflater().inflate(R.menu.menu_recipe_details, menu);

        // Locate MenuItem with ShareActionProvider
        MenuItem item = menu.findItem(R.id.action_share);

        // Fetch and store ShareActionProvider
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);

        // Hands the provider an intent with whatever shareText holds at this moment.
        // onOptionsItemSelected rebuilds it at click time.
        updateShareIntent(createShareIntent());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            // Rebuilds the intent so the chooser gets the current shareText.
            Intent shareIntent = createShareIntent();
            updateShareIntent(shareIntent);
            startActivity(Intent.createChooser(shareIntent, "Choose sharing method"));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupFavouriteButton() {
        binding.favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag of the recipe read from the intent and hands the new value to the
                // view model.
                boolean isFavourite = !recipe.isFavourite();
                recipeViewModel.setFavourite(isFavourite);
            }
        });
    }

    // Set intent for sharing
    private void updateShareIntent(Intent intent) {
        // The provider is null until onCreateOptionsMenu runs, or if the menu item has no
        // ShareActionProvider.
        if (shareActionProvider != null) {
            shareActionProvider.setShareIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so the ad is shown after finishing has already been
        // requested.
        super.onBackPressed();

        // Null when no interstitial has loaded, the last load failed or it was shown.
        if (interstitialAd != null) {
            interstitialAd.show(RecipeDetailsActivity.this);
            // Cleared right after showing, so the same ad is never shown twice.
            interstitialAd = null;
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

}
