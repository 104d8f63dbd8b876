/*
 * Shared state for the main screen. Each method runs a store call synchronously and publishes the
 * result with setValue, which LiveData requires to happen on the main thread. HomeFragment writes
 * message and RecipeListFragment writes selectedRecipe. The getters return the mutable LiveData
 * objects, so any holder can also write them.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import model.Recipe;
import model.RecipeCategory;
import model.RecipeDatabase;

public class MainViewModel extends ViewModel {
    private final RecipeDatabase store;
    private final MutableLiveData<Long> firstInsert = new MutableLiveData<>();
    private final MutableLiveData<List<RecipeCategory>> categories = new MutableLiveData<>();
    private final MutableLiveData<Long> recipeCount = new MutableLiveData<>();
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MutableLiveData<Recipe> selectedRecipe = new MutableLiveData<>();

    public MainViewModel(RecipeDatabase store) {
        this.store = store;
    }

    public void insertRecipes(Recipe... recipes) {
        // Holds the first recipe's new row id, or -1 when that recipe was already stored, so an
        // observer can tell a first seeding from a repeat.
        firstInsert.setValue(store.insert(recipes));
    }

    public void loadCategories() {
        categories.setValue(store.categories());
    }

    public void countRecipes(int categoryId) {
        recipeCount.setValue(store.countRecipes(categoryId));
    }

    public MutableLiveData<Long> getFirstInsert() {
        return firstInsert;
    }

    public MutableLiveData<List<RecipeCategory>> getCategories() {
        return categories;
    }

    public MutableLiveData<Long> getRecipeCount() {
        return recipeCount;
    }

    public MutableLiveData<String> getMessage() {
        return message;
    }

    public MutableLiveData<Recipe> getSelectedRecipe() {
        return selectedRecipe;
    }
}
