/* Stand-in for data binding's ObservableField: a value holder. */
package androidx.databinding;

public class ObservableField<T> {
    private T value;

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    /**
     * Unlike data binding, this notifies no observers.
     */
    public void set(T value) {
        this.value = value;
    }
}
