/*
 * Holds two Double values and an Integer in public final fields, set once by the constructor.
 */
package ai.myfamily.android.core.utils;

public class Triple<T, U, V> {

   public final Double first;
   public final Double second;
   public final Integer third;


    public Triple(Double first, Double second, Integer third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
