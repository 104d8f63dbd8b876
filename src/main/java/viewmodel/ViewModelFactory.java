/*
 * Builds any view model class through its public constructor that takes a RecipeDatabase, passing
 * in the one injected store. A class without such a constructor, or whose constructor throws,
 * becomes an IllegalArgumentException naming the class.
 */
package viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import model.RecipeDatabase;

/** Creates each view model with the one store. */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final RecipeDatabase store;

    @Inject
    public ViewModelFactory(RecipeDatabase store) {
        this.store = store;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            return modelClass.getConstructor(RecipeDatabase.class).newInstance(store);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown view model " + modelClass, e);
        }
    }
}
