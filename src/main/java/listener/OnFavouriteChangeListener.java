/*
 * Callback fired when a recipe's favourite flag is switched to a new value.
 */
package listener;

import model.Recipe;

public interface OnFavouriteChangeListener {
    void onFavouriteChanged(boolean is_favourite, Recipe recipe);
}
