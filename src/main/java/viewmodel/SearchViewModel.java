/*
 * Runs a name search against the store and exposes the last query, its results and any failure as
 * LiveData. A failed search sets error and leaves the previous results in place. Changing a
 * favourite takes two calls: setFavourite only flips the in-memory flag, while addFavourite or
 * removeFavourite writes the store.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import model.Recipe;
import model.RecipeDatabase;

public class SearchViewModel extends ViewModel {
    private final RecipeDatabase store;
    private final MutableLiveData<String> query = new MutableLiveData<>();
    private final MutableLiveData<List<Recipe>> results = new MutableLiveData<>();
    private final MutableLiveData<Throwable> error = new MutableLiveData<>();

    public SearchViewModel(RecipeDatabase store) {
        this.store = store;
    }

    public void search(String query) {
        this.query.setValue(query);
        try {
            results.setValue(store.search(query));
        } catch (RuntimeException e) {
            error.setValue(e);
        }
    }

    public void setFavourite(Recipe recipe, boolean favourite) {
        recipe.setFavourite(favourite);
    }

    public void addFavourite(Recipe recipe) {
        store.setFavourite(recipe.getNumber(), true);
    }

    public void removeFavourite(Recipe recipe) {
        store.setFavourite(recipe.getNumber(), false);
    }

    public MutableLiveData<String> getQuery() {
        return query;
    }

    public MutableLiveData<List<Recipe>> getResults() {
        return results;
    }

    public MutableLiveData<Throwable> getError() {
        return error;
    }
}
