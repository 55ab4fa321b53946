/*
 * Immutable value holding an integer id, a name and an image resource id; equality, hashing and
 * text all use the three fields, so two instances with equal values match as map keys or set
 * members.
 */
package app.profile;

public final class ItemWithKey {
    public final int itemId;
    public final String itemName;
    public final int imageRes;

    public ItemWithKey(int id, String name, int image) {
        this.itemId = id;
        this.itemName = name;
        this.imageRes = image;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ItemWithKey)) {
                return false;
            }
            ItemWithKey item = (ItemWithKey) other;
            if (this.itemId != item.itemId || !this.itemName.equals(item.itemName) || this.imageRes != item.imageRes) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as (id * 31 + name hash) * 31 + image; for id 1, name hash 0 and image
        // 2 that gives 963.
        return Integer.hashCode(this.imageRes) + (Integer.hashCode(this.itemId) * 31 + this.itemName.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ProfileMenuItem(id=");
        builder.append(this.itemId);
        builder.append(", name=");
        builder.append(this.itemName);
        builder.append(", image=");
        return builder.append(this.imageRes).append(")").toString();
    }
}
