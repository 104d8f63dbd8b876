/*
 * Callback fired when a recipe's row is tapped, passing that recipe.
 */
package listener;

import model.Recipe;

public interface OnRecipeClickListener {
    void onRecipeClick(Recipe recipe);
}
