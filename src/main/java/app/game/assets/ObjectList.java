package app.game.assets;

/**
 * Simple dynamic array list for storing non-null objects. Automatically grows as needed using
 * growth percentage.
 */
public final class ObjectList {

  public int size;
  private Object[] items;
  private int growthPercent;

  /**
   * Constructs a list with initial capacity 1000 and 100% growth.
   */
  public ObjectList() {
    this(1000, 100);
  }

  /**
   * Constructs a list with specific capacity and growth rate.
   *
   * @param initialCapacity initial slots
   * @param growthPercent   growth in percent
   */
  private ObjectList(int initialCapacity, int growthPercent) {
    this.items = new Object[initialCapacity];
    this.growthPercent = growthPercent;
  }

  /**
   * Retrieves item at the specified index.
   */
  public final Object get(int index) {
    return items[index];
  }

  /**
   * Removes and returns the item at the specified index.
   */
  public final Object remove(int index) {
    Object removed = items[index];

    // Shift subsequent items one slot left
    for (int i = index + 1; i < size; i++) {
      items[i - 1] = items[i];
    }

    size--;
    return removed;
  }

  /**
   * Adds an item to the end of the list. Automatically grows if full.
   *
   * @throws IllegalArgumentException if value is null
   */
  public final void add(Object value) {
    if (value == null) {
      throw new IllegalArgumentException("ArrayList cannot contain null.");
    }

    if (size >= items.length) {
      grow();
    }

    items[size] = value;
    size++;
  }

  /**
   * Expands the internal array by growthPercent. Ensures at least one slot increment.
   */
  private void grow() {
    int oldLength = items.length;
    int increment = (oldLength * growthPercent) / 100;
    int newLength = oldLength + increment;

    if (newLength == oldLength) {
      newLength++;
    }

    Object[] newArray = new Object[newLength];
    System.arraycopy(items, 0, newArray, 0, size);
    items = newArray;
  }
}
