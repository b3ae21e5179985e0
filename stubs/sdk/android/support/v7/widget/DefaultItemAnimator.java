// Stand-in for Android support recyclerview-v7 (not served on Maven Central): the default item animator (changes show at once, without animation).
package android.support.v7.widget;

/**
 * Nothing is animated here, unlike the library, which animates items being added, removed, moved
 * and changed.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
