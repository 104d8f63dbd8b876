package androidx.databinding;

import android.view.View;

import com.peldeto.length.solution.R;

import databinding.ActivityRecipeDetailsBinding;

/** The mapper that the data-binding compiler would generate, written by hand for the one bound layout. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.activity_recipe_details ? new ActivityRecipeDetailsBinding(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
