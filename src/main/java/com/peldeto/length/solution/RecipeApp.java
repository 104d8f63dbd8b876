/*
 * Builds the app's Dagger component at start and uses it to inject each listed activity and
 * fragment. The component has singleton scope, so the @Singleton RecipeDatabase is created once
 * and shared by every ViewModelFactory that those screens receive.
 */
package com.peldeto.length.solution;

import android.content.Context;

import com.peldeto.length.solution.view.MainActivity;
import com.peldeto.length.solution.view.RecipeDetailsActivity;
import com.peldeto.length.solution.view.SearchableActivity;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.android.ContributesAndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.support.AndroidSupportInjectionModule;
import fragment.HomeFragment;
import fragment.RecipeListFragment;

/** Its component injects the activities and fragments, which share one store. */
public class RecipeApp extends DaggerApplication {
    @Override
    protected AndroidInjector<RecipeApp> applicationInjector() {
        return DaggerRecipeApp_AppComponent.factory().create(this);
    }

    @Singleton
    @Component(modules = {AndroidSupportInjectionModule.class, Injectors.class})
    interface AppComponent extends AndroidInjector<RecipeApp> {
        @Component.Factory
        interface Factory extends AndroidInjector.Factory<RecipeApp> {
        }
    }

    @Module
    abstract static class Injectors {
        /**
         * Any request for a Context gets the application itself, so the single database is built
         * on the application context rather than on a screen.
         */
        @Binds
        abstract Context context(RecipeApp app);

        @ContributesAndroidInjector
        abstract MainActivity mainActivity();

        @ContributesAndroidInjector
        abstract RecipeDetailsActivity recipeDetailsActivity();

        @ContributesAndroidInjector
        abstract SearchableActivity searchableActivity();

        @ContributesAndroidInjector
        abstract HomeFragment homeFragment();

        @ContributesAndroidInjector
        abstract RecipeListFragment recipeListFragment();
    }
}
