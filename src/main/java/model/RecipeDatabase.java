/*
 * Keeps categories and recipes in two SQLite tables and turns rows back into Recipe and
 * RecipeCategory objects. Categories are unique by name and recipes by number. insert uses INSERT
 * OR IGNORE on both, so seeding the same recipes again adds nothing. Every recipe read goes
 * through query, which joins in the category name and orders the rows by number. The class is a
 * singleton, so all view models share one instance.
 */
package model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The recipes on the device: each category once, each recipe once by its number. */
@Singleton
public class RecipeDatabase extends SQLiteOpenHelper {
    /**
     * The column order here is the order in which query reads by index, so a change must be made
     * in both places. The text ends with WHERE, so every caller must supply a condition.
     */
    private static final String SELECT_RECIPES = "SELECT r.id, r.name, r.description, r.number, r.ingredients,"
            + " r.method, r.image, c.name, r.favourite, r.prep_time"
            + " FROM recipes r JOIN categories c ON c.id = r.category_id WHERE ";

    @Inject
    public RecipeDatabase(Context context) {
        super(context, "recipes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because name is UNIQUE, insert can add a category for every recipe without checking
        // first; repeats are ignored.
        db.execSQL("CREATE TABLE categories (id INTEGER PRIMARY KEY, name TEXT NOT NULL UNIQUE)");
        db.execSQL("CREATE TABLE recipes (id INTEGER PRIMARY KEY, number INTEGER NOT NULL UNIQUE, name TEXT,"
                + " description TEXT, ingredients TEXT, method TEXT, image INTEGER,"
                + " category_id INTEGER NOT NULL REFERENCES categories (id),"
                + " favourite INTEGER NOT NULL DEFAULT 0, prep_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds the recipes not stored yet; returns the first one's new row id, or -1 when it was stored. */
    public long insert(Recipe... recipes) {
        SQLiteDatabase db = getWritableDatabase();
        // The SELECT fills category_id by looking up the category name, so the category row must
        // exist before this runs; with no matching category nothing is inserted. The nine
        // placeholders are bound in column-list order, with the category name last for the WHERE.
        SQLiteStatement insert = db.compileStatement("INSERT OR IGNORE INTO recipes (number, name, description,"
                + " ingredients, method, image, favourite, prep_time, category_id)"
                + " SELECT ?, ?, ?, ?, ?, ?, ?, ?, id FROM categories WHERE name = ?");
        // Stays -1 when no recipes are passed, since the loop never runs.
        long firstId = -1;
        // The whole batch runs in one transaction: either all new rows are committed, or none are
        // if a statement throws.
        db.beginTransaction();
        try {
            for (Recipe recipe : recipes) {
                // Runs before the recipe insert because that insert reads the category id. For
                // example, the first recipe of a new category creates the category here.
                db.execSQL("INSERT OR IGNORE INTO categories (name) VALUES (?)", new Object[]{recipe.getCategory()});
                // All values are bound as text, and SQLite's INTEGER affinity stores number, image
                // and favourite as integers.
                insert.bindAllArgsAsStrings(new String[]{String.valueOf(recipe.getNumber()), recipe.getName(),
                        recipe.getDescription(), recipe.getIngredients(), recipe.getMethod(),
                        String.valueOf(recipe.getImage()), recipe.isFavourite() ? "1" : "0", recipe.getPrepTime(),
                        recipe.getCategory()});
                // Returns -1 when OR IGNORE skipped the row because its number already exists.
                long id = insert.executeInsert();
                // Compares references, so the recipe at index 0 decides firstId. If the same
                // object appears again later, its skipped insert sets firstId back to -1.
                if (recipe == recipes[0]) {
                    firstId = id;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The statement is closed whether or not the transaction committed.
            insert.close();
        }
        return firstId;
    }

    public List<RecipeCategory> categories() {
        List<RecipeCategory> categories = new ArrayList<>();
        // Ordered by id; since no category is ever deleted here, categories come back in the order
        // they were first added.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, name FROM categories ORDER BY id", null)) {
            while (c.moveToNext()) {
                categories.add(new RecipeCategory(c.getInt(0), c.getString(1)));
            }
        }
        return categories;
    }

    public long countRecipes(int categoryId) {
        // Counts by category id, not by name; an unknown id gives 0.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "recipes", "category_id = ?",
                new String[]{String.valueOf(categoryId)});
    }

    public List<Recipe> recipes(String category) {
        return query("c.name = ?", category);
    }

    public List<Recipe> favourites() {
        return query("r.favourite = 1");
    }

    /** Names that contain the query, in any case; a null query throws. */
    public List<Recipe> search(String query) {
        // The query is bound as an argument and wrapped in % inside the SQL, so "soup" matches any
        // name containing it. A % or _ typed into the query still acts as a wildcard.
        return query("r.name LIKE '%' || ? || '%'", query);
    }

    public void setFavourite(int number, boolean favourite) {
        ContentValues values = new ContentValues();
        // ContentValues stores a boolean as 1 or 0, which the "r.favourite = 1" condition in
        // favourites relies on.
        values.put("favourite", favourite);
        // An unknown number updates no row and raises no error.
        getWritableDatabase().update("recipes", values, "number = ?", new String[]{String.valueOf(number)});
    }

    private List<Recipe> query(String where, String... args) {
        List<Recipe> recipes = new ArrayList<>();
        // Rows always come back in number order, and args fill the ? placeholders in where in
        // order.
        try (Cursor c = getReadableDatabase().rawQuery(SELECT_RECIPES + where + " ORDER BY r.number", args)) {
            while (c.moveToNext()) {
                // Index 7 is the category name from the join, not its id, so getCategory returns
                // the name that insert looks up.
                recipes.add(new Recipe(c.getLong(0), c.getString(1), c.getString(2), c.getInt(3), c.getString(4),
                        c.getString(5), c.getInt(6), c.getString(7), c.getInt(8) == 1, c.getString(9)));
            }
        }
        return recipes;
    }
}
