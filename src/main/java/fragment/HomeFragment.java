/*
 * Shows the recipe categories from the activity-scoped MainViewModel in a plain ListView and
 * reports a tap by writing the tapped item's text into the view model's message. The view model is
 * fetched with the activity as owner, so this fragment shares categories and message with the host
 * activity and its other fragments. The root of fragment_home must itself be the ListView, because
 * onViewCreated casts the view directly. Categories are not loaded here; the list fills when the
 * categories LiveData receives a value.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.peldeto.length.solution.R;

import java.util.List;

import javax.inject.Inject;

import dagger.android.support.DaggerFragment;
import model.RecipeCategory;
import viewmodel.MainViewModel;
import viewmodel.ViewModelFactory;

/** The activity's categories; picking one sets MainViewModel's message to its name. */
public class HomeFragment extends DaggerFragment {
    @Inject
    ViewModelFactory viewModelFactory;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final MainViewModel mainViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(MainViewModel.class);
        final ListView list = (ListView) view;
        mainViewModel.getCategories().observe(getViewLifecycleOwner(), new Observer<List<RecipeCategory>>() {
            @Override
            public void onChanged(List<RecipeCategory> categories) {
                // Each new category list replaces the adapter. ArrayAdapter shows each item's
                // toString, which for RecipeCategory is its name.
                list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, categories));
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // getItemAtPosition returns the RecipeCategory, so the message is the category's
                // name; its id is not passed on.
                mainViewModel.getMessage().setValue(parent.getItemAtPosition(position).toString());
            }
        });
    }
}
