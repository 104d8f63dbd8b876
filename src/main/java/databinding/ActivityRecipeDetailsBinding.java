/*
 * Looks up the recipe details views once from the root, then copies one recipe into them on
 * demand. setViewModel reads the view model's current recipe a single time and does not observe
 * it, so later changes reach the views only if setViewModel is called again. toolbar and
 * favouriteButton are public; the other views are private and are written only by setViewModel.
 * The data-binding overrides all do nothing, so the binding reports no pending bindings and
 * accepts no variables.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldeto.length.solution.R;

import model.Recipe;
import viewmodel.RecipeViewModel;

/** The binding the data-binding compiler would generate for activity_recipe_details, by hand. */
public class ActivityRecipeDetailsBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ToggleButton favouriteButton;
    private final ImageView image;
    private final TextView name;
    private final TextView description;
    private final TextView prepTime;
    private final TextView ingredients;
    private final TextView method;

    public ActivityRecipeDetailsBinding(DataBindingComponent component, View root) {
        // The 0 is the number of observable fields this binding tracks; it tracks none.
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        favouriteButton = root.findViewById(R.id.favourite_button);
        image = root.findViewById(R.id.recipe_image);
        name = root.findViewById(R.id.recipe_name);
        description = root.findViewById(R.id.recipe_description);
        prepTime = root.findViewById(R.id.recipe_prep_time);
        ingredients = root.findViewById(R.id.recipe_ingredients);
        method = root.findViewById(R.id.recipe_method);
        // Tags the root with this binding, so the data-binding library can find the binding again
        // from the view.
        setRootTag(root);
    }

    public void setViewModel(RecipeViewModel viewModel) {
        // Precondition: the recipe LiveData must already hold a value, otherwise the next line
        // throws on null.
        Recipe recipe = viewModel.getRecipe().getValue();
        image.setImageResource(recipe.getImage());
        name.setText(recipe.getName());
        description.setText(recipe.getDescription());
        prepTime.setText(recipe.getPrepTime());
        ingredients.setText(recipe.getIngredients());
        method.setText(recipe.getMethod());
        favouriteButton.setChecked(recipe.isFavourite());
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
