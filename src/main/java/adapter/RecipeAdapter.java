/*
 * Binds a list of recipes into RecyclerView rows, each showing image, name, prep time and a
 * favourite toggle. A row tap goes to the click listener. A toggle tap passes the new flag to the
 * favourite listener, then either removes the row or redraws it. The list is held by reference and
 * edited in place, so rows removed here also disappear from the caller's list object.
 * setOnFavouriteChangeListener must be called before any toggle is tapped, because the toggle
 * handler calls that listener without a check.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.peldeto.length.solution.R;

import java.util.List;

import listener.OnFavouriteChangeListener;
import listener.OnRecipeClickListener;
import model.Recipe;

/** Recipe rows; in a "YES" list a recipe turned off leaves the list. */
public class RecipeAdapter extends RecyclerView.Adapter<RecipeAdapter.ViewHolder> {
    private final List<Recipe> recipes;
    private final String favourites;
    private final OnRecipeClickListener clickListener;
    /**
     * Not final and not set by the constructor; it stays null until setOnFavouriteChangeListener
     * runs.
     */
    private OnFavouriteChangeListener favouriteListener;

    public RecipeAdapter(List<Recipe> recipes, String favourites, OnRecipeClickListener clickListener) {
        this.recipes = recipes;
        this.favourites = favourites;
        this.clickListener = clickListener;
    }

    public void setOnFavouriteChangeListener(OnFavouriteChangeListener favouriteListener) {
        this.favouriteListener = favouriteListener;
    }

    public List<Recipe> getRecipes() {
        return recipes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Recipe recipe = recipes.get(position);
        holder.image.setImageResource(recipe.getImage());
        holder.name.setText(recipe.getName());
        holder.prepTime.setText(recipe.getPrepTime());
        holder.favourite.setChecked(recipe.isFavourite());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onRecipeClick(recipe);
            }
        });
        holder.favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the recipe's flag inverted. The adapter never changes the flag
                // itself, so the redraw below shows the new state only if the listener updates the
                // recipe, as RecipeListFragment does through RecipeViewModel.
                boolean favourite = !recipe.isFavourite();
                favouriteListener.onFavouriteChanged(favourite, recipe);
                // The position is read at click time rather than taken from the bind, because
                // earlier removals shift rows: after row 0 is removed, the row bound at 3 sits at
                // 2.
                int at = holder.getAdapterPosition();
                // In a "YES" list, turning off row 1 removes that row. Turning a recipe on, or any
                // change in a category list, only rebinds the row.
                if (!favourite && "YES".equals(favourites)) {
                    // The item is removed before the notify, so getItemCount already reports the
                    // smaller size when RecyclerView asks for it.
                    recipes.remove(at);
                    notifyItemRemoved(at);
                } else {
                    notifyItemChanged(at);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView prepTime;
        final ToggleButton favourite;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.recipe_image);
            name = view.findViewById(R.id.recipe_name);
            prepTime = view.findViewById(R.id.recipe_prep_time);
            favourite = view.findViewById(R.id.favourite_button);
        }
    }
}
