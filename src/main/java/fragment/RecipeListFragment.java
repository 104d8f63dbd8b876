/*
 * Shows one list of recipes in a RecyclerView and turns row events into view model calls. Its
 * arguments, set through newInstance, name a category and a favourites flag. onStart reloads the
 * list from the store every time the fragment starts, and each load builds a fresh RecipeAdapter.
 * A row tap puts the recipe into the activity-scoped MainViewModel's selectedRecipe. A toggle
 * writes the flag through the fragment's own RecipeViewModel to the store. recipeViewModel is set
 * in onViewCreated, which the fragment lifecycle runs before onStart uses it.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeto.length.solution.R;

import java.util.List;

import javax.inject.Inject;

import adapter.RecipeAdapter;
import dagger.android.support.DaggerFragment;
import listener.OnFavouriteChangeListener;
import listener.OnRecipeClickListener;
import model.Recipe;
import viewmodel.MainViewModel;
import viewmodel.RecipeViewModel;
import viewmodel.ViewModelFactory;

/** One category's recipes, or every favourite when favourites is "YES"; reloaded at each start. */
public class RecipeListFragment extends DaggerFragment implements OnRecipeClickListener, OnFavouriteChangeListener {
    private static final String CATEGORY = "category";
    private static final String FAVOURITES = "favourites";

    @Inject
    ViewModelFactory viewModelFactory;

    private MainViewModel mainViewModel;
    /**
     * Scoped to this fragment, so each list fragment has its own recipes LiveData, unlike
     * mainViewModel, which it shares with the activity.
     */
    private RecipeViewModel recipeViewModel;

    public static RecipeListFragment newInstance(String category, String favourites) {
        Bundle args = new Bundle();
        args.putString(CATEGORY, category);
        args.putString(FAVOURITES, favourites);
        RecipeListFragment fragment = new RecipeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recipe_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mainViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(MainViewModel.class);
        recipeViewModel = ViewModelProviders.of(this, viewModelFactory).get(RecipeViewModel.class);
        final RecyclerView list = (RecyclerView) view;
        recipeViewModel.getRecipes().observe(getViewLifecycleOwner(), new Observer<List<Recipe>>() {
            @Override
            public void onChanged(List<Recipe> recipes) {
                // The adapter keeps the loaded list itself, so rows it removes are also gone from
                // this LiveData value until the next load.
                RecipeAdapter adapter = new RecipeAdapter(recipes, requireArguments().getString(FAVOURITES),
                        RecipeListFragment.this);
                // Set right after construction, because the adapter's toggle handler calls this
                // listener without a check.
                adapter.setOnFavouriteChangeListener(RecipeListFragment.this);
                list.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading at every start, not just once, lets a flag changed on another screen show when
        // this list returns. For example, after the details screen turns a recipe off, a "YES"
        // list no longer includes it.
        recipeViewModel.loadRecipes(requireArguments().getString(CATEGORY), requireArguments().getString(FAVOURITES));
    }

    @Override
    public void onRecipeClick(Recipe recipe) {
        mainViewModel.getSelectedRecipe().setValue(recipe);
    }

    @Override
    public void onFavouriteChanged(boolean is_favourite, Recipe recipe) {
        // Updates both the recipe object, which the adapter reads to redraw, and the recipe's row
        // in the store.
        recipeViewModel.setFavourite(recipe, is_favourite);
    }
}
