/*
 * Holds the recipes list for one list screen and the single recipe for a details screen, and
 * writes favourite flags through to the store. Both the in-memory Recipe and its stored row are
 * updated, so screens that read either one agree.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import model.Recipe;
import model.RecipeDatabase;

public class RecipeViewModel extends ViewModel {
    private final RecipeDatabase store;
    private final MutableLiveData<Recipe> recipe = new MutableLiveData<>();
    private final MutableLiveData<List<Recipe>> recipes = new MutableLiveData<>();

    public RecipeViewModel(RecipeDatabase store) {
        this.store = store;
    }

    public MutableLiveData<Recipe> getRecipe() {
        return recipe;
    }

    /** Sets the shown recipe's flag, stores it and carries the recipe again. */
    public void setFavourite(boolean favourite) {
        // Throws if no recipe has been set, because the two-argument form dereferences it.
        setFavourite(recipe.getValue(), favourite);
        // Setting the same object again still notifies observers, so views redraw with the new
        // flag.
        recipe.setValue(recipe.getValue());
    }

    public void setFavourite(Recipe recipe, boolean favourite) {
        recipe.setFavourite(favourite);
        store.setFavourite(recipe.getNumber(), favourite);
    }

    /** A category's recipes, or every favourite recipe when favourites is "YES". */
    public void loadRecipes(String category, String favourites) {
        // When favourites is "YES" the category is ignored; any other value, including null, loads
        // that category's recipes.
        recipes.setValue("YES".equals(favourites) ? store.favourites() : store.recipes(category));
    }

    public MutableLiveData<List<Recipe>> getRecipes() {
        return recipes;
    }
}
