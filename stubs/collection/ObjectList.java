package collection;

import androidx.compose.runtime.collection.MutableVector;

/** Stands for compose runtime's MutableVector: the real vector, with its size kept in a field as the callers read it. */
public final class ObjectList {
    private final MutableVector<Object> vector;
    public int size;

    public ObjectList(Object[] content) {
        this.vector = new MutableVector<>(content, 0);
    }

    public void add(Object item) {
        vector.add(item);
        size = vector.getSize();
    }

    public Object removeAt(int index) {
        Object item = vector.removeAt(index);
        size = vector.getSize();
        return item;
    }

    public boolean isNotEmpty() {
        return vector.isNotEmpty();
    }

    public boolean contains(Object item) {
        return vector.contains(item);
    }
}
