/*
 * Holds one recipe's fields as read from or written to the store, and carries the recipe between
 * screens as a Parcelable. Every field is fixed at construction except the favourite flag, which
 * screens flip in place alongside the store update. writeToParcel and CREATOR must keep the same
 * field order, because the parcel holds values without names. A new field has to be added at the
 * same place in both.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recipe. The number (1..31 for the seed) is its key in the store.
 */
public class Recipe implements Parcelable {
    /**
     * The row id, boxed so it can be null; writeValue and readValue carry a null through the
     * parcel. The store's insert ignores it.
     */
    private final Long id;
    private final String name;
    private final String description;
    /**
     * The store's unique key: insert skips a recipe whose number already exists, and setFavourite
     * updates rows by number.
     */
    private final int number;
    private final String ingredients;
    private final String method;
    /**
     * A drawable resource id, passed straight to setImageResource.
     */
    private final int image;
    private final String category;
    private boolean favourite;
    private final String prepTime;

    public Recipe(Long id, String name, String description, int number, String ingredients, String method,
                  int image, String category, boolean favourite, String prepTime) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.number = number;
        this.ingredients = ingredients;
        this.method = method;
        this.image = image;
        this.category = category;
        this.favourite = favourite;
        this.prepTime = prepTime;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getNumber() {
        return number;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getMethod() {
        return method;
    }

    public int getImage() {
        return image;
    }

    public String getCategory() {
        return category;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public String getPrepTime() {
        return prepTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(id);
        out.writeString(name);
        out.writeString(description);
        out.writeInt(number);
        out.writeString(ingredients);
        out.writeString(method);
        out.writeInt(image);
        out.writeString(category);
        // The flag travels as the int 1 or 0, and createFromParcel treats only 1 as true.
        out.writeInt(favourite ? 1 : 0);
        out.writeString(prepTime);
    }

    public static final Creator<Recipe> CREATOR = new Creator<Recipe>() {
        @Override
        public Recipe createFromParcel(Parcel in) {
            // The arguments are read in the constructor's order, which matches the write order
            // above. Java evaluates them left to right, so each read takes the next value from the
            // parcel.
            return new Recipe((Long) in.readValue(Long.class.getClassLoader()), in.readString(), in.readString(),
                    in.readInt(), in.readString(), in.readString(), in.readInt(), in.readString(),
                    in.readInt() == 1, in.readString());
        }

        @Override
        public Recipe[] newArray(int size) {
            return new Recipe[size];
        }
    };
}
