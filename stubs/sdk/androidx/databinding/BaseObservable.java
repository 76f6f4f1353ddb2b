// Stand-in for the data binding library's BaseObservable (not served here): nothing observes it in this app.
package androidx.databinding;

/**
 * Notifies nothing here, unlike the data binding library.
 */
public class BaseObservable {
    public void notifyPropertyChanged(int fieldId) {
    }
}
