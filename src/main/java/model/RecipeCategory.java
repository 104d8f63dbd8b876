package model;

/**
 * One category of the stored recipes; its id is what the store counts recipes by.
 */
public class RecipeCategory {
    private final int categoryId;
    private final String name;

    public RecipeCategory(int categoryId, String name) {
        this.categoryId = categoryId;
        this.name = name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public String toString() {
        return name;
    }
}
